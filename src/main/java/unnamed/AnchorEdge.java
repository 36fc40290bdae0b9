/*
 * Names the six edges a layout element can be anchored by, horizontal and vertical.
 */
package unnamed;

public enum AnchorEdge {
    LEFT,
    RIGHT,
    START,
    END,
    TOP,
    BOTTOM;

    AnchorEdge() {
    }
}
