/*
 * Carries an immutable title and value string pair across a Parcel. writeToParcel writes the title
 * and then the value, so NameValuePairCreator must read them back in that order, and either string
 * may be written as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameValuePair implements Parcelable {
    public static final NameValuePairCreator CREATOR = new NameValuePairCreator();
    public final String title;
    public final String value;

    public NameValuePair(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.value);
    }
}
