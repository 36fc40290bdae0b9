/*
 * Holds per-device, per-user crash counters and timestamps, with identity set only by the two row
 * ids, so changing the mutable fields never affects equality or hashing.
 */
package unnamed;

public final class CrashStats {
    public final int deviceRowId;
    public int flags;
    public long firstSeen;
    public long lastSeen;
    public String label = "";
    public int count;
    public int retries;
    public long totalTime;
    public final int userRowId;

    public CrashStats(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashStats)) {
            return false;
        }
        CrashStats crashStats = (CrashStats) obj;
        // Flags, times, label, count, retries and totalTime are ignored, so two records with the
        // same ids are equal even when their counts differ.
        if (this.deviceRowId != crashStats.deviceRowId) {
            return false;
        }
        return this.userRowId == crashStats.userRowId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is 31 * deviceRowId + userRowId;
        // deviceRowId 2 and userRowId 5 give 67.
        return Integer.hashCode(this.userRowId) + (Integer.hashCode(this.deviceRowId) * 31);
    }

    @Override
    public final String toString() {
        return ViewAndMathUtils.buildFiveParts(this.deviceRowId, this.userRowId, "CrashStats(deviceRowId=", ", userRowId=", ")");
    }
}
