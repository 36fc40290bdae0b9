/*
 * Three ordered positions, Left, Middle and Right, with an entry list built once from values()
 * when the class loads.
 */
package unnamed;

public enum Region3 {
    Left,
    Middle,
    Right;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
