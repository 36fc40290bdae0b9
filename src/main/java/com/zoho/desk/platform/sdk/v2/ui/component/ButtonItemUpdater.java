/*
 * Refreshes a button from its layout item, component data and screen data when invoked as a
 * one-argument Kotlin function. All four values are captured at construction and passed unchanged
 * to ComponentUtils.refreshButton on each call.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.Button;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ButtonItemUpdater extends Lambda implements Function1 {
    public final Button button;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData componentListener;
    public final ComponentData data;

    @Override
    public final Object invoke(Object o) {
        Integer num = (Integer) o;
        Button button = this.button;
        ZPlatformUIProto.ZPItem item = this.item;
        ScreenComponentData screenComponentData = this.componentListener;
        ComponentData data = this.data;
        
        // The fields hold the references given to the constructor, so each refresh sees the state
        // those objects have at call time, not at construction.
        ComponentUtils.refreshButton(button, item, data, screenComponentData);
        return Unit.INSTANCE;
    }

    public ButtonItemUpdater(Button button, ZPlatformUIProto.ZPItem item, ScreenComponentData componentListener,
                             ComponentData data) {
        // super(1) gives Kotlin's Lambda base an arity of one, matching Function1.
        super(1);
        this.button = button;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }
}
