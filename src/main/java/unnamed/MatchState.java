/*
 * Four match outcomes; $ENTRIES wraps values() in declaration order.
 */
package unnamed;

public enum MatchState {
    NoRequest,
    MatchFound,
    VisibleContentAbsentDuringTransition,
    NoMatchFound;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
