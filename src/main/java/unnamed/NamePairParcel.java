/*
 * A Parcelable pair of strings: first must be non-null, while second may be null. writeToParcel
 * writes first and then second, and the creator has to read them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamePairParcel implements Parcelable {
    public final String first;
    public final String second;
    public static final Parcelable.Creator<NamePairParcel> CREATOR = new NamePairCreator(1);

    public NamePairParcel(String first, String second) {
        first.getClass();
        this.first = first;
        this.second = second;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        parcel.writeString(this.first);
        parcel.writeString(this.second);
    }
}
