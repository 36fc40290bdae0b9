/*
 * Callback that applies an emitted accessibility description to a ProgressBar. On each invoke it
 * uses the component name in the captured screen data to look up the SDK configuration. It reads
 * that configuration's haptic-feedback flag and passes the view, the accessibility data and the
 * flag to AccessibilityFeedbackUtil.applyAccessibility.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class ProgressBarAccessibilityBinder2 extends Lambda implements Function1 {
    public final ProgressBar progressBar;
    public final ScreenComponentData util;

    public ProgressBarAccessibilityBinder2(ProgressBar progressBar2,
            ScreenComponentData screenComponentData) {
        super(1);
        this.progressBar = progressBar2;
        this.util = screenComponentData;
    }

    @Override
    public final Object invoke(Object o) {
        ZPDataItem.ZPAccessibility zPAccessibility2 = (ZPDataItem.ZPAccessibility) o;
        // A null value throws NullPointerException here, before any configuration lookup.
        zPAccessibility2.getClass();
        // The configuration is looked up on every call and is not stored in this object.
        AccessibilityFeedbackUtil
                .applyAccessibility(this.progressBar, zPAccessibility2, ZPlatformSDK.Companion
                        .getConfiguration(this.util.componentInfo.componentName)
                        .getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }
}
