/*
 * Refreshes a list view component when invoked. Its item, view data and screen data are read from
 * the component itself at call time rather than captured, so each refresh uses whatever the
 * component holds then.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewItemAction;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ListViewItemUpdater extends Lambda implements Function1 {
    public final ListViewComponent listView;

    @Override
    public final Object invoke(Object o) {
        String platformLinkKey = (String) o;
        ListViewComponent listViewComponent = listView;
        ZPlatformUIProto.ZPItem zpItem = listViewComponent.getItem();
        ComponentData componentData = listViewComponent.getZpViewData();
        ScreenComponentData screenComponentData = listViewComponent.getComponentListener();

        // A new ListViewItemAction wrapping the same component is created on every call and handed
        // to refreshComponent.
        ComponentUtils.refreshComponent(listViewComponent, zpItem, componentData, screenComponentData, new ListViewItemAction(listViewComponent));

        return Unit.INSTANCE;
    }

    public ListViewItemUpdater(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }
}
