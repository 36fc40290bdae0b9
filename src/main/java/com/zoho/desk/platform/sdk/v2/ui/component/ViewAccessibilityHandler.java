package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Applies accessibility data to a plain view; haptic feedback follows the app configuration for
 * the listener's provider.
 */
public final class ViewAccessibilityHandler extends AbstractFunctionBase implements UnaryFunction {

    public final View view;
    public final ScreenComponentData listener;

    public ViewAccessibilityHandler(View view, ScreenComponentData listener) {
        super(1);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ZPDataItem.ZPAccessibility) arg);
        return UnitValue.INSTANCE;
    }

    public final void invoke(ZPDataItem.ZPAccessibility accessibility) {
        // Depends on listener.provider being non-null; the configuration is read on every call.
        AccessibilityFeedbackUtil.applyAccessibility(view, accessibility, ZPlatformSDK.Companion.getConfiguration(listener.provider.appId).getAccessibility().getEnableHapticFeedback());
    }

}
