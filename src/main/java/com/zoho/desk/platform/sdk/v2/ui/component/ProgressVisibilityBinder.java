/*
 * Shows or hides the captured ProgressBar from a boolean flag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.widget.ProgressBar;


// b -> bar.visibility = (b ? View.VISIBLE : View.GONE)
public final class ProgressVisibilityBinder extends Lambda implements Function1 {
    public final ProgressBar bar;

    public ProgressVisibilityBinder(ProgressBar bar) {
        super(1);
        this.bar = bar;
    }

    @Override
    public Object invoke(Object obj) {
        boolean b = (Boolean) obj;
        // GONE, not INVISIBLE, so a hidden bar gives up its layout space; a null flag throws on
        // unboxing.
        bar.setVisibility(b ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
