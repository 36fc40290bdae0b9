package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ProgressBar;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// config -> bar.tag = config
public final class ProgressTagBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ProgressBar bar;

    public ProgressTagBinder(ProgressBar bar) {
        super(1);
        this.bar = bar;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenComponentData config = (ScreenComponentData) obj;
        // The config becomes the bar's tag, replacing any tag set earlier.
        bar.setTag(config);
        return UnitValue.INSTANCE;
    }
}
