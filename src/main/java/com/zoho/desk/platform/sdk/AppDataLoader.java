/*
 * Function that turns delivered UI data, a byte array or an input stream, into a parsed app proto
 * and installs a new AppDataProvider on the shared ZPlatformSDK instance. The status becomes
 * SUCCESS only after the provider has its fragment manager, container view id and fragment manager
 * getter, so a success status means the provider is fully set up.
 */
package com.zoho.desk.platform.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformProtoUtil;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider;
import com.zoho.desk.platform.sdk.util.ZPUIData;

import java.util.Objects;

import unnamed.ErrorLogger;

/**
 * Parses the delivered UI data, builds a fresh AppDataProvider, hands it the SDK's fragment
 * manager settings and flips the SDK into the SUCCESS state.
 */
public final class AppDataLoader extends Lambda implements Function1 {
    public final ZPlatformSDK sdk;
    public final ZPlatformDataProvider provider;

    @Override
    public final Object invoke(Object o) {
        ZPUIData data = (ZPUIData) o;
        ZPlatformUIProto.ZPApp app;
        if (data instanceof ZPUIData.ByteArray) {
            app = ZPlatformProtoUtil.parseProtoBufInputStream(((ZPUIData.ByteArray) data).getData());
        } else {
            // Any other ZPUIData subtype is logged as an unmatched branch and returns null without
            // touching the SDK, so its provider and status stay as they were.
            if (!(data instanceof ZPUIData.InputStream)) {
                ErrorLogger.noWhenBranchMatched();
                return null;
            }
            app = ZPlatformProtoUtil.parseProtoBufInputStream(((ZPUIData.InputStream) data).getData());
        }
        ZPlatformSDK sdk = this.sdk;
        // requireNonNull throws if parsing yielded null, before the SDK's current provider is
        // replaced.
        sdk.appDataProvider = new AppDataProvider(sdk.appId, Objects.requireNonNull(app), provider);
        // Each step below re-reads sdk.appDataProvider and skips its assignment when the field is
        // null.
        AppDataProvider fragmentManagerTarget = this.sdk.appDataProvider;
        if (fragmentManagerTarget != null) {
            fragmentManagerTarget.fragmentManager = this.sdk.fragmentManager;
        }
        AppDataProvider containerTarget = this.sdk.appDataProvider;
        if (containerTarget != null) {
            containerTarget.containerViewId = this.sdk.containerViewId;
        }
        AppDataProvider getterTarget = this.sdk.appDataProvider;
        if (getterTarget != null) {
            getterTarget.getFragmentManager = this.sdk.getFragmentManager;
        }
        this.sdk.initializeStatus = InitializeStatus.SUCCESS;
        return Unit.INSTANCE;
    }

    public AppDataLoader(ZPlatformSDK sdk, ZPlatformDataProvider provider) {
        super(1);
        this.sdk = sdk;
        this.provider = provider;
    }
}
