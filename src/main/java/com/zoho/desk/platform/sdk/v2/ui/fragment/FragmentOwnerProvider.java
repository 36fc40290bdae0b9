package com.zoho.desk.platform.sdk.v2.ui.fragment;

import androidx.fragment.app.Fragment;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;

/**
 * Supplies the fragment it was built with, unchanged, on every call.
 */
public final class FragmentOwnerProvider extends AbstractFunctionBase implements Function0 {
    public final Fragment function;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.function = fragment;
    }

    @Override
    public final Object invoke() {
        return this.function;
    }
}
