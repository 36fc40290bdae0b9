/*
 * Stores and reads the SDK's state in one private SharedPreferences file, through a single
 * instance shared by the process. Scalar values (ids, flags, tokens) live under their own keys,
 * while the portal configuration, help-center preferences and user profile are stored as Gson JSON
 * and mirrored in three in-memory fields filled lazily on first read. Setters write both the field
 * and the file, and clearPreference empties both while keeping the app credentials and FCM token.
 * Several keys have two writers, so what a getter returns is whatever was written last.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.ASAPConfiguration;
import com.zoho.desk.asap.api.response.ASAPLocale;
import com.zoho.desk.asap.api.response.DeskUserProfile;
import com.zoho.desk.asap.api.response.ZDPHCPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's stored state: app credentials, the portal configuration (its portal id is the desk key),
 * help-center preferences, the signed-in user and push details. Keys follow the old preference file
 * that ZohoDeskPortalSDK migrates from.
 */
public class ZohoDeskPrefUtil {

    /**
     * Name of the preferences file; changing it would leave everything already stored unread.
     */
    private static final String PREF_NAME = "com.zoho.desk.asap.prefs";

    /**
     * Created by the first getInstance call and never replaced.
     */
    private static ZohoDeskPrefUtil instance;

    private final SharedPreferences preferences;

    /**
     * One Gson for all three JSON-stored objects; toJson(null) yields the text "null", which
     * fromJson turns back into null.
     */
    private final Gson gson = new Gson();

    /**
     * In-memory copy of the "asapConfiguration" JSON; null means not yet read or nothing stored,
     * so getConfiguration reads the file again.
     */
    private ASAPConfiguration configuration;

    /**
     * Same lazy cache for the "hcPreferences" JSON, filled by getHCPreferences.
     */
    private ZDPHCPreferences hcPreferences;

    /**
     * Same lazy cache for the "userProfile" JSON, filled by getUserProfile.
     */
    private DeskUserProfile userProfile;

