/*
 * Mutable integer rectangle whose four edges are plain public fields.
 */
package unnamed;

public final class IntRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
