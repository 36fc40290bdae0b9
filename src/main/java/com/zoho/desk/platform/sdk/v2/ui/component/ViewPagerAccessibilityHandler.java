package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponent;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that applies an incoming accessibility value to the view pager, using the
 * haptic-feedback flag from the SDK configuration of the owning screen.
 */
public final class ViewPagerAccessibilityHandler extends AbstractFunctionBase implements UnaryFunction {
    public final ViewPagerComponent viewPager;
    public final ScreenComponentData componentListener;

    @Override
    public final Object invoke(Object o) {
        ZPDataItem.ZPAccessibility accessibility = (ZPDataItem.ZPAccessibility) o;
        // Fails fast with a NullPointerException when the accessibility value is null, before any
        // view is touched.
        accessibility.getClass();
        // The configuration is looked up on every call by the screen's configuration key, so a
        // changed setting takes effect on the next update.
        AccessibilityFeedbackUtil.applyAccessibility(viewPager, accessibility, ZPlatformSDK.Companion.getConfiguration(componentListener.screenContext.configurationKey).getAccessibility().getEnableHapticFeedback());
        return UnitValue.INSTANCE;
    }

    public ViewPagerAccessibilityHandler(ViewPagerComponent viewPagerComponent, ScreenComponentData listener) {
        super(1);
        viewPager = viewPagerComponent;
        componentListener = listener;
    }
}
