/*
 * Turns each initialization progress value reported for a ScreenViewModel into an
 * InitializeProgressAction coroutine in that view model's scope. It is the callback that
 * InitializeProgressFactory produces; invoke returns Unit immediately and the action runs later.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress;


public final class InitializeProgressLambda extends Lambda implements Function1 {
    public final ScreenViewModel viewModel;

    @Override
    public final Object invoke(Object o) {
        ZPInitializeProgress progress = (ZPInitializeProgress) o;
        // A null progress throws here, before any coroutine is launched.
        progress.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitializeProgressAction(viewModel, progress, null));
        return Unit.INSTANCE;
    }

    public InitializeProgressLambda(ScreenViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
