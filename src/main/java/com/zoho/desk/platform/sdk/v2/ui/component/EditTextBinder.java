/*
 * Refreshes an EditText from its item description whenever a String arrives. The String itself is
 * discarded, and ComponentUtils.refreshItem re-reads the captured item, data and listener.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class EditTextBinder extends Lambda implements Function1 {

    public final EditText editText;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData listener;
    public final ComponentData data;

    /**
     * Parameter order here is data then listener, unlike ConstraintLayoutBinder and FabBinder,
     * which take listener then data; callers must match this order.
     */
    public EditTextBinder(EditText editText, ZPlatformUIProto.ZPItem item, ComponentData data, ScreenComponentData listener) {
        super(1);
        this.editText = editText;
        this.item = item;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg) {
        // Casts to String, so a non-String argument throws ClassCastException.
        invoke((String) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(String value) {
        ComponentUtils.refreshItem(editText, item, data, listener);
    }

}
