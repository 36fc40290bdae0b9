/*
 * A parcelable pair of a title and an enabled flag, written as a string and then a byte, and read
 * back in that same order by the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LanguageInfo implements Parcelable {
    public static final LanguageInfoCreator CREATOR = new LanguageInfoCreator();
    public final boolean enabled;
    public final String title;

    public LanguageInfo(String title, boolean enabled) {
        title.getClass();
        this.title = title;
        this.enabled = enabled;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        dest.getClass();
        dest.writeString(this.title);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    public LanguageInfo(Parcel parcel) {
        String title = parcel.readString();
        // A null title read from the parcel becomes "", so title is never null.
        this.title = title == null ? "" : title;
        this.enabled = parcel.readByte() != 0;
    }
}
