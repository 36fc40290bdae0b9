/*
 * Binds a list item's data for a UI state. Given the item data list, it asks the list data bridge
 * to bind it for the state type captured at construction. It returns the bridge's result, or null
 * when the item view has no bridge.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;


public final class ErrorBinder extends Lambda implements Function1 {
    public final BaseListItemView listItemView;
    public final ZPlatformUIProtoConstants.ZPUIStateType stateType;

    public ErrorBinder(BaseListItemView baseListItemView, ZPlatformUIProtoConstants.ZPUIStateType zPUIStateType) {
        super(1);
        this.listItemView = baseListItemView;
        this.stateType = zPUIStateType;
    }

    @Override
    public final Object invoke(Object o) {
        ArrayList arrayList = (ArrayList) o;
        ZPlatformBaseDataBridge listDataBridge = this.listItemView.getListDataBridge();
        if (listDataBridge != null) {
            return listDataBridge.bindDataError(this.stateType, arrayList);
        }
        return null;
    }
}
