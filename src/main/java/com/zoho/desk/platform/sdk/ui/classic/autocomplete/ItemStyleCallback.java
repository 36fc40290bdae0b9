/*
 * Applies a style picked by the conditional style logic to the auto-complete view, treating it as
 * a text view and using the item and view data captured when the callback is built.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;


public final class ItemStyleCallback extends Lambda implements Function1 {
    public final ZPlatformViewData data;
    public final ZPlatformUIProto.ZPItem item;
    public final AutoCompleteView view;

    /**
     * The item and data are fixed when bindData creates this callback, so styling against new data
     * needs the new instance built by a later bind.
     */
    public ItemStyleCallback(AutoCompleteView autoCompleteView, ZPlatformUIProto.ZPItem item, ZPlatformViewData viewData) {
        super(1);
        this.view = autoCompleteView;
        this.item = item;
        this.data = viewData;
    }

    @Override
    public final Object invoke(Object obj) {
        ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) obj;
        AutoCompleteView autoCompleteView = this.view;
        ViewStyleHelper.applyTextViewItemStyle(autoCompleteView, this.item, autoCompleteView.config, style, this.data);
        return Unit.INSTANCE;
    }
}
