/*
 * Writes its bundle, feature-info array, integer flags and extras to a Parcel as fields 1 to 4
 * between beginWriteHeader and endWriteHeader; CREATOR is the Parcelable factory used to read it
 * back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelState extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelState> CREATOR = new ParcelDispatchCreator(16);
    public FeatureInfo[] items;
    public Bundle bundle = null;
    public int flags = 0;
    public TelemetryConfig extras = null;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = CreatorUtils.beginWriteHeader(dest, 20293);
        CreatorUtils.writeBundle(dest, 1, this.bundle, false);
        CreatorUtils.writeParcelableArray(dest, 2, this.items, flags);
        // The flags parameter shadows this field, and only the parameter is passed to the nested
        // writes.
        int flagsValue = this.flags;
        CreatorUtils.writeHeader(dest, 3, 4);
        dest.writeInt(flagsValue);
        CreatorUtils.writeParcelable(dest, 4, this.extras, flags, false);
        CreatorUtils.endWriteHeader(dest, header);
    }
}
