/*
 * Matches the stored tab against the layout by scanning every index, and asks the TabAdapter to
 * set the content from the given item at each index where it is found. It returns Unit whether or
 * not a match or an adapter exists.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.tabview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.adapter.TabAdapter;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TabItem;

/**
 * Updates the content of the given tab in the tab layout when it is unselected.
 */
public final class TabReselectAction extends Lambda implements Function2 {

    public final TabViewComponent component;

    public final TabItem tab;

    public TabReselectAction(TabItem tab, TabViewComponent component) {
        super(2);
        this.component = component;
        this.tab = tab;
    }

    @Override
    public Object invoke(Object item, Object tabLayout) {
        return this.invoke((ZPlatformUIProto.ZPItem)item, (TabLayout)tabLayout);
    }

    public final Object invoke(ZPlatformUIProto.ZPItem item, TabLayout tabLayout) {
        item.getClass();
        tabLayout.getClass();
        int i = 0;
        // The loop does not stop at the first match, so a tab found at several indices is updated
        // at each of them.
        for(int tabCount = tabLayout.getTabCount(); i < tabCount; ++i) {
            TabItem tabAt = tabLayout.i(i);

            // Intrinsics.areEqual is a null-safe equals check.
            if (Intrinsics.areEqual(tabAt, tab)) {
                TabAdapter adapter = component.getAdapter();
                if (adapter != null) {
                    Context context = component.getContext();
                    // A null context throws NullPointerException here.
                    context.getClass();
                    adapter.setTabContent(context, tab, item, i);
                }
            }

        }

        return Unit.INSTANCE;
    }
}
