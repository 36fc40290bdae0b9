/*
 * Writes four settings to a Parcel as numbered fields between a header opened by kmi.t0 and closed
 * by kmi.w0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends uj {
    public final long timeMillis;
    public final int priority;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final static Parcelable.Creator<ParcelableSettings> CREATOR = new kri(20);

    public ParcelableSettings(long timeCustom, boolean setup, int priority, boolean visible) {
        this.priority = priority;
        this.isEnabled = setup;
        this.timeMillis = timeCustom;
        this.isVisible = visible;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = kmi.t0(parcel, 20293);
        // Each s0 call gives a field number and a byte size that matches the write after it: 4 for
        // writeInt and 8 for writeLong. Booleans are written as int 1 or 0.
        kmi.s0(parcel, 1, 4);
        parcel.writeInt(this.priority);
        kmi.s0(parcel, 2, 4);
        parcel.writeInt((this.isEnabled) ? 1 : 0);
        kmi.s0(parcel, 3, 8);
        parcel.writeLong(this.timeMillis);
        kmi.s0(parcel, 4, 4);
        parcel.writeInt((this.isVisible) ? 1 : 0);
        kmi.w0(parcel, headerStart);
    }
}
