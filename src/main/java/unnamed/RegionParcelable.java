/*
 * Parcelable made of a type, two flags and an x/y pair. writeToParcel writes a headed block of
 * five fields numbered 1 to 5, each a 4-byte int, in the order type, enabled, visible, x, y.
 * Booleans are written as 1 or 0. This order differs from the constructor's argument order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RegionParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<RegionParcelable> CREATOR = new IndexedParcelCreator(12);

    public final int type;
    public final boolean enabled;
    public final boolean visible;
    public final int x;
    public final int y;

    public RegionParcelable(int type, int x, int y, boolean enabled, boolean visible) {
        this.type = type;
        this.enabled = enabled;
        this.visible = visible;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start returned here must go to endWriteHeader to close the block.
        int start = CreatorUtils.beginWriteHeader(dest, 20293);
        CreatorUtils.writeHeader(dest, 1, 4);
        dest.writeInt(this.type);
        CreatorUtils.writeHeader(dest, 2, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        CreatorUtils.writeHeader(dest, 3, 4);
        dest.writeInt(this.visible ? 1 : 0);
        CreatorUtils.writeHeader(dest, 4, 4);
        dest.writeInt(this.x);
        CreatorUtils.writeHeader(dest, 5, 4);
        dest.writeInt(this.y);
        CreatorUtils.endWriteHeader(dest, start);
    }
}
