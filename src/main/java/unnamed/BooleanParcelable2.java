/*
 * Wraps one immutable boolean as a parcelable with value-based equality. It writes that boolean as
 * field 1 inside a header-framed block produced by CreatorUtils.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable2 extends AbstractParcelable {
    public static final Parcelable.Creator<BooleanParcelable2> CREATOR = new SafeParcelCreator(10);
    public final boolean value;

    public BooleanParcelable2(boolean z) {
        this.value = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable2)) {
            return false;
        }
        return this.value == ((BooleanParcelable2) obj).value;
    }

    @Override
    public final int hashCode() {
        // Hashes the single boolean, which matches equals: two instances that compare equal always
        // give the same hash.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        boolean z = this.value;
        // The position returned here is handed to endWriteHeader, so the two calls bracket the
        // field. The boolean goes out as field 1 with length 4, stored as the int 1 or 0.
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(z ? 1 : 0);
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
