package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewItemAction;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that refreshes the list view from its current item, data and listener; the link key
 * argument is not read.
 */
public final class ListViewItemUpdater extends AbstractFunctionBase implements UnaryFunction {
    public final ListViewComponent listView;

    @Override
    public final Object invoke(Object o) {
        String platformLinkKey = (String) o;
        ListViewComponent listViewComponent = listView;
        // Values are read from the component at call time, so a rebind before this call is picked
        // up.
        ZPlatformUIProto.ZPItem zpItem = listViewComponent.getItem();
        ComponentData componentData = listViewComponent.getZpViewData();
        ScreenComponentData screenComponentData = listViewComponent.getComponentListener();

        ComponentUtils.refreshComponent(listViewComponent, zpItem, componentData, screenComponentData, new ListViewItemAction(listViewComponent));

        return UnitValue.INSTANCE;
    }

    public ListViewItemUpdater(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }
}
