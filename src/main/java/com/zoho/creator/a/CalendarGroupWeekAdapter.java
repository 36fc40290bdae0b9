/*
 * Supplies a list view with one week-style item per group and lays out text chips in rows that
 * wrap at a fixed width. getView inflates an item and adds thirty dated rows to it. For each row
 * it feeds three chips to setLayoutsWithMeasurements, which measures each chip and places it in
 * one of three ways. A chip that fits is appended to the current horizontal row; a chip alone on a
 * row that is too narrow is cut short with a hyphen; otherwise the row is flushed and another is
 * started. The two methods share state through fields: the current vertical and horizontal
 * layouts, the running width totalWidth, the pending flag isNewViewToAdd and the loop counter
 * tempInt.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zoho.creator.jframework.ZCGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * This class will generate a view for each group in the list view.
 * 
 *
 */
public class CalendarGroupWeekAdapter extends BaseAdapter {

	private Context context;
	private List<ZCGroup> zcGroups = new ArrayList<ZCGroup>();
	private Display display;
	private int padding;
	private float scale;
	private LinearLayout verticalLayout;
	private LinearLayout listItemHorizonatal;
	/**
	 * Width in pixels already used on the current horizontal row; it is reset to 0 whenever a new
	 * row starts.
	 */
	private int totalWidth = 0;
	private int listViewItemWidth;
	/**
	 * Set once a chip has been placed in the current horizontal row, meaning that row still has to
	 * be attached to the vertical layout.
	 */
	private boolean isNewViewToAdd = false;
	/**
	 * Chip loop counter shared with setLayoutsWithMeasurements, which decrements it so that the
	 * caller retries the same chip on a fresh row.
	 */
	private int tempInt;
	private GregorianCalendar monthCalendar;
	@SuppressWarnings("unused")
	private Date dateRecDisp;

	public CalendarGroupWeekAdapter(Context c,GregorianCalendar monthCalendar,Date dateRecDisp,
			List<ZCGroup> zcGroups) {
		context = c;
		// The list is held by reference, so later changes to it show up in getCount and getView.
		this.zcGroups = zcGroups;
		this.monthCalendar = monthCalendar;
		this.dateRecDisp = dateRecDisp;
		init();
	}

	/**
	 * Derives the layout limits once: a padding of 10 dp, and a row width limit equal to the
	 * display width minus 54 dp. The context is cast to Activity to reach the window manager, so
	 * any other Context throws ClassCastException.
	 */
	private void init() {
		scale = context.getResources().getDisplayMetrics().density;
		padding = MobileUtil.dp2px(10, context);
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		listViewItemWidth = display.getWidth() - (MobileUtil.dpToPx(54, context));
	}

	@Override
	public int getCount() {
		return zcGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return zcGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds a new item view on every call; convertView is not reused.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		ZCGroup zcGroup = zcGroups.get(position);

		zcGroup.getEventRecordsMap();

		int totalRec = 0;
		LinearLayout parentLayout = null;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.calendar_item_single_week_view, parent, false);
		ProximaNovaTextView view1 = (ProximaNovaTextView) view
				.findViewById(R.id.item_title);

		
		
		LinearLayout itemParentLinearLayout = (LinearLayout) view.findViewById(R.id.parent_linear_layout);
		itemParentLinearLayout.removeAllViews();
		
		// Each of the thirty day rows gets its own vertical layout and starts from an empty
		// horizontal row with zero used width.
		for(int i=0; i<30; i++){

			View singleItemView = inflater.inflate(R.layout.list_item_single_week_view_elemet, null);
			
			ProximaNovaTextView dateView = (ProximaNovaTextView) singleItemView.findViewById(R.id.date_textview);
			ProximaNovaTextView dayView = (ProximaNovaTextView) singleItemView.findViewById(R.id.day_textview);
			
			
			dateView.setText(i+"");
			dayView.setText("");
			
			verticalLayout = (LinearLayout) singleItemView.findViewById(R.id.list_item_vertical);
			verticalLayout.removeAllViews();
			
			totalWidth = 0;
			listItemHorizonatal = getNewHorizontalLayout(itemParentLinearLayout);
			for (tempInt = 0; tempInt <= 2; tempInt++) {

				LinearLayout tempLayout = newTextLayout();

				StringBuffer finalText = new StringBuffer();

				ProximaNovaTextView listItemText = (ProximaNovaTextView) tempLayout.findViewById(R.id.text_field_name);

				if (tempInt == 0) {

					finalText.append("xyz");
					
				} else {

					finalText.append("abcdefghijklmnopqrstuvwxyz");

				}

				setLayoutsWithMeasurements(tempLayout, finalText);

			}

			// Attaches the last partly filled row, because a row is otherwise only added to the
			// vertical layout when a later chip overflows it.
			if (isNewViewToAdd) {

				verticalLayout.addView(listItemHorizonatal);
				listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
			}

			itemParentLinearLayout.addView(singleItemView);
		}
	

		

