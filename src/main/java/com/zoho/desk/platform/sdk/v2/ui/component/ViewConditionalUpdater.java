/*
 * Re-evaluates conditional styling for a View and a LinearLayout each time a String arrives.
 * ComponentUtils.bindConditional receives the captured item, the screen data and the data's
 * current conditional value. It also receives a new SeparatorStyleUpdater, built over the view,
 * layout, item, data and screen data, as the callback that applies the style.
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


public final class ViewConditionalUpdater extends Lambda implements Function1 {
    public final View view;

    public final LinearLayout layout;

    public final ZPlatformUIProto.ZPItem item;

    public final ScreenComponentData componentListener;

    public final ComponentData data;

    public ViewConditionalUpdater(View view, LinearLayout layout, ZPlatformUIProto.ZPItem item, ScreenComponentData componentListener, ComponentData data) {
        super(1);
        this.view = view;
        this.layout = layout;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String)obj;
        View view = this.view;
        LinearLayout linearLayout = this.layout;
        ZPlatformUIProto.ZPItem it = this.item;
        ScreenComponentData componentListener = this.componentListener;
        ComponentData data = this.data;
        // All five captured references are dereferenced first, so any null one throws
        // NullPointerException before binding starts.
        view.getClass();
        linearLayout.getClass();
        it.getClass();
        componentListener.getClass();
        data.getClass();
        // SeparatorStyleUpdater takes data before componentListener, which is the reverse of this
        // constructor's order and of ScrollViewStyleBinder's, so keep that order when editing this
        // call.
        ComponentUtils.bindConditional(it, componentListener, data.getConditionalValue(), new SeparatorStyleUpdater(view, linearLayout, it, data, componentListener));
        return Unit.INSTANCE;
    }
}
