package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import unnamed.c27;
import unnamed.e4h;
import unnamed.hli;
import unnamed.m29;
import unnamed.vlg;

/**
 * One-argument function that launches a BooleanActionTask with the value it receives.
 */
public final class BooleanActionLauncher extends m29 implements c27 {
    public final ScreenViewModel2 viewModel;

    public BooleanActionLauncher(ScreenViewModel2 screenViewModel2) {
        super(1);
        this.viewModel = screenViewModel2;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws on a null or non-Boolean argument before any action is launched.
        boolean booleanValue = (Boolean) o;
        hli.S(e4h.a(this.viewModel), null, null, new BooleanActionTask(this.viewModel, booleanValue, null), 3);
        return vlg.a;
    }
}
