/*
 * Shows or hides a LinearLayout from a Boolean.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.widget.LinearLayout;


public final class LinearContainerVisibilitySetter extends Lambda implements Function1 {

    public final LinearLayout layout;

    public LinearContainerVisibilitySetter(LinearLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing a null Boolean throws NullPointerException here.
        invoke(((Boolean) arg).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isVisible) {
        // false maps to GONE, not INVISIBLE, so the hidden layout also gives up its space in the
        // parent.
        layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
