/*
 * Mutable counters for a device and user pair, identified only by the two row ids.
 */
package unnamed;

public final class HeatmapStats {
    public final int deviceRowId;
    public int eventCount;
    public int hitCount;
    public long firstSeen;
    public long lastSeen;
    public String label;
    public int maxDepth;
    public long totalDuration;
    public final int userRowId;

    public HeatmapStats(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.label = "";
    }

    /**
     * Only the two row ids are compared; counts, times, label and depth are ignored, so updating
     * them does not change set or map membership.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeatmapStats)) {
            return false;
        }
        HeatmapStats heatmapStats = (HeatmapStats) obj;
        return this.deviceRowId == heatmapStats.deviceRowId && this.userRowId == heatmapStats.userRowId;
    }

    public final int hashCode() {
        // Equals 31 * deviceRowId + userRowId; for example, ids 2 and 5 give 67.
        return Integer.hashCode(this.userRowId) + (Integer.hashCode(this.deviceRowId) * 31);
    }

    public final String toString() {
        return ViewAndMathUtils.buildFiveParts(this.deviceRowId, this.userRowId, "HeatmapStats(deviceRowId=", ", userRowId=", ")");
    }
}
