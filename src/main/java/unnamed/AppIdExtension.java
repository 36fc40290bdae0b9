/*
 * Wraps one non-null app id string as a parcelable value that is compared and hashed by that
 * string alone. It is written to a parcel as field 2 inside a header block, and CREATOR is an
 * IndexedParcelCreator built with index 18.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class AppIdExtension extends AbstractParcelable {
    public static final Parcelable.Creator<AppIdExtension> CREATOR = new IndexedParcelCreator(18);
    public final String appId;

    public AppIdExtension(String str) {
        // The null check here lets equals and hashCode dereference appId without any further
        // guard.
        ArgumentChecks.requireNonNull(str);
        this.appId = str;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof AppIdExtension) {
            return this.appId.equals(((AppIdExtension) obj).appId);
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.appId});
    }

    public final String toString() {
        return ViewAndMathUtils.appendTwoStrings(new StringBuilder("FidoAppIdExtension{appid='"), this.appId, "'}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header block is opened before the field and closed with the returned start position
        // after it, so the string is the only field inside the block.
        int iBeginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeString(parcel, 2, this.appId, false);
        CreatorUtils.endWriteHeader(parcel, iBeginWriteHeader);
    }
}