    private ZohoDeskPrefUtil(Context context) {
        // Taking the application context keeps the singleton from holding the caller's Activity or
        // Service; MODE_PRIVATE keeps the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static ZohoDeskPrefUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskPrefUtil(context);
        }
        return instance;
    }

    /**
     * Stores the app's org id and app id; other credentials than the stored ones drop the state of
     * the previous app.
     */
    public void checkAndSaveAppCredentials(long orgId, String appId) {
        // On first run nothing is stored, so getOrgId gives -1 and getAppId gives "", and any real
        // credentials count as new. Example: stored 5 and "a", called with 5 and "b": the app ids
        // differ, so the state is cleared and 5 and "b" are written. TextUtils.equals also treats
        // two nulls as equal.
        if (getOrgId() != orgId || !TextUtils.equals(getAppId(), appId)) {
            // clearPreference rewrites the old credentials, which the next line at once overwrites
            // with the new ones.
            clearPreference();
            preferences.edit().putLong("deskOrgId", orgId).putString("deskAppKey", appId).apply();
        }
    }

    /**
     * Unlike checkAndSaveAppCredentials, this writes the ids without comparing and without
     * clearing any state.
     */
    public void saveAppData(long orgId, String appId) {
        preferences.edit().putLong("deskOrgId", orgId).putString("deskAppKey", appId).apply();
    }

    public long getOrgId() {
        // -1 is the nothing-saved value that checkAndSaveAppCredentials compares against.
        return preferences.getLong("deskOrgId", -1);
    }

    public String getAppId() {
        return preferences.getString("deskAppKey", "");
    }

    public void clearPreference() {
        // The three values are read before clearing because clear() empties the file; within one
        // edit Android applies clear() before the puts, so they survive whatever the call order.
        long orgId = getOrgId();
        String appId = getAppId();
        String fcmToken = getFcmToken();
        // The caches are reset as well, otherwise the lazy getters would keep serving the old
        // objects after the file is wiped.
        configuration = null;
        hcPreferences = null;
        userProfile = null;
        preferences.edit().clear().putLong("deskOrgId", orgId).putString("deskAppKey", appId)
                .putString("fcmToken", fcmToken).apply();
    }

    /**
     * Keeps the downloaded configuration; its portal id becomes the desk key.
     */
    public void setDeskKey(ASAPConfiguration configuration) {
        this.configuration = configuration;
        // A null configuration is stored as the JSON text "null" with an empty desk key; reading
        // it back yields no configuration, so every configuration getter returns null or false.
        preferences.edit().putString("asapConfiguration", gson.toJson(configuration))
                .putString("deskKey", configuration == null ? "" : configuration.getPortalId()).apply();
    }

    public String getDeskKey() {
        return preferences.getString("deskKey", "");
    }

    private ASAPConfiguration getConfiguration() {
        // Only an empty cache triggers a read; once parsed, the object is reused until setDeskKey
        // or clearPreference replaces it.
        if (configuration == null) {
            String json = preferences.getString("asapConfiguration", null);
            // A missing key (null) and empty text both mean no configuration, leaving the cache
            // null.
            if (!TextUtils.isEmpty(json)) {
                configuration = gson.fromJson(json, ASAPConfiguration.class);
            }
        }
        return configuration;
    }

    public String getAsapId() {
        ASAPConfiguration config = getConfiguration();
        // Each configuration getter returns null, or false for flags, when no configuration has
        // been stored.
        return config == null ? null : config.getAppId();
    }

    public String getDeskDomain() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getDeskDomain();
    }

    public String getHelpCenterURL() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getHelpcenterURL();
    }

    public String getHCId() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getHelpCenterId();
    }

    public String getKbArticleCSSVersion() {
        ASAPConfiguration config = getConfiguration();
        // Only a null version falls back: an empty string from the configuration is returned as
        // is, unlike getDepartmentId, which also treats empty as missing. The fallback is what
        // saveHelpCenterPreferences stored, else "".
        if (config != null && config.getKbArticleCSSVersion() != null) {
            return config.getKbArticleCSSVersion();
        }
        return preferences.getString("kbArticleCSSVersion", "");
    }

    public List<ASAPLocale> getLocales() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getLocales();
    }

    public String getPrimaryLocale() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getPrimaryLocale();
    }

    public ArrayList<String> getKBRootCategIds() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getRootKBCategoryIds();
    }

    public ArrayList<String> getCommunityRootCategIds() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getCommunityRootCategoryIds();
    }

    /**
     * The app's department from the configuration, else the single department saved before.
     */
    public String getDepartmentId() {
        ASAPConfiguration config = getConfiguration();
        // Empty counts as missing here, so a configuration holding "" still yields the saved
        // department.
        if (config != null && !TextUtils.isEmpty(config.getDepartmentId())) {
            return config.getDepartmentId();
        }
        return preferences.getString("departmentId", "");
    }

    public void saveSingleDeptDetails(String departmentId, String kbCategoryId, String forumCategoryId) {
        // departmentId is the fallback read by getDepartmentId; the two category ids are stored
        // alongside it.
        preferences.edit().putString("departmentId", departmentId).putString("kbCategoryId", kbCategoryId)
                .putString("forumCategoryId", forumCategoryId).apply();
    }

    public boolean isKBAvailForAndroid() {
        ASAPConfiguration config = getConfiguration();
        // Each Android feature switch is false without a configuration; none has a stored
        // fallback.
        return config != null && config.isKBEnabledForAndroid();
    }

    public boolean isTicketsAvailForAndroid() {
        ASAPConfiguration config = getConfiguration();
        return config != null && config.isTicketsEnabledForAndroid();
    }

    public boolean isCommunityAvailForAndroid() {
        ASAPConfiguration config = getConfiguration();
        return config != null && config.isCommunityEnabledForAndroid();
    }

    public boolean isAnswerBotEnabled() {
        ASAPConfiguration config = getConfiguration();
        return config != null && config.isAnswerBotEnabledForAndroid();
    }

    public boolean isGCEnabled() {
        ASAPConfiguration config = getConfiguration();
        return config != null && config.isGCEnabledForAndroid();
    }

    public boolean isZBMEnabled() {
        ASAPConfiguration config = getConfiguration();
        return config != null && config.isZBMEnabledForAndroid();
    }

    public boolean showZohoTag() {
        ASAPConfiguration config = getConfiguration();
        return config != null && config.showZohoTag();
    }

    public String getKbDisplayName() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getKBDisplayName();
    }

    public String getTicketsDisplayName() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getTicketsDisplayName();
    }

    public String getCommunityDisplayName() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getCommunityDisplayName();
    }

    public String getAnswerBotDisplayName() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getAnswerBotDisplayName();
    }

    public String getGcDisplayName() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getGCDisplayName();
    }

    public String getSiqDisplayName() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getSIQDisplayName();
    }

    public String getZbmDisplayName() {
        ASAPConfiguration config = getConfiguration();
        return config == null ? null : config.getZBMDisplayName();
    }

    /**
     * The SalesIQ keys of the configuration when it has them, else the saved ones.
     */
    public String getChatSDKAppKey() {
        ASAPConfiguration config = getConfiguration();
        // Example: configuration key "" and saved key "k" gives "k"; a non-empty configuration key
        // always wins over the saved one.
        if (config != null && !TextUtils.isEmpty(config.getSIQChatAppKey())) {
            return config.getSIQChatAppKey();
        }
        return preferences.getString("chatAppKey", "");
    }

    public String getChatSDKAccessKey() {
        ASAPConfiguration config = getConfiguration();
        if (config != null && !TextUtils.isEmpty(config.getSIQChatAccessKey())) {
            return config.getSIQChatAccessKey();
        }
        return preferences.getString("chatAccessKey", "");
    }

    public void saveChatKeys(String chatAppKey, String chatAccessKey) {
        // These keys are the fallbacks for getChatSDKAppKey and getChatSDKAccessKey.
        preferences.edit().putString("chatAppKey", chatAppKey).putString("chatAccessKey", chatAccessKey).apply();
    }

    public boolean isLiveChatInitiated() {
        ASAPConfiguration config = getConfiguration();
        // Reads the configuration's SalesIQ switch; false without a configuration.
        return config != null && config.isSIQEnabledForAndroid();
    }

    public void saveHelpCenterPreferences(boolean isKbVisible, boolean isForumVisible, boolean isHelpCenterPublic, String articleCSSVersion) {
        // Writes the same three visibility keys as saveHCPreferences, so the getters below report
        // whichever of the two ran last; the CSS version is getKbArticleCSSVersion's fallback.
        preferences.edit().putBoolean("isKbVisible", isKbVisible).putBoolean("isForumVisible", isForumVisible)
                .putBoolean("isHelpcenterPublic", isHelpCenterPublic).putString("kbArticleCSSVersion", articleCSSVersion).apply();
    }

    /**
     * Keeps the help-center preferences and the visibility flags they carry.
     */
    public void saveHCPreferences(ZDPHCPreferences hcPreferences) {
        this.hcPreferences = hcPreferences;
        // hcPreferences must not be null, since its getters are called to copy the flags. The
        // flags go to separate keys because isKBVisisble and the next two getters read those keys,
        // not the JSON.
        preferences.edit().putString("hcPreferences", gson.toJson(hcPreferences))
                .putBoolean("isKbVisible", hcPreferences.isKbVisible())
                .putBoolean("isForumVisible", hcPreferences.isForumVisible())
                .putBoolean("isHelpcenterPublic", hcPreferences.isHelpCenterPublic()).apply();
    }

    private ZDPHCPreferences getHCPreferences() {
        // Lazy load as in getConfiguration; null when nothing was saved.
        if (hcPreferences == null) {
            String json = preferences.getString("hcPreferences", null);
            if (!TextUtils.isEmpty(json)) {
                hcPreferences = gson.fromJson(json, ZDPHCPreferences.class);
            }
        }
        return hcPreferences;
    }

    public boolean isKBVisisble() {
        // Reads the key written by either save method, defaulting to false.
        return preferences.getBoolean("isKbVisible", false);
    }

    public boolean isForumVisible() {
        return preferences.getBoolean("isForumVisible", false);
    }

    public boolean isHelpCenterPublic() {
        // The key is spelled "isHelpcenterPublic" here and in both writers; the three must stay in
        // step.
        return preferences.getBoolean("isHelpcenterPublic", false);
    }

    public boolean isArticleAuthorInfoVisible() {
        ZDPHCPreferences hcPref = getHCPreferences();
        // The remaining help-center flags exist only in the stored JSON, so each is false until
        // saveHCPreferences has run.
        return hcPref != null && hcPref.isArticleAuthorInfoVisible();
    }

    public boolean isArticleTimeVisible() {
        ZDPHCPreferences hcPref = getHCPreferences();
        return hcPref != null && hcPref.isArticleTimeVisible();
    }

    public boolean isTagsVisible() {
        ZDPHCPreferences hcPref = getHCPreferences();
        return hcPref != null && hcPref.isTagsVisible();
    }

    public boolean isCCTicketsEnabled() {
        ZDPHCPreferences hcPref = getHCPreferences();
        return hcPref != null && hcPref.isCCTicketsEnabled();
    }

    public boolean showSubmitTicketForGuest() {
        ZDPHCPreferences hcPref = getHCPreferences();
        return hcPref != null && hcPref.showSubmitTicketForGuest();
    }

    public boolean isPayloadEncryptionEnabled() {
        ZDPHCPreferences hcPref = getHCPreferences();
        return hcPref != null && hcPref.isPayloadEncryptionEnabled();
    }

    public String getSearchScope() {
        ZDPHCPreferences hcPref = getHCPreferences();
        // null, not "", when no preferences are stored.
        return hcPref == null ? null : hcPref.getSearchScope();
    }

    public boolean isInitFetchDone() {
        return preferences.getBoolean("isInitFetchDone", false);
    }

    /**
     * Setter sharing the getter's name; the flag stays as written until changed here or cleared.
     */
    public void isInitFetchDone(boolean isInitFetchDone) {
        preferences.edit().putBoolean("isInitFetchDone", isInitFetchDone).apply();
    }

    public boolean isUserSignedIn() {
        return preferences.getBoolean("isUserSignedIn", false);
    }

    public void setUserSignedIn(boolean isSignedIn) {
        // Also written by saveUserDetails; the last write wins.
        preferences.edit().putBoolean("isUserSignedIn", isSignedIn).apply();
    }

    public void saveUserDetails(String userTimeZone, String userId, String emailAddress, boolean isSignedIn) {
        // Writes the userId, emailAddress and userTimezone keys that setUserPref also writes, so
        // getCurrentUserID and getUserTimeZone follow whichever ran last.
        preferences.edit().putString("userTimezone", userTimeZone).putString("userId", userId)
                .putString("emailAddress", emailAddress).putBoolean("isUserSignedIn", isSignedIn).apply();
    }

    /**
     * Keeps the signed-in user's profile; its id and time zone become the current user's.
     */
    public void setUserPref(DeskUserProfile userProfile) {
        this.userProfile = userProfile;
        SharedPreferences.Editor editor = preferences.edit().putString("userProfile", gson.toJson(userProfile));
        // With a null profile only "null" is stored as the JSON; the id, email and time-zone keys
        // keep their previous values.
        if (userProfile != null) {
            editor.putString("userId", userProfile.getId()).putString("emailAddress", userProfile.getEmailAddress())
                    .putString("userTimezone", userProfile.getTimeZone());
        }
        editor.apply();
    }

    private DeskUserProfile getUserProfile() {
        if (userProfile == null) {
            String json = preferences.getString("userProfile", null);
            if (!TextUtils.isEmpty(json)) {
                userProfile = gson.fromJson(json, DeskUserProfile.class);
            }
        }
        return userProfile;
    }

    public String getCurrentUserID() {
        // Read from its own key, not from the cached profile, so it is set even when only
        // saveUserDetails ran.
        return preferences.getString("userId", "");
    }

    public String getCurrentUserName() {
        // Name, mobile, phone and photo URL exist only in the profile JSON, so they are null until
        // setUserPref has stored a profile.
        DeskUserProfile profile = getUserProfile();
        return profile == null ? null : profile.getName();
    }

    public String getCurrentUserMobile() {
        DeskUserProfile profile = getUserProfile();
        return profile == null ? null : profile.getMobile();
    }

    public String getCurrentUserPhone() {
        DeskUserProfile profile = getUserProfile();
        return profile == null ? null : profile.getPhone();
    }

    public String getCurrentUserPhotoURL() {
        DeskUserProfile profile = getUserProfile();
        return profile == null ? null : profile.getPhotoURL();
    }

    public String getUserTimeZone() {
        return preferences.getString("userTimezone", "");
    }

    public int getNewLoginAfterScopeMigration() {
        // 0 when never set.
        return preferences.getInt("newLoginAfterScopeMigration", 0);
    }

    public void setNewLoginAfterScopeMigration(int value) {
        preferences.edit().putInt("newLoginAfterScopeMigration", value).apply();
    }

    public void savePushDetails(boolean isPushAllowed, boolean isPushRegistered, String insId, String fcmToken) {
        // The push-allowed flag stored here is only a fallback; see isPushAllowed.
        preferences.edit().putBoolean("isPushAllowed", isPushAllowed).putBoolean("isPushRegistered", isPushRegistered)
                .putString("insId", insId).putString("fcmToken", fcmToken).apply();
    }

    public boolean isPushAllowed() {
        ASAPConfiguration config = getConfiguration();
        // Once a configuration exists its flag wins, even when false. Example: configuration false
        // and saved true gives false; no configuration and saved true gives true.
        if (config != null) {
            return config.isPushNotifAllowed();
        }
        return preferences.getBoolean("isPushAllowed", false);
    }

    public boolean isPushRegistered() {
        return preferences.getBoolean("isPushRegistered", false);
    }

    public void isPushRegistered(boolean isPushRegistered) {
        preferences.edit().putBoolean("isPushRegistered", isPushRegistered).apply();
    }

    public String getFcmToken() {
        // Kept across clearPreference, which rewrites it after clearing.
        return preferences.getString("fcmToken", "");
    }

    public void setFcmToken(String fcmToken) {
        preferences.edit().putString("fcmToken", fcmToken).apply();
    }

    public String getInsId() {
        // Not kept by clearPreference, unlike the FCM token.
        return preferences.getString("insId", "");
    }

    public void setInsId(String insId) {
        preferences.edit().putString("insId", insId).apply();
    }
}
