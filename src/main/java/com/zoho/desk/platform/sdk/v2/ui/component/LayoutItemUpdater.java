/*
 * Reattaches the item's action to a ConstraintLayout each time a String arrives. It passes the
 * captured layout, item, ComponentData and screen data to ComponentUtils.attachAction, with
 * NoOpStyleHandler.INSTANCE as the style handler.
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


public final class LayoutItemUpdater extends Lambda implements Function1 {
    public final ConstraintLayout layout;

    public final ZPlatformUIProto.ZPItem item;

    public final ScreenComponentData componentListener;

    public final ComponentData data;

    public LayoutItemUpdater(ConstraintLayout layout, ZPlatformUIProto.ZPItem item, ScreenComponentData componentListener, ComponentData data) {
        super(1);
        this.layout = layout;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here, before attachAction runs.
        String s = (String)obj;
        ConstraintLayout layout = this.layout;
        ZPlatformUIProto.ZPItem zPItem = this.item;
        ScreenComponentData componentListener = this.componentListener;
        // The list and tab updaters build a new handler around their own view on each call, but
        // this class passes the shared NoOpStyleHandler.INSTANCE.
        ComponentUtils.attachAction(layout, zPItem, this.data, componentListener, NoOpStyleHandler.INSTANCE);
        return Unit.INSTANCE;
    }
}
