/*
 * Enables or disables the captured ProgressBar from a boolean flag; each instance serves one bar.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;


// b -> bar.isEnabled = b
public final class ProgressEnabledBinder extends Lambda implements Function1 {
    public final ProgressBar bar;

    public ProgressEnabledBinder(ProgressBar bar) {
        super(1);
        this.bar = bar;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument throws NullPointerException on unboxing, so a value must always be sent.
        boolean b = (Boolean) obj;
        bar.setEnabled(b);
        return Unit.INSTANCE;
    }
}
