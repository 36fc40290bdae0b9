package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.LinearLayout;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback mapping a Boolean onto LinearLayout visibility, where false collapses the layout to
 * GONE.
 */
public final class LinearLayoutVisibilitySetter extends AbstractFunctionBase implements UnaryFunction {
    public final LinearLayout layout;

    public LinearLayoutVisibilitySetter(LinearLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean ob = ((Boolean)obj).booleanValue();
        // 0 is VISIBLE and 8 is GONE, so the hidden layout's space is released.
        this.layout.setVisibility(ob ? 0 : 8);
        return UnitValue.INSTANCE;
    }
}
