/*
 * Supplies a pinned-header list of filters: one section per ZCFilter with a header showing its
 * display name, and one checkbox row per filter value. Check states are copied from each value's
 * isSelected at construction into per-section maps keyed by value index; toggleChecked flips them
 * and getCheckedItems reads them back, without writing to the ZCFilterValue objects. Header
 * colours, border, text style and checkbox side come from ZCTheme once, in
 * initializeVariableForNewLayout.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.report.ZCFilter;
import com.zoho.creator.framework.model.components.report.ZCFilterValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class FilterArrayAdapter extends SectionedBaseAdapter {

    private boolean isChkBoxPositionRight;
    private LayoutInflater inflator;
    private List<ZCFilter> zcFilters;
    /**
     * Check state per section, keyed by value index within that section.
     */
    private List<HashMap<Integer, Boolean>> chkFilVals = new ArrayList<HashMap<Integer, Boolean>>();
    /**
     * Value objects per section, keyed the same way as chkFilVals, so getCheckedItems can return
     * the value for each true entry.
     */
    private List<HashMap<Integer, ZCFilterValue>> filterVals = new ArrayList<HashMap<Integer, ZCFilterValue>>();
    private int grpHeaderBgColor = 0;
    private float grpHeaderTextSize = 0;
    private int grpHeaderBorderWidth = 0;
    private int grpHeaderBorderColor = 0;
    private Drawable grpHeaderDrawable;
    private ZCCustomTextStyle grpHeaderTextStyle;
    private float deviceScale = 1.0f;
    private View currentView ;
    
    public FilterArrayAdapter(Context context,List<ZCFilter> zcFilters)
	{
		this.zcFilters = zcFilters;
		this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The maps are filled from each filter's value list at this moment, so getItemView,
		// toggleChecked and getCheckedItems all assume every list keeps the size it has here.
		for(int n = 0;n < zcFilters.size(); n++)
		{
			HashMap<Integer,Boolean> booleanvalues = new HashMap<Integer, Boolean>();
			HashMap<Integer,ZCFilterValue> stringValues = new HashMap<Integer, ZCFilterValue>();
			List<ZCFilterValue> values = zcFilters.get(n).getValues();
			for(int i = 0;i < values.size();i++)
			{
				if(values.get(i).isSelected())
					booleanvalues.put(i,true);
				else
					booleanvalues.put(i,false);
				stringValues.put(i,(ZCFilterValue)values.get(i));
			}
			chkFilVals.add(booleanvalues);
			filterVals.add(stringValues);
		}
		
		deviceScale = context.getResources().getDisplayMetrics().density;
		initializeVariableForNewLayout();
	}
    
    /**
     * Maps a flat list position to a section and value, counting each section header as one slot;
     * e.g. with filters A (2 values) and B (1 value), position 0 is A's header, 1 and 2 are A's
     * values, 3 is B's header and 4 is B's value.
     */
    public void toggleChecked(int position){
        
        int index = 0;
        for(int n = 0;n < zcFilters.size(); n++){
            index = index + 1;
            List<ZCFilterValue> values = zcFilters.get(n).getValues();
            for(int i = 0;i < values.size();i++)
            {
                if(index == position){
                    if(chkFilVals.get(n).get(i)){
                        chkFilVals.get(n).put(i,false);
                    }else{
                        chkFilVals.get(n).put(i,true);
                    }
                }
                index = index + 1;
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Walks sections in order and values in order, so the result follows the on-screen order; it
     * is empty when nothing is checked.
     */
    public List<ZCFilterValue> getCheckedItems()
    {
    	List<ZCFilterValue> retList = new ArrayList<ZCFilterValue>();
    	for(int n = 0;n < zcFilters.size(); n++)
    	{
    		List<ZCFilterValue> values = zcFilters.get(n).getValues();
    		for(int i = 0;i < values.size();i++)
    		{
    			if(chkFilVals.get(n).get(i))
    				retList.add((ZCFilterValue) filterVals.get(n).get(i));
    		}
    	}
    	return retList;
    }

	/**
	 * Rows have no item object or stable id; selections are read through getCheckedItems.
	 */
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
		return zcFilters.size();
	}

	@Override
	public int getCountForSection(int section) {
		int countforsection = 0;
    	// A section index past the last filter yields an empty section instead of an exception.
    	if(zcFilters.size() > section)
    	{
    		countforsection = zcFilters.get(section).getValues().size();
    	}
		return countforsection;
	}
	

	@Override
	public View getItemView(int section, int position, View convertView,ViewGroup parent) {
		currentView = convertView;
		if (null == currentView) {
			currentView = inflator.inflate(R.layout.list_item_filter,null);
			ZCCustomTextView itemTitle = (ZCCustomTextView) currentView.findViewById(R.id.list_item_title);
			CheckBox chkBoxFilter = (CheckBox) currentView.findViewById(R.id.list_item_filter_checkbox);
			// Moving the checkbox to the left is applied only to a freshly inflated row; a
			// recycled row keeps the rules it was given when it was created.
			if(!isChkBoxPositionRight){
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemTitle.getLayoutParams();
				params.addRule(RelativeLayout.RIGHT_OF, chkBoxFilter.getId());
				
				// Density-independent sizes are converted to pixels with rounding; e.g. at density
				// 1.5 the left padding is (int)(10.5 + 0.5) = 11 px.
				itemTitle.setPadding((int)(7 * deviceScale + 0.5f), (int)(4 * deviceScale + 0.5f), (int)(12 * deviceScale + 0.5f), (int)(4 * deviceScale + 0.5f));
				
				params = (RelativeLayout.LayoutParams) chkBoxFilter.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				// Passing 0 clears the right-parent alignment that the row layout may set, so that
				// only the left alignment holds.
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
				params.setMargins((int)(15 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f));
			}
		} else {
			currentView = convertView;
		}
		
		List<ZCFilterValue> values = zcFilters.get(section).getValues();
    	
		ZCCustomTextView itemTitle = (ZCCustomTextView) currentView.findViewById(R.id.list_item_title);
	    CheckBox chkBoxFilter = (CheckBox) currentView.findViewById(R.id.list_item_filter_checkbox);
	    
		itemTitle.setTextStyle(ZCCustomTextStyle.NORMAL);
		itemTitle.setText(values.get(position).getDisplayValue());
		// The checkbox is set on every bind, because a recycled row still carries the state of the
		// value it showed before.
		if (chkFilVals.get(section).get(position)) {
			chkBoxFilter.setChecked(true);
		} else {
			chkBoxFilter.setChecked(false);
		}
		return currentView;
	}
	

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		currentView = convertView;
    	if (null == currentView) {
			currentView = inflator.inflate(R.layout.list_header_filter, null);
		} else {
			currentView = convertView;
		}
		LinearLayout filterParentLinearLayout = (LinearLayout) currentView.findViewById(R.id.list_header_filter_ParentLinearLayout);

		ZCCustomTextView headerTitle = (ZCCustomTextView) currentView.findViewById(R.id.list_header_title);
		
		// A section index past the last filter keeps whatever title the recycled header view
		// already had.
		if(zcFilters.size() > section){
    		headerTitle.setText(zcFilters.get(section).getDisplayName());
    	}
		
		headerTitle.setTextSize(grpHeaderTextSize);
		headerTitle.setTextStyle(grpHeaderTextStyle);
		filterParentLinearLayout.setBackgroundDrawable(grpHeaderDrawable);
		headerTitle.setBackgroundDrawable(null);
		
		if(ZCTheme.INSTANCE.getLayoutType() == 1){
			headerTitle.setMinimumHeight((int)(50*deviceScale));
			// deviceScale is cast to int before multiplying, so at density 1.5 the top is 10 px
			// while the minimum height above is 75 px.
			headerTitle.setTop(10*(int)deviceScale);
		}
		return currentView;
	}
	
	private void initializeVariableForNewLayout() {

    	grpHeaderBgColor = Color.parseColor(ZCTheme.INSTANCE.getFilterGroupScreenGroupHeaderBorderColor());
    	grpHeaderTextSize = ZCTheme.INSTANCE.getFilterGroupScreenGroupHeaderTextSize();
    	grpHeaderBorderWidth = ZCTheme.INSTANCE.getFilterGroupScreenGroupHeaderBorderWidth();
    	grpHeaderBorderColor = Color.parseColor(ZCTheme.INSTANCE
				.getFilterGroupScreenGroupHeaderBorderColor());
    	ZOHOCreator.INSTANCE.getCurrentApplication();
    	int style = ZCTheme.INSTANCE.getFilterGroupScreenGroupHeaderTextStyle();
		// Any style value other than 0, 1 or 2 leaves grpHeaderTextStyle as it was, which is null
		// on the first call.
		if (style == 0) {
			grpHeaderTextStyle = ZCCustomTextStyle.NORMAL;
		} else if (style == 1) {
			grpHeaderTextStyle = ZCCustomTextStyle.BOLD;
		} else if (style == 2) {
			grpHeaderTextStyle = ZCCustomTextStyle.ITALIC;
		}

		GradientDrawable grpHeaderShape = new GradientDrawable();
		grpHeaderShape.setColor(grpHeaderBgColor);
		grpHeaderShape.setStroke(grpHeaderBorderWidth, grpHeaderBorderColor);
		// One shared drawable is used as the background of every section header view.
		grpHeaderDrawable = new LayerDrawable(new Drawable[] { grpHeaderShape });
		
		int positionOfCheckbox = ZCTheme.INSTANCE.getFilterGroupScreenCheckBoxPosition();
		// Only the value 2 puts the checkbox on the right; any other value makes getItemView move
		// it to the left.
		if (positionOfCheckbox == 2) {
			this.isChkBoxPositionRight = true;
		}else {
			this.isChkBoxPositionRight = false;
		}
	}

	public boolean isSetDividerDuringSetAdapter() {
		return ZCTheme.INSTANCE.isFilterGroupScreenFilterScreenIsDividerRequired();
	}

	public boolean isSetDividerToNullDuringSetAdapter() {
		return false;
	}

	public boolean isKeepMenuOpenAfterPerformingSwipeAction() {
		return false;
	}
}
