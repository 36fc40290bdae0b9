/*
 * Enables or disables the captured TextView from a boolean flag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;


// b -> view.isEnabled = b
public final class TextEnabledBinder extends Lambda implements Function1 {
    public final TextView view;

    public TextEnabledBinder(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        // A null flag throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException.
        boolean b = (Boolean) obj;
        view.setEnabled(b);
        return Unit.INSTANCE;
    }
}
