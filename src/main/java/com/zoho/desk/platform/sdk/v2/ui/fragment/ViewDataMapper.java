/*
 * A function bound to a ScreenViewModel2 that turns a ZPItem into a new ComponentData on each
 * call, keyed by the item's key and scoped to the view model's viewModelScope.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel2;

import unnamed.FunctionReference2;

public final class ViewDataMapper extends FunctionReference2 implements Function1 {
    public ViewDataMapper(ScreenViewModel2 screenViewModel2) {
        super(1, 0, ScreenViewModel2.class, screenViewModel2, "getViewData",
                "getViewData(Lcom/zoho/desk/platform/proto/ZPlatformUIProto$ZPItem;)Lcom/zoho/desk/platform/sdk/data/ZPViewData;");
    }

    @Override
    public final Object invoke(Object obj) {
        ZPlatformUIProto.ZPItem zPItem = (ZPlatformUIProto.ZPItem) obj;
        ScreenViewModel2 screenViewModel2 = (ScreenViewModel2) this.receiver;
        ZPDataItem componentData = new ComponentData(zPItem.getKey(), ViewModelKt.getViewModelScope(screenViewModel2));
        // Visibility is the inverse of the style's isHide flag: an item styled as hidden starts
        // invisible, and any other item starts visible.
        componentData.setVisible(!zPItem.getStyle().getIsHide());
        return componentData;
    }
}
