/*
 * Rebuilds SavedStateParcel2 objects from a Parcel and allocates typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator3 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // Forces a NullPointerException on a null source before construction.
        source.getClass();
        return new SavedStateParcel2(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedStateParcel2[size];
    }
}
