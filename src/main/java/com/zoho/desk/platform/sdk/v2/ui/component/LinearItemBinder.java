/*
 * Callback that re-runs the full LinearLayout binding each time it fires, using the layout, item,
 * screen data and data object captured when it was created. ItemRowBuilder registers one per row
 * through ComponentData.bind. The integer argument is ignored, so every call rebinds from the
 * captured data object.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.LinearLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.NoOpStyleHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


// n -> ComponentUtils.bind(layout, item, data, config, NoOpStyleHandler.INSTANCE)
public final class LinearItemBinder extends Lambda implements Function1 {
    public final LinearLayout layout;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData config;
    public final ComponentData data;

    public LinearItemBinder(LinearLayout layout, ZPlatformUIProto.ZPItem item,
                     ScreenComponentData config, ComponentData data) {
        super(1);
        this.layout = layout;
        this.item = item;
        this.config = config;
        this.data = data;
    }

    @Override
    public Object invoke(Object obj) {
        // n is never used, but the cast still throws if anything other than an Integer or null
        // arrives.
        Integer n = (Integer) obj;
        ComponentUtils.bind(layout, item, data, config, NoOpStyleHandler.INSTANCE);
        return Unit.INSTANCE;
    }
}
