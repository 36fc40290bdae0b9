/*
 * Four sides, declared in the order LEFT, TOP, RIGHT, BOTTOM, so their ordinals run 0 to 3.
 */
package unnamed;

public enum TooltipArrowSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    private TooltipArrowSide() {
    }
}
