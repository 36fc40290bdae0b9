/*
 * Parcelable holding an int type and a list of items; CREATOR is the uhi(21) reader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableItems extends uj {
    public static final Parcelable.Creator<ParcelableItems> CREATOR = new uhi(21);
    public final int type;
    public final List items;

    public ParcelableItems(int type, ArrayList items) {
        this.type = type;
        mu9.r(items);
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Writes field 1 as the int type and field 2 as the list, then w0 closes the block using
        // the position t0 returned.
        int start = kmi.t0(out, 20293);
        kmi.s0(out, 1, 4);
        out.writeInt(this.type);
        kmi.q0(out, 2, this.items, false);
        kmi.w0(out, start);
    }
}
