package unnamed;

public enum DragEvent2 {
    DRAG_STARTED,
    DRAG_ENDED;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());

    DragEvent2() {}
}
