package com.alamkanak.weekview;

import java.util.List;

/**
 * Stand-in for the week-view library fork (com.alamkanak.weekview; the fork is not served by any
 * registry): holds the listener the week view asks for the events of a month when it moves to a day
 * of a month it has not shown yet. Only the members the app's code uses are here.
 */
public final class MonthLoader {

    private MonthLoader() {
    }

    /** Asked for the events of a month (month 1-12) when the week view first shows a day of it. */
    public interface MonthChangeListener {
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
