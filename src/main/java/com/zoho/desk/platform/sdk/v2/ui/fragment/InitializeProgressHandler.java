/*
 * Reacts to initialization progress for a ScreenFragment. A SUCCESS value makes the screen view
 * model render with a SegmentTypeRefreshLambda. Then, for any progress value, the first emission
 * that finds the loader flag set clears it and hides the loader view. The flag lives in the
 * fragment's shared fragmentState, so later emissions see it already cleared.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.View;

import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress;
import com.zoho.desk.platform.sdk.provider.FragmentState2;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.SegmentTypeRefreshLambda;

import unnamed.FormUtils;

public final class InitializeProgressHandler extends SuspendLambda implements Function2 {
    public Object value;
    public final ScreenFragment fragment;

    public InitializeProgressHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InitializeProgressHandler initializeProgressHandler = new InitializeProgressHandler(this.fragment, continuation);
        initializeProgressHandler.value = obj;
        return initializeProgressHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitializeProgressHandler initializeProgressHandler = (InitializeProgressHandler) create((ZPInitializeProgress) obj, (Continuation) obj2);
        return initializeProgressHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // Only SUCCESS renders; every other value goes straight to the loader check below.
        if ((ZPInitializeProgress) this.value == ZPInitializeProgress.SUCCESS) {
            ScreenViewModel screenViewModel = (ScreenViewModel) this.fragment.viewModel9.getValue();
            screenViewModel.doRender(new SegmentTypeRefreshLambda(screenViewModel));
        }
        // This check runs whatever the progress value was, so a non-success result also hides the
        // loader.
        if (((FragmentState2) this.fragment.fragmentState.getValue()).showLoader) {
            ((FragmentState2) this.fragment.fragmentState.getValue()).showLoader = false;
            View view = this.fragment.uiStateWrapper;
            // If uiStateWrapper is null the flag is still cleared, so no later emission will hide
            // the view either.
            if (view != null) {
                view.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }
}
