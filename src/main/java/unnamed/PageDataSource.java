/*
 * Two constants, Effect and Source, plus an entry list cached from values().
 */
package unnamed;

public enum PageDataSource {
    Effect,
    Source;

    private static final EnumEntryList $ENTRIES = new EnumEntryArrayList(values());
}
