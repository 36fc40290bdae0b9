/*
 * Callback that sets a ProgressBar's progress from any emitted Number, truncating it to an int
 * with intValue().
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;


public final class ProgressBarProgressBinder extends Lambda implements Function1 {
    public final ProgressBar progressBar;

    public ProgressBarProgressBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }

    @Override
    public final Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        // Skips redundant updates: a bar at 40 that receives 40.7 makes no call, because
        // intValue() gives 40.
        if (this.progressBar.getProgress() != intValue) {
            this.progressBar.setProgress(intValue);
        }
        return Unit.INSTANCE;
    }
}
