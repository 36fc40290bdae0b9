/*
 * Wraps an inner ListAdapter so each of its rows sits inside a SwipeMenuLayout. The right-hand
 * menu holds one Delete item and the left-hand menu is empty. Counts, items, ids, enabled state
 * and data-set observers all go straight to the inner adapter, so its notifications refresh this
 * list. The inner adapter's row view becomes the swipe layout's content; recycled rows keep their
 * swipe layout and get their content and menus bound again. Menu taps arrive in onItemClick and go
 * to whichever left and right listeners are set.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.List;

public class BulkSubmissionListSwipeMenuAdapter extends BaseAdapter implements SwipeMenuView.OnSwipeItemClickListener {

	private Context context = null;
	private ListAdapter adapter = null;
	/**
	 * Starts as the list last published through MobileUtil.setBulkSubmissionEntries, which
	 * BulkSubmissionListAdapter's constructor does.
	 */
	private List<ZCRecord> bulkSubmissionZCRecords = new ArrayList<ZCRecord>();
	private SwipeMenuListView.OnLeftMenuItemClickListener onLeftMenuItemClickListener;
	private SwipeMenuListView.OnRightMenuItemClickListener onRightMenuItemClickListener;
	/**
	 * Hold the menu views built by the latest setSwipeMenuLayout call and are overwritten for
	 * every row bound.
	 */
	private SwipeMenuView leftMenuView;
	private SwipeMenuView rightMenuView;
	private int paddingValue = 0;
	
	public BulkSubmissionListSwipeMenuAdapter(Context context,
			ListAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
		bulkSubmissionZCRecords = MobileUtil.getBulkSubmissionEntries();
		setPaddingValue();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout swipeMenuLayout = null;
		// The adapter must be attached to a SwipeMenuListView, which is passed on to the swipe
		// layout and its menus.
		SwipeMenuListView swipeMenuListview = (SwipeMenuListView) parent;
		final ZCRecord zcRecord = (ZCRecord) adapter.getItem(position);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View itemView;
		if (convertView == null) {
			itemView = layoutInflater.inflate(R.layout.bulk_entries_list, null);
		} else {
			itemView = convertView;
		}
		
		// On a new row the inner adapter inflates a fresh record view; the recycled branch asks
		// for its own view below.
		View currentRecordView = adapter.getView(position, null, parent);
		LinearLayout parentLayout = (LinearLayout) itemView.findViewById(R.id.bulkList_parentlayout);
		if(convertView==null) {
			// New row: wrap the record view in a swipe layout at index 0 of the item container
			SwipeMenu rightMenu = new SwipeMenu(context);
			SwipeMenu leftMenu = new SwipeMenu(context);
			// The swipe layout goes at index 0 because the recycled branch looks it up at that
			// index.
			swipeMenuLayout = setSwipeMenuLayout(swipeMenuListview, currentRecordView, zcRecord, rightMenu, leftMenu,swipeMenuLayout,true,position);
			
			LinearLayout swipingLayout = (LinearLayout) itemView.findViewById(R.id.bulkList_itemlayout);
			swipingLayout.addView(swipeMenuLayout, 0);
			swipeMenuLayout.setPosition(position);
			// The returned row is the bulkList_parentlayout container, whose first child must be
			// the item layout holding the swipe layout.
			convertView = parentLayout;
		} else {
			// Recycled row: reuse the existing swipe layout and rebind its content and menus
			LinearLayout swipingLayout = (LinearLayout) ((LinearLayout) convertView).getChildAt(0);
			SwipeMenuLayout existingSwipeMenuLayout = (SwipeMenuLayout) swipingLayout.getChildAt(0);
			// The existing content view is passed back so the inner adapter can bind it again
			// instead of inflating a new one.
			View updatedRecordView = adapter.getView(position, existingSwipeMenuLayout.getContentView(), parent);
			// The menus already on the layout are cleared and refilled, and new menu views replace
			// the old ones.
			existingSwipeMenuLayout = setSwipeMenuLayout(swipeMenuListview, updatedRecordView, zcRecord, existingSwipeMenuLayout.getMenuViewRight().getSwipeMenu(), existingSwipeMenuLayout.getMenuViewLeft().getSwipeMenu(),existingSwipeMenuLayout,false,position);
			existingSwipeMenuLayout.setPosition(position);
		}
		return convertView;
	}
	
	private SwipeMenuLayout setSwipeMenuLayout(SwipeMenuListView swipeMenuListview, View currentRecordView,ZCRecord zcRecord, SwipeMenu rightMenu, SwipeMenu leftMenu,SwipeMenuLayout swipeMenuLayout,boolean isNewlyConstructed,int entryPosition) {
		if(rightMenu!=null && leftMenu!=null) {
			// removeAll with the list itself empties it, so repeated binds never stack duplicate
			// Delete items.
			rightMenu.getMenuItems().removeAll(rightMenu.getMenuItems());
			SwipeMenu swipeRightMenu = setMenuItems(swipeMenuListview, rightMenu, true, currentRecordView);
			rightMenuView = new SwipeMenuView(swipeRightMenu);
			rightMenuView.setOnSwipeItemClickListener(this);

			leftMenu.getMenuItems().removeAll(leftMenu.getMenuItems());
			SwipeMenu swipeLeftMenu = setMenuItems(swipeMenuListview, leftMenu, false, currentRecordView);
			leftMenuView = new SwipeMenuView(swipeLeftMenu);
			leftMenuView.setOnSwipeItemClickListener(this);
		}
		if(isNewlyConstructed) {
			// Only new rows construct a layout; on later binds setMenuView and setPosition update
			// the existing one.
			swipeMenuLayout =  new SwipeMenuLayout(currentRecordView, rightMenuView, leftMenuView, swipeMenuListview,entryPosition,context,false,null);
		} else {
			swipeMenuLayout.setMenuView(rightMenuView, leftMenuView,entryPosition);	
		}
		return swipeMenuLayout;
	}
	
	private SwipeMenu setMenuItems(SwipeMenuListView swipeMenuListview,SwipeMenu menu,boolean isRightMenu,View currentRecordView) {
        // Only the right menu gets an item, so a listener receives index 0 for Delete; the left
        // menu stays empty.
        if(isRightMenu) {
        	// At Index 0
			SwipeMenuItem deleteItem = new SwipeMenuItem(context);
			deleteItem.setTitle(context.getResources().getString(R.string.ui_label_delete));
			setColorForLayouts(null,deleteItem);
			deleteItem.setTitleSize(16);
			deleteItem.setTextGravity(Gravity.CENTER);
			// 125dp wide, which is 375px at 3x density.
			deleteItem.setWidth(MobileUtil.dp2px(125,context));
			deleteItem.setDividerWidth(0);
			deleteItem.setGravity(Gravity.CENTER);
			menu.addMenuItem(deleteItem);
        } 
        return menu;
	}


	private void setColorForLayouts(GradientDrawable shape, SwipeMenuItem item) {
		int shapeBgColor = Color.parseColor("#1f2024"),textColor = Color.parseColor("#ffffff"),dividerColor = Color.parseColor("#404040");
		// A theme background starting with # is parsed as it is; otherwise the current
		// application's theme color is used, and with no current application the dark default
		// stays.
		if(ZCTheme.getRecordListingMenuItemBackgroundColor().startsWith("#")) {
			shapeBgColor = Color.parseColor(ZCTheme.getRecordListingMenuItemBackgroundColor());
		} else {
			ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
			if(zcApp!=null) {
				shapeBgColor = MobileUtil.getThemeColor(zcApp.getThemeColor(), (Activity)context);	
			}
		}
		
		 // Text and divider colors always come from the theme strings, and Color.parseColor throws
		 // IllegalArgumentException if either is not a valid color.
		 textColor = Color.parseColor(ZCTheme.getRecordListingMenuItemTextColor());
		 dividerColor = Color.parseColor(ZCTheme.getRecordListingMenuItemDividerColor());
		 
		 // Every caller here passes a null shape, so the item gets a flat ColorDrawable
		 // background.
		 if(shape!=null) {
             shape.setColor(shapeBgColor);
		 } else {
			 item.setBackground(new ColorDrawable(shapeBgColor));
		 }
		 item.setTitleColor(textColor);
		 item.setDividerColor(dividerColor);
	}

	@Override
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		// Both listeners receive every tap, each with the row position from the menu view, the
		// menu and the item index.
		if (onLeftMenuItemClickListener != null) {
			onLeftMenuItemClickListener.onLeftMenuItemClick(view.getPosition(), menu, index,view);
		}
		if (onRightMenuItemClickListener != null) {
			onRightMenuItemClickListener.onRightMenuItemClick (view.getPosition(), menu, index,view);
		}
		
	}

	public void setOnLeftMenuItemClickListener(
			SwipeMenuListView.OnLeftMenuItemClickListener onMenuItemClickListener) {
		
		this.onLeftMenuItemClickListener =  onMenuItemClickListener;
	}
	
	public void setOnRightMenuItemClickListener(
			SwipeMenuListView.OnRightMenuItemClickListener onMenuItemClickListener) {
		
		this.onRightMenuItemClickListener =  onMenuItemClickListener;
	}

	/**
	 * Observers attach to the inner adapter, so its notifyDataSetChanged is what refreshes this
	 * list.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public boolean hasStableIds() {
		
		return adapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		
		return adapter.isEmpty();
	}

	@Override
	public int getCount() {
		
		return (int) adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		
		return adapter.getItemId(position);
	}
	
	/**
	 * Stores the list pushed by BulkSubmissionListAdapter.refreshListView, replacing the reference
	 * held here.
	 */
	public void setBulkEntries(List<ZCRecord> zcRecords) {
		bulkSubmissionZCRecords = zcRecords;
		notifyDataSetChanged();
	}
	
	private void setPaddingValue() {
		switch (ZCTheme.getLayoutType()) {
		case 2:
			paddingValue = MobileUtil.dp2px(20,context);
		case 1:
			paddingValue = MobileUtil.dp2px(14,context);
		case 3:
			paddingValue = 0;
			break;
		default:
			break;
		}
	}
}
