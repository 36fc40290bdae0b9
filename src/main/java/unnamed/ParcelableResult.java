/*
 * Parcelable value of a version, a name and a count; the two-argument constructor fixes version at
 * 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new TypedParcelCreator2(24);
    public final int count;
    public final String name;
    public final int version;

    public ParcelableResult(String name, int count) {
        this.version = 1;
        this.name = name;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written as numbered entries, 1 version, 2 name, 3 count, inside a header
        // closed by endWriteHeader with the recorded start; each int entry declares 4 bytes.
        int headerStart = CreatorUtils.beginWriteHeader(dest, 20293);
        CreatorUtils.writeHeader(dest, 1, 4);
        dest.writeInt(this.version);
        CreatorUtils.writeString(dest, 2, this.name, false);
        CreatorUtils.writeHeader(dest, 3, 4);
        dest.writeInt(this.count);
        CreatorUtils.endWriteHeader(dest, headerStart);
    }

    public ParcelableResult(int version, String name, int count) {
        this.version = version;
        this.name = name;
        this.count = count;
    }
}
