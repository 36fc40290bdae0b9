/*
 * Looks up the SDK instance for the fragment's platform key and returns its app data provider; the
 * key is read from the fragment's lazy value on each call.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ZPlatformSDK;


public final class AppDataProviderLambda extends Lambda implements Function0 {
    public final ScreenFragment fragment;

    public AppDataProviderLambda(ScreenFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        return ZPlatformSDK.Companion.getInstance((String) this.fragment.platformKey.getValue()).getAppDataProvider$ui_builder_sdk_release();
    }
}
