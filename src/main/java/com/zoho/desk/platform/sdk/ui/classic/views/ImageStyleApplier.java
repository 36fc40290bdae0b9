/*
 * Style callback for an ImageView that is called with a ZPItemStyle. It passes the style, the
 * view, the item, the config and the view data captured at construction to
 * ViewStyleHelper.applyImageViewStyle.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ImageView;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;


public final class ImageStyleApplier extends Lambda implements Function1 {
    public final ImageView imageView;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig viewContext;
    /**
     * The data is fixed when the callback is built, not when it is invoked, and it may be null.
     */
    public final ZPlatformViewData data;

    public ImageStyleApplier(ImageView imageView, ZPlatformViewData data, ZPlatformUIProto.ZPItem item, ClassicConfig viewContext) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.viewContext = viewContext;
        this.data = data;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast is unchecked: the argument must be a ZPItemStyle or null.
        ZPlatformUIProto.ZPItemStyle itemStyle = (ZPlatformUIProto.ZPItemStyle) value;
        ViewStyleHelper.applyImageViewStyle(imageView, item, viewContext, itemStyle, data);
        return Unit.INSTANCE;
    }
}
