/*
 * Callback that shows or hides the captured LinearLayout from a Boolean argument.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.LinearLayout;


public final class LinearLayoutVisibilityBinder extends Lambda implements Function1 {
    public final LinearLayout linearLayout;

    public LinearLayoutVisibilityBinder(LinearLayout linearLayout) {
        super(1);
        this.linearLayout = linearLayout;
    }

    @Override
    public final Object invoke(Object it) {
        // Unboxing throws NullPointerException on a null argument and never treats it as false.
        boolean visible = (Boolean) it;
        // A hidden layout is GONE, so it takes no space.
        this.linearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
