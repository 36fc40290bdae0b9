/*
 * Strategy that turns a CalendarDay2 into its display text.
 */
package unnamed;

public interface DayLabelFormatter {
    public CharSequence format2(CalendarDay2 day);
}
