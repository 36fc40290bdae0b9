/*
 * Coroutine body that re-renders a ScreenFragment's screen each time it runs, ignoring any emitted
 * value. create and invoke both build a fresh instance without storing the value. invokeSuspend
 * passes the screen and arguments from the fragment's state to renderScreen, together with a
 * callback bound to the fragment.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.provider.ScreenState;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.util.ScreenRenderCallback;

import unnamed.FormUtils;

public final class SegmentRenderer extends SuspendLambda implements Function2 {
    public final ScreenFragment fragment;

    public SegmentRenderer(ScreenFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override // unnamed.ArityContinuation
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is discarded, since rendering needs only the fragment.
        return new SegmentRenderer(this.fragment, continuation);
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        Continuation continuation = (Continuation) second;
        return new SegmentRenderer(this.fragment, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.ArityContinuation
    public final Object invokeSuspend(Object result) {
        FormUtils.throwIfFailed(result);
        ScreenFragment fragment = this.fragment;
        // Screen and arguments are read from the state when the run happens, so changes made to
        // the state before then are picked up.
        AccessibilityFeedbackUtil.renderScreen(((ScreenState) fragment.fragmentState.getValue()).screen,
                ((ScreenState) fragment.fragmentState.getValue()).arguments,
                new ScreenRenderCallback(fragment));
        return Unit.INSTANCE;
    }
}
