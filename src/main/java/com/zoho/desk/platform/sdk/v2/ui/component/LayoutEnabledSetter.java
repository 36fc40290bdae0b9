/*
 * Wraps a ConstraintLayout as a one-argument Kotlin function that enables or disables it from a
 * Boolean, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class LayoutEnabledSetter extends Lambda implements Function1 {
    public final ConstraintLayout layout;

    public LayoutEnabledSetter(ConstraintLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException while unboxing, before setEnabled runs.
        boolean enabled = ((Boolean)obj).booleanValue();
        this.layout.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
