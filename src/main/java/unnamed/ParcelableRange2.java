/*
 * Parcelable pair of ints plus extras, written in a header-framed layout where each value carries
 * a numeric field id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRange2 extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableRange2> CREATOR = new IndexedCreator(8);
    public final ParcelExtras extras;

    public final int first;

    public final int second;

    public ParcelableRange2(int i, int i2, ParcelExtras extras) {
        this.first = i;
        this.second = i2;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is kept so that endWriteHeader can close the frame after all
        // fields are written.
        int iBeginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        // Field id 2 with size 4, matching the four bytes writeInt adds; field 3 follows the same
        // way, and the extras go under id 4.
        CreatorUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.first);
        CreatorUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.second);
        CreatorUtils.writeParcelable(parcel, 4, this.extras, flags, false);
        CreatorUtils.endWriteHeader(parcel, iBeginWriteHeader);
    }
}
