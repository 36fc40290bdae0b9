package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.ProgressBar;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// b -> bar.visibility = (b ? View.VISIBLE : View.GONE)
public final class ProgressVisibilityBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ProgressBar bar;

    public ProgressVisibilityBinder(ProgressBar bar) {
        super(1);
        this.bar = bar;
    }

    @Override
    public Object invoke(Object obj) {
        boolean b = (Boolean) obj;
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        bar.setVisibility(b ? View.VISIBLE : View.GONE);
        return UnitValue.INSTANCE;
    }
}
