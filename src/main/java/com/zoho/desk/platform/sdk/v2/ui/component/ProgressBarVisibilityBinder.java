/*
 * Callback that shows or hides the captured ProgressBar from a Boolean argument.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;


public final class ProgressBarVisibilityBinder extends Lambda implements Function1 {
    public final ProgressBar progressBar;

    public ProgressBarVisibilityBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }

    @Override
    public final Object invoke(Object it) {
        // Unboxing throws NullPointerException on a null argument and never treats it as false.
        boolean visible = (Boolean) it;
        // A hidden bar is GONE, so it frees its layout space.
        this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
