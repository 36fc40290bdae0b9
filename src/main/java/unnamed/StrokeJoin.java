package unnamed;

/**
 * Shapes used to join line segments.
 */
public enum StrokeJoin {
    /**
     * Sharp corner where two segments meet.
     */
    Miter,
    /**
     * Rounded corner.
     */
    Round,
    /**
     * Corner cut off flat.
     */
    Bevel
    ;
}
