package com.zoho.creator.zml.android.model;

/**
 * A colour value of a ZML attribute: a {@link SolidColor}, a {@link Gradient}, or a
 * {@link LookupColor} resolved per item from a board's colour lookup.
 */
public abstract class ZMLColor {

    /** A fully transparent solid colour (board items start with it). */
    public static final ZMLColor TRANSPARENT = new SolidColor(0);
}
