/*
 * Callback that applies an emitted accessibility description to a TextView. Each call fetches the
 * SDK configuration for the component named in the captured screen data. It then passes the view,
 * the accessibility data and that configuration's haptic-feedback flag to
 * AccessibilityFeedbackUtil.applyAccessibility.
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


public final class TextViewAccessibilityBinder extends Lambda implements Function1 {
    public final TextView textView;
    public final ScreenComponentData util;

    public TextViewAccessibilityBinder(TextView textView2, ScreenComponentData screenComponentData) {
        super(1);
        this.textView = textView2;
        this.util = screenComponentData;
    }

    @Override
    public final Object invoke(Object o) {
        ZPDataItem.ZPAccessibility zPAccessibility2 = (ZPDataItem.ZPAccessibility) o;
        // Null check: a null emission throws NullPointerException before the configuration is
        // read.
        zPAccessibility2.getClass();
        // The haptic flag is re-read on each call rather than held in a field.
        AccessibilityFeedbackUtil
                .applyAccessibility(this.textView, zPAccessibility2, ZPlatformSDK.Companion
                        .getConfiguration(this.util.componentInfo.componentName)
                        .getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }
}
