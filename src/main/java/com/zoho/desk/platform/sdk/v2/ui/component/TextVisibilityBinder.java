package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.TextView;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// b -> view.visibility = (b ? View.VISIBLE : View.GONE)
public final class TextVisibilityBinder extends AbstractFunctionBase implements UnaryFunction {
    public final TextView view;

    public TextVisibilityBinder(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        boolean b = (Boolean) obj;
        // GONE removes the text view from layout, unlike INVISIBLE.
        view.setVisibility(b ? View.VISIBLE : View.GONE);
        return UnitValue.INSTANCE;
    }
}
