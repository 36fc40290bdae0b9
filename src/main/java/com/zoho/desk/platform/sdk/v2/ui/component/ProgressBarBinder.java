/*
 * Callback that rebinds a ProgressBar from its captured item, screen data and data object each
 * time it fires. The integer argument is only cast and never used. It differs from ProgressBinder
 * only in passing false as the final flag to ComponentUtils.bind.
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


// n -> ComponentUtils.bind(bar, item, config, data, false)
public final class ProgressBarBinder extends Lambda implements Function1 {
    public final ProgressBar bar;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData config;
    public final ComponentData data;

    public ProgressBarBinder(ProgressBar bar, ZPlatformUIProto.ZPItem item,
                      ScreenComponentData config, ComponentData data) {
        super(1);
        this.bar = bar;
        this.item = item;
        this.config = config;
        this.data = data;
    }

    @Override
    public Object invoke(Object obj) {
        Integer n = (Integer) obj;
        // Here config comes before data in the argument list, unlike the layout and text binders,
        // which pass data first.
        ComponentUtils.bind(bar, item, config, data, false);
        return Unit.INSTANCE;
    }
}
