/*
 * Zero-argument function that looks up the SDK configuration for the activity's app id, reading
 * the id only when invoked.
 */
package com.zoho.desk.platform.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ConfigurationProvider extends Lambda implements Function0 {
    public final ZPlatformBaseActivity activity;

    @Override
    public final Object invoke() {
        return ZPlatformSDK.Companion.getConfiguration(activity.provideAppId());
    }

    public ConfigurationProvider(ZPlatformBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
