/*
 * Holds a clock time as hours, minutes and seconds. Equality, hashing and ordering all reduce it
 * to seconds since midnight through toTotalSeconds, and add wraps its arithmetic around a single
 * day. The three fields are parcelled in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeOfDay implements Parcelable, Comparable {

    public static final Parcelable.Creator<TimeOfDay> CREATOR = new ParcelFactory(5);
    public int hours;
    public int minutes;
    public int seconds;

    public TimeOfDay(int hours, int minutes, int seconds) {
        // Each part is reduced on its own with no carry, so (25, 61, 59) gives 1h 1m 59s; Java's %
        // keeps the sign, so negative arguments stay negative.
        this.hours = hours % 24;
        this.minutes = minutes % 60;
        this.seconds = seconds % 60;
    }

    public TimeOfDay(TimeOfDay other) {
        this(other.hours, other.minutes, other.seconds);
    }

    /**
     * Leaves all three fields at 0.
     */
    public TimeOfDay() {}

    public final void add(TimeField field, int amount) {
        if (field == TimeField.MINUTE) {
            amount *= 60;
        }

        // delta is the amount in seconds: minutes were multiplied by 60 above, hours by 3600 here.
        int delta = field == TimeField.HOUR ? amount * 3600 : amount;

        int total = this.toTotalSeconds() + delta;
        // Wraps into 0 to 86399 even for negative totals: 23:59:30 plus 45 seconds gives 86415,
        // which becomes 15 (0h 0m 15s), and 00:00:10 minus 20 seconds gives -10, which becomes
        // 86390 (23:59:50).
        total = (total % 86400 + 86400) % 86400;
        int newHours;
        switch (field) {
            case SECOND: {
                int withinHour = total % 3600;
                // The total is wrapped into one day above, so no remainder is negative here.
                this.seconds = withinHour % 60;
                this.minutes = withinHour / 60;
                newHours = total / 3600 % 24;
                break;
            }
            case MINUTE: {
                // Only minutes and hours are recomputed; adding whole minutes leaves the seconds
                // field as it was.
                this.minutes = total % 3600 / 60;
                newHours = total / 3600 % 24;
                break;
            }
            case HOUR:
                // Adding hours updates only the hours field.
                newHours = total / 3600 % 24;
                break;
            default:
                return;
        }

        this.hours = newHours;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int differenceFrom(TimeOfDay other) {
        return this.toTotalSeconds() - other.toTotalSeconds();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && TimeOfDay.class.equals(o.getClass())) {
            TimeOfDay other = (TimeOfDay) o;
            // Equality compares total seconds, keeping it consistent with hashCode and compareTo.
            if (this.toTotalSeconds() == other.toTotalSeconds()) {
                return true;
            }
        }
        return false;
    }

    public final int getComponent(TimeField field) {
        switch (field) {
            case SECOND:
                return this.seconds;
            case MINUTE:
                return this.minutes;
            default:
                return this.hours;
        }
    }

    @Override
    public final int hashCode() {
        return this.toTotalSeconds();
    }

    public final boolean isAm() {
        return this.hours < 12;
    }

    public final boolean isSameAs(TimeOfDay other, TimeField field) {
        if (other == null) {
            return false;
        }
        // Compares from the hour down to the given field, so MINUTE ignores seconds and HOUR
        // ignores both.
        switch (field) {
            case SECOND:
                return other.seconds == this.seconds && other.minutes == this.minutes && other.hours == this.hours;
            case MINUTE:
                return other.minutes == this.minutes && other.hours == this.hours;
            case HOUR:
                return other.hours == this.hours;
            default:
                return true;
        }
    }

    @Override
    public final int compareTo(Object o) {
        // Returns the signed difference in seconds rather than -1, 0 or 1; a non-TimeOfDay
        // argument throws ClassCastException.
        return this.differenceFrom((TimeOfDay) o);
    }

    public final int toTotalSeconds() {
        return this.hours * 3600 + this.minutes * 60 + this.seconds;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append(this.hours);
        builder.append("h ");
        builder.append(this.minutes);
        builder.append("m ");
        return StringBuilderUtils.concat(builder, this.seconds, 's');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written hours, minutes, seconds, so whatever reads this parcel must take them
        // in that order.
        parcel.writeInt(this.hours);
        parcel.writeInt(this.minutes);
        parcel.writeInt(this.seconds);
    }
}
