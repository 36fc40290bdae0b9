/*
 * Builds a lookup from ReportViewType ordinal to a 1-based case number for switch statements over
 * the enum. REPORT through PIVOT_TABLE get 1 to 11 in the listed order. The array is sized from
 * values(), so any constant not listed keeps 0. Each assignment is wrapped separately, so a
 * constant that is absent at runtime (NoSuchFieldError) leaves only its own slot at 0 instead of
 * failing class initialisation.
 */
package unnamed;

public abstract class ReportViewTypeMap {
    public static final int[] $SwitchMap$unnamed$ReportViewType;

    static {
        int[] map = new int[ReportViewType.values().length];
        try {
            map[ReportViewType.REPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.SUMMARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.GRID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.RECORD_SUMMARY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.SPREADSHEET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.CALENDAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.TIMELINE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.KANBAN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.MAP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.PIVOT_CHART.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReportViewType.PIVOT_TABLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ReportViewType = map;
    }

}
