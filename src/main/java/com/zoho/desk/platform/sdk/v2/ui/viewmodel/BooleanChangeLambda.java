/*
 * Bridges a boolean callback into the view model. Each call starts a coroutine in the view model's
 * scope that carries the flag to SendFlagContinuation, and returns Unit at once without waiting
 * for it.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanChangeLambda extends Lambda implements Function1 {
    public final ScreenViewModel viewModel;

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws if the argument is null or not a Boolean, so a bad value fails here
        // before anything is launched.
        boolean enabled = (Boolean) o;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendFlagContinuation(viewModel, enabled, null));
        return Unit.INSTANCE;
    }

    public BooleanChangeLambda(ScreenViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
