/*
 * Five transition styles; entryListImpl wraps the values array once, when the enum loads.
 */
package unnamed;

public enum TransitionStyle {
    FIXED,
    SLIDE_IN,
    EXPANDING,
    EXPANDING_FULL,
    EXPANDING_FULL_WITH_HALF;

    private static final ObservableList entryListImpl;
    static {
        entryListImpl = new EntryListImpl(TransitionStyle.values());
    }

}
