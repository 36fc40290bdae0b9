package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.Button;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that applies an incoming accessibility value to the button, with the haptic-feedback
 * flag from the screen's SDK configuration.
 */
public final class ButtonAccessibilityHandler extends AbstractFunctionBase implements UnaryFunction {
    public final Button button;
    public final ScreenComponentData componentListener;

    @Override
    public final Object invoke(Object o) {
        ZPDataItem.ZPAccessibility accessibility = (ZPDataItem.ZPAccessibility) o;
        // Fails fast with a NullPointerException when the accessibility value is null.
        accessibility.getClass();
        AccessibilityFeedbackUtil.applyAccessibility(button, accessibility, ZPlatformSDK.Companion.getConfiguration(componentListener.screenContext.configurationKey).getAccessibility().getEnableHapticFeedback());
        return UnitValue.INSTANCE;
    }

    public ButtonAccessibilityHandler(Button button, ScreenComponentData listener) {
        super(1);
        this.button = button;
        this.componentListener = listener;
    }
}
