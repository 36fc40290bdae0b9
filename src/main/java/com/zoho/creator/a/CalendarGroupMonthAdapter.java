/*
 * Shows one month grid per calendar group, so each row of the host list is a full month for one
 * group. For each group, getView builds a CalendarAdapter from that group's date-to-records map
 * and sizes the grid to its number of week rows. Tapping a day parses that cell's "yyyy-MM-dd"
 * string, marks it selected and stores it through MobileUtil.setCurrentCalObject. It then looks up
 * that day's records in the group whose index is kept in the grid's tag. When the day has records,
 * it opens CalendarGroupMonthListActivity with the group index and the date string.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.examples.android.calendar.CalendarAdapter;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarGroupMonthAdapter extends BaseAdapter{
	
	private List<ZCGroup> zcGroups = new ArrayList<ZCGroup>();
	private Context context;
	/**
	 * Screen density from the display metrics, used to turn the fixed 50-per-week-row height into
	 * pixels.
	 */
	private float scale;
	/**
	 * Ten dp in pixels, used as the margin around each month row.
	 */
	private int padding;
	private GregorianCalendar monthCalendar;
	/**
	 * Date marked as the current date in every group's grid, set once per row in getView.
	 */
	private Date dateRecDisp;

	public CalendarGroupMonthAdapter(Context c, GregorianCalendar monthCalendar,Date dateRecDisp , List<ZCGroup> zcGroups) {
		context=c;
		this.zcGroups=zcGroups;
		this.monthCalendar = monthCalendar;
		this.dateRecDisp = dateRecDisp;
		init();
	}
	
	private void init(){
		// Give padding & scale for group month layout.
		scale = context.getResources().getDisplayMetrics().density;
		padding = MobileUtil.dp2px(10, context);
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
		
		// Every row reports id 0, so ids cannot tell groups apart.
		return 0;
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row layout is inflated on every call; convertView is not used.
		final ZCGroup zcGroup = zcGroups.get(position);
		final HashMap<Date, List<ZCRecord>> monthEvents = zcGroup.getEventRecordsMap();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.calendar_item_single_month_view,
				parent, false);
		ProximaNovaTextView title = (ProximaNovaTextView) view
				.findViewById(R.id.item_title);

		GridView gridview = (GridView) view.findViewById(R.id.gridview);

		LinearLayout parentLayout = (LinearLayout) view
				.findViewById(R.id.parent_single_month_layout);

		if (title != null) {
			title.setText(Html.fromHtml(getTitle(zcGroup
					.getGroupHeaderValues())));
		}
		
		// Calendar adapter holding this group's events.
		final CalendarAdapter adapCal = new CalendarAdapter(context,
				monthCalendar, monthEvents, 0, false);

		// Set current date marker for group header
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
		// Formatted with a fixed US locale to the same "yyyy-MM-dd" shape as the grid's day
		// strings.
		adapCal.setCurrentDate(sdf.format(dateRecDisp));
				
		if (gridview != null) {
			gridview.setAdapter(adapCal);
		}

		int maxWeeknum = adapCal.getMaxWeekNumber();
		int weekCount = 0;

		// Fall back to the grid's cell count when no week number is known.
		if (maxWeeknum != 0) {
			weekCount = maxWeeknum;
		} else {
			// With 42 cells this gives 42 / 7 = 6 week rows; gridview must be non-null here even
			// though it is null-checked above.
			weekCount = gridview.getCount() / 7;
		}


		// Set dynamic height of grid view depending upon the no.of rows.
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(int) ((weekCount+1)*50 * scale + 0.5F + MobileUtil.dp2px(46, context)));
		
		LinearLayout headerView = (LinearLayout) view.findViewById(R.id.gridview_month);
		// Height is (weekCount + 1) * 50 * scale + 0.5, plus 46 dp in pixels, truncated to int;
		// with 5 weeks and scale 2.0 the first part is 6 * 50 * 2 + 0.5 = 600.5, so adding 0.5
		// before truncation rounds to the nearest pixel.
		headerView.setLayoutParams(rlp);
		
		if (parentLayout != null) {
			LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			// Only the first row gets a top margin, so two neighbouring rows are separated by a
			// single padding instead of two.
			if (position == 0) {
				// Padding on top of first element
				rlp.setMargins(padding, padding, padding, padding);
			} else {
				rlp.setMargins(padding, 0, padding, padding);
			}
			// Set layout parameters
			parentLayout.setLayoutParams(rlp);
		}

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (parent instanceof GridView) {
					// The tapped cell's day string, expected as "yyyy-MM-dd" so the parser below
					// can read it.
					String selDate = (String) adapCal.getDayString().get(
							position);
					
					// Convert String into Date object.
					SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
					Date dateSel = null;
					try {
						dateSel = parser.parse(selDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// Clears the initial current-date marker so only the tapped day shows as
					// selected.
					adapCal.setCurrentDate(null);
					((CalendarAdapter) parent.getAdapter()).setSelected(view
							.findViewById(R.id.datecontainer), dateSel, position);

					// Set selected date as current object.
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dateSel);
					MobileUtil.setCurrentCalObject(calendar);

					// Get events of selected date. 
					List<ZCRecord> records = zcGroups
							.get(Integer.parseInt("" + parent.getTag()))
							.getEventRecordsMap().get(dateSel);
					adapCal.notifyDataSetChanged();
					
					
					// The records come from the group whose index is in the grid's tag, looked up
					// by the parsed Date, which matches a map key only if both hold the same
					// instant. The list screen opens only when that day has at least one record.
					if (records != null && records.size() > 0) {
						
						
						
						// The context given to this adapter must be a ZCActionBarActivity, or this
						// cast fails.
						Intent calListIntent = new Intent(
								(ZCActionBarActivity) context,
								CalendarGroupMonthListActivity.class);
						calListIntent.putExtra("Group_Position",
								Integer.parseInt("" + parent.getTag()));
						calListIntent.putExtra("Selected_Date", selDate);
						context.startActivity(calListIntent);
						
					}
				}
			}

		});
		// Stores the row position on the grid so the click listener can find its group through
		// parent.getTag().
		gridview.setTag(position);

		return view;
	}
	
	/**
	 * Joins group header values with " - " and blanks any empty value or "$$zc$$empty$$" marker;
	 * ["A", "", "B"] gives "A -  - B". The list must not be empty, since get(0) runs unchecked,
	 * and the result is rendered as HTML.
	 */
	private String getTitle(List<String> groupList) {
		String secName = groupList.get(0);

		if (secName.isEmpty() || secName.equals("$$zc$$empty$$")) {
			secName = "";
		}

		for (int j = 1; j < groupList.size(); j++) {
			secName += " - ";
			String sec = groupList.get(j);

			if (sec.isEmpty() || sec.equals("$$zc$$empty$$")) {
				sec = "";
			}
			secName += sec;
			if (j == groupList.size() - 1) {
				break;
			}

		}
		return secName;
	}
	
}
