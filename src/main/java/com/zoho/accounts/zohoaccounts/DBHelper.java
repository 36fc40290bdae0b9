/*
 * Wraps one Room database and a private preferences file. The database is opened on the first
 * getInstance call with the application context; it allows main-thread queries and drops its data
 * on a schema change that has no migration. User rows convert to and from UserData through
 * toUserData and toUserTable, with booleans stored as 1 or 0. Tokens are rows keyed by zuid and a
 * short type tag, and MICS payloads with their expiry sit under preference keys suffixed with the
 * zuid. reset closes the database and clears the singleton, so the next getInstance call opens a
 * fresh one.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.zoho.accounts.zohoaccounts.database.AppDatabase;
import com.zoho.accounts.zohoaccounts.database.TokenTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's store: signed-in users and their tokens in the Room database, and the pending MICS
 * notification payload of each user in the SDK's preferences.
 */
public class DBHelper {
    /**
     * These tags are written to the type column and matched by saveToken and getToken, so changing
     * one hides rows already stored under the old tag.
     */
    static final String TYPE_REFRESH_TOKEN = "RT";
    static final String TYPE_ACCESS_TOKEN = "AT";
    static final String TYPE_CLIENT_SECRET = "CS";
    static final String TYPE_WEB_TEMP_TOKEN = "TT";

    private static DBHelper instance;

    private final AppDatabase database;
    private final Context context;

