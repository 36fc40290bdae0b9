/*
 * A parcelable record holding a title, id, subtitle, label, note, tag and nested Catalog.
 * writeToParcel writes them in that order, and the CREATOR built by ParcelFactory(25) must read
 * them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fails with a NullPointerException before anything is written when parcel is null.
        parcel.getClass();
        parcel.writeString(this.title);
        parcel.writeInt(this.id);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.label);
        parcel.writeString(this.note);
        parcel.writeString(this.tag);
        parcel.writeParcelable(this.extra, flags);
    }

    public final String title;
    public final int id;
    public final String subtitle;
    public final String label;
    /**
     * note and tag start as empty strings, not null, and stay mutable along with extra.
     */
    public String note;
    public String tag;
    public Catalog extra;
    public static final Parcelable.Creator<ParcelableItem> CREATOR
            = new ParcelFactory(25);

    public ParcelableItem(final int id, final String title, final String subtitle,
            final String label) {
        this.title = title;
        this.id = id;
        this.subtitle = subtitle;
        this.label = label;
        this.note = "";
        this.tag = "";
    }

}
