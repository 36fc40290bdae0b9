/*
 * Parcelable wrapper around one PendingIntent. Equality and hash use only that intent, and
 * writeToParcel writes it as field 1 inside a block opened by beginWriteHeader and closed by
 * endWriteHeader.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PendingIntentParcelable extends AbstractParcelable {

    public static final Parcelable.Creator<PendingIntentParcelable> CREATOR = new MapCreator(19);

    public final PendingIntent pendingIntent;

    public PendingIntentParcelable(PendingIntent pendingIntent) {
        BaseAuthHandler.requireNonNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentParcelable)) {
            return false;
        }
        PendingIntentParcelable pendingIntentParcelable = (PendingIntentParcelable) obj;
        return EqualityUtils.nullSafeEquals(this.pendingIntent, pendingIntentParcelable.pendingIntent);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.pendingIntent });
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeParcelable(parcel, 1, this.pendingIntent, i, false);
        // Closing needs the value returned by beginWriteHeader, so every field write has to sit
        // between these two calls.
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
