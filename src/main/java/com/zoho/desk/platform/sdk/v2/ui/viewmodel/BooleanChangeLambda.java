package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import unnamed.c27;
import unnamed.e4h;
import unnamed.hli;
import unnamed.m29;
import unnamed.vlg;

/**
 * Callback that sends a boolean flag to the view model.
 */
public final class BooleanChangeLambda extends m29 implements c27 {
    public final ScreenViewModel viewModel;

    @Override
    public final Object invoke(Object o) {
        // Unboxing fails on a null input.
        boolean enabled = (Boolean) o;
        hli.S(e4h.a(viewModel), null, null, new SendFlagContinuation(viewModel, enabled, null), 3);
        return vlg.a;
    }

    public BooleanChangeLambda(ScreenViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
