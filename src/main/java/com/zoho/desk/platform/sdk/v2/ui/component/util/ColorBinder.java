/*
 * Fills the BackgroundDrawable passed to invoke with the solid color fixed at construction.
 * Nothing else on the drawable changes, and a null or non-BackgroundDrawable argument throws.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.BackgroundDrawable;


/**
 * Sets a solid color fill on a GradientDrawable.
 */
public final class ColorBinder extends Lambda implements Function1 {
    public final int color;

    @Override
    public Object invoke(Object o) {
        final BackgroundDrawable shape = (BackgroundDrawable) o;
        shape.getClass();
        shape.setColor(color);
        return Unit.INSTANCE;
    }

    public ColorBinder(final int color) {
        super(1);
        this.color = color;
    }
}
