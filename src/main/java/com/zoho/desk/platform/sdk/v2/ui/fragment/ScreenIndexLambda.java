/*
 * Passes a boxed index, which may be null, to FragmentUtils.handleIndex for the bound
 * ComponentScreenFragment and returns that call's result.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;


public final class ScreenIndexLambda extends Lambda implements Function1 {
    public final ComponentScreenFragment screenFragment;

    public ScreenIndexLambda(ComponentScreenFragment screenFragment) {
        super(1);
        this.screenFragment = screenFragment;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object value) {
        // A null value passes this cast and reaches handleIndex as null.
        Integer index = (Integer) value;
        return FragmentUtils.handleIndex(this.screenFragment, index);
    }
}
