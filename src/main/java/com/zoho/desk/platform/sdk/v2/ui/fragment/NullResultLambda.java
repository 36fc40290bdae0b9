/*
 * No-argument function that always returns null.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class NullResultLambda extends Lambda implements Function0 {
    /**
     * Holds no state, so this single shared instance can be reused by every caller.
     */
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    public NullResultLambda() {
        super(0);
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        return null;
    }
}
