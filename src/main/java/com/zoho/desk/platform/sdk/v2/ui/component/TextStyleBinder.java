/*
 * Forwards each integer it receives, with the captured TextView, to
 * ClassicActionBinder.applyStyle.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;


// n -> ClassicActionBinder.applyStyle(view, n)
public final class TextStyleBinder extends Lambda implements Function1 {
    public final TextView view;

    public TextStyleBinder(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        // A null Integer passes the cast and is forwarded as is.
        Integer n = (Integer) obj;
        ClassicActionBinder.applyStyle(view, n);
        return Unit.INSTANCE;
    }
}
