/*
 * Zero-argument function that fetches the ZPlatformSDK instance for the main activity's app id,
 * reading the id when invoked rather than when built.
 */
package com.zoho.desk.platform.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class MainSdkInstanceProvider extends Lambda implements Function0 {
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
