/*
 * Rebuilds an AppUpdateAlertData from a Parcel by reading nine strings, two ints and a final
 * string, in exactly that order, which has to match the order in which they were written. A null
 * for any string makes requireNonNull throw a NullPointerException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class LocationParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        String string = parcel.readString();
        Objects.requireNonNull(string);
        String string2 = parcel.readString();
        Objects.requireNonNull(string2);
        String string3 = parcel.readString();
        Objects.requireNonNull(string3);
        String string4 = parcel.readString();
        Objects.requireNonNull(string4);
        String string5 = parcel.readString();
        Objects.requireNonNull(string5);
        String string6 = parcel.readString();
        Objects.requireNonNull(string6);
        String string7 = parcel.readString();
        Objects.requireNonNull(string7);
        String string8 = parcel.readString();
        Objects.requireNonNull(string8);
        String string9 = parcel.readString();
        Objects.requireNonNull(string9);
        // Java evaluates arguments left to right, so both ints are read before the last string.
        return new AppUpdateAlertData(string, string2, string3, string4, string5, string6, string7, string8, string9, parcel.readInt(), parcel.readInt(), Objects.requireNonNull(parcel.readString()));
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives the Parcelable framework a typed array of i empty slots.
        return new AppUpdateAlertData[i];
    }
}
