/*
 * Writes the captured string into the value of each ComponentData it receives, so one instance can
 * set the same text on many data objects.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.data.ComponentData;


// data -> data.value.text = value
public final class TextValueBinder extends Lambda implements Function1 {
    public final String value;

    public TextValueBinder(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object obj) {
        ComponentData c = (ComponentData) obj;
        // This throws if getValue returns null or if the argument is not a ComponentData.
        c.getValue().setText(value);
        return Unit.INSTANCE;
    }
}
