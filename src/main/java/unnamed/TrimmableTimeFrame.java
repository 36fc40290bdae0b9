/*
 * Mutable parcelable holding a start time, an end time and a raw duration, with value equality
 * over all three. copyOf and assignFrom copy the same three fields. writeToParcel writes them in
 * start, end, duration order, and reading must follow that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrimmableTimeFrame implements Parcelable {

    /**
     * Parcelable requires this static field to rebuild instances from a Parcel.
     */
    public static final Creator<TrimmableTimeFrame> CREATOR = new ParcelFactory(9);

    /**
     * All three fields are mutable, and hashCode depends on them, so a frame used as a map key
     * must not change while it is stored.
     */
    public long startTime;
    public long endTime;
    public long rawDuration;

    public TrimmableTimeFrame(long startTime, long endTime, long rawDuration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.rawDuration = rawDuration;
    }

    /** Creates an independent copy of [other]. */
    public static TrimmableTimeFrame copyOf(TrimmableTimeFrame other) {
        return new TrimmableTimeFrame(
                other.startTime, other.endTime,
                other.rawDuration);
    }

    /** Overwrites all mutable state from [other]. */
    public final void assignFrom(TrimmableTimeFrame other) {
        this.startTime = other.startTime;
        this.endTime = other.endTime;
        this.rawDuration = other.rawDuration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrimmableTimeFrame)) return false;
        TrimmableTimeFrame o = (TrimmableTimeFrame) other;
        return startTime == o.startTime
                && endTime == o.endTime
                && rawDuration == o.rawDuration;
    }

    @Override
    public final int hashCode() {
        // Combines the three Long hashes with multiplier 31, over the fields that equals compares.
        int h = Long.hashCode(startTime);
        h = 31 * h + Long.hashCode(endTime);
        h = 31 * h + Long.hashCode(rawDuration);
        return h;
    }

    @Override
    public final String toString() {
        return "TrimmableTimeFrame(startTime=" + startTime

                + ", endTime=" + endTime

                + ", rawDuration=" + rawDuration

                + ")";
    }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeLong(rawDuration);
    }

}
