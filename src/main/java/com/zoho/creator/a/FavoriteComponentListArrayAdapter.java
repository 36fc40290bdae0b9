/*
 * Lists favourite components, each showing its name and its app's name, plus the app owner and a
 * splitter when the owner differs from the given user owner name. When a SwipeMenuListView is
 * attached through setSwipeMenuListViewInstance before rows are built, each new row is wrapped
 * with a left swipe menu holding one remove item. Taps on that item are forwarded to the list's
 * right-menu listener. The helper methods at the end tell that list how to treat this adapter: a
 * normal type with no custom wrapper, a divider set during setAdapter, and menus not kept open
 * after a swipe action.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.report.ZCReport;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.SwipeMenuListCustomBaseAdapter;
import com.zoho.creator.ui.report.base.SwipeMenuListViewAdapterHelper;

import java.util.List;

public class FavoriteComponentListArrayAdapter extends ArrayAdapter<ZCComponent> implements SwipeMenuView.OnSwipeItemClickListener, SwipeMenuListViewAdapterHelper {

	/**
	 * The same list is handed to ArrayAdapter; getItem and getCount read it directly.
	 */
	private List<ZCComponent> favoriteComponentsList = null;
	private LayoutInflater layoutInflater;
	private Context context;
	private String userAppOwnerName = null;
	private float deviceDensity;
	private SwipeMenuListView swipeMenuListView;
	private int minWidthForAppOwnerName = -1;
	private int maxWidth = -1;
	
	public FavoriteComponentListArrayAdapter(Context context, String userAppOwnerName, List<ZCComponent> favoriteComponentsList) {
		super(context, 0, favoriteComponentsList);
		this.context = context;
		this.userAppOwnerName = userAppOwnerName;
		this.favoriteComponentsList = favoriteComponentsList;
		this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.deviceDensity = context.getResources().getDisplayMetrics().density;
		// Width bounds for the owner label are taken from the screen width less 60dp: 25% for the
		// minimum and 50% for the maximum. For example, 1080px at density 3 leaves 900px, giving
		// 225px and 450px.
		this.minWidthForAppOwnerName = (int) ((context.getResources().getDisplayMetrics().widthPixels - (60 * deviceDensity)) * 0.25f);
		this.maxWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - (60 * deviceDensity)) * 0.50f);
	}

	@Override
	public ZCComponent getItem(int position) {
		return favoriteComponentsList.get(position);
	}
	
	@Override
	public int getCount() {
		return favoriteComponentsList.size();
	}

	@Override
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		// Acts only when a swipe list is attached and the menu view's id is 3; after the listener
		// runs, the row's menu is closed, and nothing happens when no listener is set.
		if(swipeMenuListView != null && view.getId() == 3) {
			SwipeMenuListView.OnRightMenuItemClickListener listener = swipeMenuListView.getOnRightMenuItemClickListener();
			if (listener != null) {
				listener.onRightMenuItemClick(view.getPosition(), menu, index, view);
				swipeMenuListView.smoothCloseMenu(view.getPosition());
			}
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View returnView = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the root's layout params from the XML are not
			// applied against the list.
			returnView = layoutInflater.inflate(R.layout.layout_for_favorite_componets_list_item,null);
			viewHolder.componentNameTextView = (ZCCustomTextView)returnView.findViewById(R.id.favorite_Components_List_Item_ComponentName);
			viewHolder.appNameTextView = (ZCCustomTextView)returnView.findViewById(R.id.favorite_Components_List_Item_AppName);
			viewHolder.subLabelSplitter = (ZCCustomTextView)returnView.findViewById(R.id.favorite_Components_List_Item_Sub_Label_Splitter);
			viewHolder.appOwnerTextView = (ZCCustomTextView)returnView.findViewById(R.id.favorite_Components_List_Item_App_Owner);
			viewHolder.appOwnerTextView.setMinWidth(minWidthForAppOwnerName);
			viewHolder.appOwnerTextView.setMaxWidth(maxWidth);
			viewHolder.appNameTextView.setMaxWidth(maxWidth);
			// With a swipe list set, the inflated row is wrapped in a SwipeMenuLayout plus a 1px
			// separator line inside a vertical LinearLayout. The tag goes on that outer layout, so
			// recycled views carry the holder. The holder keeps the menu views so their position
			// is updated on every bind.
			if(swipeMenuListView != null) {
				swipeMenuListView.setSwipeMenuListViewWithoutZCView(true);
				SwipeMenu leftSwipeMenu = new SwipeMenu(context);
				leftSwipeMenu.addMenuItem(getSwipeMenuItem(context, context.getResources().getString(R.string.ui_label_remove)));
				SwipeMenuView leftMenuView = new SwipeMenuView(leftSwipeMenu);
				leftMenuView.setPosition(position);
				leftMenuView.setOnSwipeItemClickListener(this);
				SwipeMenu rightSwipeMenu = new SwipeMenu(context);
				SwipeMenuView rightMenuView = new SwipeMenuView(rightSwipeMenu);
				rightMenuView.setPosition(position);
				viewHolder.leftMenuView = leftMenuView;
				viewHolder.rightMenuView = rightMenuView;
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setId(R.id.lst_item_layout);
				// The right menu has no items, so the left remove item is the only swipe action
				// offered.
				SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(null, returnView, leftMenuView, rightMenuView, swipeMenuListView, position, context, false, null, null);
				swipeMenuLayout.setSwipeMenuLayoutWithoutZCView(true);
				swipeMenuLayout.setId(R.id.swipemenu_layout);
				returnView = layout;
				View separationLineView = new View(context);
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(Color.parseColor("#ababab"));
				// The separator is one pixel tall at any density.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
				separationLineView.setLayoutParams(params);
				separationLineView.setBackgroundDrawable(gradientDrawable);
				
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				layout.addView(swipeMenuLayout, layoutParams);
				layout.addView(separationLineView);
			}
			// Without a swipe list the holder sits on the plain inflated row and its menu views
			// stay null, so the position updates below are skipped.
			returnView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
			returnView = convertView;
		}
		if (viewHolder.leftMenuView != null) {
			viewHolder.leftMenuView.setPosition(position);
		}
		if (viewHolder.rightMenuView != null) {
			viewHolder.rightMenuView.setPosition(position);
		}
		ZCComponent currentItem = favoriteComponentsList.get(position);
		viewHolder.componentNameTextView.setText(currentItem.getComponentName());
		viewHolder.appNameTextView.setText(currentItem.getZCApp().getAppName());
		// The owner is shown only when a user owner name is known and differs from the component's
		// owner; with a null user owner name it is always hidden.
		if(userAppOwnerName != null && (userAppOwnerName == null || (!userAppOwnerName.equals(currentItem.getAppOwner())))) {
			viewHolder.appOwnerTextView.setText(currentItem.getAppOwner());
			viewHolder.appOwnerTextView.setVisibility(View.VISIBLE);
			viewHolder.subLabelSplitter.setVisibility(View.VISIBLE);
		} else {
			// The text is cleared as well, so a recycled row keeps no owner from an earlier item.
			viewHolder.appOwnerTextView.setText("");
			viewHolder.appOwnerTextView.setVisibility(View.GONE);
			viewHolder.subLabelSplitter.setVisibility(View.GONE);
		}
		returnView.setVisibility(View.VISIBLE);
		return returnView;
	}
	
	/**
	 * Builds the remove item: a white delete font icon of size 18 on a red background, 80dp wide,
	 * centred, with no divider.
	 */
	private SwipeMenuItem getSwipeMenuItem(Context context, String iconName) {
		SwipeMenuItem swipeMenuItem = new SwipeMenuItem(context);
			swipeMenuItem.setIcon(new FontIconDrawable(context, context.getResources().getString(R.string.icon_delete), 18, Color.WHITE));
			swipeMenuItem.setBackground(new ColorDrawable(context.getResources().getColor(R.color.red)));
			swipeMenuItem.setTextGravity(Gravity.CENTER);
			swipeMenuItem.setWidth(ZCBaseUtil.dp2px(80, context));
			swipeMenuItem.setDividerWidth(0);
		swipeMenuItem.setGravity(Gravity.CENTER);
		return swipeMenuItem;
	}
	
	private class ViewHolder {
		ZCCustomTextView componentNameTextView;
		ZCCustomTextView appNameTextView;
		ZCCustomTextView appOwnerTextView;
		ZCCustomTextView subLabelSplitter;
		SwipeMenuView leftMenuView;
		SwipeMenuView rightMenuView;
	}

	@Override
	public AdapterType getAdapterType() {
		return AdapterType.NORMAL;
	}

	/**
	 * Returns null, paired with the NORMAL adapter type reported above.
	 */
	@Override
	public SwipeMenuListCustomBaseAdapter getCustomAdapter(Context context, ListAdapter adapter, ZCReport zcReport, ZCViewInterface zcViewInterface) {
		return null;
	}

	@Override
	public boolean isSetDividerDuringSetAdapter() {
		return true;
	}

	@Override
	public boolean isSetDividerToNullDuringSetAdapter() {
		return false;
	}

	@Override
	public boolean isKeepMenuOpenAfterPerformingSwipeAction() {
		return false;
	}

	/**
	 * Must be called before rows are created, because getView checks this list only when inflating
	 * a new row; rows made earlier, and their recycled reuses, keep no swipe menu.
	 */
	@Override
	public void setSwipeMenuListViewInstance(SwipeMenuListView swipeMenuListView) {
		this.swipeMenuListView = swipeMenuListView;
	}

}
