/*
 * Callback that rebinds a TextView through ComponentUtils.bind with its captured item, data object
 * and screen data whenever a string arrives. Unlike TextBinder, it never checks for EditText, so
 * an editable view still gets the TextView overload.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


// t -> ComponentUtils.bind(view, item, data, config)
public final class TextItemBinder extends Lambda implements Function1 {
    public final TextView view;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData config;
    public final ComponentData data;

    public TextItemBinder(TextView view, ZPlatformUIProto.ZPItem item,
                   ComponentData data, ScreenComponentData config) {
        super(1);
        this.view = view;
        this.item = item;
        this.config = config;
        this.data = data;
    }

    @Override
    public Object invoke(Object obj) {
        // The incoming string is only cast and is not passed on; a null string passes the cast.
        String t = (String) obj;
        ComponentUtils.bind(view, item, data, config);
        return Unit.INSTANCE;
    }
}
