package com.zoho.desk.platform.sdk.v2.ui.fragment;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;

/**
 * Provider that always returns null, shared as a single instance.
 */
public final class NullProviderLambda extends AbstractFunctionBase implements Function0 {
    public static final NullProviderLambda INSTANCE = new NullProviderLambda();

    public NullProviderLambda() {
        super(0);
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        return null;
    }
}
