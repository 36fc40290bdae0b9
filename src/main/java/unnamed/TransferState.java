package unnamed;

/**
 * Constants are declared in lifecycle order, and reordering them changes ordinal() and compareTo
 * results.
 */
public enum TransferState {
    /**
     * The transfer is waiting to start transferring data.
     */
    INITIATED,

    /**
     * The transfer has started.
     */
    STARTED,

    /**
     * The transfer has made some progress.
     */
    IN_PROGRESS,

    /**
     * The transfer is paused.
     */
    PAUSED,

    /**
     * The transfer was resumed.
     */
    RESUMED,

    /**
     * The transfer has completed.
     */
    COMPLETED
}
