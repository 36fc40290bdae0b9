/*
 * Function bound to a ComponentViewModel and presented as a reference to its getWebViewData
 * method; its invoke builds a new ZPWebViewData from the view model's scope and a newly created
 * shared flow.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import com.zoho.desk.platform.sdk.data.ZPWebViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ComponentViewModel;

import unnamed.MethodReferenceBase;
import unnamed.SharedFlowFactory;

public final class WebViewDataReference extends MethodReferenceBase implements Function0 {
    public WebViewDataReference(ComponentViewModel viewModel) {
        super(0, 0, ComponentViewModel.class, viewModel, "getWebViewData",
                "getWebViewData()Lcom/zoho/desk/platform/sdk/data/ZPWebViewData;");
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        ComponentViewModel receiver = (ComponentViewModel) this.receiver;
        // Each call returns a new object with its own flow, so two invocations do not share
        // emissions.
        return new ZPWebViewData(ViewModelKt.getViewModelScope(receiver), SharedFlowFactory.create(0, 7, null));
    }
}
