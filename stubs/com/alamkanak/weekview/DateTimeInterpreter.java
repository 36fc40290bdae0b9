package com.alamkanak.weekview;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the week-view library fork (com.alamkanak.weekview; the fork is not served by any
 * registry): turns an hour of the day into the label of the week view's time column, and a day into
 * the label of its column header. Only the members the app's code uses are here.
 */
public interface DateTimeInterpreter {

    /** Label of the time column for an hour of the day, 0-23. */
    String interpretTime(int hour);

    /** Label of a day column's header; the app's interpreters keep this default, e.g. "Mon 14". */
    default String interpretDate(Calendar date) {
        return new SimpleDateFormat("EEE d", Locale.getDefault()).format(date.getTime());
    }
}
