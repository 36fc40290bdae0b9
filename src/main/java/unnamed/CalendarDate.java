/*
 * A day-and-month value with no year, built from a day and either a Month or a month number. Dates
 * order by day first and by month number second. equals and hashCode both use the day and the
 * month number, so they agree with each other.
 */
package unnamed;

public final class CalendarDate implements Comparable {
    public final int day;
    public final Month month;

    public CalendarDate(int day, int monthNumber) {
        this(day, findMonth(monthNumber));
    }

    /**
     * Scans Month.values() in order for the first month whose number matches. A number that
     * matches no month gives UNRECOGNIZED, never null.
     */
    private static Month findMonth(int monthNumber) {
        Month.Companion.getClass();
        Month m = null;
        Month[] monthArray = Month.values();
        int i = 0;
        int n = monthArray.length;
        while (i < n) {
            Month monthL = monthArray[i];
            if (monthL.getNumber() != monthNumber) {
                ++i;
                continue;
            }
            m = monthL;
            break;
        }
        if (m == null) {
            m = Month.UNRECOGNIZED;
        }
        return m;
    }

    public CalendarDate(int day, Month month) {
        super();
        this.day = day;
        this.month = month;
    }

    /**
     * February gives 29 or 28 by the test below; April, June, September and November give 30;
     * every other month, UNRECOGNIZED included, gives 31.
     */
    public final int daysInMonth() {
        // Leap year: divisible by 4, and not by 100 unless also by 400.
        boolean leapYear = (this.day & 3) == 0 && (this.day % 100 != 0 || this.day % 400 == 0);
        switch (this.month) {
            case FEB:
                if (leapYear) {
                    return 29;
                }
                return 28;
            case APR:
            case JUN:
            case SEP:
            case NOV:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Orders by day, comparing month numbers only when the days are equal: days 3 and 10 give -7.
     * other must be a CalendarDate, and null fails at getClass.
     */
    @Override
    public final int compareTo(Object other) {
        CalendarDate calendarDate = (CalendarDate)other;
        calendarDate.getClass();
        int n = this.day;
        int n2 = calendarDate.day;
        n = n - n2 == 0 ? (n = this.month.getNumber()) - (n2 = calendarDate.month.getNumber()) : this.day - calendarDate.day;
        return n;
    }

    @Override
    public final boolean equals(Object obj) {
        CalendarDate obj2 = null;
        boolean bl = obj instanceof CalendarDate;
        if (bl) {
            obj2 = (CalendarDate)obj;
        }
        // Null or a non-CalendarDate gives false; months are matched by number.
        return obj2 != null && obj2.day == this.day && obj2.month.getNumber() == this.month.getNumber();
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields equals checks, so equal dates hash alike: day 2 with month
        // number 3 gives 65.
        return 31 * this.day + this.month.getNumber();
    }
}
