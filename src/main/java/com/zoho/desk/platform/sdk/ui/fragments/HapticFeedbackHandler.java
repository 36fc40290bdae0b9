/*
 * Triggers haptic feedback on a screen fragment's root view from a pair of numbers.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.Pair3;

public final class HapticFeedbackHandler extends Lambda implements Function1 {

    public final ScreenFragment fragment;

    public HapticFeedbackHandler(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object pair) {
        Pair3 pairVar = (Pair3) pair;
        pairVar.getClass();
        // The pair's two Numbers become the feedbackConstant and flags arguments of
        // performHapticFeedback; requireView throws IllegalStateException when the fragment has no
        // view.
        this.fragment.requireView().performHapticFeedback(((Number) pairVar.a).intValue(), ((Number) pairVar.b).intValue());
        return Unit.INSTANCE;
    }
}
