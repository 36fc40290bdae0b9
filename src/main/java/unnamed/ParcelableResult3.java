/*
 * Parcelable value holding a credential, a session id string and an integer version, with CREATOR
 * supplying deserialization.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableResult3 extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableResult3> CREATOR = new ParcelableCreator(18);
    public final Credential credential;
    public final String sessionId;
    public final int version;

    public ParcelableResult3(Credential credential, String str, int i) {
        // The credential is passed to checkNotNull before it is stored.
        BaseAuthHandler.checkNotNull(credential);
        this.credential = credential;
        this.sessionId = str;
        this.version = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableResult3)) {
            return false;
        }
        ParcelableResult3 other = (ParcelableResult3) obj;
        return CharSetter.equal(this.credential, other.credential) && CharSetter.equal(this.sessionId, other.sessionId) && this.version == other.version;
    }

    @Override
    public final int hashCode() {
        // Version is left out of the hash; equals also compares it, so equal objects still hash
        // alike.
        return Arrays.hashCode(new Object[]{this.credential, this.sessionId});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written with ids 1 to 3 between the begin and end header calls. Version gets
        // an explicit header declaring 4 bytes, the size of the int written right after it.
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeParcelable(parcel, 1, this.credential, flags, false);
        CreatorUtils.writeString(parcel, 2, this.sessionId, false);
        CreatorUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.version);
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
