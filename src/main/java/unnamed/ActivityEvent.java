/*
 * Declares two constants, ON_START and ON_STOP, and wraps the result of values() in an entry list.
 */
package unnamed;

public enum ActivityEvent {
    ON_START,
    ON_STOP;

    private static final EntryList $ENTRIES = new EntryListImpl(values());

    ActivityEvent() {
    }
}
