package com.zoho.creator.zml.android.model;

import android.graphics.Color;

/** One ARGB colour. */
public class SolidColor extends ZMLColor {

    private final int color;

    public SolidColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** True when the colour's alpha is 0. */
    public boolean isFullyTransparent() {
        return Color.alpha(color) == 0;
    }
}
