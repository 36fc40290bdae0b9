/*
 * Re-applies an item's style to a ConstraintLayout each time the callback is invoked with an
 * Integer. It calls ComponentUtils.refreshItemStyle with NoOpStyleHandler.INSTANCE as the style
 * handler. The four references are fixed at construction and reused on every call.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.NoOpStyleHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ConstraintLayoutBinder extends Lambda implements Function1 {

    public final ConstraintLayout layout;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData listener;
    public final ComponentData data;

    public ConstraintLayoutBinder(ConstraintLayout layout, ZPlatformUIProto.ZPItem item, ScreenComponentData listener, ComponentData data) {
        super(1);
        this.layout = layout;
        this.item = item;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg) {
        // The untyped Function1 entry point casts to Integer, so any other argument type throws
        // ClassCastException, and it always returns Unit.INSTANCE.
        invoke((Integer) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Integer value) {
        // The Integer is not read; each call simply redoes the full style refresh from the
        // captured item and data.
        ComponentUtils.refreshItemStyle(layout, item, data, listener, NoOpStyleHandler.INSTANCE);
    }
}
