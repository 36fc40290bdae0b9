/*
 * Two constants, Width and Height, with a private entries list built once from values().
 */
package unnamed;

public enum Dimension {
    Width,
    Height;

    private static final EntryList ENTRIES = new EntryListImpl(values());
}
