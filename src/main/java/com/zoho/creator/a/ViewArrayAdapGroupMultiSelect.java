/*
 * Backs a sectioned list with pinned headers. Each section is one group, and each row is one of
 * that group's records with a checkbox for multiple selection. Tick state and the record for each
 * row sit in two parallel lists of maps, one map per group keyed by the record's index inside that
 * group; the constructor builds them. toggleChecked flips one entry and redraws, getItemView reads
 * the entry to set each checkbox, and getCheckedItems collects the stored records whose entry is
 * true. After the groups' record lists change, updateMap must run to resize the maps while keeping
 * existing ticks.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class ViewArrayAdapGroupMultiSelect extends SectionedBaseAdapter {
	private Context context;
	private List<ZCGroup> zcGroups;
	/**
	 * Index i holds group i's tick map, and every record starts unticked. This list runs parallel
	 * to recVals, so the two must always be rebuilt together.
	 */
	private List<HashMap<Integer,Boolean>> checked=new ArrayList<HashMap<Integer, Boolean>>();
	/**
	 * Holds the record stored for each row; getCheckedItems returns these records, not the entries
	 * in the group's current list.
	 */
	private List<HashMap<Integer,ZCRecord >> recVals = new ArrayList<HashMap<Integer,ZCRecord >>();
	private LayoutInflater inflator;

	public ViewArrayAdapGroupMultiSelect(Context context, List<ZCGroup> zcGroups) {
		this.context = context;
		this.zcGroups = zcGroups;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < this.zcGroups.size(); i++) {
			HashMap<Integer,Boolean> map=new HashMap<Integer, Boolean>();
			HashMap<Integer,ZCRecord > mapVal=new HashMap<Integer, ZCRecord>();
			List<ZCRecord> zcRecVals=zcGroups.get(i).getGroupRecords();
			for(int j=0;j<zcRecVals.size();j++){
				map.put(j,false);
				mapVal.put(j, zcRecVals.get(j));
			}
			checked.add(map);
			recVals.add(mapVal);
		}
	}

	private class ViewHolder {
		TextView title;
		CheckBox checkbox;
		TextView subtitle;

	}
	public void toggleChecked(int position) {
		// position is a flat list index in which every section header takes one row
		int count=0;
		// Example with groups of 2 and 3 records: header 0 is position 0 and its records are 1 and
		// 2; header 1 is 3 and its records are 4 to 6. A position that lands on a header toggles
		// nothing.
		for (int i = 0; i < zcGroups.size(); i++) {
			count++;
			List<ZCRecord> zcRecVals=zcGroups.get(i).getGroupRecords();
			for(int j=0;j<zcRecVals.size();j++){
				if(count==position){
					if (checked.get(i).get(j)) {
						checked.get(i).put(j, false);
					} else {
						checked.get(i).put(j, true);
					}
				}
				count++;
			}
		}
		notifyDataSetChanged();
	}

	public List<ZCRecord> getCheckedItems() {
		List<ZCRecord> checkedItems = new ArrayList<ZCRecord>();
		for (int i = 0; i < zcGroups.size(); i++) {
			List<ZCRecord> zcRecVals=zcGroups.get(i).getGroupRecords();
			for(int j=0;j<zcRecVals.size();j++){
				if(checked.get(i).get(j))	
					checkedItems.add(recVals.get(i).get(j));	
			}
		}return checkedItems;
	}

	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		return zcGroups.size();
	}

	@Override
	public int getCountForSection(int section) {
		List<ZCRecord> zcRecVals=zcGroups.get(section).getGroupRecords();
		return zcRecVals.size();
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = inflator.inflate(R.layout.list_view_multiselect, null);
		}
		List<ZCRecord> zcRecVals=zcGroups.get(section).getGroupRecords();
		ViewHolder holder = new ViewHolder();
		
		String strPrim = zcRecVals.get(position).getPrimaryDisplay(null);
		String strSec = zcRecVals.get(position).getSecondaryDisplay(null);
		holder.title = (TextView) v.findViewById(R.id.list_item_entry_title_mulsel);
		holder.checkbox = (CheckBox) v.findViewById(R.id.checkbox);
		holder.subtitle = (TextView) v.findViewById(R.id.list_item_entry_summary_mulsel);
		
		v.setTag(holder);

		if (holder.title != null) 
		{
			holder.title.setText(strPrim);
		}

		if (holder.subtitle != null)
		{
			holder.subtitle.setText(strSec);
		}
		
		// This is null for a row with no entry yet, and the checkbox then keeps the state it had
		// when the view was recycled.
		Boolean check = checked.get(section).get(position);
		if (check != null) {
			holder.checkbox.setChecked(check);
		}

		return v;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		View v = convertView;

		if (convertView == null) {
			v = inflator.inflate(R.layout.list_header_groupby, null);
		}
		
		List<String> groupList=zcGroups.get(section).getGroupHeaderValues();
		// Expects at least one header value. The values are joined with " - ", so ["North",
		// "Retail"] becomes "North - Retail".
		String secName=groupList.get(0);
		if(secName.isEmpty()){
			secName="";
		}
		for(int j=1;j<groupList.size();j++){
			secName+=" - ";
			String sec=groupList.get(j);
			if(sec.isEmpty()){
				sec="";
			}
			secName+=sec;
			if(j==groupList.size()-1){
				break;
			}
		}
		TextView sectionView = (TextView) v.findViewById(R.id.list_header_title_grpby);
		sectionView.setText(secName);
		return v;
	}
	
	public void updateMap(){
		// The copied outer lists keep the old per-group maps reachable after clear(); the maps
		// themselves are reused, not copied.
		List<HashMap<Integer,Boolean>> checkedTemp=new ArrayList<HashMap<Integer, Boolean>>(checked);
		List<HashMap<Integer,ZCRecord >> recValsTemp = new ArrayList<HashMap<Integer,ZCRecord >>(recVals);
		checked.clear();
		recVals.clear();
		for (int i = 0; i < this.zcGroups.size(); i++) {
			HashMap<Integer,Boolean> map=new HashMap<Integer, Boolean>();
			HashMap<Integer,ZCRecord> mapVal=new HashMap<Integer, ZCRecord>();
			List<ZCRecord> zcRecVals=zcGroups.get(i).getGroupRecords();
			for(int j=0;j<zcRecVals.size();j++){
				// Entries are matched only by group index and record index. A tick stays with
				// position j of group i, together with the record stored there earlier. Positions
				// past a group's new size are dropped, and new positions start unticked.
				if(i<checkedTemp.size()){
					if(checkedTemp.get(i).containsKey(j)){
						map.put(j,checkedTemp.get(i).get(j));
						mapVal.put(j,recValsTemp.get(i).get(j));
					}
					else{
						map.put(j,false);
						mapVal.put(j,zcRecVals.get(j));
					}
				}
				else{
					map.put(j,false);
					mapVal.put(j,zcRecVals.get(j));
				}
			
			}
			checked.add(map);
			recVals.add(mapVal);
		}
	}  
}
