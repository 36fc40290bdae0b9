/*
 * Parcelable holder for a Bundle. writeToParcel opens a header, writes extras as field 2, and
 * closes the header at the returned position. CREATOR rebuilds instances. The metadata field is
 * never written to the parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtrasParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<ExtrasParcelable> CREATOR = new TypedParcelableCreator(24);
    public final Bundle extras;
    public HashStore metadata;

    public ExtrasParcelable(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeBundle(parcel, 2, this.extras, false);
        CreatorUtils.endWriteHeader(parcel, header);
    }
}
