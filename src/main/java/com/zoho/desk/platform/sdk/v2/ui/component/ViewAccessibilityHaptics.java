/*
 * Applies the received accessibility settings to the captured TextView. The haptic feedback flag
 * is looked up in the SDK configuration for the captured screen's app id on every call and passed
 * along with the settings.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


// accessibility -> AccessibilityFeedbackUtil.applyFeedback(view, accessibility, haptics)
public final class ViewAccessibilityHaptics extends Lambda implements Function1 {
    public final TextView view;
    public final ScreenComponentData config;

    public ViewAccessibilityHaptics(TextView view, ScreenComponentData config) {
        super(1);
        this.view = view;
        this.config = config;
    }

    @Override
    public Object invoke(Object obj) {
        ZPDataItem.ZPAccessibility accessibility = (ZPDataItem.ZPAccessibility) obj;
        // The configuration lookup uses config.provider.appId, so the screen data must have a
        // provider; the flag is fetched per call rather than stored in this object.
        AccessibilityFeedbackUtil.applyFeedback(view, accessibility,
                ZPlatformSDK.Companion.getConfiguration(config.provider.appId).getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }
}
