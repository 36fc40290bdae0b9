package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.EditText;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Sets the hint of the captured EditText.
 */
public final class EditTextHintBinder extends AbstractFunctionBase implements UnaryFunction {
    public final EditText $this_with;

    public EditTextHintBinder(EditText editText) {
        super(1);
        this.$this_with = editText;
    }

    @Override
    public final Object invoke(Object it) {
        // The argument must be a String or null; any other type fails the cast.
        this.$this_with.setHint((String) it);
        return UnitValue.INSTANCE;
    }
}
