/*
 * Callback that reruns ComponentUtils.bindItem on the captured EditText, using the item, component
 * data and screen data fixed at construction. Its argument is ignored, so any update routed here
 * repeats the whole item binding that EditTextItemViewBuilder also runs once directly after adding
 * the view.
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


public final class EditTextItemBinder extends Lambda implements Function1 {
    public final EditText $this_with;
    public final ZPlatformUIProto.ZPItem $item;
    public final ComponentData $componentData;
    public final ScreenComponentData $componentListener;

    public EditTextItemBinder(EditText editText, ZPlatformUIProto.ZPItem zPItem, ComponentData componentData, ScreenComponentData screenComponentData) {
        super(1);
        this.$this_with = editText;
        this.$item = zPItem;
        this.$componentData = componentData;
        this.$componentListener = screenComponentData;
    }

    @Override
    public final Object invoke(Object it) {
        // Same four-argument overload and argument order that createItemView calls, so a repeat
        // binding matches the first one.
        ComponentUtils.bindItem(this.$this_with, this.$item, this.$componentData, this.$componentListener);
        return Unit.INSTANCE;
    }
}
