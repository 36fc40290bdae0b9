/*
 * Mutable holder of an adapter reference, two offsets and a size.
 */
package unnamed;

public final class ScrollPosition {
    public androidx.recyclerview.widget.i adapterRef;
    public int height;
    public int offsetX;
    public int offsetY;
    public int width;
}
