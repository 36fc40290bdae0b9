/*
 * Three alignment values, LEFT, CENTER and RIGHT, in that ordinal order.
 */
package unnamed;

public enum Alignment4 {
    LEFT,
    CENTER,
    RIGHT;

    Alignment4() {
    }
}
