/*
 * Each method calls provideDataProvider on the activity anew and passes its arguments through
 * unchanged. The delegate therefore follows whichever provider the activity returns at call time.
 */
package com.zoho.desk.platform.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.graphics.Typeface;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;
import com.zoho.desk.platform.binder.core.util.ZPBaseBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider;


/**
 * Supplies the SDK with UI data, fonts, colour palettes, screen binders and action listeners
 * by forwarding each query to the ZPlatformDataProvider exposed by the activity.
 */
public final class DataProviderDelegate implements ZPlatformDataProvider {
    /**
     * The activity is the only state held; no provider is cached here.
     */
    public final ZPlatformBaseActivity activity;

    @Override
    public final void prepareUIData(Function1 callback, Function0 onComplete) {
        // The caller's callback is wrapped in UiDataCallback. It forwards the data first, then
        // rebinds the SDK's fragment manager and container id, and may inflate a pending launch
        // screen. onComplete is passed through unwrapped.
        this.activity.provideDataProvider().prepareUIData(new UiDataCallback(callback, this.activity), onComplete);
    }

    public DataProviderDelegate(ZPlatformBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ZPlatformOnActionListener prepareActionListener() {
        return activity.provideDataProvider().prepareActionListener();
    }

    @Override
    public final ZPBaseBinder prepareBinder(String screenId, ZPlatformUIProtoConstants.ZPScreenType screenType,
            String segmentId, Bundle arguments) {
        return activity.provideDataProvider().prepareBinder(screenId, screenType, segmentId, arguments);
    }

    @Override
    public final Typeface prepareFont(ZPlatformUIProtoConstants.ZPFontWeightType fontWeightType) {
        return activity.provideDataProvider().prepareFont(fontWeightType);
    }

    @Override
    public final ZPlatformThemeColorPalette prepareThemeColorPalette(boolean isDarkMode) {
        return activity.provideDataProvider().prepareThemeColorPalette(isDarkMode);
    }
}
