/*
 * Backs a single-choice list of search condition strings and keeps one Boolean per row position in
 * the checked map, which getView reads to draw each row. The constructor marks the row that equals
 * the given condition, or row 0 when no condition is given. toggleChecked moves the mark and
 * getCheckedItem reads it back. By default getView draws a checkbox row, with the checkbox placed
 * left or right by the theme. When the four-argument constructor asks for multi-value search, it
 * draws a radio-button row through a view holder instead.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCTheme;

import java.util.HashMap;
import java.util.List;

public class MultiSearchConditionSelectAdapter extends ArrayAdapter<String>{

	private Context context;
	private LayoutInflater vi;
	private List<String> searchConditions;
	/**
	 * Keyed by list position and holds an entry for each position from 0 to size-1 when a
	 * condition is given; both rendering and getCheckedItem read it.
	 */
	private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();
	/**
	 * Screen density, used in getView to turn dp values into pixels.
	 */
	private float deviceScale = 1;
	private boolean isChkBoxPositionRight;
	/**
	 * Fixed at construction from the list size, so getCount does not follow later changes to the
	 * list.
	 */
	private int count;
	private boolean isMultiValueSearch = false;
	
	public MultiSearchConditionSelectAdapter(Context context, List<String> list, String condition) {
		super(context, 0, list);

		this.context = context;
		this.searchConditions = list;
		this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		count = list.size();
		// When condition matches no entry, every position stays false and getCheckedItem returns
		// null.
		if(condition != null) {
			for(int i=0;i<list.size();i++) {
				if(list.get(i).equals(condition)) {
					checked.put(i, true);
				}else {
					checked.put(i, false);
				}
			}
		}else {
			// With no condition, the first row is the default selection.
			checked.put(0, true);
			for(int i=1;i<list.size();i++) {
				checked.put(i, false);
			}
		}
		deviceScale = context.getResources().getDisplayMetrics().density;
		initializeVariableForNewLayout();
	}

	public MultiSearchConditionSelectAdapter(Context context, List<String> list, String condition, boolean isMultiValueSearch) {
		this(context, list, condition);
		// Set after the delegated constructor has run; getView checks it on every call to choose
		// the radio-button layout.
		this.isMultiValueSearch = isMultiValueSearch;
	}
	
	/**
	 * Clears every entry first, so at most one row stays marked. After the loop the entry at
	 * position is always false, so the branch below always sets it true.
	 */
	public void toggleChecked(int position) {
		for(int i=0;i<checked.size();i++) {
			checked.put(i, false);
		}
		if (checked.get(position)) {
			checked.put(position, false);
		} else {
			checked.put(position, true);
		}
		notifyDataSetChanged();
	}

	/**
	 * position must have an entry in checked, because the Boolean is unboxed on return.
	 */
	public boolean isValueSelected(int position) {
		return checked.get(position);
	}
	
	/**
	 * Returns the first marked condition in position order, or null when none is marked, and asks
	 * the list to redraw on both paths.
	 */
	public String getCheckedItem() {
		for(int i=0;i<checked.size();i++) {
			if(checked.get(i)) {
				notifyDataSetChanged();
				return searchConditions.get(i);
			}
		}
		notifyDataSetChanged();
		return null;
	}
	
	@Override
	public int getCount() {
		return count;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if(!isMultiValueSearch) {
			View v = convertView;
			if (v == null) {
				v = vi.inflate(R.layout.multi_search_select, null);
				TextView title = (TextView)v.findViewById(R.id.multi_search_field_select);
				CheckBox chkBox = (CheckBox) v.findViewById(R.id.multi_search_checkbox);
				// Move the checkbox to the left side when it isn't configured to be on the right
				if(!isChkBoxPositionRight) {
					RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams)title.getLayoutParams();
					paramsTitle.addRule(RelativeLayout.RIGHT_OF, chkBox.getId());
					// Pixels are dp times density, rounded by adding 0.5 and truncating: at
					// density 2.625, 10 dp gives 26.25 + 0.5 = 26.75, so 26 px.
					title.setPadding((int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f));

					RelativeLayout.LayoutParams paramsChkBox = (RelativeLayout.LayoutParams)chkBox.getLayoutParams();
					paramsChkBox.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					// An anchor of 0 turns the right-parent rule off, so the checkbox is not
					// pinned to both edges.
					paramsChkBox.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
					paramsChkBox.setMargins((int)(8 * deviceScale + 0.5f), 0, (int)(8 * deviceScale + 0.5f), 0);
				}
				// Layout types 1 and 3 get black title text; other types keep the colour from the
				// layout.
				if(ZCTheme.getLayoutType()==1 ||
						ZCTheme.getLayoutType()==3)
				{
					title.setTextColor(context.getResources().getColor(R.color.black));
				}
			}
			// Looked up again on every call because recycled rows skip the set-up block above.
			TextView title = (TextView)v.findViewById(R.id.multi_search_field_select);
			CheckBox chkBox = (CheckBox) v.findViewById(R.id.multi_search_checkbox);
			if(null != title){
				title.setText(searchConditions.get(position));
			}
			Boolean check = checked.get(position);
			if (check) {
				chkBox.setChecked(true);
			} else {
				chkBox.setChecked(false);
			}
			return v;
		}else {
			View view = convertView;
			MultiSearchConditionListViewHolder holder = null;

			if (view == null) {

				// Inflated with the parent but not attached to it, so the root keeps the layout
				// params from its XML.
				view = vi.inflate(R.layout.choice_item_layout, parent, false);
				holder = new MultiSearchConditionListViewHolder(view);

				LinearLayout.LayoutParams radioParamsLeftMargin = (LinearLayout.LayoutParams)holder.radioButton.getLayoutParams();
				// dp2px turns 15 dp into pixels for the radio button's left margin.
				radioParamsLeftMargin.setMargins(MobileUtil.dp2px(15, context), 0, 0, 0);

				holder.conditionTextView.setPadding(MobileUtil.dp2px(20, context), MobileUtil.dp2px(15, context), MobileUtil.dp2px(10, context), MobileUtil.dp2px(15, context));
				holder.radioButton.setVisibility(View.VISIBLE);

				// The holder is stored as the tag so that recycled rows reuse the views already
				// found, in the else branch.
				view.setTag(holder);
			} else {
				holder = (MultiSearchConditionListViewHolder)view.getTag();
			}

			holder.conditionTextView.setText(searchConditions.get(position));
			Boolean check = checked.get(position);
			if (check) {
				holder.radioButton.setChecked(true);
			} else {
				holder.radioButton.setChecked(false);
			}
			return view;
		}
	}

	private void initializeVariableForNewLayout(){
		// Only value 2 places the checkbox on the right; any other value leaves
		// isChkBoxPositionRight false, and getView then moves the checkbox left.
		if(ZCTheme.getFilterGroupScreenCheckBoxPosition() == 2){
			isChkBoxPositionRight = true;
		}else{
			isChkBoxPositionRight = false;
		}
	}

	/**
	 * Caches the views found by id in choice_item_layout so each recycled row skips the lookups.
	 */
	public static class MultiSearchConditionListViewHolder
	{
		ProximaNovaTextView conditionTextView=null;
		RadioButton radioButton=null;
		CheckBox checkBox=null;
		
		public MultiSearchConditionListViewHolder(View itemView) {
			conditionTextView=(ProximaNovaTextView) itemView.findViewById(R.id.recText);
			radioButton=(RadioButton) itemView.findViewById(R.id.radioButton);
			checkBox=(CheckBox) itemView.findViewById(R.id.checkBox);
		}
	}
}
