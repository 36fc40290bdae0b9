package com.zoho.desk.platform.sdk.v2.ui.component.util;

import com.zoho.desk.platform.sdk.v2.ui.component.imageView.BackgroundDrawable;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Sets a solid color fill on a GradientDrawable.
 */
public final class ColorBinder extends AbstractFunctionBase implements UnaryFunction {
    public final int color;

    /**
     * Overwrites the shape's fill with a fixed color, replacing any gradient or earlier color.
     */
    @Override
    public Object invoke(Object o) {
        final BackgroundDrawable shape = (BackgroundDrawable) o;
        shape.getClass();
        shape.setColor(color);
        return UnitValue.INSTANCE;
    }

    public ColorBinder(final int color) {
        super(1);
        this.color = color;
    }
}
