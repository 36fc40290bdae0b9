package com.zoho.creator.ui.report.calendarreport;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The month and week views count a day's events between its first and its last millisecond. */
public class CalendarDayBoundsTest {

    @Test
    public void dayBoundsSpanTheWholeDay() {
        Calendar from = new GregorianCalendar(2026, Calendar.DECEMBER, 13, 15, 42, 7);
        Calendar to = (Calendar) from.clone();
        CalendarReportUtils.setHourToStartOfDay(from);
        CalendarReportUtils.setHourToEndOfDay(to);

        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 13).getTimeInMillis(), from.getTimeInMillis());
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 14).getTimeInMillis() - 1, to.getTimeInMillis());
    }
}
