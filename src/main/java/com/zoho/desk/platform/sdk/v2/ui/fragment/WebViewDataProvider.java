package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import com.zoho.desk.platform.sdk.data.WebViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel2;

import unnamed.FunctionReference2;

/**
 * Function reference to getWebViewData; every call makes new web view data.
 */
public final class WebViewDataProvider extends FunctionReference2 implements Function0 {
    public WebViewDataProvider(ScreenViewModel2 screenViewModel2) {
        super(0, 0, ScreenViewModel2.class, screenViewModel2, "getWebViewData", "getWebViewData()Lcom/zoho/desk/platform/sdk/data/ZPWebViewData;");
    }

    @Override
    public final Object invoke() {
        ScreenViewModel2 screenViewModel2 = (ScreenViewModel2) this.receiver;
        // No replay with extra buffer, so emissions before collection starts are not replayed.
        return new WebViewData(ViewModelKt.getViewModelScope(screenViewModel2), SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND));
    }
}
