/*
 * Four fixed access modes, each pairing a read flag with a write flag: ENABLED allows both,
 * READ_ONLY only reading, WRITE_ONLY only writing and DISABLED neither; the two getters return
 * those flags unchanged.
 */
package unnamed;

public enum AccessMode {
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false);

    private static final Listable entries = new EntryList(values());
    private final boolean readEnabled;
    private final boolean writeEnabled;

    private AccessMode(boolean readEnabled, boolean writeEnabled) {
        this.readEnabled = readEnabled;
        this.writeEnabled = writeEnabled;
    }

    public final boolean getReadEnabled() {
        return this.readEnabled;
    }

    public final boolean getWriteEnabled() {
        return this.writeEnabled;
    }
}
