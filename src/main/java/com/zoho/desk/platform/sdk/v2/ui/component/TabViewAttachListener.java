package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.binder.core.ZPTabView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Connects the tab view to the binder supplied when it attaches.
 */
public final class TabViewAttachListener extends AbstractFunctionBase implements UnaryFunction {

    public final TabViewComponent tabView;

    public TabViewAttachListener(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ZPItemBinder) arg);
        return UnitValue.INSTANCE;
    }

    public final void invoke(ZPItemBinder binder) {
        // Binders that are not ZPTabView are silently ignored, so the tab stays unbound.
        if(binder instanceof ZPTabView) {
            tabView.bindTab((ZPTabView) binder);
        }
    }
}
