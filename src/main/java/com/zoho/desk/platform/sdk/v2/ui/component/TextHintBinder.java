package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// t -> view.hint = t
public final class TextHintBinder extends AbstractFunctionBase implements UnaryFunction {
    public final TextView view;

    public TextHintBinder(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        String t = (String) obj;
        // A null hint clears any hint shown.
        view.setHint(t);
        return UnitValue.INSTANCE;
    }
}
