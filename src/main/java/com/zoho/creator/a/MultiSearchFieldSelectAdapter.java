/*
 * Backs a list of report columns in which each row shows a column's display name next to a
 * checkbox, placed left or right by the theme. A row starts checked when its column already holds
 * a search condition. toggleChecked clears every mark and every column's condition and then marks
 * one row. getCheckedItem and getCheckedItemPositions report the marks. The checked map, keyed by
 * position, is the state that these calls and getView share.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.jframework.ZCTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiSearchFieldSelectAdapter extends ArrayAdapter<ZCColumn>{

	private Context context;
	private LayoutInflater vi;
	private List<ZCColumn> zcColumns;
	/**
	 * One entry per column position, so its size matches the column list given at construction.
	 */
	private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();
	private float deviceScale = 1;
	private boolean isChkBoxPositionRight;

	public MultiSearchFieldSelectAdapter(Context context, List<ZCColumn> columns) {
		super(context, 0, columns);

		this.context = context;
		this.zcColumns = columns;
		this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for(int i=0;i<columns.size();i++) {
			// Several rows can start checked when more than one column already holds a condition.
			if (columns.get(i).getCondition() != null) {
				checked.put(i, true);
			} else {
				checked.put(i, false);
			}
		}
		deviceScale = context.getResources().getDisplayMetrics().density;
		initializeVariableForNewLayout();
	}

	public void toggleChecked(int position) {
		for(int i=0;i<checked.size();i++) {
			checked.put(i, false);
			// Clears the condition on each column object taken from the list, so the change is
			// made on those objects and not only in this adapter.
			zcColumns.get(i).setCondition(null);
		}
		// After the clearing loop this entry is always false, so the position always ends up
		// checked.
		if (checked.get(position)) {
			checked.put(position, false);
		} else {
			checked.put(position, true);
		}
		notifyDataSetChanged();
	}

	public ZCColumn getCheckedItem() {
		for(int i=0;i<checked.size();i++) {
			if(checked.get(i)) {
				notifyDataSetChanged();
				return zcColumns.get(i);
			}
		}
		notifyDataSetChanged();
		return null;
	}


	/**
	 * Collects every checked position in ascending order; an empty list means no row is checked.
	 */
	public List<Integer> getCheckedItemPositions() {
		List<Integer> itemsInPositionArray=new ArrayList<Integer>();
		for(int i=0;i<checked.size();i++) {
			if(checked.get(i)) {
				itemsInPositionArray.add(i);
			}
		}
		notifyDataSetChanged();
		return itemsInPositionArray;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Redraws, then reuses getView, so dropdown rows look the same as list rows.
		notifyDataSetChanged();
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Layout changes are applied only to newly inflated rows; recycled rows already carry
		// them.
		if (convertView == null) {
			v = vi.inflate(R.layout.multi_search_select, null);
			TextView title = (TextView)v.findViewById(R.id.multi_search_field_select);
			CheckBox chkBox = (CheckBox) v.findViewById(R.id.multi_search_checkbox);
			// Move the checkbox to the left side when it isn't configured to be on the right
			if(!isChkBoxPositionRight) {
				RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams)title.getLayoutParams();
				paramsTitle.addRule(RelativeLayout.RIGHT_OF, chkBox.getId());
				title.setPadding((int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f));

				RelativeLayout.LayoutParams paramsChkBox = (RelativeLayout.LayoutParams)chkBox.getLayoutParams();
				paramsChkBox.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				paramsChkBox.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				paramsChkBox.setMargins((int)(8 * deviceScale + 0.5f), 0, (int)(8 * deviceScale + 0.5f), 0);
			}
			if(ZCTheme.getLayoutType()==1 ||
					ZCTheme.getLayoutType()==3)
			{
				title.setTextColor(context.getResources().getColor(R.color.black));
			}
		}
		TextView title = (TextView)v.findViewById(R.id.multi_search_field_select);
		CheckBox chkBox = (CheckBox) v.findViewById(R.id.multi_search_checkbox);
		if(null != title){
			title.setText(zcColumns.get(position).getDisplayName());
		}
		// position must have an entry in checked, because the Boolean is unboxed in the test
		// below.
		Boolean check = checked.get(position);
		if (check) {
			chkBox.setChecked(true);
		} else {
			chkBox.setChecked(false);
		}
		return v;
	}

	private void initializeVariableForNewLayout(){
		if(ZCTheme.getFilterGroupScreenCheckBoxPosition() == 2){
			isChkBoxPositionRight = true;
		}else{
			isChkBoxPositionRight = false;
		}
	}

}
