/*
 * Rebuilds FloatTriple values from a Parcel and allocates FloatTriple arrays for the Parcelable
 * framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Arguments follow read order, which must match the order the floats were written.
        return new FloatTriple(parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FloatTriple[i];
    }
}
