/*
 * Wraps a ConstraintLayout as a one-argument Kotlin function that stores the ScreenComponentData
 * it receives as the layout's tag, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class LayoutTagSetter extends Lambda implements Function1 {
    public final ConstraintLayout layout;

    public LayoutTagSetter(ConstraintLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenComponentData componentListener = (ScreenComponentData)obj;
        // Calling getClass() dereferences the argument, so null throws NullPointerException and
        // setTag is never reached.
        componentListener.getClass();
        this.layout.setTag(componentListener);
        return Unit.INSTANCE;
    }
}
