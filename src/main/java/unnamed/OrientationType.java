/*
 * Enum of twelve chain, alignment, barrier, layer, flow, grid, row and column kinds.
 */
package unnamed;

public enum OrientationType {
    HORIZONTAL_CHAIN,
    VERTICAL_CHAIN,
    ALIGN_HORIZONTALLY,
    ALIGN_VERTICALLY,
    BARRIER,
    LAYER,
    HORIZONTAL_FLOW,
    VERTICAL_FLOW,
    GRID,
    ROW,
    COLUMN,
    FLOW;

    private OrientationType() {
    }
}
