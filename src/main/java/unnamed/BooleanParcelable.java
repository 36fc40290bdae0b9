/*
 * Wraps one boolean so it can be written to a Parcel, with equality and hashing based on that
 * value alone. writeToParcel opens a header block, writes the value as field 1, and closes the
 * block with the position the opening call returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator(7);
    public final boolean value;

    public BooleanParcelable(boolean value) {
        this.value = Boolean.valueOf(value).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        BooleanParcelable booleanParcelable = (BooleanParcelable) obj;
        return this.value == booleanParcelable.value;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array keeps hashCode consistent with equals, since equal values
        // always give equal hashes.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int flag;
        i = ParcelWriter.beginWriteHeader(parcel, 20293);
        flag = this.value ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 1, 4);
        // The boolean goes out as an int, 1 for true and 0 for false, filling the 4 bytes given in
        // the field header above.
        parcel.writeInt(flag);
        ParcelWriter.endWriteHeader(parcel, i);
    }
}
