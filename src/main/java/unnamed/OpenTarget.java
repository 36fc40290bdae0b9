package unnamed;

public enum OpenTarget {
    SAME_WINDOW,
    NEW_WINDOW,
    POPUP_WINDOW,
    PARENT_WINDOW,
    IFRAME;

    /**
     * Holds every constant in declaration order.
     */
    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
