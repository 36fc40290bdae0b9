/*
 * Connects a TabViewComponent's layout events to its tab actions. Selection builds a
 * TabSelectedAction and unselection a TabReselectAction, each passed to
 * AccessibilityFeedbackUtil.invokeIfNotNull together with the item given at construction.
 * Reselection only checks the tab for null.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.tabview;

import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;

import unnamed.TabItem;
import unnamed.TabSelectionListener2;

/**
 * Listener that forwards tab selection changes to the selected and unselected tab actions.
 */
public final class TabSelectionListener implements TabSelectionListener2 {

    public final ZPlatformUIProto.ZPItem selectedItem;

    public final TabViewComponent component;

    public final ZPlatformUIProto.ZPItem deselectedItem;

    public TabSelectionListener(ZPlatformUIProto.ZPItem selectedItem, TabViewComponent component, ZPlatformUIProto.ZPItem deselectedItem) {
        this.selectedItem = selectedItem;
        this.component = component;
        this.deselectedItem = deselectedItem;
    }

    @Override
    public void onTabSelected(TabItem tab) {
        tab.getClass();
        ZPlatformUIProto.ZPItem item = selectedItem;
        TabLayout tabLayout = component.getTabLayout();
        Integer position;
        if (tabLayout != null) {
            // The layout's current selected position is used, not a position stored in the tab; it
            // stays null when the component has no layout.
            position = tabLayout.getSelectedTabPosition();
        } else {
            position = null;
        }

        AccessibilityFeedbackUtil.invokeIfNotNull(item, position, new TabSelectedAction(tab, component));
    }

    @Override
    public void onTabUnselected(TabItem tab) {
        tab.getClass();
        // The layout itself is passed as the second value, and TabReselectAction scans it for this
        // tab.
        AccessibilityFeedbackUtil.invokeIfNotNull(deselectedItem, component.getTabLayout(), new TabReselectAction(tab, component));
    }

    @Override
    public void onTabReselected(TabItem tab) {
        // Only throws NullPointerException for a null tab; nothing else happens.
        tab.getClass();
    }
}
