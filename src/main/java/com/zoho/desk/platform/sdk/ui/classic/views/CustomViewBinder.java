/*
 * Callback that rebinds a SavedScrollView with new view data. It sends styling through
 * ViewStyleHelper.applyConditionalItemStyle with a CustomViewStyleApplier that captures this data.
 * Then it applies accessibility from the data's accessibility value, the app's accessibility
 * settings and whether the item has a tap action.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.customviews.SavedScrollView;


public final class CustomViewBinder extends Lambda implements Function1 {
    public final SavedScrollView customView;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig viewContext;

    public CustomViewBinder(SavedScrollView customView, ZPlatformUIProto.ZPItem item, ClassicConfig viewContext) {
        super(1);
        this.customView = customView;
        this.item = item;
        this.viewContext = viewContext;
    }

    @Override
    public final Object invoke(Object value) {
        // The data may be null: styling still runs, and accessibility then gets a null value.
        ZPlatformViewData data = (ZPlatformViewData) value;
        ViewStyleHelper.applyConditionalItemStyle(
                item,
                viewContext,
                data,
                new CustomViewStyleApplier(data, item, viewContext, customView)
        );
        boolean hasTapAction = ViewLayoutUtils.hasTapAction(item);
        // viewContext and its sdkContext must be non-null, because the app id is read from them
        // with no check.
        ViewLayoutUtils.applyAccessibility(
                customView,
                data != null ? data.getAccessibilityValue() : null,
                ZPlatformSDK.Companion.getConfiguration(viewContext.sdkContext.appId).getAccessibility(),
                hasTapAction
        );
        return Unit.INSTANCE;
    }
}
