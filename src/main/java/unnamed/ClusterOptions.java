/*
 * Parcelable value with a scale, two counts, an enabled flag and a colour. writeToParcel writes
 * them through ParcelWriter as numbered fields inside an object header. CREATOR, a
 * SafeParcelCreator built with 6, supplies the reading side. Field numbers 2 to 6 must stay in
 * step with that reader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClusterOptions extends ParcelableBase {
    public static final Parcelable.Creator<ClusterOptions> CREATOR = new SafeParcelCreator(6);
    public final float scale;
    public final int minCount;
    public final int maxCount;
    public final boolean enabled;
    public final SpanColor color;

    public ClusterOptions(float scale, int minCount, int maxCount, boolean enabled, SpanColor color) {
        this.scale = scale;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.enabled = enabled;
        this.color = color;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned by beginObjectHeader marks where the header starts;
        // finishObjectHeader needs it to close the object once all fields are written.
        int bytes = ParcelWriter.beginObjectHeader(dest, 20293);

        // Each primitive field is preceded by a header that holds its field number and a size of
        // 4. Both float and int take 4 bytes in a Parcel.
        ParcelWriter.writeHeader(dest, 2, 4);

        dest.writeFloat(this.scale);
        ParcelWriter.writeHeader(dest, 3, 4);

        dest.writeInt(this.minCount);
        ParcelWriter.writeHeader(dest, 4, 4);

        dest.writeInt(this.maxCount);
        ParcelWriter.writeHeader(dest, 5, 4);

        // The boolean travels as an int, 1 for true and 0 for false, under field 5.
        dest.writeInt(this.enabled ? 1 : 0);
        // The colour is written as a nested parcelable under field 6 and receives the caller's
        // flags.
        ParcelWriter.writeParcelable(dest, 6, this.color, flags, false);
        ParcelWriter.finishObjectHeader(dest, bytes);
    }
}
