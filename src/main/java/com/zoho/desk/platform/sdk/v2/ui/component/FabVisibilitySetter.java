/*
 * Wraps a FloatingActionButton as a one-argument Kotlin function that shows or hides it from a
 * Boolean, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


public final class FabVisibilitySetter extends Lambda implements Function1 {
    public final FloatingActionButton fab;

    public FabVisibilitySetter(FloatingActionButton fab) {
        super(1);
        this.fab = fab;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on null and ClassCastException on any non-Boolean,
        // so the visibility is left unchanged in those cases.
        boolean visible = ((Boolean)obj).booleanValue();
        // GONE rather than INVISIBLE, so a hidden button releases its space.
        this.fab.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
