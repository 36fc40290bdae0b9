/*
 * Callback that stores its ScreenComponentData argument as the captured TextView's tag, replacing
 * any earlier tag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class TextViewTagBinder extends Lambda implements Function1 {
    public final TextView $this_with;

    public TextViewTagBinder(TextView textView) {
        super(1);
        this.$this_with = textView;
    }

    @Override
    public final Object invoke(Object it) {
        // The cast rejects any other type with ClassCastException, but null passes and clears the
        // tag.
        ScreenComponentData componentListener = (ScreenComponentData) it;
        this.$this_with.setTag(componentListener);
        return Unit.INSTANCE;
    }
}
