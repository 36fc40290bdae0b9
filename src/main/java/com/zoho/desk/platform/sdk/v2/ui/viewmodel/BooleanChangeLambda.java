package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.e4h;
import unnamed.hli;

/**
 * Callback that sends a boolean flag to the view model.
 */
public final class BooleanChangeLambda extends Lambda implements Function1 {
    public final ScreenViewModel viewModel;

    @Override
    public final Object invoke(Object o) {
        // Unboxing fails on a null input.
        boolean enabled = (Boolean) o;
        hli.S(e4h.a(viewModel), null, null, new SendFlagContinuation(viewModel, enabled, null), 3);
        return Unit.INSTANCE;
    }

    public BooleanChangeLambda(ScreenViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
