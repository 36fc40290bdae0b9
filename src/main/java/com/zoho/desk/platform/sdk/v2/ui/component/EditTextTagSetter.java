package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.EditText;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Stores the screen listener in the edit text's tag, replacing any earlier tag.
 */
public final class EditTextTagSetter extends AbstractFunctionBase implements UnaryFunction {

    public final EditText editText;

    public EditTextTagSetter(EditText editText) {
        super(1);
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ScreenComponentData) arg);
        return UnitValue.INSTANCE;
    }

    public final void invoke(ScreenComponentData listener) {
        editText.setTag(listener);
    }

}
