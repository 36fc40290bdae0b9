/*
 * Two-constant enum, Width and Height, with a static entry list.
 */
package unnamed;

public enum Dimension {
    Width,
    Height;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
