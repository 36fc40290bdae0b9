package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// n -> ClassicActionBinder.applyStyle(view, n)
public final class TextStyleBinder extends AbstractFunctionBase implements UnaryFunction {
    public final TextView view;

    public TextStyleBinder(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        Integer n = (Integer) obj;
        // The integer is passed on unchanged, including null.
        ClassicActionBinder.applyStyle(view, n);
        return UnitValue.INSTANCE;
    }
}
