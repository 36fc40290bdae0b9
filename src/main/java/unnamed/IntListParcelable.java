/*
 * Parcelable holding an int count and a list. writeToParcel writes a headed block with field 1 as
 * the 4-byte count and field 2 as the parcelable list, and endWriteHeader closes it using the
 * start position that beginWriteHeader returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IntListParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<IntListParcelable> CREATOR = new TypedParcelCreator2(14);

    public final int count;

    public List items;

    public IntListParcelable(int i, List list) {
        this.count = i;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = CreatorUtils.beginWriteHeader(dest, 20293);
        CreatorUtils.writeHeader(dest, 1, 4);
        dest.writeInt(this.count);
        CreatorUtils.writeParcelableList(dest, 2, this.items, false);
        CreatorUtils.endWriteHeader(dest, start);
    }
}
