/*
 * Five lifecycle states in declaration order, with an entry list built once from values().
 */
package unnamed;

public enum LifecycleState4 {
    PENDING,
    CREATING,
    CREATED,
    CLOSING,
    CLOSED;

    private static final EntryList entries;

    static {
        final LifecycleState4[] values = values();
        entries = new EntryListImpl(values);
    }
}
