package com.zoho.desk.platform.sdk.ui.viewmodel;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.util.UiStateFlagEvent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that forwards a UI state with a flag fixed at construction; EditListUiStateConsumer
 * always uses false instead.
 */
public final class ListUiStateConsumer extends AbstractFunctionBase implements UnaryFunction {
    public final ListViewModel viewModel;
    public final boolean flag;

    public ListUiStateConsumer(ListViewModel viewModel, boolean flag) {
        super(1);
        this.viewModel = viewModel;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformUIProtoConstants.ZPUIStateType type = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        viewModel.bindingResults.onNext(new UiStateFlagEvent(type, flag));
        return UnitValue.INSTANCE;
    }
}
