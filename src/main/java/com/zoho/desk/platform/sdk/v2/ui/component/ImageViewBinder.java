/*
 * Re-applies the conditional style of a PlatformImageView on each Integer update. It passes the
 * item, the listener, the data's current conditional value and the received Integer to
 * ComponentUtils.applyConditionalStyle.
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


public final class ImageViewBinder extends Lambda implements Function1 {

    public final PlatformImageView imageView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData listener;
    public final ComponentData data;

    public ImageViewBinder(PlatformImageView imageView, ZPlatformUIProto.ZPItem item, ScreenComponentData listener, ComponentData data) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg) {
        // Casts to Integer; a null argument passes through as null to the typed overload.
        invoke((Integer) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Integer value) {
        // Unlike the other Integer callbacks in this package, the incoming value is forwarded, and
        // the conditional value is read at call time rather than at construction.
        ComponentUtils.applyConditionalStyle(imageView, item, listener, data.getConditionalValue(), value);
    }

}
