/*
 * Applies accessibility data to any View, passing the haptic-feedback flag from the SDK
 * configuration of the listener's app.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class ViewAccessibilityHandler extends Lambda implements Function1 {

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
        return Unit.INSTANCE;
    }

    public final void invoke(ZPDataItem.ZPAccessibility accessibility) {
        // The haptic flag is read per call through listener.provider.appId, so a null listener or
        // provider makes this line throw.
        AccessibilityFeedbackUtil.applyAccessibility(view, accessibility, ZPlatformSDK.Companion.getConfiguration(listener.provider.appId).getAccessibility().getEnableHapticFeedback());
    }

}
