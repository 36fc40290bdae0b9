/*
 * Rebinds an image each time a String value arrives. The image view, item, screen data and
 * ComponentData are captured once at construction, and every call passes them to
 * ComponentUtils.bindImage together with the new String and the data's current color.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ImageViewColorUpdater extends Lambda implements Function1 {
    public final PlatformImageView imageView;

    public final ZPlatformUIProto.ZPItem item;

    public final ScreenComponentData componentListener;

    public final ComponentData data;

    public ImageViewColorUpdater(PlatformImageView imageView, ZPlatformUIProto.ZPItem item, ScreenComponentData componentListener, ComponentData data) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String)obj;
        PlatformImageView imageView = this.imageView;
        ZPlatformUIProto.ZPItem zPItem = this.item;
        ScreenComponentData screenComponentData = this.componentListener;
        // getDataColor is read on each call and not at construction, so the color applied is
        // whatever the ComponentData holds when the String arrives.
        ComponentUtils.bindImage(imageView, zPItem, screenComponentData, it, this.data.getDataColor());
        return Unit.INSTANCE;
    }
}
