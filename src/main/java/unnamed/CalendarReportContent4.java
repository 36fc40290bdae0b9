/*
 * Holds the arguments of one renderDayDetails call and replays them when invoked with a Composer
 * and an Integer. The Integer is only null-checked, and the stored flags are converted with
 * updateChangedFlags before the call. The result is always the unit value.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public final class CalendarReportContent4 implements TwoArgFunction {
    public final Date date;
    public final CalConfig options;
    public final List events;
    public final boolean compact;
    public final ThemeColors typography;

    public final float cellHeight;
    public final float sectionSpacing;
    public final int flags;

    /**
     * Parameters come in a different order from the fields: events before options, and
     * sectionSpacing before cellHeight. The last int is kept as flags.
     */
    public CalendarReportContent4(
            Date date,
            List events,
            CalConfig options,
            boolean compact,
            ThemeColors typography,
            float sectionSpacing,
            float cellHeight,
            int i) {
        this.date = date;
        this.events = events;
        this.options = options;
        this.compact = compact;
        this.typography = typography;
        this.sectionSpacing = sectionSpacing;
        this.cellHeight = cellHeight;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is always set before conversion, so a stored flags value of 6 becomes 7 before
        // updateChangedFlags sees it.
        int flags = this.flags | 1;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int composeUpdateChangedFlags = ComposeUtils.updateChangedFlags(flags);
        Date date = this.date;
        List events = this.events;
        CalConfig calConfig = this.options;
        boolean compact = this.compact;
        ThemeColors typography = this.typography;
        float sectionSpacing = this.sectionSpacing;
        float cellHeight = this.cellHeight;
        com.zoho.creator.ui.report.calendarreport.CalendarReportKt.renderDayDetails(
                date,
                events,
                calConfig,
                compact,
                typography,
                sectionSpacing,
                cellHeight,
                composer,
                composeUpdateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
