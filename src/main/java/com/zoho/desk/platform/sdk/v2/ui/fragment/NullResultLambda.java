package com.zoho.desk.platform.sdk.v2.ui.fragment;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;

/**
 * Always yields null; one shared instance serves every caller.
 */
public final class NullResultLambda extends AbstractFunctionBase implements Function0 {
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    public NullResultLambda() {
        super(0);
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        return null;
    }
}
