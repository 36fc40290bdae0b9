package com.zoho.desk.platform.sdk.ui.viewmodel;

import com.zoho.desk.platform.sdk.util.ItemsEvent;

import java.util.ArrayList;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that forwards bound list items together with the flag fixed when it was built, so the
 * same event type can carry either flag value.
 */
public final class ListItemsConsumer extends AbstractFunctionBase implements UnaryFunction {
    public final ListViewModel viewModel;
    public final boolean flag;

    public ListItemsConsumer(ListViewModel viewModel, boolean flag) {
        super(1);
        this.viewModel = viewModel;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg) {
        ArrayList items = (ArrayList) arg;
        viewModel.bindingResults.onNext(new ItemsEvent(items, flag));
        return UnitValue.INSTANCE;
    }
}
