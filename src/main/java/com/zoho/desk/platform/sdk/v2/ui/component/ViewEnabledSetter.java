/*
 * Wraps a View as a one-argument Kotlin function that enables or disables it from a Boolean, then
 * returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;


public final class ViewEnabledSetter extends Lambda implements Function1 {
    public final View view;

    public ViewEnabledSetter(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException while unboxing.
        boolean enabled = ((Boolean)obj).booleanValue();
        this.view.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
