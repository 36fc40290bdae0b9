/*
 * Holds one signed-in account as an immutable parcelable: id, email, display name, three token
 * strings, photo URI and granted scopes. Equality and hashing cover all nine fields. writeToParcel
 * stores them under field ids 1 to 9 inside one header block.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class AuthAccountInfo extends SafeParcelableBase {

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AuthAccountInfo> CREATOR;
    public final String accountId;
    public final String email;
    public final String displayName;
    public final String accessToken;
    public final Uri photoUri;
    public final String idToken;
    public final String serverAuthCode;
    public final String refreshToken;
    public final GrantedScopes grantedScopes;

    static {
        CREATOR = new MapCreator(20);
    }

    public AuthAccountInfo(String s, String s1, String s2, String s3, Uri uri0, String s4, String s5, String s6, GrantedScopes grantedScopes0) {
        // Only the account id goes through checkNotEmpty; the other eight values are stored as
        // given and may be null.
        BaseAuthHandler.checkNotEmpty(s);
        this.accountId = s;
        this.email = s1;
        this.displayName = s2;
        this.accessToken = s3;
        this.photoUri = uri0;
        this.idToken = s4;
        this.serverAuthCode = s5;
        this.refreshToken = s6;
        this.grantedScopes = grantedScopes0;
    }

    @Override
    public final boolean equals(Object object0) {
        if(object0 instanceof AuthAccountInfo) {
            // Two instances are equal only when all nine fields match through CharSetter.equal; an
            // object of any other type gives false.
            return CharSetter.equal(this.accountId, ((AuthAccountInfo)object0).accountId) && CharSetter.equal(this.email, ((AuthAccountInfo)object0).email) && CharSetter.equal(this.displayName, ((AuthAccountInfo)object0).displayName) && CharSetter.equal(this.accessToken, ((AuthAccountInfo)object0).accessToken) && CharSetter.equal(this.photoUri, ((AuthAccountInfo)object0).photoUri) && CharSetter.equal(this.idToken, ((AuthAccountInfo)object0).idToken) && CharSetter.equal(this.serverAuthCode, ((AuthAccountInfo)object0).serverAuthCode) && CharSetter.equal(this.refreshToken, ((AuthAccountInfo)object0).refreshToken) && CharSetter.equal(this.grantedScopes, ((AuthAccountInfo)object0).grantedScopes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash covers the same nine fields that equals compares, so equal objects hash alike.
        return Arrays.hashCode(new Object[]{this.accountId, this.email, this.displayName, this.accessToken, this.photoUri, this.idToken, this.serverAuthCode, this.refreshToken, this.grantedScopes});
    }

    @Override
    public final void writeToParcel(Parcel parcel0, int v) {
        // The value returned here is handed to endWriteHeader to close the block, so every field
        // write must sit between these two calls.
        int v1 = CreatorUtils.beginWriteHeader(parcel0, 20293);
        // Field ids run 1 to 9 in declaration order, and a reader matches values by these ids.
        CreatorUtils.writeString(parcel0, 1, this.accountId, false);
        CreatorUtils.writeString(parcel0, 2, this.email, false);
        CreatorUtils.writeString(parcel0, 3, this.displayName, false);
        CreatorUtils.writeString(parcel0, 4, this.accessToken, false);
        // The incoming flags are passed on to the two nested parcelables, photoUri and
        // grantedScopes.
        CreatorUtils.writeParcelable(parcel0, 5, this.photoUri, v, false);
        CreatorUtils.writeString(parcel0, 6, this.idToken, false);
        CreatorUtils.writeString(parcel0, 7, this.serverAuthCode, false);
        CreatorUtils.writeString(parcel0, 8, this.refreshToken, false);
        CreatorUtils.writeParcelable(parcel0, 9, this.grantedScopes, v, false);
        CreatorUtils.endWriteHeader(parcel0, v1);
    }
}
