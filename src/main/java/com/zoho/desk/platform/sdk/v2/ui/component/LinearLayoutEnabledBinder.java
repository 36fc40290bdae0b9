package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.LinearLayout;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Sets the enabled state of the captured LinearLayout from a boolean.
 */
public final class LinearLayoutEnabledBinder extends AbstractFunctionBase implements UnaryFunction {
    public final LinearLayout $this_with;

    public LinearLayoutEnabledBinder(LinearLayout linearLayout) {
        super(1);
        this.$this_with = linearLayout;
    }

    @Override
    public final Object invoke(Object it) {
        // Unboxing throws on a null argument, so callers must pass a non-null Boolean.
        boolean enabled = (Boolean) it;
        this.$this_with.setEnabled(enabled);
        return UnitValue.INSTANCE;
    }
}
