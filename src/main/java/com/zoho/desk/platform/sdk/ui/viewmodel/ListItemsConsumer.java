/*
 * Turns an item list into an ItemsEvent for a list screen. It carries the boolean fixed at
 * construction, so one instance always emits the same flag alongside each list.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.util.ItemsEvent;

import java.util.ArrayList;


public final class ListItemsConsumer extends Lambda implements Function1 {
    public final ListViewModel viewModel;
    /**
     * Copied unchanged into every ItemsEvent this instance emits.
     */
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
        return Unit.INSTANCE;
    }
}
