/*
 * Refreshes a FloatingActionButton from its item description whenever a String arrives. The String
 * is ignored, and ComponentUtils.refreshItem re-reads the captured item, data and listener.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class FabBinder extends Lambda implements Function1 {

    public final FloatingActionButton button;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData listener;
    public final ComponentData data;

    public FabBinder(FloatingActionButton button, ZPlatformUIProto.ZPItem item, ScreenComponentData listener, ComponentData data) {
        super(1);
        this.button = button;
        this.item = item;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg) {
        // Casts to String, so any other argument type throws ClassCastException before the refresh
        // runs.
        invoke((String) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(String value) {
        // Only the fact of the call matters, so repeated identical values still trigger a full
        // refresh.
        ComponentUtils.refreshItem(button, item, data, listener);
    }

}
