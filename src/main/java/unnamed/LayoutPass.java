/*
 * Orders the four layout passes with the lookahead ones first and keeps all constants in an
 * EntryListImpl.
 */
package unnamed;

public enum LayoutPass {
    LookaheadMeasurement,
    LookaheadPlacement,
    Measurement,
    Placement;
    
    private static final ObservableList ENTRIES;

    static {
        LayoutPass[] values = values();
        ENTRIES = new EntryListImpl(values);
    }
}
