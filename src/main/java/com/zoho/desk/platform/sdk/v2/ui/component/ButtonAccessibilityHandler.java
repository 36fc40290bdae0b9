/*
 * Applies an accessibility value to a button as a one-argument Kotlin function. The
 * haptic-feedback switch comes from the SDK configuration of the screen the button belongs to.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.Button;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class ButtonAccessibilityHandler extends Lambda implements Function1 {
    public final Button button;
    public final ScreenComponentData componentListener;

    @Override
    public final Object invoke(Object o) {
        ZPDataItem.ZPAccessibility accessibility = (ZPDataItem.ZPAccessibility) o;
        // getClass() throws NullPointerException on a null value, so a missing accessibility value
        // fails here before the button is touched.
        accessibility.getClass();
        // The configuration is looked up by key on every call, so the haptic setting in force at
        // call time is used rather than one captured at construction.
        AccessibilityFeedbackUtil.applyAccessibility(button, accessibility, ZPlatformSDK.Companion.getConfiguration(componentListener.screenContext.configurationKey).getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }

    public ButtonAccessibilityHandler(Button button, ScreenComponentData listener) {
        super(1);
        this.button = button;
        this.componentListener = listener;
    }
}
