/*
 * An immutable favourites row with value equality over component id, app id, sequence number and
 * update time, and a hash over the same fields. toString labels it FavouritesTable with
 * column-style names.
 */
package unnamed;

public final class FavouritesRow {

    public final String compId;
    public final String appId;
    public final int sequenceNumber;
    public final long rowDataUpdatedTime;

    /**
     * The constructor takes the two numbers first, then comp_id and app_id, unlike the field
     * order.
     */
    public FavouritesRow(int sequenceNumber, long rowDataUpdatedTime, String comp_id, String app_id) {
        super();
        compId = comp_id;
        this.appId = app_id;

        this.sequenceNumber = sequenceNumber;
        this.rowDataUpdatedTime = rowDataUpdatedTime;
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.start("FavouritesTable(comp_id=", this.compId, ", app_id=", this.appId, ", sequence_number=").append(this.sequenceNumber)
                .append(", row_data_updated_time=").append(this.rowDataUpdatedTime).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Hash combination: (((compId*31+appId)*31+sequenceNumber)*31) plus the hash of the time.
        // A null compId hashes as 0, matching equals, which allows it.
        int result = StringHelpers.hashWith((this.compId == null ? 0 : this.compId.hashCode()) * 31, 31, this.appId);

        result = HashHelpers.combineInt(this.sequenceNumber, result, 31);

        return Long.hashCode(this.rowDataUpdatedTime) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FavouritesRow)) {
            return false;
        } else {
            FavouritesRow row = (FavouritesRow)other;
            // compId is compared null-safely, while appId is compared with equals and so must be
            // non-null on this side.
            if (!MediaUtils2.areEqual(this.compId, row.compId)) {
                return false;
            } else if (!this.appId.equals(row.appId)) {
                return false;
            } else if (this.sequenceNumber != row.sequenceNumber) {
                return false;
            } else {
                // All four fields must match, and they are the same fields the hash combines, so
                // equal rows hash alike.
                return this.rowDataUpdatedTime == row.rowDataUpdatedTime;
            }
        }
    }
}
