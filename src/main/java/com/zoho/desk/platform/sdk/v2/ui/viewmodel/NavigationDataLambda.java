package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.sdk.data.ActionBinding;

import unnamed.c27;
import unnamed.e4h;
import unnamed.hli;
import unnamed.m29;
import unnamed.vlg;

public final class NavigationDataLambda extends m29 implements c27 {
    public final ScreenViewModel viewModel;
    public final ActionBinding dataStore;

    @Override
    public final Object invoke(Object o) {
        ZPlatformNavigationData data = (ZPlatformNavigationData) o;
        data.getClass();
        // The action store is captured when the callback is built, so later navigations reuse it.
        hli.S(e4h.a(viewModel), null, null, new NavigationAction(viewModel, dataStore, data, null), 3);
        return vlg.a;
    }

    /**
     * Callback that sends navigation data, together with its action binding, to the view model.
     */
    public NavigationDataLambda(ScreenViewModel viewModel, ActionBinding dataStore) {
        super(1);
        this.viewModel = viewModel;
        this.dataStore = dataStore;
    }
}
