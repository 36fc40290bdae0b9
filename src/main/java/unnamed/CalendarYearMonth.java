/*
 * Immutable month-and-year pair with value equality: two instances are equal exactly when both
 * month and year match.
 */
package unnamed;

public final class CalendarYearMonth {
    public final int month;
    public final int year;

    public CalendarYearMonth(int month, int year) {
        this.month = month;
        this.year = year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CalendarYearMonth)) {
            return false;
        } else {
            CalendarYearMonth that = (CalendarYearMonth)o;
            if (this.month != that.month) {
                return false;
            } else {
                return this.year == that.year;
            }
        }
    }

    @Override
    public int hashCode() {
        // Hash is 31 * month + year; for example, month 3 and year 10 give 103.
        int hash = Integer.hashCode(this.month);
        return hash * 31 + Integer.hashCode(this.year);
    }

    @Override
    public String toString() {
        return "CalendarState(month=" + this.month + ", year=" + this.year + ")";
    }
}
