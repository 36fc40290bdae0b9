/*
 * View saved state that adds a checked flag, written as one byte after the parent state (1 for
 * true, 0 for false). It is read back in the same order, and any nonzero byte counts as true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ToggleSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ToggleSavedState> CREATOR = new ParcelFactory(0);
    public final boolean checkedState;

    public ToggleSavedState(Parcel source) {
        super(source);
        this.checkedState = source.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
        dest.writeByte(this.checkedState ? (byte) 1 : (byte) 0);
    }

    public ToggleSavedState(Parcelable parcelable, boolean z) {
        super(parcelable);
        this.checkedState = z;
    }
}
