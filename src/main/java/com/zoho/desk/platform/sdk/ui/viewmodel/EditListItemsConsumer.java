package com.zoho.desk.platform.sdk.ui.viewmodel;

import com.zoho.desk.platform.sdk.util.ItemsEvent;

import java.util.ArrayList;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that forwards bound list items into binding results. The flag is always false here,
 * unlike ListItemsConsumer, where it is chosen.
 */
public final class EditListItemsConsumer extends AbstractFunctionBase implements UnaryFunction {
    public final EditListViewModel viewModel;

    public EditListItemsConsumer(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ArrayList items = (ArrayList) arg;
        viewModel.bindingResults.onNext(new ItemsEvent(items, false));
        return UnitValue.INSTANCE;
    }
}
