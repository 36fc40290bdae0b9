/*
 * Holds per-device, per-user engagement data: first and last seen times, session, click and share
 * counts, the last event and the total duration. Only the two row ids are final, and only they
 * take part in equals and hashCode. An entry therefore stays equal to itself and keeps its hash
 * while its counters change.
 */
package unnamed;

public final class EngagementEntry {

    public final int deviceRowId;
    public final int userRowId;
    public long firstSeen;
    public long lastSeen;
    public int sessionCount;
    public String lastEvent;
    public int clickCount;
    public long totalDuration;
    public int shareCount;

    public EngagementEntry(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.lastEvent = "";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EngagementEntry)) {
            return false;
        }
        EngagementEntry engagementEntry = (EngagementEntry) object;
        if (this.deviceRowId != engagementEntry.deviceRowId) {
            return false;
        }
        return this.userRowId == engagementEntry.userRowId;
    }

    @Override
    public int hashCode() {
        // Example: deviceRowId 2 and userRowId 5 hash to 2 * 31 + 5 = 67.
        return (Integer.hashCode(this.deviceRowId) * 31) + Integer.hashCode(this.userRowId);
    }

    @Override
    public String toString() {
        return HashUtil.buildFiveParts(this.deviceRowId, this.userRowId, "EngagementStats(deviceRowId=", ", userRowId=", ")");
    }
}
