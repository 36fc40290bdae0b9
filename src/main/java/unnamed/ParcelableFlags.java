/*
 * Parcelable pair of a boolean and an int, written as a header-framed record with field ids 1 and
 * 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlags extends ParcelableBase {
    public final boolean enabled;
    public final int order;
    
    public static final Parcelable.Creator<ParcelableFlags> CREATOR = new TypedParcelCreator2(13);

    public ParcelableFlags(boolean enabled, int order) {
        this.enabled = enabled;
        this.order = order;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is needed by endWriteHeader to close the record. Each field
        // is preceded by its own header, and the boolean is written as the int 1 or 0.
        int beginObjectHeader = CreatorUtils.beginWriteHeader(dest, 20293);
        CreatorUtils.writeHeader(dest, 1, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        CreatorUtils.writeHeader(dest, 2, 4);
        dest.writeInt(this.order);
        CreatorUtils.endWriteHeader(dest, beginObjectHeader);
    }
}
