package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabStyleApplier;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Restyles the tab view from its own item, view data and listener whenever an integer value
 * arrives.
 */
public final class TabViewItemBinder extends AbstractFunctionBase implements UnaryFunction {
    public final TabViewComponent tabView;

    public TabViewItemBinder(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((Integer) arg);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Integer value) {
        // The integer is ignored; every input comes from the tab view, so the tab must already
        // hold its item and listener.
        ComponentUtils.refreshItemStyle(tabView, tabView.getItem(), tabView.getZpViewData(), tabView.getComponentListener(), new TabStyleApplier(tabView));
    }
}
