/*
 * Three dispatch states; $ENTRIES wraps values() for ordered access.
 */
package unnamed;

public enum DispatchState {
    Unknown,
    Dispatching,
    NotDispatching;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
