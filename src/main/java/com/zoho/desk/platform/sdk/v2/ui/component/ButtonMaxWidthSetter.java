package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.Button;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that caps the button's width in pixels from any Number.
 */
public final class ButtonMaxWidthSetter extends AbstractFunctionBase implements UnaryFunction {
    public final Button button;

    public ButtonMaxWidthSetter(Button button) {
        super(1);
        this.button = button;
    }

    @Override
    public final Object invoke(Object obj) {
        // intValue() truncates a fractional value, so 120.7 becomes 120, and a long overflows into
        // int.
        int ob = ((Number)obj).intValue();
        this.button.setMaxWidth(ob);
        return UnitValue.INSTANCE;
    }
}
