package com.zoho.creator.zml.android.model;

/**
 * A linear gradient: colours with their stop positions (0..1, same length as the colours) and the
 * angle in degrees, measured clockwise from the +x axis.
 */
public class Gradient extends ZMLColor {

    private final int[] colors;
    private final float[] stops;
    private final float angle;

    public Gradient(int[] colors, float[] stops, float angle) {
        this.colors = colors;
        this.stops = stops;
        this.angle = angle;
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getStops() {
        return stops;
    }

    public float getAngle() {
        return angle;
    }
}
