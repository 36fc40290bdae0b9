/*
 * Holds two parallel tables filled from the constructor arrays and answers queries with a
 * bracketing pair of entries. sampleAt searches the position table and returns the entry found
 * and, unless that entry is an exact match or the last one, the entry after it. isFinished reports
 * whether any entry exists, and getTimeNanos returns the stored duration.
 */
package unnamed;

public final class TimeIndexSeekMap implements TimeSource {
    public final LongList positionTable;
    public long durationUs;
    public final LongList timeTable;

    public TimeIndexSeekMap(long j, long[] jArr, long[] jArr2) {
        // Both arrays must be the same length so the two tables stay index-aligned.
        ColorUtils3.checkArgument(jArr.length == jArr2.length);
        int length = jArr2.length;
        // When the second array starts above zero, a (0, 0) entry is prepended. For example,
        // positions {100, 200} become {0, 100, 200}, and times get a leading 0 too. Empty arrays,
        // or a first position of 0 or less, are used as given.
        if (length <= 0 || jArr2[0] <= 0) {
            this.timeTable = new LongList(length);
            this.positionTable = new LongList(length);
        } else {
            int i = length + 1;
            this.timeTable = new LongList(i);
            this.positionTable = new LongList(i);
            this.timeTable.add(0L);
            this.positionTable.add(0L);
        }
        LongList table = this.timeTable;
        table.addAll(jArr);
        this.positionTable.addAll(jArr2);
        this.durationUs = j;
    }

    @Override
    public final SeekRange sampleAt(long j) {
        LongList table = this.positionTable;
        // An empty table yields a range with TimePoint.ZERO at both ends.
        if (table.size == 0) {
            TimePoint timePoint = TimePoint.ZERO;
            return new SeekRange(timePoint, timePoint);
        }
        // With positions {0, 100, 200}, a query of 150 that resolves to index 1 returns the points
        // at 100 and 200. A query equal to 100, or an index at the last entry, returns one point
        // twice.
        int iFindFloorIndex = LogTags.findFloorIndex(table, j);
        long value = table.get(iFindFloorIndex);
        TimePoint timePoint2 = new TimePoint(value, this.timeTable.get(iFindFloorIndex));
        if (value == j || iFindFloorIndex == table.size - 1) {
            return new SeekRange(timePoint2, timePoint2);
        }
        int i = iFindFloorIndex + 1;
        return new SeekRange(timePoint2, new TimePoint(table.get(i), this.timeTable.get(i)));
    }

    @Override
    public final boolean isFinished() {
        return this.positionTable.size > 0;
    }

    @Override
    public final long getTimeNanos() {
        return this.durationUs;
    }
}
