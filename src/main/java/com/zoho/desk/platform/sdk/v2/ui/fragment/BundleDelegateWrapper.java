package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.os.Bundle;

import unnamed.AbstractFunctionBase;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

/**
 * Forwards a key and bundle to the wrapped function and discards its return value, always
 * returning the unit value.
 */
public final class BundleDelegateWrapper extends AbstractFunctionBase implements TwoArgFunction {
    public final TwoArgFunction delegate;

    public BundleDelegateWrapper(TwoArgFunction delegate) {
        super(2);
        this.delegate = delegate;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        String key = (String) first;
        Bundle bundle = (Bundle) second;
        this.delegate.invoke(key, bundle);
        return UnitValue.INSTANCE;
    }
}
