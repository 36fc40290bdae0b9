/*
 * Immutable value pairing a color int with an offset and a radius.
 */
package unnamed;

public final class ColorStop {
    public final float offset;
    public final int color;
    public final float radius;

    public ColorStop(int color, float offset, float radius) {
        this.offset = offset;
        this.color = color;
        this.radius = radius;
    }
}
