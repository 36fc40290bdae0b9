/*
 * Turns an item list into a binding event for an edit-list screen. invoke casts its argument to
 * ArrayList and emits ItemsEvent(items, false) on bindingResults.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.util.ItemsEvent;

import java.util.ArrayList;


public final class EditListItemsConsumer extends Lambda implements Function1 {
    public final EditListViewModel viewModel;

    public EditListItemsConsumer(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ArrayList items = (ArrayList) arg;
        // The second ItemsEvent argument is always false here, unlike ListItemsConsumer, which
        // takes it from the constructor.
        viewModel.bindingResults.onNext(new ItemsEvent(items, false));
        return Unit.INSTANCE;
    }
}
