/*
 * Lists offline records with a title, a subtitle and an optional checkbox per row, and tracks
 * which rows are checked. The checked state lives in recsChecked, keyed by row position. The
 * constructor and setRecords reset it so every row starts unchecked, toggleChecked flips one entry
 * and redraws, and getCheckedItemPositions and getCheckedItems read it back in position order. The
 * delete flag decides both whether rows show checkboxes and which adapter type is reported to the
 * swipe-menu list helpers.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCReport;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.SwipeMenuAdapterHelper;
import com.zoho.creator.ui.report.base.SwipeMenuListCustomBaseAdapter;
import com.zoho.creator.ui.report.base.SwipeMenuListViewAdapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineFormArrayAdapter extends ArrayAdapter<ZCRecord>  implements SwipeMenuListViewAdapterHelper, SwipeMenuAdapterHelper
{
	private List<ZCRecord> entries;
	LayoutInflater inflater;
	private Boolean isDeleteEnabled;
	/**
	 * Maps row position to its checked flag. The constructor and setRecords fill keys 0 to size-1,
	 * and the position loops below depend on that contiguous range.
	 */
	private HashMap<Integer, Boolean> recsChecked;
	
	/**
	 * Only read when a row is first inflated, so it must be set before the list builds its rows;
	 * recycled rows never replay the slide-in.
	 */
	private boolean isAnimationRunningForOffline=false;
	
	private static class ViewHolder
	{
		ZCCustomTextView title;
		ZCCustomTextView subtitle;
		CheckBox checkbox;
		LinearLayout linearLayoutforlistitementry;
	}
	
	public OfflineFormArrayAdapter(Context context, List<ZCRecord> recordsList, Boolean isDeleteEnabled)
	{
		// Layout resource 0 is passed because getView inflates its own layout. The super list and
		// entries are the same object as recordsList.
		super(context, 0 , recordsList);
		entries = new ArrayList<ZCRecord>();
		inflater = null;
		this.isDeleteEnabled = false;
		recsChecked = new HashMap<Integer, Boolean>();
		this.entries = recordsList;
		this.isDeleteEnabled = isDeleteEnabled;
		
		for(int i = 0; i < entries.size(); i++)
		{
			recsChecked.put(i, false);
		}
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Screen density turns dp into pixels for the slide distance; at density 2.0, 100dp
		// becomes 200px.
		scale = getContext().getResources().getDisplayMetrics().density;
		notifyDataSetChanged();
	}
	
	/**
	 * Marks rows 0..size-1 unchecked and drops any keys left from a longer earlier list, so
	 * recsChecked holds exactly one key per row of entries.
	 */
	public void setRecords(List<ZCRecord> importList)
	{
		this.entries = importList;
		recsChecked.clear();
		
		for(int i = 0; i < entries.size(); i++)
		{
			recsChecked.put(i, false);
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return entries.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Checkbox visibility and the animation are decided only when a row is inflated. A
		// recycled row keeps the setup it was built with and only gets new text and check state
		// below.
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.list_item_entry_offline, null);   
			viewHolder = new ViewHolder();
			viewHolder.title = (ZCCustomTextView) convertView.findViewById(R.id.list_item_entry_title);
			viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.failedcheckbox);
			viewHolder.title.setTextStyle(ZCCustomTextStyle.NORMAL);
			if( isDeleteEnabled)
			{
				viewHolder.checkbox.setVisibility(View.VISIBLE);
				if(isAnimationRunningForOffline)
				{
					// slide the checkbox in horizontally from 100dp to the right of its position
					int checkboxStartSpacingfromScreenBoundary=(int) viewHolder.checkbox.getX();
					int checkboxTopSpacingfromScreenBoundary=(int) viewHolder.checkbox.getY();
					Float checkboxStartSpacingfromStartofParent=Float.parseFloat(checkboxStartSpacingfromScreenBoundary+"");
					Float checkboxTopSpacingfromTopofParent=Float.parseFloat(checkboxTopSpacingfromScreenBoundary+"");
					// The checkbox starts 100dp to the right and moves to its laid-out place over
					// 300 ms. fillAfter is false, so nothing is held after the run.
					final TranslateAnimation anim = new TranslateAnimation(100*scale,0,0,0);
					anim.setDuration(300);
					anim.setFillAfter(false);
					viewHolder.checkbox.startAnimation(anim);
				}
			}
			else
			{
				viewHolder.checkbox.setVisibility(View.GONE);
			}
			viewHolder.subtitle = (ZCCustomTextView) convertView.findViewById(R.id.list_item_entry_summary);
			viewHolder.subtitle.setTextStyle(ZCCustomTextStyle.NORMAL);
			viewHolder.linearLayoutforlistitementry=(LinearLayout)convertView.findViewById(R.id.linearlayoutforlistitementry);
			viewHolder.linearLayoutforlistitementry.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordListingRecordMenuBackgroundColor()));
			convertView.setTag(viewHolder);
		}
		else 
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Both display strings are parsed as HTML, so markup in record values renders instead of
		// showing as text.
		viewHolder.title.setText(Html.fromHtml(entries.get(position).getPrimaryDisplay(null)));
		viewHolder.subtitle.setText(Html.fromHtml(entries.get(position).getSecondaryDisplay(null)));	
		viewHolder.title.setTextSize(16);
		viewHolder.subtitle.setTextSize(12);
		
		// A missing key yields null, for example a position past the last setRecords call; such
		// rows show unchecked rather than failing.
		Boolean checked = recsChecked.get(position);
		
		if(checked != null)
		{
			viewHolder.checkbox.setChecked(checked);
		}
		else
		{
			viewHolder.checkbox.setChecked(false);
		}
		
		return convertView;
	}
	
	/**
	 * The field initializer runs before the constructor body, so the density assigned in the
	 * constructor replaces this 1.
	 */
	private float scale=1;
	
	@Override
	public AdapterType getAdapterType() 
	{
		// With delete mode on, rows use plain checkboxes (NORMAL); otherwise the list treats this
		// as a swipe-menu adapter.
		if( isDeleteEnabled)
    	{
    		return AdapterType.NORMAL;
    	}
		else
		{
			return AdapterType.SWIPE_MENU_ADAPTER;
		}
	}
	@Override
	public void setSwipeMenuListViewInstance(SwipeMenuListView swipeMenuListView)
	{
	}
	
	
	@Override
	public List<ZCRecord> getItems()
	{
		return entries;
	}

	
	public List<Integer> getCheckedItemPositions()
	{
		List<Integer> checkedItems = new ArrayList<Integer>();
		
		// Walks positions 0 to size-1 and relies on every one being a key, as the constructor and
		// setRecords ensure.
		for(int i = 0; i < recsChecked.size(); i++)
		{
			if(recsChecked.get(i))
			{
				checkedItems.add(i);
			}
		}
		
		return checkedItems;
	}

	
	public void toggleChecked(int position)
	{
		// The position must already be a key in recsChecked. The flip is followed by a redraw so
		// the checkbox matches.
		if(recsChecked.get(position))
		{
			recsChecked.put(position, false);
		}
		else
		{
			recsChecked.put(position, true);
		}

		notifyDataSetChanged();
	}

	
	public List<ZCRecord> getCheckedItems()
	{
		List<ZCRecord> selectedRecs = new ArrayList<ZCRecord>();
		
		// Output keeps position order; with rows 0 and 2 checked, it returns entries 0 and 2 in
		// that order.
		for(int i = 0; i < recsChecked.size(); i++)
		{
			if(recsChecked.get(i))
			{
				selectedRecs.add(entries.get(i));
			}
		}
		
		return selectedRecs;
	}
	
	public void setAnimationRunningForOffline(boolean isAnimationRunningForOffline)
	{
		this.isAnimationRunningForOffline=isAnimationRunningForOffline;
	}
	@Override
	public boolean isKeepMenuOpenAfterPerformingSwipeAction()
	{
		return false;
	}
	@Override
	public boolean isSetDividerDuringSetAdapter()
	{
		return true;
	}
	@Override
	public boolean isSetDividerToNullDuringSetAdapter()
	{
		return false;
	}
	@Override
	public boolean isOfflineFormArrayAdapter()
	{
		return true;
	}
	@Override
	public SwipeMenuListCustomBaseAdapter getCustomAdapter(Context context, ListAdapter mAdapter, ZCReport selectedZCReport, ZCViewInterface viewInterface) 
	{
		// Supplies no custom adapter for the swipe-menu list.
		return null;
	}
}
