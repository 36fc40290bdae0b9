/*
 * Comparable monotonic reading in which Long.MAX_VALUE and Long.MIN_VALUE act as infinite marks.
 * Durations between readings are raw nanosecond values computed with saturation, and ordering
 * compares the duration between two marks against zero.
 */
package unnamed;

public final class TimeMark implements Comparable {
    public final long reading;

    public TimeMark(long reading) {
        this.reading = reading;
    }

    public static long remainingUntil(long deadline) {
        long now = MonotonicClock.read();
        TimeUnitEnum unit = TimeUnitEnum.NANOSECONDS;
        unit.getClass();
        // (1 | (x - 1)) equals Long.MAX_VALUE only for x of MAX_VALUE or MIN_VALUE: MIN_VALUE - 1
        // wraps to MAX_VALUE, and MAX_VALUE - 1 with the low bit set is MAX_VALUE again.
        if ((1 | (deadline - 1)) == Long.MAX_VALUE) {
            return TimeSpan.negateRaw(DragCallback.infiniteOf(deadline));
        }
        return DragCallback.saturatingDiff(now, deadline, unit);
    }

    public static final long durationBetween(long from, long to) {
        int i = MonotonicClock.offset;
        TimeUnitEnum unit = TimeUnitEnum.NANOSECONDS;
        unit.getClass();
        // Readings of Long.MAX_VALUE or Long.MIN_VALUE stand for infinite marks.
        if (((to - 1) | 1) == Long.MAX_VALUE) {
            // Two equal infinite readings give zero instead of an infinite duration.
            if (from == to) {
                CreatorFormHelper companion = TimeSpan.Companion;
                return 0L;
            }
            return TimeSpan.negateRaw(DragCallback.infiniteOf(to));
        } else if ((1 | (from - 1)) == Long.MAX_VALUE) {
            return DragCallback.infiniteOf(from);
        } else {
            return DragCallback.saturatingDiff(from, to, unit);
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        TimeMark mark = (TimeMark) other;
        mark.getClass();
        // Equal readings compare as 0; otherwise the sign of the duration decides the order.
        return TimeSpan.compareRaw(durationBetween(reading, mark.reading), 0L);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TimeMark)) {
            return false;
        }
        long otherReading = ((TimeMark)other).reading;
        if (reading != otherReading) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(reading);
    }

    @Override
    public final String toString() {
        return "ValueTimeMark(reading=" + reading + ')';
    }

}
