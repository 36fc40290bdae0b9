/*
 * Mutable holder for four padding sides plus start and end margins.
 */
package unnamed;

public final class Spacing {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int marginStart;
    public int marginEnd;
}
