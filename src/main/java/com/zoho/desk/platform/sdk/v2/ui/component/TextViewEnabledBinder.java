package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Sets the enabled state of the captured TextView from a boolean.
 */
public final class TextViewEnabledBinder extends AbstractFunctionBase implements UnaryFunction {
    public final TextView $this_with;

    public TextViewEnabledBinder(TextView textView) {
        super(1);
        this.$this_with = textView;
    }

    @Override
    public final Object invoke(Object it) {
        // A null argument throws on unboxing.
        boolean enabled = (Boolean) it;
        this.$this_with.setEnabled(enabled);
        return UnitValue.INSTANCE;
    }
}
