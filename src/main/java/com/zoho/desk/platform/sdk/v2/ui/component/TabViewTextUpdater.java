/*
 * Reattaches a tab view's action each time a String arrives. It reads the item, view data and
 * component listener from the tab itself and passes them to ComponentUtils.attachAction with a new
 * TabStyleApplier wrapping the same tab.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabStyleApplier;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class TabViewTextUpdater extends Lambda implements Function1 {
    public final TabViewComponent tabView;

    public TabViewTextUpdater(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String)obj;
        TabViewComponent tabView = this.tabView;
        ZPlatformUIProto.ZPItem item = tabView.getItem();
        ScreenComponentData componentListener = tabView.getComponentListener();
        // A new TabStyleApplier is built on each call, so no applier is shared between calls.
        ComponentUtils.attachAction(tabView, item, tabView.getZpViewData(), componentListener, new TabStyleApplier(tabView));
        return Unit.INSTANCE;
    }
}
