/*
 * Adapts saved search and filter history entries into selectable list rows. The constructor takes
 * the adapter's list of numeric key strings and a map from those keys to each entry's criteria.
 * init then restores the selected position from the hosting Activity's intent and computes the
 * usable row width. getView formats the entry's filter criteria and its search criteria into HTML
 * text joined by a grey "and"; search lines are checked against the current view's copied columns
 * first. It also shows a radio button or tick for the chosen row, and helper methods lay text
 * chips into horizontal rows within that width, sharing totalWidth, rowIndex and the current row
 * layouts.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class AdapterForSearchFilterHistory extends ArrayAdapter<String> {

	private Context context;
	private LayoutInflater vi;
	private List<String> viewsCriteriaList;
	/**
	 * Maps a numeric history key to that entry's details; getView reads its SEARCH_CRITERIA,
	 * FILTER_CRITERIA and TIME_ZONE strings, and the constructor replaces this default map with
	 * the caller's.
	 */
	HashMap<Integer, HashMap<String, String>> historyViews = new HashMap<Integer, HashMap<String, String>>();
	/**
	 * Checked state per adapter position; init fills keys 0 to historyViews.size() - 1, and
	 * toggleChecked keeps at most one of them true.
	 */
	private HashMap<Integer, Boolean> chkFilVals = new HashMap<Integer, Boolean>();
	private Display display;
	/**
	 * Width already used in the current horizontal row by the chip-wrapping helpers; reset to 0
	 * whenever a new row starts.
	 */
	private int totalWidth = 0;
	/**
	 * Screen width minus 54 dp, set in init; a chip goes into the current row only while
	 * totalWidth plus its measured width stays within this.
	 */
	private int listViewItemWidth;
	private LinearLayout listItemHorizonatal;
	private LinearLayout listItemLayout;
	/**
	 * True while listItemHorizonatal holds chips not yet added to listItemLayout, so a row is
	 * attached once before a new one is started.
	 */
	private boolean isNewViewToAdd = false;
	private boolean isFilter = false;
	private boolean isImageNeeded = true;
	private boolean isAnyPositionSelected = false;
	/**
	 * Shared by the filter loop in defaultMethodForHistoryLayout, which uses it as its counter,
	 * and by setLayoutsWithMeasurements, which decrements it when an item has to be redone on a
	 * new row.
	 */
	private int rowIndex;

	/**
	 * init casts the context to Activity, so it must be one; init runs last because it reads
	 * historyViews, which must already be assigned.
	 */
	public AdapterForSearchFilterHistory(Context context,
			List<String> viewsCriteriaList, HashMap<Integer, HashMap<String, String>> historyViews) {
		super(context, 0, viewsCriteriaList);
		this.context = context;
		this.viewsCriteriaList = viewsCriteriaList;
		this.historyViews = historyViews;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}

	/**
	 * Restores the selection from the HISTORY_POSITION intent extra so a rebuilt list shows the
	 * same row checked; -1 means nothing is selected. Example: extra 2 with 4 history entries
	 * gives {0:false, 1:false, 2:true, 3:false}.
	 */
	private void init() {
		// checkbox or radio button needs to be selected on list item view
		// refreshing
		int selectedPos = ((Activity) context).getIntent().getIntExtra(
				"HISTORY_POSITION", -1);

		for (int i = 0; i < historyViews.size(); i++) {
			if (selectedPos != -1) {
				if (i == selectedPos) {
					chkFilVals.put(i, true);
					isAnyPositionSelected = true;
				} else {
					chkFilVals.put(i, false);
				}
			} else {
				chkFilVals.put(i, false);
			}
		}

		// With nothing selected the done action is greyed out and made unclickable; it is looked
		// up only when the host is a SearchFilterHistoryActivity, so any other host leaves it
		// alone.
		if (!isAnyPositionSelected) {
			ProximaNovaTextView doneTextView = null;
			if (context instanceof SearchFilterHistoryActivity) {
				doneTextView = (ProximaNovaTextView) ((ZCActionBarActivity) context)
						.findViewById(R.id.doneActionTextView);
			}

			if (doneTextView != null) {

				doneTextView.setTextColor(Color.parseColor("#99FFFFFF"));
				doneTextView.setClickable(false);
			}

		}

		// Display.getWidth gives the screen width in pixels, and the 54 dp are converted with
		// MobileUtil.dpToPx before subtracting.
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		listViewItemWidth = display.getWidth()
				- MobileUtil
						.dpToPx(
								54,
								context);
	}

	/**
	 * Single-choice toggle: tapping the checked row unchecks it, and tapping any other row checks
	 * it and clears the rest. Example: with row 1 checked, toggleChecked(1) leaves all false and
	 * greys out the done action, while toggleChecked(3) leaves only 3 true.
	 */
	public void toggleChecked(int position) {
		isAnyPositionSelected = false;

		for (int i = 0; i < historyViews.size(); i++) {
			if (i == position) {
				// chkFilVals.get is unboxed, so position must be one of the keys filled by init.
				if (chkFilVals.get(position)) {
					chkFilVals.put(position, false);
				} else {
					chkFilVals.put(position, true);
					isAnyPositionSelected = true;
				}
			} else {
				chkFilVals.put(i, false);
			}
		}

		if (!isAnyPositionSelected) {
			ProximaNovaTextView doneTextView = null;
			if (context instanceof SearchFilterHistoryActivity) {
				doneTextView = (ProximaNovaTextView) ((ZCActionBarActivity) context)
						.findViewById(R.id.doneActionTextView);
			}

			if (doneTextView != null) {
				doneTextView.setTextColor(Color.parseColor("#99FFFFFF"));
				doneTextView.setClickable(false);
			}

		}

		this.notifyDataSetChanged();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return defaultMethodForHistoryLayout(convertView, position);
	}

	/**
	 * Builds one history row: resets the recycled view, shows the selection marker for the current
	 * theme layout, then fills the filter and search text from the entry's details.
	 */
	private View defaultMethodForHistoryLayout(View convertView, int position) {
		View view;
		if (convertView == null) {
			view = vi.inflate(R.layout.list_item_search_history_view, null);
		} else {
			view = convertView;
		}

		ProximaNovaTextView filterValue = (ProximaNovaTextView) view
				.findViewById(R.id.list_item_filter_content);
		ProximaNovaTextView filterByLabel = (ProximaNovaTextView) view
				.findViewById(R.id.list_item_filter_by_label);
		ProximaNovaTextView tickImageView = (ProximaNovaTextView) view
				.findViewById(R.id.tickImageView);
		ProximaNovaTextView searchByLabel = (ProximaNovaTextView) view
				.findViewById(R.id.list_item_search_by_label);
		ProximaNovaTextView searchValue = (ProximaNovaTextView) view
				.findViewById(R.id.list_item_search_content);
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.checkBox_Layout);
		RadioButton radioButton = (RadioButton) view
				.findViewById(R.id.radioButton);

		// A recycled view may still have these hidden by an earlier row with empty criteria, so
		// all four are made visible before the checks below hide them again.
		filterValue.setVisibility(View.VISIBLE);
		filterByLabel.setVisibility(View.VISIBLE);
		searchByLabel.setVisibility(View.VISIBLE);
		searchValue.setVisibility(View.VISIBLE);

		listItemLayout = (LinearLayout) view
				.findViewById(R.id.list_item_vertical);
		listItemLayout.setVisibility(View.GONE);

		// Layout type 1 marks the selection with a radio button, and type 2 with a coloured tick
		// glyph and the radio button hidden.
		if (ZCTheme.getLayoutType() == 1) {
			radioButton.setVisibility(View.VISIBLE);
			if (chkFilVals.get(position)) {
				radioButton.setChecked(true);
			} else {
				radioButton.setChecked(false);
			}
		} else if (ZCTheme.getLayoutType() == 2) {
			radioButton.setVisibility(View.GONE);
			tickImageView.setTextColor(Color.parseColor("#047CFF"));
			if (chkFilVals.get(position)) {
				tickImageView.setVisibility(View.VISIBLE);
			} else {
				tickImageView.setVisibility(View.GONE);
			}
		}

		// Each list entry is a numeric string naming a key of historyViews; Integer.parseInt
		// throws NumberFormatException for anything else.
		String viewName = viewsCriteriaList.get(position);

		HashMap<String, String> viewDetails = historyViews.get(Integer
				.parseInt(viewName));

		String srchCrit = viewDetails
				.get("SEARCH_CRITERIA");
		String filterCrit = viewDetails
				.get("FILTER_CRITERIA");
		String timeZone = viewDetails.get("TIME_ZONE");

		StringBuilder filterDisplayValue = new StringBuilder();
		StringBuilder searchDisplayValue = new StringBuilder();

		// Null or empty filter criteria hide both the label and the value.
		if (filterCrit == null || filterCrit.isEmpty()) {
			filterByLabel.setVisibility(View.GONE);
			filterValue.setVisibility(View.GONE);
		} else {

			// Conditions are separated by a closing quote followed by a newline; the split
			// consumes that quote and the remaining quotes are stripped below. Example: A,B"
			// newline C="d" becomes "A, B and C=d".
			String[] filterSeparated = filterCrit.split("\"\n");
			for (rowIndex = 0; rowIndex < filterSeparated.length; rowIndex++) {
				filterSeparated[rowIndex] = filterSeparated[rowIndex].replace(
						",", ", ");

				if (rowIndex != filterSeparated.length - 1) {
					// Each piece is HTML-encoded before the font tag is added, so characters like
					// < in user text show literally while the grey "and" stays markup for
					// Html.fromHtml.
					filterDisplayValue
							.append(TextUtils.htmlEncode(filterSeparated[rowIndex].replace("\"", ""))
									+ " <font color='#707271'>and</font> ");
				} else {

					filterDisplayValue.append(TextUtils.htmlEncode(filterSeparated[rowIndex]
							.replace("\"", "")));
				}

			}

		}

		if (srchCrit == null || srchCrit.isEmpty()) {
			searchByLabel.setVisibility(View.GONE);
			searchValue.setVisibility(View.GONE);
		} else {

			// Each search line holds a column name, a tab, then the operator and value; it is
			// shown only if the column name matches a display name in the current view's copied
			// columns and the operator is recognised.
			String[] searchSeparated = srchCrit.split("\n");
			List<ZCColumn> zcColumns = ZOHOCreator.getCurrentView()
					.getCopiedColumnsList();

			for (int i = 0; i < searchSeparated.length; i++) {
				String singleSearchCriteria = searchSeparated[i];
				for (ZCColumn column : zcColumns) {
					String conditionOperator = "";
					String conditionValue = "";

					String[] singleSearchCriteriaSeparated = singleSearchCriteria
							.split("\t");

					String columnName = singleSearchCriteriaSeparated[0];

					if (column.getDisplayName().equals(columnName)) {

						// For decision check boxes the whole second part is the condition, with a
						// leading "is " and any quotes removed; conditionValue stays empty.
						if (column.getType().equals(FieldType.DECISION_CHECK_BOX)) {
							conditionOperator = singleSearchCriteriaSeparated[1]
									.replaceFirst("is ", "");
							conditionOperator = conditionOperator.replace("\"",
									"");
						} else {
							String conditionOperatorAndValue = singleSearchCriteriaSeparated[1];

							// Operator and value are split at the first quote when a space-quote
							// pair is present. Example: contains "abc" has its first quote at
							// index 9, so the operator is "contains" (indices 0 to 7, dropping the
							// space) and, as the text ends in a quote, the value is abc.
							if (conditionOperatorAndValue.contains(" \"")) {
								int firstIndex = conditionOperatorAndValue
										.indexOf("\"");
								conditionOperator = conditionOperatorAndValue
										.substring(0, firstIndex - 1);
								if (("" + conditionOperatorAndValue
										.charAt(conditionOperatorAndValue
												.length() - 1)).equals("\"")) {
									conditionValue = conditionOperatorAndValue
											.substring(firstIndex + 1,
													conditionOperatorAndValue
															.length() - 1);
								}

							} else {
								// Without a quoted value the whole text is kept as conditionValue
								// and is looked up as the operator key below.
								conditionValue = conditionOperatorAndValue;
							}
						}

						// getSearchOperatorFromKey returning -1 means the key is not recognised,
						// and the line is left out of the display.
						int srchConditionType = -1;
						
						if (!conditionOperator.isEmpty()) {
							srchConditionType = MobileUtil
									.getSearchOperatorFromKey(conditionOperator);
						} else {
							srchConditionType = MobileUtil
									.getSearchOperatorFromKey(conditionValue);
						}

						if (srchConditionType != -1) {
							// The displayed text starts from the full line, column name and tab
							// included.
							String tempString = searchSeparated[i];


							if (conditionValue == null || conditionValue.isEmpty()) {
								if (column.getType().equals(FieldType.DECISION_CHECK_BOX)) {
									if (tempString.contains("\"")) {
										tempString = tempString.replace("\"",
												"");
									}
								}
							} else {
								// Unwraps the quoted value in place. Example: Name, tab, contains
								// "abc" becomes Name, tab, contains abc.
								if (tempString.contains("\"")) {
									int firstIndex = tempString.indexOf("\"");

									if (("" + tempString.charAt(tempString
											.length() - 1)).equals("\"")) {
										conditionValue = tempString.substring(
												firstIndex + 1, tempString.length() - 1);
										tempString = tempString.replace("\""
												+ conditionValue + "\"",
												conditionValue);
									}
								} 
							}

							// The separator is added only between lines that are actually
							// emitted, so skipped lines leave no stray "and".
							if (searchDisplayValue.length() > 0) {
								searchDisplayValue
										.append(" <font color='#707271'>and</font> ");

							}
							searchDisplayValue.append(TextUtils.htmlEncode(tempString));
						}

						// Stops at the first column whose display name matches, so each line is
						// shown at most once; lines matching no column are dropped.
						break;
					}

				}

			}

		}

		// Either builder may be empty, in which case its text views were already hidden above.
		filterValue.setText(Html.fromHtml(filterDisplayValue.toString()));
		searchValue.setText(Html.fromHtml(searchDisplayValue.toString()));

		// The filter label's layout params must be LinearLayout.LayoutParams for this cast; its
		// margins are set to zero on every bind.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filterByLabel
				.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		filterByLabel.setLayoutParams(layoutParams);

		return view;

	}

	/**
	 * Places one text chip in the current horizontal row or wraps it. If the measured chip fits in
	 * the remaining width it is appended. If it does not fit and the row is empty, ever longer
	 * prefixes are tried to find where it overflows, the text is cut with a hyphen and the rest
	 * goes in a new row. If the row already has chips, the row is closed, a new one started and
	 * rowIndex decremented so the same chip is tried again.
	 */
	private LinearLayout setLayoutsWithMeasurements(
			LinearLayout historyTextLayout, StringBuffer finalText) {

		ProximaNovaTextView textView = (ProximaNovaTextView) historyTextLayout
				.findViewById(R.id.text_field_name);

		textView.setText(Html.fromHtml(finalText.toString()));
		// measure(0, 0) passes an UNSPECIFIED spec on both axes, so getMeasuredWidth gives the
		// chip's natural width. Example: listViewItemWidth 300, totalWidth 120 and a 150-pixel
		// chip total 270, which fits.
		historyTextLayout.measure(0, 0);

		if (historyTextLayout.getMeasuredWidth() + totalWidth <= listViewItemWidth) {
			totalWidth = totalWidth + historyTextLayout.getMeasuredWidth();
			listItemHorizonatal.addView(historyTextLayout);
			isNewViewToAdd = true;

		} else {
			if (listItemHorizonatal.getChildCount() == 0) {

				boolean isIconAdded = true;
				boolean isFinish = false;
				String currentString = "";

				// j = -1 measures the chip with empty text to see whether the icon alone fits; j
				// from 0 upward tries ever longer prefixes of finalText.
				for (int j = -1; j < finalText.length(); j++) {

					if (j == -1) {
						// check whether the icon alone fits in the row
						textView.setText("");
						historyTextLayout.measure(0, 0);
						isIconAdded = true;
						if (historyTextLayout.getMeasuredWidth() + totalWidth > listViewItemWidth) {
							isIconAdded = false;
							isFinish = true;
							break;
						}
					} else {

						currentString = finalText.subSequence(0, j).toString();
						textView.setText(Html.fromHtml(currentString));
						historyTextLayout.measure(0, 0);

						if (historyTextLayout.getMeasuredWidth() + totalWidth > listViewItemWidth) {

							if (!currentString.isEmpty()) {
								// On the first overflowing prefix the last two characters are
								// replaced by a hyphen and the chip is added to the row.
								currentString = currentString.substring(0,
										currentString.length() - 2) + "-";
								textView.setText(Html.fromHtml(currentString));
								totalWidth = 0;
								listItemHorizonatal.addView(historyTextLayout);
								isFinish = true;
							} else {
								if (isIconAdded) {
									textView.setText("");

									currentString = "";
									totalWidth = 0;
									listItemHorizonatal
											.addView(historyTextLayout);
									isFinish = true;
								}
							}

							if (isFinish) {
								break;
							}

						}

					}
				}

				// When even the icon does not fit, the row is closed and rowIndex decremented so
				// the chip is retried on the new row.
				if (!isIconAdded && isFinish) {

					listItemLayout.addView(listItemHorizonatal);
					rowIndex--;// one iteration to be done again

					listItemHorizonatal = getNewHorizontalLayout(listItemLayout);
					totalWidth = 0;

					return historyTextLayout;
				} else if (isFinish) {

					// continue the remaining text in a new horizontal row

					listItemLayout.addView(listItemHorizonatal);
					listItemHorizonatal = getNewHorizontalLayout(listItemLayout);

					// The remainder is finalText with the shown prefix, minus its hyphen, replaced
					// by a hyphen. Example: helloworld shown as hell- continues as -oworld.
					if (currentString.charAt(currentString.length() - 1) == '-') {

						currentString = currentString.substring(0,
								currentString.length() - 1);
						currentString = finalText.toString().replaceFirst(
								currentString, "-");

					} else {
						currentString = "-" + currentString;
					}

					// The continuation chip is built without an icon, so only the first part of a
					// wrapped text carries one.
					isImageNeeded = false;
					historyTextLayout = newHistoryLayout(isFilter,
							isImageNeeded);
					ProximaNovaTextView textView1 = (ProximaNovaTextView) historyTextLayout
							.findViewById(R.id.text_field_name);

					textView1.setText(Html.fromHtml(currentString));
					historyTextLayout.measure(0, 0);

					totalWidth = totalWidth + historyTextLayout.getMeasuredWidth();
					listItemHorizonatal.addView(historyTextLayout);

					isNewViewToAdd = true;
				}

			} else {
				// Attaches the current row only if it received chips since it was last attached.
				if (isNewViewToAdd) {
					listItemLayout.addView(listItemHorizonatal);
					isNewViewToAdd = false;
				}

				totalWidth = 0;
				listItemHorizonatal = getNewHorizontalLayout(listItemLayout);

				rowIndex--;
			}

		}

		return historyTextLayout;
	}

	/**
	 * Inflates a fresh chip; when the icon is wanted its glyph text is set to the filter or the
	 * search icon string, otherwise the icon is hidden.
	 */
	private LinearLayout newHistoryLayout(boolean isFilter,
			boolean isIconNeeded) {
		LinearLayout historyTextLayout = (LinearLayout) LayoutInflater.from(
				context).inflate(R.layout.layout_search_filter_listitem_textview,
				null);

		ProximaNovaTextView imageView = (ProximaNovaTextView) historyTextLayout
				.findViewById(R.id.icon_search_filter_history);

		if (isIconNeeded) {
			imageView.setVisibility(View.VISIBLE);
			if (isFilter) {
				imageView.setText(context.getResources().getString(
						R.string.icon_filter));
			} else {
				imageView.setText(context.getResources().getString(
						R.string.icon_search));
			}
		} else {
			imageView.setVisibility(View.GONE);
		}

		return historyTextLayout;
	}

	/**
	 * Creates an empty horizontal row that copies the vertical container's layout params.
	 */
	private LinearLayout getNewHorizontalLayout(LinearLayout listItemLayout) {
		LinearLayout listItemHorizonatal = new LinearLayout(context);
		listItemHorizonatal.removeAllViews();

		listItemHorizonatal.setLayoutParams(listItemLayout.getLayoutParams());
		listItemHorizonatal.setOrientation(LinearLayout.HORIZONTAL);
		return listItemHorizonatal;
	}
}
