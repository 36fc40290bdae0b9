package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;
import unnamed.UnitValue;

/**
 * Refresh hook given to the bridge on initialize; it reloads the unfiltered list.
 */
public final class RefreshCallback extends AbstractFunctionBase implements Function0 {
    public final AutoCompleteView view;

    public RefreshCallback(AutoCompleteView autoCompleteView) {
        super(0);
        this.view = autoCompleteView;
    }

    @Override
    public final Object invoke() {
        AutoCompleteView autoCompleteView = this.view;
        ZPlatformListDataBridge listDataBridge = autoCompleteView.getListDataBridge();
        if (listDataBridge != null) {
            listDataBridge.getZPlatformListData(new ListDataCallback(autoCompleteView), UiStateNoOpCallback.INSTANCE, null, false);
        }
        return UnitValue.INSTANCE;
    }
}
