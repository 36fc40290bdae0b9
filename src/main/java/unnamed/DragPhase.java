package unnamed;

/** Represents the current phase of a drag operation. */
public enum DragPhase {
    /**
     * Order gives the ordinal: START, DRAG, END.
     */
    START,
    DRAG,
    END
}
