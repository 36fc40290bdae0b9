package com.zoho.desk.platform.sdk;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;

/**
 * Looks up the configuration by the activity's app id each time, so the id is read lazily.
 */
public final class ConfigurationProvider extends AbstractFunctionBase implements Function0 {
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
