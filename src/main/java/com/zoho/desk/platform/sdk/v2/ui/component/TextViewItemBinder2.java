/*
 * Callback that rebinds a TextView whenever an Integer is emitted. It captures the view, item
 * definition, component data and screen data, and forwards all four to ComponentUtils.bindText on
 * each invoke.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class TextViewItemBinder2 extends Lambda implements Function1 {
    public final ComponentData data;
    public final TextView textView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData util;

    /**
     * Argument order is view, item, component data, screen data, which is the same order as the
     * image item binder.
     */
    public TextViewItemBinder2(TextView textView2, ZPlatformUIProto.ZPItem zPItem,
            ComponentData componentData, ScreenComponentData screenComponentData) {
        super(1);
        this.textView = textView2;
        this.item = zPItem;
        this.util = screenComponentData;
        this.data = componentData;
    }

    @Override
    public final Object invoke(Object o) {
        Integer num = (Integer) o;
        TextView textView2 = this.textView;
        ZPlatformUIProto.ZPItem zPItem = this.item;
        ScreenComponentData screenComponentData = this.util;
        // The emitted value is cast to Integer, which throws ClassCastException for other types,
        // but it is not forwarded, so bindText works only from the captured objects.
        ComponentUtils.bindText(textView2, zPItem, this.data, screenComponentData);
        return Unit.INSTANCE;
    }
}
