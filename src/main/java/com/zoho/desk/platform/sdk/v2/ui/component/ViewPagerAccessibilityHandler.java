/*
 * Applies an accessibility value to a view pager component. The haptic-feedback switch is read
 * from the SDK configuration keyed by the screen context, as the button and scroll-view handlers
 * also do.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponent;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class ViewPagerAccessibilityHandler extends Lambda implements Function1 {
    public final ViewPagerComponent viewPager;
    public final ScreenComponentData componentListener;

    @Override
    public final Object invoke(Object o) {
        ZPDataItem.ZPAccessibility accessibility = (ZPDataItem.ZPAccessibility) o;
        // A null accessibility value throws NullPointerException here, before the pager is
        // changed.
        accessibility.getClass();
        // The configuration lookup runs on every call rather than once at construction.
        AccessibilityFeedbackUtil.applyAccessibility(viewPager, accessibility, ZPlatformSDK.Companion.getConfiguration(componentListener.screenContext.configurationKey).getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }

    public ViewPagerAccessibilityHandler(ViewPagerComponent viewPagerComponent, ScreenComponentData listener) {
        super(1);
        viewPager = viewPagerComponent;
        componentListener = listener;
    }
}
