/*
 * Stores the screen component data it receives as the button's view tag when invoked as a
 * one-argument Kotlin function.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.Button;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ButtonTagSetter extends Lambda implements Function1 {
    public final Button button;

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData componentListener = (ScreenComponentData) o;
        // getClass() throws NullPointerException for a null argument, so a null never replaces the
        // existing tag.
        componentListener.getClass();
        button.setTag(componentListener);
        return Unit.INSTANCE;
    }

    public ButtonTagSetter(Button button) {
        super(1);
        this.button = button;
    }
}
