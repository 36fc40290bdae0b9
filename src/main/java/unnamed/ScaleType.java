/*
 * Four scale modes, declared in the order Fit, Fill, Stretch, Tile; ENTRIES wraps values() in that
 * order.
 */
package unnamed;

public enum ScaleType {
    Fit,
    Fill,
    Stretch,
    Tile;

    private static final EntryList ENTRIES = new EntryListImpl(values());

}
