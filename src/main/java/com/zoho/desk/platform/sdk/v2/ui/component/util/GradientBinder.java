/*
 * Gives the BackgroundDrawable passed to invoke, handled as a GradientDrawable, the gradient
 * colors and direction fixed at construction.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.graphics.drawable.GradientDrawable;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.BackgroundDrawable;


/**
 * Applies gradient colors and orientation to a GradientDrawable.
 */
public final class GradientBinder extends Lambda implements Function1 {
    public final int[] colors;
    public final ZPlatformUIProto.ZPGradientStyle gradientStyle;

    @Override
    public Object invoke(Object o) {
        final GradientDrawable gradientDrawable = (BackgroundDrawable) o;
        gradientDrawable.getClass();
        // The colors array is kept by reference, so changes the caller makes to it after
        // construction take effect on the next invoke.
        gradientDrawable.setColors(colors);
        // Only ZPDirection.vertical maps to TOP_BOTTOM; every other direction falls back to
        // LEFT_RIGHT.
        gradientDrawable.setOrientation(gradientStyle.getDirection() == ZPlatformUIProto.ZPDirection.vertical ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT);
        return Unit.INSTANCE;
    }

    public GradientBinder(
            final int[] colors,
            final ZPlatformUIProto.ZPGradientStyle gradientStyle
    ) {
        super(1);
        this.colors = colors;
        this.gradientStyle = gradientStyle;
    }
}
