package com.zoho.desk.platform.sdk.v2.ui.component;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Stores the screen listener in the button's tag so code that only holds the view can reach it.
 */
public final class FabTagSetter extends AbstractFunctionBase implements UnaryFunction {

    public final FloatingActionButton button;

    public FabTagSetter(FloatingActionButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ScreenComponentData) arg);
        return UnitValue.INSTANCE;
    }

    public final void invoke(ScreenComponentData listener) {
        // Replaces any earlier tag on the button.
        button.setTag(listener);
    }

}
