package com.zoho.desk.platform.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Looks up the SDK instance by the activity's app id on each call, not once at construction.
 */
public final class SdkInstanceProvider extends Lambda implements Function0 {
    public final ZPlatformBaseActivity activity;

    @Override
    public final Object invoke() {
        return ZPlatformSDK.Companion.getInstance(activity.provideAppId());
    }

    public SdkInstanceProvider(ZPlatformBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
