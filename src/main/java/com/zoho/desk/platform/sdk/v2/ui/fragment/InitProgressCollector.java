/*
 * Coroutine body that reacts to each initialization progress value for a ScreenFragment. On
 * SUCCESS it renders the view model filtered to the screen's segment type when that type maps to a
 * binder segment type; otherwise it launches a reload in the view model scope. Whatever the
 * progress value, a pending refresh flag in the fragment's screen state is then cleared and the UI
 * state wrapper is hidden. Each emission runs in a fresh instance carrying that value.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.View;

import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.provider.ScreenState;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ReloadUnitContinuation;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.SegmentTypeFilterLambda;

import unnamed.FormUtils;
import kotlin.jvm.internal.Intrinsics;

public final class InitProgressCollector extends SuspendLambda implements Function2 {
    /**
     * Progress value for this run, set by create or invoke.
     */
    public Object progress;
    public final ScreenFragment fragment;

    public InitProgressCollector(ScreenFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override // unnamed.ArityContinuation
    public final Continuation create(Object value, Continuation continuation) {
        InitProgressCollector initProgressCollector = new InitProgressCollector(this.fragment, continuation);
        initProgressCollector.progress = value;
        return initProgressCollector;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        ZPInitializeProgress initializeProgress = (ZPInitializeProgress) first;
        Continuation continuation = (Continuation) second;
        InitProgressCollector initProgressCollector = new InitProgressCollector(this.fragment, continuation);
        initProgressCollector.progress = initializeProgress;
        return initProgressCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.ArityContinuation
    public final Object invokeSuspend(Object result) {
        FormUtils.throwIfFailed(result);
        // Any other progress value skips rendering and goes straight to the refresh check below.
        if ((ZPInitializeProgress) this.progress == ZPInitializeProgress.SUCCESS) {
            ScreenViewModel viewModel = (ScreenViewModel) this.fragment.screenViewModel.getValue();
            ScreenState fragmentState = (ScreenState) this.fragment.fragmentState.getValue();
            ZPlatformUIProtoConstants.ZPSegmentType protoSegmentType = fragmentState.segmentType;
            ZPScreenSegmentType segmentType;
            // A null proto segment type and a type with no binder mapping both take the reload
            // branch.
            if (protoSegmentType != null && (segmentType = AccessibilityFeedbackUtil.toScreenSegmentType(protoSegmentType)) != null) {
                viewModel.doRender(new SegmentTypeFilterLambda(segmentType, viewModel));
            } else {
                // The reload runs asynchronously in the view model's scope, so this method returns
                // without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadUnitContinuation(viewModel, null));
            }
        }
        // Hide the UI state wrapper once after a refresh
        if (((ScreenState) this.fragment.fragmentState.getValue()).needsRefresh) {
            ((ScreenState) this.fragment.fragmentState.getValue()).needsRefresh = false;
            // The flag is cleared before the view is checked, so it is already false if the
            // wrapper turns out to be unset.
            View view = this.fragment.uiStateWrapper;
            if (view == null) {
                // An unset uiStateWrapper raises Kotlin's uninitialized-property error instead of
                // skipping the hide.
                Intrinsics.throwUninitializedProperty("uiStateWrapper");
                throw null;
            }
            view.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
