/*
 * Builds list rows for views stored offline, each showing a display name and the number of records
 * held in that view's local table. Display names and link names are parallel lists matched by
 * position. The display-name list backs the adapter and so sets the row count, while the link name
 * at the same position picks the table that is counted.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterForOfflineStoredViews extends ArrayAdapter<String> {


	private List<String> viewDispName = new ArrayList<String>();
	private HashMap<String,String> offlineViewsList = new HashMap<String, String>();
	private List<String> viewLinkNameList =     new ArrayList<String>();
	private Context context;
	private LayoutInflater inflater;

	public AdapterForOfflineStoredViews(Context context,List<String> viewDispName , HashMap<String,String> offlineViewsList,List<String>viewLinkNameList) {
		super(context,0, viewDispName);
		this.context = context;
		this.viewDispName = viewDispName;
		this.viewLinkNameList = viewLinkNameList;
		this.offlineViewsList = offlineViewsList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the link name at the given position, the same index getView uses to pick a row's
	 * table; an out-of-range position throws IndexOutOfBoundsException.
	 */
	public String getCompLinkName(int position) {
		return viewLinkNameList.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;

		if (convertView == null) {
			// A recycled row is reused as it is; both texts are set below on every call, so
			// nothing from the row's previous position remains.
			view = inflater.inflate(R.layout.list_view_item, null);
		}

		ProximaNovaTextView entryTitle = (ProximaNovaTextView) view.findViewById(R.id.list_item_entry_title_view);
		ProximaNovaTextView entrySummary = (ProximaNovaTextView) view.findViewById(R.id.list_item_entry_summary_view);
		entryTitle.setTextStyle(ProximaNovaTextStyle.NORMAL);
		entrySummary.setTextStyle(ProximaNovaTextStyle.LIGHT);

		ZCRecordsDBHelper recordDB = ZOHOCreator.getRecordDBHelper();
		// Local tables are named by prefixing the link name, so link name orders is counted in
		// table zc_orders.
		String tableName = "zc_"+viewLinkNameList.get(position);

		// The count is read from the database each time a row is bound, and the label string is
		// appended directly to it, so 12 records shows as 12 followed by the label text.
		String recsCount = recordDB.getRowsCount(tableName)+"";
		entryTitle.setText(viewDispName.get(position));
		entrySummary.setText(recsCount+context.getResources().getString(R.string.ui_label_records));


		return view;
	}




}
