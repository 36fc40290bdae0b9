/*
 * Closed, swiping, swiped and mid-swiped states for each direction, with values() wrapped.
 */
package unnamed;

public enum SwipeState2 {
    CLOSED,
    SWIPING_LEFT,
    SWIPED_LEFT,
    SWIPING_RIGHT,
    SWIPED_RIGHT,
    MID_SWIPED_FROM_LEFT,
    MID_SWIPED_FROM_RIGHT;

    private static final ObservableList ENTRIES = new EntryListImpl(values());
}
