/*
 * Creates one CalendarReportDrawListener around a new TypeUtilsAdapter when the class initializes,
 * and keeps it in shared.
 */
package unnamed;

public abstract class SharedHolder3 {
    public static final CalendarReportDrawListener shared;

    static {
        TypeUtilsAdapter adapter = new TypeUtilsAdapter();
        shared = new CalendarReportDrawListener(adapter);
    }
}
