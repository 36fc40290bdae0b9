/*
 * Re-evaluates the conditional styling of a scroll view each time an Integer arrives. The captured
 * item and screen data, plus the data's current conditional value, go to
 * ComponentUtils.bindConditional. A new ScrollViewStyleBinder built over the same four captured
 * objects is passed as the callback that applies the style.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScrollViewStyleBinder;


public final class ScrollItemConditionAction extends Lambda implements Function1 {
    public final PersistentScrollView scrollView;

    public final ZPlatformUIProto.ZPItem item;

    public final ScreenComponentData componentListener;

    public final ComponentData data;

    public ScrollItemConditionAction(PersistentScrollView scrollView, ZPlatformUIProto.ZPItem item, ScreenComponentData componentListener, ComponentData data) {
        super(1);
        this.scrollView = scrollView;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer ob = (Integer)obj;
        PersistentScrollView scrollView = this.scrollView;
        ZPlatformUIProto.ZPItem it = this.item;
        ScreenComponentData componentListener = this.componentListener;
        ComponentData data = this.data;
        // Each of the four captured references is dereferenced through getClass(), so a null one
        // throws NullPointerException before bindConditional is reached.
        scrollView.getClass();
        it.getClass();
        componentListener.getClass();
        data.getClass();
        // getConditionalValue is read on every call, so the value stored on the ComponentData at
        // that moment drives the binding.
        ComponentUtils.bindConditional(it, componentListener, data.getConditionalValue(), new ScrollViewStyleBinder(scrollView, it, componentListener, data));
        return Unit.INSTANCE;
    }
}
