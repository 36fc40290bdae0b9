package unnamed;

/**
 * The four sides of a rectangle.
 */
public enum Side2 {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    private Side2() {
    }
}
