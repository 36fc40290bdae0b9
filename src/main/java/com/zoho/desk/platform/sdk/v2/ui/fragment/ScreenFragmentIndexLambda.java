package com.zoho.desk.platform.sdk.v2.ui.fragment;

import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;

/**
 * Same index handling as for component screens, here bound to a plain screen fragment; the value
 * must be an Integer or null.
 */
public final class ScreenFragmentIndexLambda extends AbstractFunctionBase implements UnaryFunction {
    public final ScreenFragment screenFragment;

    public ScreenFragmentIndexLambda(ScreenFragment screenFragment) {
        super(1);
        this.screenFragment = screenFragment;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object value) {
        Integer index = (Integer) value;
        return FragmentUtils.handleIndex(this.screenFragment, index);
    }
}
