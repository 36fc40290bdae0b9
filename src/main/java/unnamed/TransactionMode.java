package unnamed;

// Transaction modes (DEFERRED, IMMEDIATE, EXCLUSIVE) with a static EntryList.
public enum TransactionMode {
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE;

    private static final EntryList entries;

    static {
        // entries keeps declaration order: DEFERRED, IMMEDIATE, EXCLUSIVE.
        TransactionMode[] values = values();
        entries = new EntryListImpl(values);
    }
}
