/*
 * Callback that rebinds an ImageView with new view data by passing it to ItemViewHelper.bindImage
 * with the captured item and config.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ImageView;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class ImageDataUpdater extends Lambda implements Function1 {
    public final ImageView imageView;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig viewContext;

    public ImageDataUpdater(ImageView imageView, ZPlatformUIProto.ZPItem item, ClassicConfig viewContext) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.viewContext = viewContext;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast is unchecked: null passes through, but any other type throws
        // ClassCastException.
        ZPlatformViewData data = (ZPlatformViewData) value;
        ItemViewHelper.bindImage(imageView, data, item, viewContext);
        return Unit.INSTANCE;
    }
}
