/*
 * Deferred getter on a CalendarDayView. Index 0 returns selectedBackgroundOf the owner and any
 * other index returns separatorOf, read afresh on each invoke.
 */
package unnamed;

public final class ProviderFunction implements Function0 {
    public final int index;
    public final CalendarDayView owner;

    public ProviderFunction(CalendarDayView calendarDayView, int i) {
        this.index = i;
        this.owner = calendarDayView;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        CalendarDayView calendarDayView = this.owner;
        switch (i) {
            case 0:
                return CalendarDayView.selectedBackgroundOf(calendarDayView);
            default:
                return CalendarDayView.separatorOf(calendarDayView);
        }
    }
}
