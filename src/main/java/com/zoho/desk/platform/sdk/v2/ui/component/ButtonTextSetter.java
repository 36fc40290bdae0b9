/*
 * Wraps a Button as a one-argument Kotlin function that sets the CharSequence it receives as the
 * button's text, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.Button;


public final class ButtonTextSetter extends Lambda implements Function1 {
    public final Button button;

    public ButtonTextSetter(Button button) {
        super(1);
        this.button = button;
    }

    @Override
    public final Object invoke(Object obj) {
        // A String passes this cast because it is a CharSequence, and any other type throws
        // ClassCastException.
        CharSequence charSequence = (CharSequence)obj;
        this.button.setText(charSequence);
        return Unit.INSTANCE;
    }
}
