/*
 * An immutable record of one app's favourites cache, keyed by appId, with its last sequence
 * number, last update time and sync type. Equality and hashing cover all four fields.
 */
package unnamed;

public final class FavouriteListInfo {
    public final String appId;
    public final int lastSequenceNumber;
    public final long cacheLastUpdatedTime;
    public final int syncType;

    public FavouriteListInfo(long cacheLastUpdatedTime, String appId, int lastSequenceNumber, int syncType) {
        this.cacheLastUpdatedTime = cacheLastUpdatedTime;
        this.appId = appId;
        this.lastSequenceNumber = lastSequenceNumber;
        this.syncType = syncType;
    }

    /**
     * appId must be non-null, because both equals and hashCode call methods on it.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FavouriteListInfo)) return false;

        FavouriteListInfo other = (FavouriteListInfo) obj;
        return this.appId.equals(other.appId) &&
                this.lastSequenceNumber == other.lastSequenceNumber &&
                this.cacheLastUpdatedTime == other.cacheLastUpdatedTime &&
                this.syncType == other.syncType;
    }

    @Override
    public final int hashCode() {
        // Chains appId, lastSequenceNumber, cacheLastUpdatedTime and syncType with the factor 31.
        // These are the same fields equals compares, so equal objects get the same hash.
        int result = this.appId.hashCode() * 31;
        result = AnalyticsTracker.addLongHash(IntHashing.addIntHash(this.lastSequenceNumber, result, 31), 31, this.cacheLastUpdatedTime);
        return Integer.hashCode(this.syncType) + result;
    }

    @Override
    public final String toString() {
        // The labels use table column names rather than the field names.
        return "FavouriteListInfoTable(app_id=" + this.appId + ", last_sequence_number=" + this.lastSequenceNumber + ", cache_last_updated_time=" + this.cacheLastUpdatedTime + ", sync_type=" + this.syncType + ")";
    }
}
