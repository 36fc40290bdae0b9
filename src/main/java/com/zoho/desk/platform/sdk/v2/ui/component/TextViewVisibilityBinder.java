/*
 * Callback that shows or hides the captured TextView from a Boolean argument.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;


public final class TextViewVisibilityBinder extends Lambda implements Function1 {
    public final TextView textView;

    public TextViewVisibilityBinder(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object it) {
        boolean visible = (Boolean) it;
        // A null argument fails on unboxing.
        this.textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
