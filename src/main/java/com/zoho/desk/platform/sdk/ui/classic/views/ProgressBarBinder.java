/*
 * Binds a ProgressBar. It applies conditional style through a ProgressBarStyleApplier that gets
 * the same enabled flag, updates the progress from the data only when data is present and enabled
 * is true, and then applies accessibility.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.ProgressBar;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;

public abstract class ProgressBarBinder {
    public static final void bindProgressBar(
            ProgressBar progressBar,
            ZPlatformViewData data,
            ZPlatformUIProto.ZPItem item,
            ClassicConfig viewContext,
            boolean enabled
    ) {
        ViewStyleHelper.applyConditionalItemStyle(item, viewContext, data, new ProgressBarStyleApplier(progressBar, data, item, viewContext, enabled));

        // When enabled is false the progress is not touched, but style and accessibility still
        // run.
        if (data != null && enabled) {
            Object rawData;
            ZPlatformViewData.DataValue dataValue = data.getDataValue();
            if (dataValue != null) {
                rawData = dataValue.getRawData();
            } else {
                rawData = null;
            }

            Integer progressValue;
            // Only an Integer raw value is used, so a Long 5 or a Double 0.5 leaves the progress
            // unchanged.
            if (rawData instanceof Integer) {
                progressValue = (Integer) rawData;
            } else {
                progressValue = null;
            }

            int currentProgress = progressBar.getProgress();
            // An equal value is dropped so that setProgress is skipped. For example, with current
            // progress 40 an incoming 40 makes no call, while an incoming 60 leads to
            // setProgress(60). The null check comes first, so unboxing cannot fail.
            if (progressValue != null && currentProgress == progressValue) {
                progressValue = null;
            }

            if (progressValue != null) {
                progressBar.setProgress(progressValue);
            }
        }
        boolean hasTapAction = ViewLayoutUtils.hasTapAction(item);
        // viewContext and its sdkContext must be non-null for the accessibility lookup.
        ViewLayoutUtils.applyAccessibility(
                progressBar,
                data != null ? data.getAccessibilityValue() : null,
                ZPlatformSDK.Companion.getConfiguration(viewContext.sdkContext.appId).getAccessibility(),
                hasTapAction
        );
    }
}
