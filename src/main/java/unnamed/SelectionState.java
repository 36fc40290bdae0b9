/*
 * Parcelable holding a list of items and two flags, written as numbered fields inside a header
 * block and read back through a ParcelCreatorSwitch with code 13.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SelectionState extends SafeParcelableBase {
    public static final Parcelable.Creator<SelectionState> CREATOR;
    public final List items;
    public final boolean enabled;
    public final boolean selected;

    static {
        CREATOR = new ParcelCreatorSwitch(13);
    }

    public SelectionState(ArrayList items, boolean enabled, boolean selected) {
        this.items = items;
        this.enabled = enabled;
        this.selected = selected;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginWriteHeader returns a position that endWriteHeader needs later to close the block.
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        // Field ids 1 to 3 here must match the ids the creator reads; the list is written through
        // a read-only wrapper.
        CreatorUtils.writeParcelableList(parcel, 1, Collections.unmodifiableList(this.items), false);
        // Each flag is written as a header with its id and a size of 4, the byte size of the int
        // that follows, and then 1 or 0. Example: enabled true writes id 2, size 4, then 1.
        CreatorUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        CreatorUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.selected ? 1 : 0);
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
