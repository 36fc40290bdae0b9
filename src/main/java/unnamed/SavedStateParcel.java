/*
 * Parcelable that holds a version, a name and a MapValue target. writeToParcel writes them as
 * fields 1, 2 and 3 inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateParcel extends AbstractParcelable {

    /**
     * Creation from a parcel goes through TypedParcelCreator2 with the value 27 as it stands.
     */
    public static final Parcelable.Creator<SavedStateParcel> CREATOR = new TypedParcelCreator2(27);
    public final int version;
    public final String name;
    public final MapValue target;

    public SavedStateParcel(MapValue target, String name) {
        // This constructor always sets the version to 1.
        this.version = 1;
        this.name = name;
        this.target = target;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned here is handed to endWriteHeader, so these two calls must bracket
        // every field write.
        int beginObjectHeader = CreatorUtils.beginWriteHeader(dest, 20293);
        // Field 1's header, with 4, is written just before the raw int it describes, so the two
        // lines must stay in this order.
        CreatorUtils.writeHeader(dest, 1, 4);
        dest.writeInt(this.version);
        CreatorUtils.writeString(dest, 2, this.name, false);
        // The target is written as nested field 3, with the caller's flags passed through.
        CreatorUtils.writeParcelable(dest, 3, this.target, flags, false);
        CreatorUtils.endWriteHeader(dest, beginObjectHeader);
    }

    /**
     * Unlike the two-argument constructor, this one takes the version from the caller.
     */
    public SavedStateParcel(MapValue target, String name, int version) {
        this.version = version;
        this.name = name;
        this.target = target;
    }
}
