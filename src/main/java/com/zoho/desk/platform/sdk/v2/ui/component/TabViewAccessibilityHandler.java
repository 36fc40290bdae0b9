/*
 * Turns an accessibility item into feedback on a tab view component. Each call passes the tab and
 * the item to AccessibilityFeedbackUtil.performFeedback, along with the haptic-feedback flag from
 * the SDK configuration for the captured screen data's provider id.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class TabViewAccessibilityHandler extends Lambda implements Function1 {
    public final TabViewComponent tabView;

    public final ScreenComponentData componentListener;

    public TabViewAccessibilityHandler(TabViewComponent tabView, ScreenComponentData componentListener) {
        super(1);
        this.tabView = tabView;
        this.componentListener = componentListener;
    }

    @Override
    public final Object invoke(Object obj) {
        ZPDataItem.ZPAccessibility it = (ZPDataItem.ZPAccessibility)obj;
        // A null item throws NullPointerException here, before the configuration lookup.
        it.getClass();
        // The provider id comes from the ScreenComponentData given at construction, not from the
        // tab view.
        AccessibilityFeedbackUtil.performFeedback(this.tabView, it, ZPlatformSDK.Companion.getConfiguration(this.componentListener.provider.providerId).getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }
}
