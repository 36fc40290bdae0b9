/*
 * Parcelable start and end pair with an optional key-value payload. Reading back goes through the
 * shared TypedParcelCreator2 built with 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRange implements Parcelable {

    public static final Parcelable.Creator<ParcelableRange> CREATOR = new TypedParcelCreator2(2);

    public final int start;

    public final int end;

    public final ParcelableKeyValue payload;

    public ParcelableRange(int start, int end, ParcelableKeyValue payload) {
        this.start = start;
        this.end = end;
        this.payload = payload;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        ParcelableKeyValue payload = this.payload;
        // A 0 or 1 marker int comes before the payload so that null can be told apart from a
        // present payload; the reader must consume ints in this same order.
        if (payload == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            payload.writeToParcel(dest, flags);
        }
    }
}
