/*
 * Applies a style received as the callback argument to a list item view. It uses that view's own
 * item and UI manager along with the view data captured at construction, and
 * ViewStyleHelper.applyStyle does the work.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;


public final class StyleApplier extends Lambda implements Function1 {
    public final BaseListItemView listItemView;
    public final ZPlatformViewData data;

    public StyleApplier(BaseListItemView baseListItemView, ZPlatformViewData zPlatformViewData) {
        super(1);
        this.listItemView = baseListItemView;
        this.data = zPlatformViewData;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProto.ZPItemStyle zPItemStyle = (ZPlatformUIProto.ZPItemStyle) o;
        BaseListItemView baseListItemView = this.listItemView;
        // The view data is fixed for each instance, so styling with different data needs a new
        // StyleApplier.
        ViewStyleHelper.applyStyle(baseListItemView, baseListItemView.item, baseListItemView.uiManager, zPItemStyle, this.data);
        return Unit.INSTANCE;
    }
}
