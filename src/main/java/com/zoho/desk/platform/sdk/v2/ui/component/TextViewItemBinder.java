/*
 * Callback that reruns ComponentUtils.bindItem on the captured TextView with the item, component
 * data and screen data fixed at construction, ignoring its own argument. Java picks an overload
 * from the static type, so the view is cast to EditText when it is one; otherwise the TextView
 * overload runs.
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


public final class TextViewItemBinder extends Lambda implements Function1 {
    public final TextView $this_with;
    public final ZPlatformUIProto.ZPItem $item;
    public final ScreenComponentData $componentListener;
    public final ComponentData $componentData;

    public TextViewItemBinder(TextView textView, ZPlatformUIProto.ZPItem zPItem, ComponentData componentData, ScreenComponentData screenComponentData) {
        super(1);
        this.$this_with = textView;
        this.$item = zPItem;
        this.$componentListener = screenComponentData;
        this.$componentData = componentData;
    }

    @Override
    public final Object invoke(Object it) {
        // Without this cast, an EditText held in a TextView field would always reach the TextView
        // overload and miss the EditText-specific binding.
        if (this.$this_with instanceof EditText) {
            ComponentUtils.bindItem((EditText) this.$this_with, this.$item, this.$componentData, this.$componentListener);
        } else {
            ComponentUtils.bindItem(this.$this_with, this.$item, this.$componentData, this.$componentListener);
        }
        return Unit.INSTANCE;
    }
}
