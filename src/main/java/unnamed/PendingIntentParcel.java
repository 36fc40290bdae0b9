/*
 * Parcelable wrapper around one PendingIntent, which is passed through
 * BaseAuthHandler.requireNonNull before being stored. writeToParcel writes it as field 1 between a
 * header start and a header end. CREATOR is a MapCreator built with 9.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentParcel extends AbstractParcelable {
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new MapCreator(9);
    public final PendingIntent pendingIntent;

    public PendingIntentParcel(PendingIntent pendingIntent) {
        BaseAuthHandler.requireNonNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be handed to endWriteHeader after all fields are
        // written.
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeParcelable(parcel, 1, this.pendingIntent, i, false);
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
