package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.EditText;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that mirrors a boolean value onto the edit text's enabled state.
 */
public final class EditTextEnabledSetter extends AbstractFunctionBase implements UnaryFunction {

    public final EditText editText;

    public EditTextEnabledSetter(EditText editText) {
        super(1);
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing means a null argument throws NullPointerException.
        invoke(((Boolean) arg).booleanValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(boolean isEnabled) {
        editText.setEnabled(isEnabled);
    }

}
