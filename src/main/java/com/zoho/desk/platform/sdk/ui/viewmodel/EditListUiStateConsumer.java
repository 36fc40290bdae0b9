package com.zoho.desk.platform.sdk.ui.viewmodel;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.util.UiStateFlagEvent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that forwards a UI state with its flag always false; ListUiStateConsumer takes the flag
 * from its constructor.
 */
public final class EditListUiStateConsumer extends AbstractFunctionBase implements UnaryFunction {
    public final EditListViewModel viewModel;

    public EditListUiStateConsumer(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformUIProtoConstants.ZPUIStateType type = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        viewModel.bindingResults.onNext(new UiStateFlagEvent(type, false));
        return UnitValue.INSTANCE;
    }
}
