package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that moves focus within the fragment in the given direction.
 */
public final class FocusDirectionHandler extends AbstractFunctionBase implements UnaryFunction {

    public final ScreenFragment fragment;

    public FocusDirectionHandler(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object zPFocusDirection) {
        ZPFocusDirection direction = (ZPFocusDirection) zPFocusDirection;
        // Fails fast when the direction is null.
        direction.getClass();
        FragmentUtils.moveFocus(this.fragment, direction);
        return UnitValue.INSTANCE;
    }
}
