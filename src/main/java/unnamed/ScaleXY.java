/*
 * Mutable pair of horizontal and vertical scale factors that defaults to 1 on both axes and prints
 * as widthxheight, for example 2.0x0.5.
 */
package unnamed;

public final class ScaleXY {
    public float width;
    public float height;

    public ScaleXY(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    public ScaleXY() {
        this(1.0f, 1.0f);
    }
}
