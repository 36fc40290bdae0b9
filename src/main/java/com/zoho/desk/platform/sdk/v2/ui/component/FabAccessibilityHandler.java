/*
 * Applies accessibility data to a FloatingActionButton, together with the haptic-feedback flag
 * from the SDK configuration of the listener's app.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class FabAccessibilityHandler extends Lambda implements Function1 {

    public final FloatingActionButton button;
    public final ScreenComponentData listener;

    public FabAccessibilityHandler(FloatingActionButton button, ScreenComponentData listener) {
        super(1);
        this.button = button;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ZPDataItem.ZPAccessibility) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ZPDataItem.ZPAccessibility accessibility) {
        // The haptic flag is looked up by listener.provider.appId each time the callback runs, not
        // at construction; listener and its provider must be non-null or this line throws.
        AccessibilityFeedbackUtil.applyAccessibility(button, accessibility, ZPlatformSDK.Companion.getConfiguration(listener.provider.appId).getAccessibility().getEnableHapticFeedback());
    }

}
