package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.EditText;

import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Applies an input type value to the captured EditText through ClassicActionBinder.
 */
public final class EditTextInputTypeBinder extends AbstractFunctionBase implements UnaryFunction {
    public final EditText $this_with;

    public EditTextInputTypeBinder(EditText editText) {
        super(1);
        this.$this_with = editText;
    }

    @Override
    public final Object invoke(Object it) {
        // The value stays boxed, so a null Integer is passed on as it is.
        Integer value = (Integer) it;
        ClassicActionBinder.bindInputType(this.$this_with, value);
        return UnitValue.INSTANCE;
    }
}
