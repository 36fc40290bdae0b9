/*
 * Carries a status code, a pending intent, a result code, an extras bundle and a byte payload
 * across a Parcel. Each value is written as a numbered field inside one header-delimited block.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePendingIntentInfo extends AbstractParcelable {
    /**
     * CreatorFactory with 8 rebuilds instances from a parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<ParcelablePendingIntentInfo> CREATOR = new CreatorFactory(8);
    public final int versionCode;
    public final int statusCode;
    public final int resultCode;
    public final PendingIntent pendingIntent;
    public final Bundle extras;
    public final byte[] payload;

    public ParcelablePendingIntentInfo(int versionCode, int statusCode, PendingIntent pendingIntent, int resultCode, Bundle extras, byte[] payload) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resultCode = resultCode;
        this.extras = extras;
        this.payload = payload;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must reach endWriteHeader so the block can be closed. The
        // fields are numbered 1 to 5, and the version code is written last as field 1000.
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        // Int fields get an explicit header with size 4 before the raw writeInt, while the
        // parcelable, bundle and byte array use helpers that write their own headers.
        CreatorUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        CreatorUtils.writeParcelable(parcel, 2, this.pendingIntent, i, false);
        CreatorUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.resultCode);
        CreatorUtils.writeBundle(parcel, 4, this.extras, false);
        CreatorUtils.writeByteArray(parcel, 5, this.payload, false);
        CreatorUtils.writeHeader(parcel, 1000, 4);
        parcel.writeInt(this.versionCode);
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
