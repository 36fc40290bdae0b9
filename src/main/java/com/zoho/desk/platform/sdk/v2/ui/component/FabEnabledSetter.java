/*
 * Wraps a FloatingActionButton as a one-argument Kotlin function that enables or disables it from
 * a Boolean, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


public final class FabEnabledSetter extends Lambda implements Function1 {
    public final FloatingActionButton fab;

    public FabEnabledSetter(FloatingActionButton fab) {
        super(1);
        this.fab = fab;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException while unboxing, and a non-Boolean throws
        // ClassCastException.
        boolean enabled = ((Boolean)obj).booleanValue();
        this.fab.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
