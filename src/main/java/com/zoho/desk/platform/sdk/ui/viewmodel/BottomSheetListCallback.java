/*
 * Adapts a list-data result into an ItemsEvent on the view model's bindingResults registry. invoke
 * casts its argument to ArrayList and rejects null with NullPointerException. It then pairs the
 * list with the isInitialDataLoad flag fixed at construction and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.util.ItemsEvent;

import java.util.ArrayList;
import java.util.Objects;


public final class BottomSheetListCallback extends Lambda implements Function1 {
    public final BottomSheetViewModel viewModel;
    public final boolean isInitialDataLoad;

    public BottomSheetListCallback(BottomSheetViewModel viewModel, boolean isInitialDataLoad) {
        super(1);
        this.viewModel = viewModel;
        this.isInitialDataLoad = isInitialDataLoad;
    }

    @Override
    public Object invoke(Object value) {
        ArrayList data = (ArrayList) value;
        Objects.requireNonNull(data, "data == null");
        viewModel.bindingResults.onNext(new ItemsEvent(data, isInitialDataLoad));
        return Unit.INSTANCE;
    }
}
