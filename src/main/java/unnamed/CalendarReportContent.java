/*
 * Captures every argument of a calendar day-view draw call so that the call can be replayed later
 * as a two-argument function taking a Composer. Each invoke redraws with the same captured values
 * and returns the unit singleton, because the draw call yields no value of its own.
 */
package unnamed;

import java.util.Date;
import java.util.Map;

public final class CalendarReportContent implements TwoArgFunction {
    public final Modifier2 modifier;
    public final Date date;
    public final Map events;
    public final int firstDay;
    public final int dayCount;
    public final float rowHeight;
    public final long timeMillis;
    public final CalendarItemConfig config;
    public final boolean enabled;
    /**
     * These are change bits captured from the caller and handed back to the draw call on each
     * replay.
     */
    public final /* synthetic */ int $changed;

    public CalendarReportContent(Modifier2 modifier, Date date, Map events, int firstDay, int dayCount, float rowHeight, long timeMillis, CalendarItemConfig config, boolean enabled, int changed) {
        this.modifier = modifier;
        this.date = date;
        this.events = events;
        this.firstDay = firstDay;
        this.dayCount = dayCount;
        this.rowHeight = rowHeight;
        this.timeMillis = timeMillis;
        this.config = config;
        this.enabled = enabled;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set before conversion, whatever the captured flags were.
        int changedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        com.zoho.creator.ui.report.calendarreport.CalendarComposables.drawDayView(this.modifier, this.date, this.events, this.firstDay, this.dayCount, this.rowHeight, this.timeMillis, this.config, this.enabled, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
