package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// b -> view.isEnabled = b
public final class TextEnabledBinder extends AbstractFunctionBase implements UnaryFunction {
    public final TextView view;

    public TextEnabledBinder(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        boolean b = (Boolean) obj;
        // Only the enabled state changes; visibility is left as is.
        view.setEnabled(b);
        return UnitValue.INSTANCE;
    }
}
