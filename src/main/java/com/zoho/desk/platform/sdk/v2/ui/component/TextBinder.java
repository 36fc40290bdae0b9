/*
 * Callback that rebinds a TextView from its captured item, data object and screen data on each
 * call. When the view is actually an EditText, it picks the EditText overload of
 * ComponentUtils.bind. The integer argument is cast but not used.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


// n -> ComponentUtils.bind(view, item, data, config)
public final class TextBinder extends Lambda implements Function1 {
    public final TextView view;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData config;
    public final ComponentData data;

    /**
     * The constructor takes data before config, while the fields are declared config first, so
     * callers must follow the parameter order.
     */
    public TextBinder(TextView view, ZPlatformUIProto.ZPItem item,
               ComponentData data, ScreenComponentData config) {
        super(1);
        this.view = view;
        this.item = item;
        this.config = config;
        this.data = data;
    }

    @Override
    public Object invoke(Object obj) {
        Integer n = (Integer) obj;
        TextView textView = view;
        // Overloads are chosen from the static type, so without this cast an EditText would get
        // the plain TextView binding.
        if (textView instanceof EditText) {
            ComponentUtils.bind((EditText) textView, item, data, config);
        } else {
            ComponentUtils.bind(textView, item, data, config);
        }
        return Unit.INSTANCE;
    }
}
