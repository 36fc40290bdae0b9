/*
 * Turns an accessibility item into feedback on a ConstraintLayout. Each call passes the layout and
 * the item to AccessibilityFeedbackUtil.performFeedback, along with the haptic-feedback flag taken
 * from the SDK configuration for the provider id of the captured screen data.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class LayoutAccessibilityHandler extends Lambda implements Function1 {
    public final ConstraintLayout layout;

    public final ScreenComponentData componentListener;

    public LayoutAccessibilityHandler(ConstraintLayout layout, ScreenComponentData componentListener) {
        super(1);
        this.layout = layout;
        this.componentListener = componentListener;
    }

    @Override
    public final Object invoke(Object obj) {
        ZPDataItem.ZPAccessibility it = (ZPDataItem.ZPAccessibility)obj;
        // A null item throws NullPointerException here, before any configuration lookup.
        it.getClass();
        // The configuration is looked up on every call and is not cached in a field.
        AccessibilityFeedbackUtil.performFeedback(this.layout, it, ZPlatformSDK.Companion.getConfiguration(this.componentListener.provider.providerId).getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }
}
