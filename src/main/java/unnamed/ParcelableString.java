/*
 * Wraps one string so it can travel through a Parcel and still serve as a text source.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A [TextSource] that is also [Parcelable].
 */
public final class ParcelableString implements TextSource, Parcelable {
    public static final ParcelableStringCreator CREATOR = new ParcelableStringCreator();
    public final String text;

    public ParcelableString(String text) {
        this.text = text;
    }

    public ParcelableString(Parcel parcel) {
        String readString = parcel.readString();
        // A null string read from the parcel becomes "", so text is never null after unparcelling.
        this.text = readString == null ? "" : readString;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeString(this.text);
    }
}
