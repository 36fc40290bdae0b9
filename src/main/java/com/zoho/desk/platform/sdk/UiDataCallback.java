package com.zoho.desk.platform.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.util.ZPUIData;


/**
 * Wraps the callback passed to DataProviderDelegate.prepareUIData so that once the UI data
 * has been provided we can:
 * 1. Forward the payload to the real callback.
 * 2. Re-bind the FragmentManager and container view id on the SDK.
 * 3. Trigger any pending launch-screen request that was issued before the data was ready.
 */
public final class UiDataCallback extends Lambda implements Function1 {
    /**
     * The wrapped callback always receives the data first, before the SDK is re-bound.
     */
    public final Function1 callback;
    public final ZPlatformBaseActivity activity;

    public UiDataCallback(Function1 callback, ZPlatformBaseActivity activity) {
        super(1);
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        ZPUIData data = (ZPUIData) o;
        callback.invoke(data);
        // The fragment manager and container id are read from the activity at delivery time, not
        // at construction.
        this.activity.getZPlatformSDK()
                .setFragmentManager$ui_builder_sdk_release(this.activity.provideFragmentManagerForZPlatformSDK());
        this.activity.getZPlatformSDK().setContainerViewId$ui_builder_sdk_release(this.activity.provideContainerViewId());
        // The flag is cleared before inflating, so a second delivery does not inflate the launch
        // screen again.
        if (this.activity.needToCallLaunchScreen) {
            this.activity.needToCallLaunchScreen = false;
            ZPlatformBaseActivity activity = this.activity;
            // Screen id and arguments come from the intent extras that ScreenManagerImpl puts on
            // ZPlatformMainActivity launches.
            activity.inflatePlatformScreen(activity.getIntent().getStringExtra("Z_PLATFORM_SCREEN_R_UID"),
                    this.activity.getIntent().getBundleExtra("Z_PLATFORM_ARGUMENTS"));
        }
        return Unit.INSTANCE;
    }
}
