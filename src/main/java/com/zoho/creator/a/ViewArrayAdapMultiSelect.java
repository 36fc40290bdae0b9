/*
 * Backs a flat list of records, each shown with a title, a subtitle and a checkbox, and tracks
 * ticks by list position in a map. The constructor and updateMap keep keys 0 to size-1 present.
 * toggleChecked and both getters rely on this when they unbox each entry, and getView reads the
 * same map to set the checkbox.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.zoho.creator.jframework.ZCRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewArrayAdapMultiSelect extends ArrayAdapter<ZCRecord> {
	private Context context;
	private List<ZCRecord> zcRecords;
	/**
	 * Maps list position to tick. The keys must run from 0 to n-1 without gaps, because both
	 * getters walk indices up to the map's size.
	 */
	private HashMap<Integer, Boolean> recsChecked = new HashMap<Integer, Boolean>();
	private LayoutInflater vi;
	boolean pressFlag=false;

	public ViewArrayAdapMultiSelect(Context context, List<ZCRecord> zcRecords) {
		super(context, 0,zcRecords);
		this.context = context;
		this.zcRecords = zcRecords;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < this.zcRecords.size(); i++) {
			recsChecked.put(i, false);
		}
	}

	private class ViewHolder {
		ProximaNovaTextView title;
		CheckBox checkbox;
		ProximaNovaTextView subtitle;

	}
	public void toggleChecked(int position) {
		// The entry for position must already exist, since the stored Boolean is unboxed here.
		if (recsChecked.get(position)) {
			recsChecked.put(position, false);
		} else {
			recsChecked.put(position, true);
		}
		notifyDataSetChanged();
	} 

	public List<ZCRecord> getCheckedItems() {
		List<ZCRecord> checkedItems = new ArrayList<ZCRecord>();
		for (int i = 0; i < recsChecked.size(); i++) {
			if (recsChecked.get(i))
				checkedItems.add(zcRecords.get(i));
		}
		return checkedItems;
	}

	/**
	 * Returns indices in ascending order; for example, ticks at 0 and 2 out of 4 rows give [0, 2].
	 */
	public List<Integer> getCheckedItemPositions() {
		List<Integer> checkedItemPositions = new ArrayList<Integer>();
		for (int i = 0; i < recsChecked.size(); i++) {
			if (recsChecked.get(i))
				checkedItemPositions.add(i);
		}
		return checkedItemPositions;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = vi.inflate(R.layout.list_view_multiselect, null);
		}
		ViewHolder holder = new ViewHolder();
		holder.title = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_title_mulsel);
		holder.checkbox = (CheckBox) v.findViewById(R.id.checkbox);
		holder.subtitle = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary_mulsel);
		holder.title.setTextStyle(ProximaNovaTextStyle.NORMAL);
		holder.subtitle.setTextStyle(ProximaNovaTextStyle.NORMAL);
		v.setTag(holder);

		if (holder.title != null) {
			holder.title.setText(zcRecords.get(position).getPrimaryDisplay(null));
		}

		if (holder.subtitle != null)
			holder.subtitle.setText(zcRecords.get(position).getSecondaryDisplay(null));
		Boolean check = recsChecked.get(position);
		if (check != null) {
			holder.checkbox.setChecked(check);
		}
		return v;
	}

	/**
	 * Adds unticked entries for new positions and drops entries past the end of a shrunk list.
	 */
	public void updateMap(){
		// Walks downward from the highest key: a map of 5 entries for a list now 3 long drops keys
		// 4 and then 3.
		for (int i = recsChecked.size() - 1; i >= zcRecords.size(); i--) {
			recsChecked.remove(i);
		}
		for(int i=0;i<zcRecords.size();i++){
			if(!recsChecked.containsKey(i))
			recsChecked.put(i, false);
		}
	}
}
