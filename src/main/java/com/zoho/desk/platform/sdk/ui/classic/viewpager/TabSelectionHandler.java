/*
 * Restyles tabs as their selection changes: a selected tab takes the selected pattern's style, a
 * deselected tab takes the unselected pattern's style, and reselection changes nothing. Either
 * pattern may be null, and then that transition leaves the tab as it is.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;

import unnamed.TabItem;
import unnamed.TabSelectionListener2;

public final class TabSelectionHandler implements TabSelectionListener2 {
    public final ZPItem selectedItem;
    public final ClassicConfig host;
    public final ZPItem unselectedItem;

    @Override
    public final void onTabReselected(TabItem tab) {
        // No-op
    }

    /**
     * bindTabLayout also calls this directly to style the initially selected tab.
     */
    @Override
    public final void onTabSelected(TabItem tab) {
        ZPItem item = selectedItem;
        if (item != null) {
            PagerTabBinder.applyTabTextStyle(item, tab, host);
        }
    }

    @Override
    public final void onTabUnselected(TabItem tab) {
        ZPItem item = unselectedItem;
        if (item != null) {
            PagerTabBinder.applyTabTextStyle(item, tab, host);
        }
    }

    public TabSelectionHandler(ZPItem selectedItem, ClassicConfig host, ZPItem unselectedItem) {
        this.selectedItem = selectedItem;
        this.host = host;
        this.unselectedItem = unselectedItem;
    }
}
