/*
 * Wraps ScreenFragment.onFragmentResult as a two-argument Kotlin function bound to one fragment,
 * so a navigator can report a request key and result Bundle back to it.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.os.Bundle;

import unnamed.FunctionReference2;

public final class FragmentResultReference extends FunctionReference2 implements Function2 {

    public FragmentResultReference(ScreenFragment screenFragment) {
        // Arity 2 and the JVM signature describe the referenced method; the fragment becomes the
        // receiver that invoke casts back.
        super(2, 0, ScreenFragment.class, screenFragment, "onFragmentResult", "onFragmentResult(Ljava/lang/String;Landroid/os/Bundle;)V");
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenFragment.onFragmentResult((ScreenFragment) this.receiver, (String) obj, (Bundle) obj2);
        return Unit.INSTANCE;
    }
}
