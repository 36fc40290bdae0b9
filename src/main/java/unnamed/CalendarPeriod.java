/*
 * Two calendar spans, week and day, exposed through a shared entry list.
 */
package unnamed;

public enum CalendarPeriod {
    WEEK,
    DAY;

    private static final Listable entries = new EntryList(values());

    public static Listable getEntries() {
        return entries;
    }
}
