/*
 * Applies accessibility data to a PlatformImageView, along with the haptic-feedback flag from the
 * SDK configuration of the listener's app.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class ImageViewAccessibilityHandler extends Lambda implements Function1 {

    public final PlatformImageView imageView;
    public final ScreenComponentData listener;

    public ImageViewAccessibilityHandler(PlatformImageView imageView, ScreenComponentData listener) {
        super(1);
        this.imageView = imageView;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ZPDataItem.ZPAccessibility) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ZPDataItem.ZPAccessibility accessibility) {
        // The configuration is fetched by listener.provider.appId on each call rather than stored,
        // so listener and its provider must be non-null whenever the callback runs.
        AccessibilityFeedbackUtil.applyAccessibility(imageView, accessibility, ZPlatformSDK.Companion.getConfiguration(listener.provider.appId).getAccessibility().getEnableHapticFeedback());
    }

}
