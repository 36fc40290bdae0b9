/*
 * Re-applies a tab view's style on each Integer update, using a new TabStyleApplier as the style
 * handler.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabStyleApplier;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;


public final class TabViewItemBinder extends Lambda implements Function1 {
    public final TabViewComponent tabView;

    public TabViewItemBinder(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((Integer) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Integer value) {
        // Item, view data and listener are read from the TabViewComponent at call time, so the
        // latest values are used. The tab-specific applier replaces the NoOpStyleHandler used by
        // ConstraintLayoutBinder, and the Integer is unused.
        ComponentUtils.refreshItemStyle(tabView, tabView.getItem(), tabView.getZpViewData(), tabView.getComponentListener(), new TabStyleApplier(tabView));
    }
}