		if (totalRec != 0) {

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			if (position == 0) {
				params.setMargins(padding, padding, padding, padding);
			} else {
				params.setMargins(padding, 0, padding, padding);
			}

			parentLayout.setLayoutParams(params);
		}
		return view;
	}

	private LinearLayout setLayoutsWithMeasurements(LinearLayout tempLayout,
			StringBuffer finalText) {

		ProximaNovaTextView listItemText = (ProximaNovaTextView) tempLayout
				.findViewById(R.id.text_field_name);

		listItemText.setText(Html.fromHtml(finalText.toString()));

		// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the chip's natural
		// width, which is compared against listViewItemWidth. Example: with a limit of 918 px and
		// chips of 300, 400 and 400 px, the first two fit for a total of 700, and the third would
		// reach 1100.
		tempLayout.measure(0, 0);

		if ((tempLayout.getMeasuredWidth() + totalWidth) <= listViewItemWidth) {

			totalWidth = totalWidth + tempLayout.getMeasuredWidth();
			listItemHorizonatal.addView(tempLayout);
			isNewViewToAdd = true;

		} else {

			if (listItemHorizonatal.getChildCount() == 0) { // if horizontal
															// layout is empty

				boolean isFinish = false;
				String currentString = "";

				// Index -1 checks whether even an empty chip overflows; after that, prefixes of
				// growing length are measured until one no longer fits.
				for (int i = -1; i < finalText.length(); i++) {

					if (i == -1) {

						listItemText.setText("");
						tempLayout.measure(0, 0);

						if ((tempLayout.getMeasuredWidth() + totalWidth) > listViewItemWidth) {

							isFinish = true;
							break;

						}

					} else {

						currentString = finalText.subSequence(0, i)
								.toString();
						
						listItemText.setText(Html.fromHtml(currentString
								.toString()));

						tempLayout.measure(0, 0);

						if ((tempLayout.getMeasuredWidth() + totalWidth) > listViewItemWidth) { // once the text no longer fits

							if (!currentString.isEmpty()) {

								// The last two characters of the overflowing prefix are replaced
								// by a hyphen, so "abcdefgh" becomes "abcdef-", and the chip is
								// placed on the row.
								currentString = currentString
										.substring(0, currentString.length() - 2)
										+ "-";

								listItemText.setText(Html.fromHtml(currentString
										.toString()));

								totalWidth = 0;
								listItemHorizonatal.addView(tempLayout);
								isFinish = true;

							}

							if (isFinish) {
								break;
							}

						}
					}

				}
				// The row is flushed. It was already empty, so the same text index is not retried
				// against a fresh row, where it would overflow again.
				if (isFinish) {

					// The row holding the truncated chip is attached, and a new empty row is
					// started for the next chip.
					verticalLayout.addView(listItemHorizonatal);
					listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
					totalWidth = 0;
					
				} else {

					if (isFinish) {

						verticalLayout.addView(listItemHorizonatal);
						listItemHorizonatal = getNewHorizontalLayout(verticalLayout);

						if (currentString.charAt(currentString.length() - 1) == '-') {

							currentString = currentString.substring(0,
									currentString.length() - 1);

							currentString = finalText.toString().replaceFirst(
									currentString, "-");

						} else {

							currentString = "-" + currentString;

						}

						tempLayout = newTextLayout();

						ProximaNovaTextView newLisItem = (ProximaNovaTextView) tempLayout.findViewById(R.id.text_field_name);

						newLisItem.setText(Html.fromHtml(currentString.toString()));

						tempLayout.measure(0, 0);

						totalWidth = totalWidth + tempLayout.getMeasuredWidth();
						listItemHorizonatal.addView(tempLayout);
						isNewViewToAdd = true;

					}

				}

			} else {

				// The chip does not fit beside the others, so the row is flushed and tempInt is
				// decremented; the caller's loop increment then lands on the same chip again. In
				// the example, the third 400 px chip is retried and fits the empty row, leaving
				// totalWidth at 400.
				if (isNewViewToAdd) {

					verticalLayout.addView(listItemHorizonatal);
					isNewViewToAdd = false;

				}

				totalWidth = 0;
				listItemHorizonatal = getNewHorizontalLayout(verticalLayout);

				tempInt--;

			}

		}
		return tempLayout;
	}

	private LinearLayout newTextLayout() {
		
		LinearLayout tempLayout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_search_filter_listitem_textview, null);
		return tempLayout;
	}

	private LinearLayout getNewHorizontalLayout(LinearLayout listItemVertical) {

		LinearLayout listItemHorizonatal = new LinearLayout(context);
		listItemHorizonatal.removeAllViews();
		listItemHorizonatal.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		listItemHorizonatal.setOrientation(LinearLayout.HORIZONTAL);

		return listItemHorizonatal;
	}

	/**
	 * Joins group names with " - ", writing an empty string for a blank name or for the
	 * $$zc$$empty$$ marker. Example: ["A", "$$zc$$empty$$", "C"] gives "A - " and then "A -  - C".
	 * The list must hold at least one name, since get(0) throws on an empty list.
	 */
	private String getTitle(List<String> groupNameList) {
		String secName = groupNameList.get(0);
		if (secName.isEmpty() || secName.equals("$$zc$$empty$$")) {
			secName = "";
		}
		for (int index = 1; index < groupNameList.size(); index++) {
			secName = secName + " - ";
			String sec = groupNameList.get(index);

			if (sec.isEmpty() || sec.equals("$$zc$$empty$$")) {
				sec = "";
			}

			secName = secName + sec;

			if (index == groupNameList.size() - 1) {
				break;
			}
		}
		return secName;
	}

}
