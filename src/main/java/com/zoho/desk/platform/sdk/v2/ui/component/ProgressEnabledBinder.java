package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ProgressBar;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// b -> bar.isEnabled = b
public final class ProgressEnabledBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ProgressBar bar;

    public ProgressEnabledBinder(ProgressBar bar) {
        super(1);
        this.bar = bar;
    }

    @Override
    public Object invoke(Object obj) {
        boolean b = (Boolean) obj;
        // Only the enabled state changes; visibility is left as is.
        bar.setEnabled(b);
        return UnitValue.INSTANCE;
    }
}
