/*
 * Enumerates anchor kinds: two dimensions, four edges, baseline, and unknown.
 */
package unnamed;

public enum AnchorType {
    UNKNOWN,
    HORIZONTAL_DIMENSION,
    VERTICAL_DIMENSION,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    BASELINE
}
