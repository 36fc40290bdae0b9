/*
 * Wraps a Button as a one-argument Kotlin function that applies any Number it receives as the
 * button's maximum width, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.Button;


public final class ButtonMaxWidthSetter extends Lambda implements Function1 {
    public final Button button;

    public ButtonMaxWidthSetter(Button button) {
        super(1);
        this.button = button;
    }

    @Override
    public final Object invoke(Object obj) {
        // intValue truncates a fractional value, so 12.9 becomes 12, and a non-Number argument
        // throws ClassCastException.
        int maxWidth = ((Number)obj).intValue();
        this.button.setMaxWidth(maxWidth);
        return Unit.INSTANCE;
    }
}
