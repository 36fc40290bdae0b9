/*
 * A Parcelable pair of an int a and an m6f b, written between kmi header and footer as field 1, a
 * four-byte int, and field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class qci extends uj {
    public static final Parcelable.Creator<qci> CREATOR = new uvh(16);
    public final int a;
    public final m6f b;

    public qci(int id, m6f result) {
        this.a = id;
        this.b = result;
    }

    /**
     * This constructor always sets a to 1.
     */
    public qci(m6f result) {
        this.a = 1;
        this.b = result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = kmi.t0(parcel, 20293);
        kmi.s0(parcel, 1, 4);
        parcel.writeInt(this.a);
        kmi.l0(parcel, 2, this.b, flags, false);
        kmi.w0(parcel, headerPosition);
    }
}
