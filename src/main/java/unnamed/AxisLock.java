/*
 * Four axis lock modes; $ENTRIES wraps values() once at class load.
 */
package unnamed;

public enum AxisLock {
    NONE,
    X,
    Y,
    BOTH;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
