/*
 * Four ordered constants, ONE to FOUR, with entries held in an ObservableList.
 */
package unnamed;

public enum OrdinalStep {
    ONE,
    TWO,
    THREE,
    FOUR;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
