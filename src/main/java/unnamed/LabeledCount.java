/*
 * A parcelable pair of a label string and an int count.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabeledCount implements Parcelable {
    public static final Parcelable.Creator<LabeledCount> CREATOR = new LabeledCountCreator(29);
    public String label;
    public int count;

    public LabeledCount() {
    }

    public LabeledCount(String str, int i) {
        this.label = str;
        this.count = i;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The string is written before the int, so a reader must read them back in that same
        // order.
        parcel.writeString(this.label);
        parcel.writeInt(this.count);
    }
}
