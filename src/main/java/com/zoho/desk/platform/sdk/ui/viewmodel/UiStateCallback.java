/*
 * Turns the ZPUIStateType passed to invoke into a UiStateFlagEvent that carries the isLoading flag
 * fixed at construction. It publishes that event on the view model's bindingResults registry, the
 * same registry BottomSheetListCallback feeds. A null state throws NullPointerException.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPUIStateType;
import com.zoho.desk.platform.sdk.util.UiStateFlagEvent;

import java.util.Objects;


public final class UiStateCallback extends Lambda implements Function1 {
    public final BottomSheetViewModel viewModel;
    public final boolean isLoading;

    public UiStateCallback(BottomSheetViewModel viewModel, boolean isLoading) {
        super(1);
        this.viewModel = viewModel;
        this.isLoading = isLoading;
    }

    @Override
    public Object invoke(Object value) {
        ZPUIStateType uiState = (ZPUIStateType) value;
        Objects.requireNonNull(uiState, "uiState == null");
        viewModel.bindingResults.onNext(new UiStateFlagEvent(uiState, isLoading));
        return Unit.INSTANCE;
    }
}
