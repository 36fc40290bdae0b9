/*
 * Adapts a one-argument callback into a coroutine launch. The argument is unboxed to a boolean and
 * handed, with the view model, to a BooleanActionTask started in that view model's scope, and Unit
 * is returned at once without waiting for the task.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanActionLauncher extends Lambda implements Function1 {
    public final ScreenViewModel2 viewModel;

    public BooleanActionLauncher(ScreenViewModel2 screenViewModel2) {
        super(1);
        this.viewModel = screenViewModel2;
    }

    @Override
    public final Object invoke(Object o) {
        // A null argument throws NullPointerException on unboxing and a non-Boolean throws
        // ClassCastException, so bad input fails before anything is launched.
        boolean booleanValue = (Boolean) o;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BooleanActionTask(this.viewModel, booleanValue, null));
        return Unit.INSTANCE;
    }
}
