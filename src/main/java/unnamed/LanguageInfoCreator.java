/*
 * Parcelable creator that rebuilds a LanguageInfo from a Parcel and allocates LanguageInfo arrays
 * of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LanguageInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LanguageInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LanguageInfo[size];
    }
}
