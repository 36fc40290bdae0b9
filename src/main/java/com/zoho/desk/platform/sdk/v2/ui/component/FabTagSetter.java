/*
 * Stores the received ScreenComponentData as the FloatingActionButton's view tag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class FabTagSetter extends Lambda implements Function1 {

    public final FloatingActionButton button;

    public FabTagSetter(FloatingActionButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ScreenComponentData) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ScreenComponentData listener) {
        // setTag overwrites any previous tag, so the most recent call wins, and a null argument
        // clears it.
        button.setTag(listener);
    }

}
