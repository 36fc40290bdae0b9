package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.EditText;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback mapping a Boolean onto EditText visibility, where false means GONE.
 */
public final class EditTextVisibilitySetter extends AbstractFunctionBase implements UnaryFunction {
    public final EditText editText;

    public EditTextVisibilitySetter(EditText editText) {
        super(1);
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean ob = ((Boolean)obj).booleanValue();
        // 0 is VISIBLE and 8 is GONE, so the hidden field takes no space.
        this.editText.setVisibility(ob ? 0 : 8);
        return UnitValue.INSTANCE;
    }
}
