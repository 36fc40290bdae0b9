/*
 * Coroutine body that plays haptic feedback on a ScreenFragment's view for each emitted pair of
 * feedback constant and flags. Both create and invoke build a fresh instance that holds the
 * emitted pair, so each emission runs in its own copy.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import unnamed.FormUtils;
import kotlin.Pair;

public final class HapticFeedbackCollector extends SuspendLambda implements Function2 {
    /**
     * The Pair emitted for this run, set by create or invoke before invokeSuspend reads it.
     */
    public Object feedback;
    public final ScreenFragment fragment;

    public HapticFeedbackCollector(ScreenFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override // unnamed.ArityContinuation
    public final Continuation create(Object value, Continuation continuation) {
        HapticFeedbackCollector hapticFeedbackCollector = new HapticFeedbackCollector(this.fragment, continuation);
        hapticFeedbackCollector.feedback = value;
        return hapticFeedbackCollector;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        Pair pair = (Pair) first;
        Continuation continuation = (Continuation) second;
        HapticFeedbackCollector hapticFeedbackCollector = new HapticFeedbackCollector(this.fragment, continuation);
        hapticFeedbackCollector.feedback = pair;
        return hapticFeedbackCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.ArityContinuation
    public final Object invokeSuspend(Object result) {
        FormUtils.throwIfFailed(result);
        Pair pair = (Pair) this.feedback;
        // First value is the feedback constant, second the flags
        this.fragment.requireView().performHapticFeedback(((Number) pair.first).intValue(), ((Number) pair.second).intValue());
        return Unit.INSTANCE;
    }
}
