package com.zoho.desk.platform.sdk;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;

/**
 * Looks up the SDK instance for the main activity's app id on every call.
 */
public final class MainSdkInstanceProvider extends AbstractFunctionBase implements Function0 {
    public final ZPlatformMainActivity activity;

    @Override
    public final Object invoke() {
        return ZPlatformSDK.Companion.getInstance(activity.provideAppId());
    }

    public MainSdkInstanceProvider(ZPlatformMainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