    private DBHelper(Context context) {
        this.context = context.getApplicationContext();
        database = Room.databaseBuilder(this.context, AppDatabase.class, "iam-oauthlib.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. Any context passed
     * after the first call is ignored.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    /** Closes the database and forgets the instance (the next getInstance opens it again). */
    static synchronized void reset() {
        if (instance != null) {
            instance.database.close();
            instance = null;
        }
    }

    public UserData getUser(String zuid) {
        return toUserData(database.userDao().find(zuid));
    }

    public ArrayList<UserData> getAllUsers() {
        ArrayList<UserData> users = new ArrayList<>();
        // The DAO result is raw-typed here, so each row is cast to UserTable.
        for (Object row : database.userDao().getAll()) {
            users.add(toUserData((UserTable) row));
        }
        return users;
    }

    public void addUser(UserData user) {
        database.userDao().insert(toUserTable(user));
    }

    public void updateOrAddUser(UserData user) {
        // Looks the user up by zuid first, so an existing user is updated instead of inserted a
        // second time.
        if (database.userDao().find(user.getZuid()) != null) {
            database.userDao().update(toUserTable(user));
        } else {
            addUser(user);
        }
    }

    /** Removes the user and every token stored for it. */
    public void removeUser(String zuid) {
        // Deletes by zuid from both the token and user tables. A zuid with no rows leaves both
        // tables unchanged.
        database.tokenDao().deleteAllOf(zuid);
        database.userDao().delete(zuid);
    }

    public UserData getSSOUser() {
        List sso = database.userDao().forceGetAllSSOUser();
        // Only the first SSO row is returned, or null when there are none.
        return sso.isEmpty() ? null : toUserData((UserTable) sso.get(0));
    }

    public void deleteSSOUser() {
        // Each SSO user goes through removeUser, so its tokens are deleted along with its row.
        for (Object row : database.userDao().forceGetAllSSOUser()) {
            removeUser(((UserTable) row).ZUID);
        }
    }

    public void updateIsUserSignedIn(String zuid, int signedIn) {
        UserTable row = database.userDao().find(zuid);
        // An unknown zuid is skipped without inserting a row. The profile-time updaters below
        // follow the same rule.
        if (row != null) {
            row.signedIn = signedIn;
            database.userDao().update(row);
        }
    }

    public String getProfilePicUpdatedTime(String zuid) {
        UserTable row = database.userDao().find(zuid);
        return row != null ? row.profilePicUpdatedTime : null;
    }

    public void updateProfilePicUpdateTime(String zuid, String updatedTime) {
        UserTable row = database.userDao().find(zuid);
        if (row != null) {
            row.profilePicUpdatedTime = updatedTime;
            database.userDao().update(row);
        }
    }

    public String getProfileUpdateTime(String zuid) {
        UserTable row = database.userDao().find(zuid);
        return row != null ? row.profileUpdatedTime : null;
    }

    public void updateProfileDataTime(String zuid, String updatedTime) {
        // Unlike the neighbouring updaters, this one writes through a DAO query by zuid without
        // loading the row first.
        database.userDao().updateProfileUpdatedTine(zuid, updatedTime);
    }

    /**
     * Stores one token of a type for the user, replacing the one stored before.
     */
    public void saveToken(String zuid, String type, String token, String scopes, long expiry) {
        // Deleting every row for this zuid and type before inserting keeps at most one token per
        // pair for writes made here. For example, saving a second access token for a user replaces
        // the first one.
        database.tokenDao().deleteAllOfForType(zuid, type);
        TokenTable row = new TokenTable();
        row.ZUID = zuid;
        row.type = type;
        row.token = token;
        row.scopes = scopes;
        row.expiry = expiry;
        database.tokenDao().insert(row);
    }

    public InternalIAMToken getToken(String zuid, String type) {
        TokenTable row = database.tokenDao().get(zuid, type);
        // Returns null when no token of that type is stored. Otherwise the row becomes a token
        // carrying its value, expiry and scopes.
        return row != null ? new InternalIAMToken(row.token, row.expiry, row.scopes) : null;
    }

    public String getPayloadFromDB(UserData user) {
        // Returns the empty default when no payload is stored for the user.
        return payloadPrefs().getString("payload_" + user.getZuid(), "");
    }

    public long getPayloadExpiry(UserData user) {
        // Returns 0 when no expiry is stored.
        return payloadPrefs().getLong("payload_expiry_" + user.getZuid(), 0L);
    }

    public void storePayloadInDB(String payload, long expiryTime, UserData user) {
        // The payload and its expiry go in one edit, and apply() writes them asynchronously.
        payloadPrefs().edit()
                .putString("payload_" + user.getZuid(), payload)
                .putLong("payload_expiry_" + user.getZuid(), expiryTime)
                .apply();
    }

    private SharedPreferences payloadPrefs() {
        return context.getSharedPreferences("iamlib_mics", Context.MODE_PRIVATE);
    }

    static UserData toUserData(UserTable row) {
        if (row == null) {
            return null;
        }
        // The integer flags are compared with 1, so any stored value other than 1 reads back as
        // false.
        return new UserData(row.ZUID, row.email, row.displayName, row.isOneAuth == 1, row.location, row.currentScopes,
                row.baseUrl, row.signedIn == 1, row.locale, row.gender, row.firstName, row.lastName, row.timeZone,
                row.profilePicUpdatedTime, row.profileUpdatedTime, row.appLockStatus, row.mfaWithBioMetricConfigured,
                row.mfaSetupCompleted, row.locationMeta);
    }

    static UserTable toUserTable(UserData user) {
        UserTable row = new UserTable();
        row.ZUID = user.getZuid();
        row.email = user.getEmail();
        row.displayName = user.getDisplayName();
        // Booleans are stored as 1 or 0, and status is always written as 1.
        row.isOneAuth = user.isSSOAccount() ? 1 : 0;
        row.currentScopes = user.getCurrScopes();
        row.signedIn = user.isSignedIn() ? 1 : 0;
        row.status = 1;
        row.baseUrl = user.getAccountsBaseURL();
        row.locale = user.getLocale();
        row.gender = user.getGender();
        row.firstName = user.getFirstName();
        row.lastName = user.getLastName();
        row.timeZone = user.getTimeZone();
        row.profilePicUpdatedTime = user.profilePicUpdatedTime;
        row.profileUpdatedTime = user.profileDataUpdatedTime;
        row.appLockStatus = user.getAppLockStatus();
        row.location = user.getLocation();
        row.mfaWithBioMetricConfigured = user.isMfaWithBioMetricConfigured();
        row.mfaSetupCompleted = user.isMfaSetupCompleted();
        row.locationMeta = user.getLocationMetaString();
        return row;
    }
}
