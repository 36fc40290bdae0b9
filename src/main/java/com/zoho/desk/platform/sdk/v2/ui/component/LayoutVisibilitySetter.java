package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * Callback mapping a Boolean onto ConstraintLayout visibility, where false means GONE.
 */
public final class LayoutVisibilitySetter extends Lambda implements Function1 {
    public final ConstraintLayout layout;

    public LayoutVisibilitySetter(ConstraintLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean visible = ((Boolean)obj).booleanValue();
        // GONE rather than INVISIBLE, so a hidden layout gives up its space to its siblings.
        this.layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
