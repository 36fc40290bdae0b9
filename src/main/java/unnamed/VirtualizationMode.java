/*
 * Two modes, Real and Virtual; a list of entries is built from values() once, when the enum is
 * loaded.
 */
package unnamed;

public enum VirtualizationMode {
    Real,
    Virtual;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());

    VirtualizationMode() {
    }
}
