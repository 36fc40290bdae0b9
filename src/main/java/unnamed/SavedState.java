/*
 * A Parcelable saved state that adds one Bundle after whatever SavedStateBase writes. The reading
 * constructor reads in the same order, superclass data first and then the bundle, so it matches
 * what writeToParcel produces.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(5);
    public Bundle bundle;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.bundle = parcel.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(this.bundle);
    }

    public SavedState(Parcelable parcelable) {
        // Built this way, bundle stays null until it is set.
        super(parcelable);
    }
}
