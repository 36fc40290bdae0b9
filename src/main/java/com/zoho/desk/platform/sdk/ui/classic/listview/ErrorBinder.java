package com.zoho.desk.platform.sdk.ui.classic.listview;

import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;

import unnamed.UnaryFunction;
import unnamed.AbstractFunctionBase;

/**
 * Builds the error-state data for the stored state type from the items passed in.
 */
public final class ErrorBinder extends AbstractFunctionBase implements UnaryFunction {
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
            // Without a list data bridge no error data is produced, and null is returned.
            return listDataBridge.bindDataError(this.stateType, arrayList);
        }
        return null;
    }
}
