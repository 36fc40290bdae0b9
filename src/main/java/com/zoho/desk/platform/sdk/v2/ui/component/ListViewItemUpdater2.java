/*
 * Reattaches the list view's item action each time an Integer arrives. On every call it reads the
 * item, view data and component listener from the list and passes them to
 * ComponentUtils.attachAction with a new ListViewItemAction wrapping the same list.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewItemAction;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ListViewItemUpdater2 extends Lambda implements Function1 {
    public final ListViewComponent listView;

    public ListViewItemUpdater2(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer ob = (Integer)obj;
        ListViewComponent listView = this.listView;
        ZPlatformUIProto.ZPItem item = listView.getItem();
        ScreenComponentData componentListener = listView.getComponentListener();
        // The getters are read at call time, so if the item or view data on the list is replaced
        // after construction, the new values are the ones attached.
        ComponentUtils.attachAction(listView, item, listView.getZpViewData(), componentListener, new ListViewItemAction(listView));
        return Unit.INSTANCE;
    }
}
