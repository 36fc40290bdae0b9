/*
 * Callback that rebinds a ProgressBar from its captured item, screen data and data object when a
 * string arrives; the string itself is ignored. It matches ProgressBarBinder except that the final
 * flag passed to ComponentUtils.bind is true.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


// txt -> ComponentUtils.bind(bar, item, config, data, true)
public final class ProgressBinder extends Lambda implements Function1 {
    public final ProgressBar bar;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData config;
    public final ComponentData data;

    public ProgressBinder(ProgressBar bar, ZPlatformUIProto.ZPItem item,
                   ScreenComponentData config, ComponentData data) {
        super(1);
        this.bar = bar;
        this.item = item;
        this.config = config;
        this.data = data;
    }

    @Override
    public Object invoke(Object obj) {
        // A null string passes the cast, while a non-String throws ClassCastException before any
        // binding happens.
        String txt = (String) obj;
        ComponentUtils.bind(bar, item, config, data, true);
        return Unit.INSTANCE;
    }
}
