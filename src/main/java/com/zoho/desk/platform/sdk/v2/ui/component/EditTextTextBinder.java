package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.EditText;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Sets the text of the captured EditText.
 */
public final class EditTextTextBinder extends AbstractFunctionBase implements UnaryFunction {
    public final EditText $this_with;

    public EditTextTextBinder(EditText editText) {
        super(1);
        this.$this_with = editText;
    }

    @Override
    public final Object invoke(Object it) {
        // The argument must be a CharSequence or null; any other type fails the cast.
        this.$this_with.setText((CharSequence) it);
        return UnitValue.INSTANCE;
    }
}
