/*
 * Reloads the suggestions when the bridge asks for a refresh. It requests the unfiltered list with
 * a null search string and lets ListDataCallback replace the adapter's contents. With no bridge
 * bound, it does nothing.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;


public final class RefreshCallback extends Lambda implements Function0 {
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
        return Unit.INSTANCE;
    }
}
