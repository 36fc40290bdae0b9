/*
 * Callback that enables or disables the captured ProgressBar from a Boolean argument.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;


public final class ProgressBarEnabledBinder extends Lambda implements Function1 {
    public final ProgressBar progressBar;

    public ProgressBarEnabledBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }

    @Override
    public final Object invoke(Object it) {
        // Unboxing makes a null argument throw NullPointerException, and a non-Boolean fails the
        // cast.
        boolean enabled = (Boolean) it;
        this.progressBar.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
