/*
 * Creates a ScreenState for a ScreenFragment from its lazily held app data provider and its
 * arguments bundle.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.ScreenState;


public final class ProviderStateFactory extends Lambda implements Function0 {
    public final ScreenFragment screenFragment;

    public ProviderStateFactory(ScreenFragment screenFragment) {
        super(0);
        this.screenFragment = screenFragment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        AppDataProvider appDataProvider = (AppDataProvider) this.screenFragment.providerHolder.getValue();
        // Arguments are passed as they are, so a fragment created without arguments gives the
        // state null.
        Bundle arguments = this.screenFragment.getArguments();
        return new ScreenState(appDataProvider, arguments);
    }
}
