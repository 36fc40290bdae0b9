/*
 * Shows or hides the captured TextView from a boolean flag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.widget.TextView;


// b -> view.visibility = (b ? View.VISIBLE : View.GONE)
public final class TextVisibilityBinder extends Lambda implements Function1 {
    public final TextView view;

    public TextVisibilityBinder(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        boolean b = (Boolean) obj;
        // GONE frees the view's layout space; a null flag throws on unboxing.
        view.setVisibility(b ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
