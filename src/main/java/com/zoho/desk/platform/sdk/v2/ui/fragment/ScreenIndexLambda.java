package com.zoho.desk.platform.sdk.v2.ui.fragment;

import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;

/**
 * Passes an index to FragmentUtils.handleIndex for a component screen and returns its result; the
 * value must be an Integer or null.
 */
public final class ScreenIndexLambda extends AbstractFunctionBase implements UnaryFunction {
    public final ComponentScreenFragment screenFragment;

    public ScreenIndexLambda(ComponentScreenFragment screenFragment) {
        super(1);
        this.screenFragment = screenFragment;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object value) {
        Integer index = (Integer) value;
        return FragmentUtils.handleIndex(this.screenFragment, index);
    }
}
