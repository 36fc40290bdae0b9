package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.LinearLayout;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Shows or hides the captured LinearLayout from a boolean.
 */
public final class LinearLayoutVisibilityBinder extends AbstractFunctionBase implements UnaryFunction {
    public final LinearLayout $this_with;

    public LinearLayoutVisibilityBinder(LinearLayout linearLayout) {
        super(1);
        this.$this_with = linearLayout;
    }

    @Override
    public final Object invoke(Object it) {
        boolean visible = (Boolean) it;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden layout takes no space.
        this.$this_with.setVisibility(visible ? 0 : 8);
        return UnitValue.INSTANCE;
    }
}
