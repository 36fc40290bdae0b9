/*
 * Rebuilds a StringQuad from a Parcel by reading four strings in sequence and replacing any null
 * with an empty string; newArray supplies typed StringQuad arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringQuadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // The four reads must follow the order in which the strings were written to the parcel.
        source.getClass();
        String readString = source.readString();
        String val1 = readString == null ? "" : readString;

        String val2 = source.readString();
        String val21 = val2 == null ? "" : val2;

        String val3 = source.readString();
        String val31 = val3 == null ? "" : val3;

        String val4 = source.readString();
        String val41 = val4 == null ? "" : val4;
        return new StringQuad(val1, val21, val31, val41);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringQuad[size];
    }
}
