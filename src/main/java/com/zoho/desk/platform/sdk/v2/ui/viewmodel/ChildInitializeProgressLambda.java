/*
 * Receives initialization progress for a ScreenViewModel2 and hands each value to a
 * SendProgressContinuation launched in that view model's scope. The call returns Unit right away,
 * so the progress is delivered only after invoke has finished.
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


public final class ChildInitializeProgressLambda extends Lambda implements Function1 {
    public final ScreenViewModel2 segmentViewModel;

    @Override
    public final Object invoke(Object o) {
        ZPInitializeProgress progress = (ZPInitializeProgress) o;
        // Fails fast with a NullPointerException on a null progress instead of launching a
        // coroutine with it.
        progress.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendProgressContinuation(segmentViewModel, progress, null));
        return Unit.INSTANCE;
    }

    public ChildInitializeProgressLambda(ScreenViewModel2 segmentViewModel) {
        super(1);
        this.segmentViewModel = segmentViewModel;
    }
}
