package com.zoho.desk.platform.sdk.v2.ui.component;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that enables or disables the floating action button. Its visibility is left unchanged.
 */
public final class FabEnabledSetter extends AbstractFunctionBase implements UnaryFunction {
    public final FloatingActionButton fab;

    public FabEnabledSetter(FloatingActionButton fab) {
        super(1);
        this.fab = fab;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException on unboxing.
        boolean ob = ((Boolean)obj).booleanValue();
        this.fab.setEnabled(ob);
        return UnitValue.INSTANCE;
    }
}
