/*
 * Single-argument callback that, for the captured EditText, takes a ZPAccessibility value and
 * passes it to AccessibilityFeedbackUtil.applyAccessibilityFeedback together with the
 * haptic-feedback switch from the SDK configuration of the screen's provider.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class EditTextAccessibilityHapticBinder extends Lambda implements Function1 {
    public final EditText $this_with;
    public final ScreenComponentData $componentListener;

    public EditTextAccessibilityHapticBinder(EditText editText, ScreenComponentData screenComponentData) {
        super(1);
        this.$this_with = editText;
        this.$componentListener = screenComponentData;
    }

    @Override
    public final Object invoke(Object it) {
        ZPDataItem.ZPAccessibility accessibility = (ZPDataItem.ZPAccessibility) it;
        // The haptic flag is read on every call rather than stored at construction, so the current
        // configuration for that provider is used each time. An argument that is not a
        // ZPAccessibility fails the cast above with a ClassCastException.
        AccessibilityFeedbackUtil.applyAccessibilityFeedback(this.$this_with, accessibility, ZPlatformSDK.Companion.getConfiguration(this.$componentListener.base.provider).getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }
}
