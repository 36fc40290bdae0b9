package unnamed;

/**
 * Three flexibility modes, with their constants kept in an entry list.
 */
public enum FlexibilityMode {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
