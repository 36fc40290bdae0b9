/*
 * Callback that enables or disables the captured LinearLayout from a Boolean argument; its body
 * matches LinearLayoutEnabledBinder.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.LinearLayout;


public final class LinearLayoutEnabledToggle extends Lambda implements Function1 {
    public final LinearLayout linearLayout;

    public LinearLayoutEnabledToggle(LinearLayout linearLayout) {
        super(1);
        this.linearLayout = linearLayout;
    }

    @Override
    public final Object invoke(Object it) {
        // Unboxing makes a null argument throw NullPointerException, and a non-Boolean fails the
        // cast.
        boolean enabled = (Boolean) it;
        this.linearLayout.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
