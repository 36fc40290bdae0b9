/*
 * Parcelable saved state that writes a count and an enabled flag after the superclass data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState2 extends SavedStateBase {
    public static final Parcelable.Creator<SavedState2> CREATOR = new ParcelableCreator(8);
    public int count;
    public boolean enabled;

    public SavedState2(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.count = parcel.readInt();
        // Fields are read in the same order writeToParcel writes them. enabled is stored as an
        // int, and any nonzero value reads as true.
        this.enabled = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        dest.writeInt(this.enabled ? 1 : 0);
    }

    /**
     * Built from a superclass state alone, count starts at 0 and enabled at false.
     */
    public SavedState2(Parcelable superState) {
        super(superState);
    }
}
