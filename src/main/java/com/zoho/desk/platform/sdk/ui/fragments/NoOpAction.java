package com.zoho.desk.platform.sdk.ui.fragments;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;
import unnamed.UnitValue;

/**
 * Zero-argument callback that does nothing and returns UnitValue; a single shared instance is
 * enough because it holds no state.
 */
public final class NoOpAction extends AbstractFunctionBase implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
