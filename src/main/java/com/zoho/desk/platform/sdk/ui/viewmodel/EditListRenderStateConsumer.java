package com.zoho.desk.platform.sdk.ui.viewmodel;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.util.UiStateEvent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that forwards a render UI state, with no flag, into the edit-list view model's binding
 * results.
 */
public final class EditListRenderStateConsumer extends AbstractFunctionBase implements UnaryFunction {
    public final EditListViewModel viewModel;

    public EditListRenderStateConsumer(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformUIProtoConstants.ZPUIStateType type = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        viewModel.bindingResults.onNext(new UiStateEvent(type));
        return UnitValue.INSTANCE;
    }
}
