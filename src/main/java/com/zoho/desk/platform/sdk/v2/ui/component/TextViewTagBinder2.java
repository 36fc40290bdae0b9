/*
 * Callback that stores each emitted ScreenComponentData as the TextView's tag, making it available
 * to later getTag() calls on that view.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class TextViewTagBinder2 extends Lambda implements Function1 {
    public final TextView textView;

    public TextViewTagBinder2(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData screenComponentData2 = (ScreenComponentData) o;
        // A null emission throws NullPointerException here, so the tag is never overwritten with
        // null.
        screenComponentData2.getClass();
        this.textView.setTag(screenComponentData2);
        return Unit.INSTANCE;
    }
}
