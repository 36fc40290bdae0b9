/*
 * Three coroutine states, with an entries list built from values().
 */
package unnamed;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EntryList ENTRIES = new EntryListImpl(values());
}
