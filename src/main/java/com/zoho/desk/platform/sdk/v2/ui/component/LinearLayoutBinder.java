/*
 * Resolves a LinearLayout item's conditional style on each Integer update. It hands the result to
 * a new SeparatorStyleUpdater built from the captured view, layout, item, data and listener.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.SeparatorStyleUpdater;


public final class LinearLayoutBinder extends Lambda implements Function1 {

    public final View view;
    public final LinearLayout layout;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData listener;
    public final ComponentData data;

    /**
     * view and layout are kept as separate references because both are passed on to
     * SeparatorStyleUpdater.
     */
    public LinearLayoutBinder(View view, LinearLayout layout, ZPlatformUIProto.ZPItem item, ScreenComponentData listener, ComponentData data) {
        super(1);
        this.view = view;
        this.layout = layout;
        this.item = item;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((Integer) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Integer value) {
        // Fields are copied to locals only to build the updater; the Integer argument is never
        // read.
        View view = this.view;
        LinearLayout layout = this.layout;
        ZPlatformUIProto.ZPItem item = this.item;
        ScreenComponentData listener = this.listener;
        ComponentData data = this.data;
        // A fresh SeparatorStyleUpdater is created on every call, so none carries over between
        // updates; its argument order is view, layout, item, data, listener, and the conditional
        // value is read at call time.
        ComponentUtils.resolveConditionalStyle(item, listener, data.getConditionalValue(), new SeparatorStyleUpdater(view, layout, item, data, listener));
    }

}
