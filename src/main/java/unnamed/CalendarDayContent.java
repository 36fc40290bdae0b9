/*
 * Composable callback that renders one page of a paged day calendar. The page index is turned into
 * a date offset from $calendar. That date's events are looked up in the shared dateEventsState
 * map, but only if the date falls in the selected month and year. PackedSize.toPackedEvents then
 * splits the events into regular and end-date lists, using a per-slot remembered ColorMap.
 * renderCalendarView draws both lists together with the weekend visibility and the settings' start
 * and end date-time flags. The untyped invoke only unboxes its arguments and delegates to the
 * typed one.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarReportKt;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class CalendarDayContent implements Function4 {
    public final DatePickerViewModel $settings;
    public final ThemeColors $reportConfig;
    public final Calendar $calendar;
    public final ValueHolder3 $dateEventsState;
    public final ValueHolder3 $weekendsVisible;
    public final Integer $selectedMonth;
    public final Integer $selectedYear;

    public CalendarDayContent(Integer num, Integer num2, DatePickerViewModel $settings, ThemeColors $reportConfig, Calendar calendar, MutableState $dateEventsState, MutableState $weekendsVisible) {
        this.$selectedMonth = num;
        this.$selectedYear = num2;
        this.$settings = $settings;
        this.$reportConfig = $reportConfig;
        this.$calendar = calendar;
        this.$dateEventsState = $dateEventsState;
        this.$weekendsVisible = $weekendsVisible;
    }

    @Override
    public final Object invoke(Object singleton, Object num, Object composer, Object num2) {
        invoke((Singleton) singleton, ((Integer) num).intValue(), (Composer) composer, ((Integer) num2).intValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(Singleton $this$CalendarInfoView, int pageIndex, Composer $composer, int $changed) {
        boolean z;
        if (($changed & 48) == 0) {
            // The composer is asked only when the caller left bits 16 and 32 clear; 32 is OR'ed in
            // when it reports pageIndex as changed, 16 otherwise.
            $changed |= ((ComposerImpl) $composer).changed(pageIndex) ? 32 : 16;
        }
        // 145 is 128|16|1, so z is false only when bits 128 and 16 are set and bit 1 is clear; for
        // example $changed 144 gives false and 16 gives true.
        z = ($changed & 145) != 144;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute($changed & 1, z)) {
            boolean inSelectedMonth = true;
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(this.$calendar.getTime());
            // page 1073741823 shows the day of $calendar
            dateCalendar.add(5, pageIndex - 1073741823);
            // Calendar field 2 is the zero-based MONTH and 1 is YEAR, so $selectedMonth must use
            // the same zero-based scale; if either selection is null, every date counts as in the
            // month. Example: selected month 0 against a date in month 1 gives false.
            if (this.$selectedMonth != null && this.$selectedYear != null && (dateCalendar.get(2) != this.$selectedMonth.intValue() || dateCalendar.get(1) != this.$selectedYear.intValue())) {
                inSelectedMonth = false;
            }
            List eventsForDay = EmptyList.INSTANCE;
            if (inSelectedMonth) {
                HashMap hashMap = (HashMap) this.$dateEventsState.getValue();
                // Keys are Date objects, which compare by exact millisecond, so a key must carry
                // the same time of day as $calendar; a null map or a missing key leaves the empty
                // list.
                List it = hashMap != null ? (List) hashMap.get(dateCalendar.getTime()) : null;
                eventsForDay = it == null ? eventsForDay : it;
            }
            // The ColorMap and its two selectors are built only on the first composition of this
            // slot and reused on later recompositions.
            Object $this$remember$iv = composerImpl.rememberedValue();
            if ($this$remember$iv == ComposerEmpty.EMPTY) {
                ColorMap newMap$iv = new ColorMap();
                $this$remember$iv = newMap$iv;
                newMap$iv.primarySelector = new SwitchFunction(18);
                newMap$iv.secondarySelector = new SwitchFunction(19);
                composerImpl.updateRememberedValue($this$remember$iv);
            }
            ColorMap colorMap = (ColorMap) $this$remember$iv;
            Pair3 $this$toPackedEvents = PackedSize.toPackedEvents(eventsForDay, colorMap, 1800000L, this.$settings.isEndDateTime(), this.$settings.isStartDateTime(), false, Calendar.getInstance(), Calendar.getInstance());
            List events = (List) $this$toPackedEvents.first;
            List endDateEvents = (List) $this$toPackedEvents.second;
            Date date = dateCalendar.getTime();
            Boolean visible = (Boolean) this.$weekendsVisible.getValue();
            CalendarReportKt.renderCalendarView(date, events, endDateEvents, this.$reportConfig, visible.booleanValue(), this.$settings.isEndDateTime(), this.$settings.isStartDateTime(), inSelectedMonth, composerImpl, 0);
            return;
        }
        // Reached when shouldExecute declines, so the group is skipped without rendering anything
        // in this call.
        composerImpl.skipToGroupEnd();
    }
}
