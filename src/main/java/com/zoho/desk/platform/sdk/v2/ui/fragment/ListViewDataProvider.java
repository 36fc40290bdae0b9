/*
 * A supplier bound to a ScreenViewModel2 that builds a new ListViewData on every call, tied to
 * that view model's viewModelScope and to a fresh MutableSharedFlow.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import com.zoho.desk.platform.sdk.data.ListViewData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel2;

import unnamed.FunctionReference2;

public final class ListViewDataProvider extends FunctionReference2 implements Function0 {
    public ListViewDataProvider(ScreenViewModel2 screenViewModel2) {
        super(0, 0, ScreenViewModel2.class, screenViewModel2, "getListViewData", "getListViewData()Lcom/zoho/desk/platform/sdk/data/ZPListViewData;");
    }

    @Override
    public final Object invoke() {
        ScreenViewModel2 screenViewModel2 = (ScreenViewModel2) this.receiver;
        // MutableSharedFlow(0, 0, SUSPEND) keeps no replay and no extra buffer. With no collectors
        // an emitted value is dropped, and with collectors emit suspends until each one has
        // received the value.
        return new ListViewData(ViewModelKt.getViewModelScope(screenViewModel2), SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND));
    }
}
