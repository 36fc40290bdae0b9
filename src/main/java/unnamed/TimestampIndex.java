/*
 * Holds parallel arrays that describe timed entries: timeKeys, durations, ids and flags, whose
 * equal lengths the constructor checks. Two lookups find the entry at or before, or at or after, a
 * time. When the keys are already in order, they are searched directly. Otherwise the search runs
 * through sortedIndices, which is read as the entry indexes in ascending key order. On an exact
 * match over repeated keys, the floor lookup returns the first entry of the run and the ceiling
 * lookup returns the last.
 */
package unnamed;

public final class TimestampIndex {

    public final TimestampSource source;
    public final long[] durations;
    public final int[] ids;

    public final int count;
    public final long[] timeKeys;
    public final int[] flags;
    public final int[] sortedIndices;
    public final boolean isSorted;
    public final long startTime;
    public final int type;

    public TimestampIndex(TimestampSource source, long[] durations, int[] ids, int count,
                          long[] timeKeys, int[] flags, int[] sortedIndices, boolean isSorted, long startTime, int type) {
        // A length mismatch fails here, before any field is set.
        ColorUtils3.checkArgument(ids.length == timeKeys.length);
        ColorUtils3.checkArgument(durations.length == timeKeys.length);
        ColorUtils3.checkArgument(flags.length == timeKeys.length);

        this.source = source;
        this.durations = durations;
        this.ids = ids;
        this.count = count;
        this.timeKeys = timeKeys;
        this.flags = flags;
        this.sortedIndices = sortedIndices;
        this.isSorted = isSorted;
        this.startTime = startTime;
        this.type = type;

        // The bit is set in the caller's array, which this object keeps, so the caller sees the
        // change; an empty index is left as it is.
        if (flags.length > 0) {
            // Flag the final entry.
            flags[flags.length - 1] |= 0x20000000;
        }
    }


    public int findFloorIndex(long timestamp) {
        int idx = -1;
        if (isSorted) {
            return LogTags.searchFloor(timeKeys, timestamp, false);
        } else {
            int sLo = 0;
            int sHi = sortedIndices.length - 1;
            // Keeps the last sorted slot whose key is at or below the timestamp; a timestamp below
            // every key leaves idx at -1.
            while (sLo <= sHi) {
                int mid = ToastUtil.midpoint(sHi, sLo, 2, sLo);
                long val = timeKeys[sortedIndices[mid]];
                if (val <= timestamp) {
                    idx = mid;
                    sLo = mid + 1;
                } else {
                    sHi = mid - 1;
                }
            }
            if (idx != -1) {
                long val = timeKeys[sortedIndices[idx]];
                // Example: keys in sorted order [10, 20, 20, 30] with timestamp 20 land on slot 2
                // and step back to slot 1. Timestamp 25 stays at slot 2, and 5 returns -1.
                if (val == timestamp) {
                    while (idx > 0 && timeKeys[sortedIndices[idx - 1]] == val) {
                        idx--;
                    }
                }
                // Returns the original entry index, not the slot in sortedIndices.
                return sortedIndices[idx];
            } else {
                return -1;
            }
        }
    }


    public int findCeilingIndex(long timestamp) {
        int idx = -1;
        if (isSorted) {
            return LogTags.searchCeiling(timeKeys, timestamp, true);
        } else {
            int sLo = 0;
            int sHi = sortedIndices.length - 1;
            // Keeps the first sorted slot whose key is at or above the timestamp; a timestamp
            // above every key leaves idx at -1.
            while (sLo <= sHi) {
                int mid = ToastUtil.midpoint(sHi, sLo, 2, sLo);
                long val = timeKeys[sortedIndices[mid]];
                if (val >= timestamp) {
                    idx = mid;
                    sHi = mid - 1;
                } else {
                    sLo = mid + 1;
                }
            }
            if (idx != -1) {
                long val = timeKeys[sortedIndices[idx]];
                // Example: with [10, 20, 20, 30], timestamp 20 lands on slot 1 and moves forward
                // to slot 2. Timestamp 25 gives slot 3, and 35 returns -1.
                if (val == timestamp) {
                    while (idx < sortedIndices.length - 1) {
                        int nextIdx = idx + 1;
                        if (timeKeys[sortedIndices[nextIdx]] != val) break;
                        idx = nextIdx;
                    }
                }
                return sortedIndices[idx];
            } else {
                return -1;
            }
        }
    }
}
