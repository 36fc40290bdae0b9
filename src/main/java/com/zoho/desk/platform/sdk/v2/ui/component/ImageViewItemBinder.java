/*
 * One-argument callback that redraws an ImageView each time a String is emitted. The constructor
 * captures the view, its item definition, the component data and the screen data, and each invoke
 * hands all four to ComponentUtils.bindImage, which does the binding.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ImageView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ImageViewItemBinder extends Lambda implements Function1 {
    public final ComponentData data;
    public final ImageView imageView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData util;

    /**
     * Component data comes third and screen data fourth here, which differs from the progress bar
     * item binder's constructor.
     */
    public ImageViewItemBinder(ImageView imageView2, ZPlatformUIProto.ZPItem zPItem,
            ComponentData componentData, ScreenComponentData screenComponentData) {
        super(1);
        this.imageView = imageView2;
        this.item = zPItem;
        this.util = screenComponentData;
        this.data = componentData;
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        ImageView imageView2 = this.imageView;
        ZPlatformUIProto.ZPItem zPItem = this.item;
        ScreenComponentData screenComponentData = this.util;
        // Only the captured objects reach bindImage, so what gets bound comes from them and not
        // from the emitted string.
        ComponentUtils.bindImage(imageView2, zPItem, this.data, screenComponentData);
        return Unit.INSTANCE;
    }
}
