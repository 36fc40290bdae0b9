package com.zoho.desk.platform.sdk.ui.fragments;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;

/**
 * Lambda form of the passData supplier, handed to action listeners.
 */
public final class PassDataSupplier extends AbstractFunctionBase implements Function0 {

    public final ScreenFragment fragment;

    public PassDataSupplier(ScreenFragment screenFragment) {
        super(0);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke() {
        return ScreenFragment.passData(this.fragment);
    }
}
