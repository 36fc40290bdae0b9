/*
 * Wraps a LinearLayout as a one-argument Kotlin function that shows or hides it from a Boolean,
 * then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.LinearLayout;


public final class LinearLayoutVisibilitySetter extends Lambda implements Function1 {
    public final LinearLayout layout;

    public LinearLayoutVisibilitySetter(LinearLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on null and ClassCastException on any non-Boolean,
        // so the visibility is left unchanged in those cases.
        boolean visible = ((Boolean)obj).booleanValue();
        // GONE rather than INVISIBLE, so the hidden layout's space is released.
        this.layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
