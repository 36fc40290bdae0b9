package unnamed;

/**
 * Results a traversal callback returns to steer the walk.
 */
public enum TraversalResult {
    CONTINUE,
    SKIP_CHILDREN,
    SKIP_ENTIRELY,
    REMOVE,
    STOP;

    private TraversalResult () {}
}
