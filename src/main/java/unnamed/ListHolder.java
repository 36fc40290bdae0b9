/*
 * A date value backed by java.time.LocalDate and serialized with DateSerializer. Ordering,
 * equality, hashing and text all come from the wrapped date. Day of week and month are mapped onto
 * the WeekDay and Month2 enums by position. The year-month-day constructors check the date through
 * LocalDate.of and report an invalid date through MultiFunctionAdapter.failWithCause.
 */
package unnamed;

import java.io.Serializable;
import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.util.Objects;

@SerializeWith(
        with = DateSerializer.class
)
public final class ListHolder implements Comparable, Serializable {
    public static final LocalDateCompanion Companion = new LocalDateCompanion();
    public final LocalDate date;

    static {
        new ListHolder(Objects.requireNonNull(LocalDate.MIN));
        new ListHolder(Objects.requireNonNull(LocalDate.MAX));
    }

    public ListHolder(int year, int month, int dayOfMonth) {
        LocalDate date;
        try {
            date = LocalDate.of(year, month, dayOfMonth);
        } catch (DateTimeException e) {
            MultiFunctionAdapter.failWithCause(e);
            // This ends the branch so that date is definitely assigned below. If failWithCause
            // ever returned, throwing null would raise a NullPointerException.
            throw null;
        }

        this.date = (LocalDate)Objects.requireNonNull(date, "of(...)");
    }

    public final WeekDay getDayOfWeek() {
        DayOfWeek dayOfWeek = this.date.getDayOfWeek();
        EnumEntryList entries = WeekDay.getEntries();
        // DayOfWeek values run from 1 (Monday) to 7, so subtracting 1 gives a 0-based index. For
        // example, Wednesday is 3 and maps to entry 2. This relies on WeekDay listing the days in
        // that same order.
        int index = dayOfWeek.getValue() - 1;
        return (WeekDay) ((EnumEntryListImpl) entries).get(index);
    }

    public final Month2 getMonth() {
        Month month = this.date.getMonth();
        EnumEntryList entries = Month2.getEntries();
        // Month values run from 1 to 12, so March (3) maps to entry 2. Month2 entries must follow
        // calendar order.
        int index = month.getValue() - 1;
        return (Month2) ((EnumEntryListImpl) entries).get(index);
    }

    @Override
    public final int compareTo(Object other) {
        // An argument that is not a ListHolder throws ClassCastException.
        ListHolder other1 = (ListHolder)other;
        return this.date.compareTo(other1.date);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (other instanceof ListHolder && MediaUtils2.areEqual(this.date, ((ListHolder)other).date)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.date.hashCode();
    }

    @Override
    public final String toString() {
        return this.date.toString();
    }

    public ListHolder(int year, Month2 month, int dayOfMonth) {
        // Converts the 0-based enum ordinal to the 1-based month that LocalDate.of expects. For
        // example, ordinal 0 becomes month 1.
        this(year, month.ordinal() + 1, dayOfMonth);
    }

    public ListHolder(LocalDate date) {
        this.date = date;
    }
}
