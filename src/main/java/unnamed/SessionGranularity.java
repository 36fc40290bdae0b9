/*
 * Two-value enum; $ENTRIES wraps values() in declaration order.
 */
package unnamed;

public enum SessionGranularity {
    Lsq2,
    Impulse;

    private static final EntryList $ENTRIES = new EntryListImpl(values());

    SessionGranularity() {
    }
}
