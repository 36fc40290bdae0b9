package com.zoho.desk.platform.sdk.ui.fragments;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that takes a Boolean, ignores its value, and always unlocks the drawer of the bound
 * fragment.
 */
public final class BooleanResetHandler extends AbstractFunctionBase implements UnaryFunction {

    public final ScreenFragment fragment;

    public BooleanResetHandler(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        this.fragment.updateDrawerLock(false);
        return UnitValue.INSTANCE;
    }
}
