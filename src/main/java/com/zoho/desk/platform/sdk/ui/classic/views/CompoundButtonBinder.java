/*
 * Binds a CompoundButton to a platform item. Conditional style is applied first through a
 * CompoundButtonStyleUpdater built on each call. When data is present, a CheckedChangeListener
 * carrying the config, view id and key is bound, and the checked state is taken from the data's
 * raw value. Accessibility is applied last on every call, with or without data.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.CompoundButton;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;

public abstract class CompoundButtonBinder {

    public static final void bindCompoundButton(
            CompoundButton compoundButton,
            ZPlatformViewData data,
            String viewId,
            String key,
            ClassicConfig viewContext,
            ZPlatformUIProto.ZPItem item
    ) {
        ViewStyleHelper.applyConditionalItemStyle(item, viewContext, data, new CompoundButtonStyleUpdater(compoundButton, viewContext, data));

        // With null data no listener is bound and the current checked state is left as it is,
        // while accessibility still runs with a null value.
        if (data != null) {
            ClassicActionBinder.bindCheckedListener(
                    compoundButton,
                    new CheckedChangeListener(viewContext, viewId, key)
            );
            Object raw;
            ZPlatformViewData.DataValue dataValue = data.getDataValue();
            if (dataValue != null) {
                raw = dataValue.getRawData();
            } else {
                raw = null;
            }
            Boolean isChecked;
            // Only a Boolean raw value counts: a String "true", an Integer 1 or a missing data
            // value all give null here, and the button ends up unchecked.
            if (raw instanceof Boolean) {
                isChecked = (Boolean) raw;
            } else {
                isChecked = null;
            }

            compoundButton.setChecked(isChecked != null ? isChecked : false);
        }

        boolean hasTapAction = ViewLayoutUtils.hasTapAction(item);
        // The accessibility settings are looked up by viewContext.sdkContext.appId, so viewContext
        // and its sdkContext must be non-null even when data is null.
        ViewLayoutUtils.applyAccessibility(
                compoundButton,
                data != null ? data.getAccessibilityValue() : null,
                ZPlatformSDK.Companion.getConfiguration(viewContext.sdkContext.appId).getAccessibility(),
                hasTapAction
        );
    }
}
