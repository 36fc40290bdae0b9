/*
 * Maps a ZPItemStyle onto the component's TabLayout. Each step reads the layout from the component
 * again and skips when it is null. The selection step runs only after mode and gravity are set.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.tabview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


/**
 * Applies the tab view style: tab mode, tab gravity and the initially selected segment.
 */
public final class TabStyleApplier extends Lambda implements Function1 {
    public final TabViewComponent component;

    public TabStyleApplier(TabViewComponent component) {
        super(1);
        this.component = component;
    }

    @Override
    public Object invoke(Object style) {
        return this.invoke((ZPlatformUIProto.ZPItemStyle)style);
    }

    public final Object invoke(ZPlatformUIProto.ZPItemStyle style) {
        Number segmentToSelect;

        if (style.getTabViewStyle().getTabViewType() == ZPlatformUIProto.ZPTabViewStyle.ZPTabViewType.fitInTab) {
            TabLayout tabLayout = component.getTabLayout();
            if (tabLayout != null) {
                // Material TabLayout constants: mode 1 is MODE_FIXED and gravity 0 is
                // GRAVITY_FILL, so fitInTab tabs share the full width.
                tabLayout.setTabMode(1);
            }

            tabLayout = component.getTabLayout();
            if (tabLayout != null) {
                tabLayout.setTabGravity(0);
            }
        } else if (style.getTabViewStyle().getTabViewType() == ZPlatformUIProto.ZPTabViewStyle.ZPTabViewType.expandableTab) {
            TabLayout tabLayout = component.getTabLayout();
            if (tabLayout != null) {
                // Mode 0 is MODE_SCROLLABLE and gravity 2 is GRAVITY_START.
                tabLayout.setTabMode(0);
            }

            tabLayout = component.getTabLayout();
            if (tabLayout != null) {
                tabLayout.setTabGravity(2);
            }
        } else {
            TabLayout tabLayout = component.getTabLayout();
            if (tabLayout != null) {
                // Any other type uses mode 2, MODE_AUTO, with gravity 2, GRAVITY_START.
                tabLayout.setTabMode(2);
            }

            tabLayout = component.getTabLayout();
            if (tabLayout != null) {
                tabLayout.setTabGravity(2);
            }
        }

        // Only values above 0 select a tab. A segmentToSelect of 2 passes the tab at index 2 to n,
        // while 0 leaves the selection as it is.
        if ((segmentToSelect = style.getTabViewStyle().getSegmentToSelect()).intValue() > 0) {
            int index = segmentToSelect.intValue();
            TabLayout tabLayout = component.getTabLayout();
            if (tabLayout != null) {
                tabLayout.n(tabLayout.i(index), true);
            }
        }

        return Unit.INSTANCE;
    }
}
