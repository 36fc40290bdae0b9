/*
 * Plays haptic feedback on the screen fragment's root view for each emitted Pair3, whose constant
 * and flags fields become the two int arguments of View.performHapticFeedback. invoke creates a
 * new instance through create holding the pair, then runs invokeSuspend on it.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import unnamed.FormUtils;
import unnamed.Pair3;

public final class HapticFeedbackHandler extends SuspendLambda implements Function2 {
    public Object value;
    public final ScreenFragment fragment;

    public HapticFeedbackHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HapticFeedbackHandler hapticFeedbackHandler = new HapticFeedbackHandler(this.fragment, continuation);
        hapticFeedbackHandler.value = obj;
        return hapticFeedbackHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HapticFeedbackHandler hapticFeedbackHandler = (HapticFeedbackHandler) create((Pair3) obj, (Continuation) obj2);
        return hapticFeedbackHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        Pair3 pair3 = (Pair3) this.value;
        // Both fields are cast to Number and narrowed with intValue, so any boxed numeric type
        // works; requireView throws IllegalStateException if the fragment has no view yet.
        this.fragment.requireView().performHapticFeedback(((Number) pair3.constant).intValue(), ((Number) pair3.flags).intValue());
        return Unit.INSTANCE;
    }
}
