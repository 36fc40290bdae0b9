package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;


/**
 * Shows or hides the captured ProgressBar from a boolean.
 */
public final class ProgressBarVisibilityBinder extends Lambda implements Function1 {
    public final ProgressBar progressBar;

    public ProgressBarVisibilityBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }

    @Override
    public final Object invoke(Object it) {
        boolean visible = (Boolean) it;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar frees its layout space.
        this.progressBar.setVisibility(visible ? 0 : 8);
        return Unit.INSTANCE;
    }
}
