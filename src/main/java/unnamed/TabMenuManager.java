/*
 * Manages a row of tab views inside a LinearLayout. createTab inflates a tab layout, gives it a
 * tinted ripple background and tags it with a TabHolder; the other methods scan the container's
 * children through those tags to select, click or locate tabs. The current selection is stored as
 * a keyed tag on the container itself, so selectTab can deselect the previous tab before selecting
 * the new one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.Objects;

public final class TabMenuManager {
	public final ApplicationDashboardActivityKt activity;
	public final int selectedTagKey;
	public final ToolbarOptions tabModel;
	public final LinearLayout container;
	public TabListener tabListener;
	public final Context context;
	public final LayoutInflater inflater;
	/**
	 * Passed to TabHolder.setSelected; the constructor sets it to 1.
	 */
	public int selectedIndex;

	public TabMenuManager(ApplicationDashboardActivityKt activityKt,
						  SectionListViewModel viewmodel, ToolbarOptions tabModel, LinearLayout container) {
		Objects.requireNonNull(tabModel);
		Objects.requireNonNull(container);
		this.activity = activityKt;
		this.tabModel = tabModel;
		this.container = container;
		Context context = container.getContext();
		Objects.requireNonNull(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.selectedIndex = 1;
		// Key for the container tag that holds the selected TabHolder; View.setTag(int, Object)
		// needs a resource id as its key.
		this.selectedTagKey = R.id.selected;
	}

	/**
	 * Selects each child whose holder type is 3, in child order, so when several match, the last
	 * one ends up selected.
	 */
	public final void markBadgedTabs() {
		LinearLayout linearLayout = this.container;
		int count = linearLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = linearLayout.getChildAt(i);
			view.getClass();
			// The tag is cast directly, so a child whose tag is not a TabHolder throws; a null tag
			// is skipped.
			TabHolder viewHolder = (TabHolder) view.getTag();
			if (viewHolder != null && viewHolder.type == 3) {
				selectTab(viewHolder);
			}
		}
	}

	/**
	 * Calls the click handler of each matching tab's view, in child order; with no match nothing
	 * happens.
	 */
	public final void clickTabsOfType(int i) {
		LinearLayout linearLayout = this.container;
		int count = linearLayout.getChildCount();
		for (int i2 = 0; i2 < count; i2++) {
			View view = linearLayout.getChildAt(i2);
			view.getClass();
			TabHolder viewHolder = (TabHolder) view.getTag();
			if (viewHolder != null && viewHolder.type == i) {
				viewHolder.view.callOnClick();
			}
		}
	}

	/**
	 * Returns the child index of the first tab whose channel name equals the item's name, or -1.
	 * Unlike the other scans, tags that are not TabHolders are skipped here.
	 */
	public final int indexOfTab(AccountInfo2 settingItem) {
		Objects.requireNonNull(settingItem);
		LinearLayout linearLayout = this.container;
		int count = linearLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = linearLayout.getChildAt(i);
			view.getClass();
			Object tag = view.getTag();
			TabHolder viewHolder = tag instanceof TabHolder ? (TabHolder) tag : null;
			if (viewHolder != null) {
				ChannelConfig settingItem2 = viewHolder.channel;
				if (settingItem2 != null && MediaUtils2.areEqual(settingItem2.name, settingItem.name)) {
					return i;
				}
			}
		}
		return -1;
	}

	public final TabHolder createTab(int i) {
		// attachToRoot is false, so the view is not added to the container; the caller must add
		// it.
		View view = this.inflater.inflate(R.layout.layout_for_single_tab_menu, this.container, false);
		view.getClass();
		// The layout's root must be a LinearLayout, or this cast throws.
		LinearLayout linearLayout = (LinearLayout) view;
		linearLayout.setBackground(ZCBaseUtilKt.getTintedDrawable(this.context,
				R.drawable.bottom_bar_ripple_background,
				R.color.sixteen_percent_white));
		TabHolder viewHolder = new TabHolder(linearLayout, i);
		// Stored as the plain tag, which the scanning methods read back.
		linearLayout.setTag(viewHolder);
		return viewHolder;
	}

	public final void selectTab(TabHolder tabHolder) {
		LinearLayout linearLayout = this.container;
		// The previously selected holder, if any, is deselected first; selecting the same tab
		// again deselects it and then reselects it.
		TabHolder viewHolder = (TabHolder) linearLayout.getTag(this.selectedTagKey);
		if (viewHolder != null) {
			viewHolder.setSelected(this.selectedIndex, false);
		}
		tabHolder.setSelected(this.selectedIndex, true);
		linearLayout.setTag(this.selectedTagKey, tabHolder);
	}
}
