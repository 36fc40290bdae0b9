/*
 * Two limits, Min and Max, with an entries list built from values().
 */
package unnamed;

public enum RangeLimit {
    Min,
    Max;

    private static final /* synthetic */ ObservableList $ENTRIES = new EntryListImpl(values());

    RangeLimit() {
    }
}
