/*
 * Two-value ordering choice, Min or Max, with its constants collected into an entries list.
 */
package unnamed;

public enum SortOrder {
    Min,
    Max;
    private static final ObservableList entries;

    private SortOrder() {
    }

    static {
        entries = new EntriesList(values());
    }
}
