/*
 * Adapts a two-argument function so that it takes a String key and a Bundle and forwards both to
 * the wrapped delegate.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;


public final class BundleDelegateWrapper extends Lambda implements Function2 {
    public final Function2 delegate;

    public BundleDelegateWrapper(Function2 delegate) {
        super(2);
        this.delegate = delegate;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        String key = (String) first;
        Bundle bundle = (Bundle) second;
        // The delegate's return value is dropped and callers always get Unit; non-null arguments
        // of other types fail the casts above.
        this.delegate.invoke(key, bundle);
        return Unit.INSTANCE;
    }
}
