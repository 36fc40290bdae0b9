/*
 * Binds a TabViewComponent to a received ZPItemBinder when that binder is a ZPTabView.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPTabView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;


public final class TabViewAttachListener extends Lambda implements Function1 {

    public final TabViewComponent tabView;

    public TabViewAttachListener(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ZPItemBinder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ZPItemBinder binder) {
        // Any other binder type is ignored, and so is null, because instanceof is false for null.
        if(binder instanceof ZPTabView) {
            tabView.bindTab((ZPTabView) binder);
        }
    }
}
