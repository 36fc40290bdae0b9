/*
 * Translates each ViewMode ordinal to a 1-based case number that switch code can index. Each
 * assignment has its own try block, so a constant missing at runtime leaves its slot at 0 while
 * the rest are still filled.
 */
package unnamed;

public abstract class ViewModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ViewMode;

    static {
        // Sized from values(), so every ordinal present at runtime indexes safely. Unfilled slots
        // stay 0, which matches no listed case.
        int[] map = new int[ViewMode.values().length];
        try {
            map[ViewMode.REPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.SUMMARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.RECORD_SUMMARY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.SPREADSHEET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.PIVOT_TABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.PIVOT_CHART.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.CALENDAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.TIMELINE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.MAP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.KANBAN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ViewMode = map;
    }
}
