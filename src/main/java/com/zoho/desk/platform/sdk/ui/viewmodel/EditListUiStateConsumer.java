/*
 * Turns a UI state type into a UiStateFlagEvent with the flag fixed to false. invoke casts the
 * argument to ZPUIStateType and emits the event on the EditListViewModel's bindingResults.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.util.UiStateFlagEvent;


public final class EditListUiStateConsumer extends Lambda implements Function1 {
    public final EditListViewModel viewModel;

    public EditListUiStateConsumer(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformUIProtoConstants.ZPUIStateType type = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        // The flag is always false here, whereas ListUiStateConsumer takes it from its constructor
        // argument.
        viewModel.bindingResults.onNext(new UiStateFlagEvent(type, false));
        return Unit.INSTANCE;
    }
}
