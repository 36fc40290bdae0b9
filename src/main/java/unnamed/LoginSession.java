/*
 * Holds one account session and lets it cross component boundaries as a Parcelable. Three static
 * fields are shared by every instance: the session marked as current, an avatar bitmap, and the
 * storage object that supplies the saved auth token. The no-argument constructor reads that token
 * from storage and marks itself current. logout undoes this by wiping the "Login" preferences and
 * clearing both statics. writeToParcel and CREATOR must stay in step, field for field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public final class LoginSession implements Parcelable {
    /**
     * Set by the no-argument constructor when a saved token exists, and cleared by logout.
     */
    public static LoginSession currentInstance;

    /**
     * Cleared together with currentInstance in logout.
     */
    public static Bitmap avatar;

    /** The stored sign-in state (the framework's user storage, set at start-up). */
    public static MobileUserStorage creatorApp;
    public boolean isVerified;
    public String sessionId;
    public String serverUrl;
    public String domain;
    public ArrayList nameList;
    public String fallbackName;
    public String orgName;
    public String token;
    public String accountName;
    public String accountId;
    public String accountEmail;
    public boolean isActive;
    public int accountType;
    public String timezone;
    public String locale;
    public boolean isDemo;

    /**
     * Reads in exactly the order writeToParcel writes: sessionId, serverUrl, the name list,
     * fallbackName, serverUrl again, domain, orgName and the verified byte. The second serverUrl
     * read overwrites the first. Token, account fields, type, timezone, locale, isActive and
     * isDemo are not carried, so they arrive as null, 0 or false.
     */
    public static final Parcelable.Creator<LoginSession> CREATOR = new Parcelable.Creator<LoginSession>() {
        @Override
        public LoginSession createFromParcel(Parcel parcel) {
            // The int constructor leaves every field at its default, so nameList must be created
            // here before readList adds to it.
            LoginSession loginSession = new LoginSession(0);
            loginSession.nameList = new ArrayList();
            loginSession.sessionId = parcel.readString();
            loginSession.serverUrl = parcel.readString();
            parcel.readList(loginSession.nameList, String.class.getClassLoader());
            loginSession.fallbackName = parcel.readString();
            loginSession.serverUrl = parcel.readString();
            loginSession.domain = parcel.readString();
            loginSession.orgName = parcel.readString();
            loginSession.isVerified = parcel.readByte() != 0;
            return loginSession;
        }

        @Override
        public LoginSession[] newArray(int size) {
            return new LoginSession[size];
        }
    };

    public static LoginSession getCurrentInstance() {
        return currentInstance;
    }

    public static Bitmap getAvatar() {
        return avatar;
    }

    public LoginSession() {
        nameList = new ArrayList<>();
        sessionId = "";
        if (token != null) {
            currentInstance = this;
            return;
        }
        // The session becomes current only when storage holds a non-empty token. Otherwise
        // currentInstance keeps its previous value and token stays null.
        MobileUserStorage app = LoginSession.creatorApp;
        if (app != null) {
            String savedToken = app.getAuthToken();
            if (savedToken != null && savedToken.length() != 0) {
                currentInstance = this;
                token = LoginSession.creatorApp.getAuthToken();
            }
        }
    }

    /**
     * Throws NullPointerException for a null id, domain or server URL. nameList is stored as
     * given, even if null, and is shared with the caller. currentInstance and token are not
     * touched.
     */
    public LoginSession(String sessionId, String domain, String serverUrl, ArrayList nameList) {
        Objects.requireNonNull(sessionId);
        Objects.requireNonNull(domain);
        Objects.requireNonNull(serverUrl);
        new ArrayList<>();
        this.sessionId = sessionId;
        this.domain = domain;
        this.nameList = nameList;
        this.orgName = "";
        this.serverUrl = serverUrl;

    }

    /**
     * Leaves every field at its default, nameList included as null, so that CREATOR can fill them.
     */
    public LoginSession(int ignored) {
    }

    /**
     * Copies every instance field except token. nameList is assigned by reference, so later
     * changes to the list show in both sessions. A null argument throws NullPointerException.
     */
    public final void copyFrom(LoginSession session) {
        sessionId = session.sessionId;
        serverUrl = session.serverUrl;
        domain = session.domain;
        nameList = session.nameList;
        fallbackName = session.fallbackName;
        accountName = session.accountName;
        accountId = session.accountId;
        accountEmail = session.accountEmail;
        orgName = session.orgName;
        isVerified = session.isVerified;
        accountType = session.accountType;
        isActive = session.isActive;
        timezone = session.timezone;
        locale = session.locale;
        isDemo = session.isDemo;
    }

    /**
     * Needs a non-null nameList. For example, ["alpha", "beta"] gives "alpha", while an empty list
     * or a null first entry gives fallbackName.
     */
    public final String getDisplayName() {
        String name = nameList.isEmpty() ? null : (String) nameList.get(0);
        return name == null ? fallbackName : name;
    }

    /**
     * Does nothing while token is null. Otherwise, when storage is set, it clears the "Login"
     * preferences with commit, which writes synchronously. Either way it then clears
     * currentInstance and avatar; this instance keeps its own token.
     */
    public final void logout() {
        if (token != null) {
            MobileUserStorage creatorApp = LoginSession.creatorApp;
            if (creatorApp != null) {
                SharedPreferences prefs = creatorApp.context.getSharedPreferences("Login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.commit();
            }

            currentInstance = null;
            avatar = null;
        }

    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the flags stay 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. Any change here must be mirrored in CREATOR's reads.
        dest.writeString(this.sessionId);
        dest.writeString(serverUrl);
        dest.writeList(nameList);
        dest.writeString(this.fallbackName);
        dest.writeString(serverUrl);
        dest.writeString(this.domain);
        dest.writeString(this.orgName);
        dest.writeByte((byte) (isVerified ? 1 : 0));
    }


}
