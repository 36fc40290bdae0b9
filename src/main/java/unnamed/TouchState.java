package unnamed;

/**
 * Lists five touch modes: none, drag, zoom, fling and animated zoom.
 */
public enum TouchState {

    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM;

    TouchState() {
    }
}
