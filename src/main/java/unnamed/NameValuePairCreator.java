package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a NameValuePair back from a parcel in the order NameValuePair.writeToParcel writes it:
 * the title, then the value.
 */
public final class NameValuePairCreator implements Parcelable.Creator<NameValuePair> {
    @Override
    public NameValuePair createFromParcel(Parcel parcel) {
        String title = parcel.readString();
        String value = parcel.readString();
        return new NameValuePair(title, value);
    }

    @Override
    public NameValuePair[] newArray(int size) {
        return new NameValuePair[size];
    }
}
