/*
 * Phases of node layout; ENTRIES wraps values() once at class load.
 */
package unnamed;

public enum LayoutPhase {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle;

    private static final ObservableList ENTRIES;

    static {
        ENTRIES = new EntryListImpl(LayoutPhase.values());
    }
}
