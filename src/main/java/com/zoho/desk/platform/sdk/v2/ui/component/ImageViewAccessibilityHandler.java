package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Applies accessibility data to the image view, with haptic feedback taken from the app's SDK
 * configuration.
 */
public final class ImageViewAccessibilityHandler extends AbstractFunctionBase implements UnaryFunction {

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
        return UnitValue.INSTANCE;
    }

    public final void invoke(ZPDataItem.ZPAccessibility accessibility) {
        // The configuration is looked up by the provider's app id on every call, so a changed
        // haptic setting applies on the next update.
        AccessibilityFeedbackUtil.applyAccessibility(imageView, accessibility, ZPlatformSDK.Companion.getConfiguration(listener.provider.appId).getAccessibility().getEnableHapticFeedback());
    }

}
