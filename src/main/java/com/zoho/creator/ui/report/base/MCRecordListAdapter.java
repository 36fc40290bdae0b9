package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ZCFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of a report as list rows (map report's list, calendar's day list). Each row is the
 * report's quick view layout made by the given RecordItemLayoutBuilder, filled with the record's values.
 * SwipeMenuAdapter wraps it and reads its records and C4 calendar flag.
 */
public class MCRecordListAdapter extends BaseAdapter {

	private Context context;
	private List<ZCRecord> zcRecords = new ArrayList<ZCRecord>();
	private ZCReport zcReport;
	private ZCFragment containerFrag;
	private RecordItemLayoutBuilder layoutBuilder;
	private boolean isC4CalendarView = false;

	public MCRecordListAdapter(Context context, List<ZCRecord> zcRecords, ZCReport zcReport, ZCFragment containerFrag, RecordItemLayoutBuilder layoutBuilder) {
		this.context = context;
		if (zcRecords != null) {
			this.zcRecords = zcRecords;
		}
		this.zcReport = zcReport;
		this.containerFrag = containerFrag;
		this.layoutBuilder = layoutBuilder;
	}

	public int getCount() {
		return zcRecords.size();
	}

	public Object getItem(int position) {
		return zcRecords.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = layoutBuilder.getItemLayout();
		}
		ZCViewUtil.setRecordValuesForViews(view, zcRecords.get(position), context, containerFrag, null, false, zcReport);
		return view;
	}

	public List<ZCRecord> getRecords() {
		return zcRecords;
	}

	public void setRecords(List<ZCRecord> zcRecords) {
		this.zcRecords = zcRecords != null ? zcRecords : new ArrayList<ZCRecord>();
	}

	public boolean isC4CalendarView() {
		return isC4CalendarView;
	}

	/** Whether the rows take the C4 calendar card drawables (SwipeMenuAdapter applies them). */
	public void setListDrawableForC4(boolean isC4CalendarView) {
		this.isC4CalendarView = isC4CalendarView;
	}
}
