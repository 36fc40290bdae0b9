/*
 * Lists eleven layout alignment options. The enum also holds a serializer in a lazily created
 * shared value and an entry list built from values().
 */
package unnamed;

@SerializedAnnotation
public enum LayoutAlignment {
    Top,
    Left,
    Right,
    Bottom,
    Center,
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight,
    EdgeToEdge,
    EqualSplit;

    public static final LayoutAlignmentCompanion Companion = new LayoutAlignmentCompanion();
    private static final OnDemandValue cachedSerializerDelegate = DragCallback.lazy(LazyMode.PUBLICATION, new ValueFactory(6));
    private static final ObservableList entries = new EntryListImpl(values());

    /**
     * Every call returns the same lazy holder, not a new serializer.
     */
    public static final OnDemandValue serializer() {
        return cachedSerializerDelegate;
    }
}
