/*
 * Mutable holder of a PositionStyle and four int edges: top, left, right, bottom.
 */
package unnamed;

public final class PositionInfo
{
    public PositionStyle style;
    public int top;
    public int left;
    public int right;
    public int bottom;
}
