/*
 * Adapts records to a calendar day list with one row per hour, always 24 rows whatever the
 * records. The constructor packs the records into non-overlapping columns stored in fillRecs,
 * keyed 0 to count-1. Each row is a freshly inflated layout, and rows are disabled.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zoho.creator.jframework.ZCRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarDayViewAdapter  extends ArrayAdapter<ZCRecord>{

	private static final int HOURS_PER_DAY = 24;

	private Context context;
	private Calendar cal;
	/**
	 * Maps a column index to the records placed in that column, and each record goes into exactly
	 * one column.
	 */
	private HashMap<Integer, List<ZCRecord>> fillRecs = new HashMap<Integer, List<ZCRecord>>();
	private List<ZCRecord> zcRecords;
	
	private int count;

	public CalendarDayViewAdapter(Context context, List<ZCRecord> zcRecords, Calendar cal) {
		super(context,0,zcRecords);
		this.context = context;
		this.zcRecords = zcRecords;
		this.cal = cal;
		if(!zcRecords.isEmpty())
		{
			// Group records into columns so that records in one column do not overlap
			count=0;
			List<ZCRecord> toAD = new ArrayList<ZCRecord>();
			// The first record opens column 0, and each later record is tried against the columns
			// in order.
			toAD.add(zcRecords.get(0));
			fillRecs.put(count++,toAD);
			for(int j=1;j<zcRecords.size();j++)
			{
				ZCRecord rec = zcRecords.get(j);
				List<ZCRecord> toAdd = new ArrayList<ZCRecord>();
				outer : for(int k=0;k<count;k++)
				{
					if(fillRecs.containsKey(k))
					{
						// flag counts the column's records that end on the record's start day no
						// later than its start time.
						int flag=0 ,flagChk = 0;
						List<ZCRecord> zcRec = fillRecs.get(k);
						for(int m=0;m<zcRec.size();m++)
						{
							if(rec.getStartTime().getDate() == zcRec.get(m).getEndTime().getDate())
							{
								// Minutes are compared only when the hours are equal. For example, a
								// 10:05 start fits after an 09:30 end.
								if((rec.getStartTime().getHours() >= zcRec.get(m).getEndTime().getHours()))
								{
									if(rec.getStartTime().getHours() > zcRec.get(m).getEndTime().getHours() || rec.getStartTime().getMinutes() >= zcRec.get(m).getEndTime().getMinutes())
									{
										flag++;
										flagChk = zcRec.get(m).getEndTime().getDate();
									}
								}
							}
							else
							{
								flagChk = zcRec.get(m).getEndTime().getDate();
							}
						}
						// A record joins column k only when it starts after every record already
						// there, on the same day, and otherwise the last column check opens a new
						// one. Example: with column 0 holding 09:00-09:30, a 10:05 start joins it,
						// while a 09:15 start gets flag 0 and opens column 1.
						if((flag == zcRec.size()) && (rec.getStartTime().getDate() == flagChk))
						{
							toAdd=fillRecs.get(k);
							toAdd.add(rec);
							fillRecs.remove(k);
							fillRecs.put(k,toAdd);
							break outer;
						}
						else if(k == (count-1))
						{	
							toAdd.add(rec);
							fillRecs.put(count++, toAdd);
							break outer;
						}
					}
				}
			}
		}
	}

	
	@Override
	public ZCRecord getItem(int position) {
		return null;
	}

	/**
	 * Rows are hours, not records, so the count is fixed and getItem returns null.
	 */
	@Override
	public int getCount() {
		return HOURS_PER_DAY;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getItemViewType(int arg0) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return this.getCount() != 0 ? this.getCount() : 1;
	}

	@Override
	public boolean isEmpty() {
		// The list is never reported empty, so its hour rows show even with no records.
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	/**
	 * Observers are never registered, so notifyDataSetChanged does not reach the attached list.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an AppCompatActivity. convertView is not reused, so each call
		// inflates a new row.
		View layoutItem = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.cal_dayview_fragment_item, null, false);
		return layoutItem;
	}
}
