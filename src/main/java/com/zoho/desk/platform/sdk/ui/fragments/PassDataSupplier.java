/*
 * Calls ScreenFragment.passData for one fragment as a plain lambda; NavigationActionHandler gives
 * it to the action listener, so the Bundle is built only if the listener asks.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class PassDataSupplier extends Lambda implements Function0 {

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
