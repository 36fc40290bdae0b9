/*
 * Callback that enables or disables the captured TextView from a Boolean argument.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;


public final class TextViewEnabledBinder extends Lambda implements Function1 {
    public final TextView textView;

    public TextViewEnabledBinder(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object it) {
        // Unboxing makes a null argument throw NullPointerException, and a non-Boolean fails the
        // cast.
        boolean enabled = (Boolean) it;
        this.textView.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
