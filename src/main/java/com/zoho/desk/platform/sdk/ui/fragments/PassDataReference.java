/*
 * Exposes ScreenFragment.passData as a zero-argument Kotlin function bound to one fragment, so the
 * navigator can fetch the fragment's Bundle only when it needs it.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function0;
import unnamed.FunctionReference2;

public final class PassDataReference extends FunctionReference2 implements Function0 {

    public PassDataReference(ScreenFragment screenFragment) {
        super(0, 0, ScreenFragment.class, screenFragment, "passData", "passData()Landroid/os/Bundle;");
    }

    @Override
    public final Object invoke() {
        return ScreenFragment.passData((ScreenFragment) this.receiver);
    }
}
