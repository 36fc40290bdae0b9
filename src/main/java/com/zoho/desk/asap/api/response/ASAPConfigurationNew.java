/*
 * Holds the app configuration payload that Gson maps from JSON, and turns its raw JsonObject
 * sections into typed answers. Most accessors walk a section key by key and fall back to a default
 * when the section or key is absent. Most derived text falls back to "", but the app id and client
 * credentials give null. Flags for visibility, self sign-up and guest tickets default to true, and
 * the other flags default to false. Welcome messages, appearance and the three module objects are
 * taken from asapAppDetails on first read and cached in fields. Module checks run populateModules
 * before checkForStatus.
 */
package com.zoho.desk.asap.api.response;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.desk.asap.api.util.ArticleFeedbackFormOnDislike;

import java.util.ArrayList;
import java.util.List;


public class ASAPConfigurationNew {
    @SerializedName("appSecretId")
    @Expose
    private String appSecretId;
    @SerializedName("clientAuthDomain")
    @Expose
    private String clientAuthDomain;
    @SerializedName("portalId")
    @Expose
    private String portalId;
    /**
     * Each chat key object maps platform names to keys, and only the "android" entry is read. For
     * example, {"android":"a1","ios":"i1"} yields "a1", and a missing object or entry yields "".
     */
    @SerializedName("chatSDKAppKey")
    @Expose
    private JsonObject chatSDKAppKey;
    @SerializedName("chatSDKAppKeyWithDC")
    @Expose
    private JsonObject chatSDKAppKeyWithDC;
    @SerializedName("chatSDKAccessKey")
    @Expose
    private JsonObject chatSDKAccessKey;
    @SerializedName("forumCategoryId")
    @Expose
    private String forumCategoryId;
    @SerializedName("helpCenterURL")
    @Expose
    private String helpcenterURL;
    @SerializedName("deskDomain")
    @Expose
    private String deskDomain;
    /**
     * A primitive field, so a payload without this key reads as false.
     */
    @SerializedName("pushNotificationConfiguration")
    @Expose
    private boolean pushNotificationConfiguration;
    /**
     * This section supplies the app id, department, modules, mobile privacy settings, appearance
     * and welcome messages.
     */
    @SerializedName("asapApp")
    @Expose
    private JsonObject asapAppDetails;
    /**
     * Supplies the agent-photo and live-chat switches. The preferences field below supplies the
     * help-center visibility, search, sign-up and guest options.
     */
    @SerializedName("asapPreferences")
    @Expose
    private JsonObject asapPreferences;
    @SerializedName("preferences")
    @Expose
    private JsonObject preferences;
    @SerializedName("communityRootCategoryIds")
    @Expose
    private ArrayList<String> communityRootCategoryIds;
    @SerializedName("kbRootCategoryIds")
    @Expose
    private ArrayList<String> rootKBCategoryIds;
    @SerializedName("helpCenterId")
    @Expose
    private String hcId;
    @SerializedName("primaryLocale")
    @Expose
    private String primaryLocale;
    @SerializedName("locales")
    @Expose
    private List<ASAPLocale> locales;
    @SerializedName("staticVersion")
    @Expose
    private String kbArticleCSSVersion;
    @SerializedName("businessHours")
    @Expose
    private BusinessHoursPreference businessHoursPref;
    @SerializedName("botConfigDetails")
    @Expose
    private JsonObject botConfigDetails;

    /**
     * These caches are filled on first read from asapAppDetails, not from a payload key. A null
     * result is not kept, so the lookup repeats until the data is present.
     */
    private JsonObject welcomeMsgObj;
    private JsonObject ticketsModuleObj;
    private JsonObject kbModuleObj;
    private JsonObject communityModuleObj;
    private JsonObject appAppearance;

    public String getDeskDomain() {
        // Appends the trailing slash once and stores it back in the field. "abc" becomes "abc/" on
        // the first call, and later calls return "abc/" unchanged. Null or empty values come back
        // as they are.
        if (!TextUtils.isEmpty(deskDomain) && !deskDomain.endsWith("/")) {
            deskDomain = deskDomain + "/";
        }
        return deskDomain;
    }

    private boolean checkForStatus(JsonObject moduleObj) {
        // A module counts as enabled only when "status" is true and "clients" is an array naming
        // android. For example, {"status":true,"clients":["ios","android"]} gives true, while
        // status false gives false whatever the clients are.
        if (moduleObj != null && moduleObj.get("status") != null && moduleObj.get("status").getAsBoolean() && moduleObj.get("clients") != null && moduleObj.get("clients").getAsJsonArray() != null) {
            return containsAndroid(moduleObj);
        }
        return false;
    }

    private boolean containsAndroid(JsonObject moduleObj) {
        JsonArray clients = moduleObj.get("clients") != null ? moduleObj.get("clients").getAsJsonArray() : null;
        if (clients != null) {
            // The match is exact and case-sensitive, so "Android" does not count. The loop stops
            // at the first hit.
            for (int i = 0; i < clients.size(); i++) {
                if (clients.get(i) != null && clients.get(i).getAsString().equals("android")) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject getMobilePrivacySettings() {
        // The nested value must be a JSON object; a string or array here makes this return null,
        // and getClientId and getClientSecretId then return null too.
        if (asapAppDetails != null && asapAppDetails.get("mobilePrivacySettings") != null
                && asapAppDetails.get("mobilePrivacySettings") instanceof JsonObject && asapAppDetails.get("mobilePrivacySettings").getAsJsonObject() != null) {
            return asapAppDetails.get("mobilePrivacySettings").getAsJsonObject();
        }
        return null;
    }

    /**
     * A null asapAppDetails leaves the caches empty, so every module reads as disabled. Module
     * objects are cached once: the scan runs only while all three caches are still null, so a
     * payload lacking every known module is rescanned on each call. When names repeat, the last
     * match wins.
     */
    private void populateModules() {
        JsonElement modulesJSONArr = asapAppDetails != null ? asapAppDetails.get("modules") : null;
        if (modulesJSONArr != null && modulesJSONArr.getAsJsonArray() != null && kbModuleObj == null && communityModuleObj == null && ticketsModuleObj == null) {
            for (int i = 0; i < modulesJSONArr.getAsJsonArray().size(); i++) {
                JsonObject moduleObj = modulesJSONArr.getAsJsonArray().get(i).getAsJsonObject();
                if (moduleObj.get("name") != null) {
                    String name = moduleObj.get("name").getAsString();
                    // Names are compared exactly, so a module called "Tickets" or "ticket" is
                    // ignored and its feature reads as disabled.
                    switch (name) {
                        case "Ticket":
                            ticketsModuleObj = moduleObj;
                            break;
                        case "Knowledge Base":
                            kbModuleObj = moduleObj;
                            break;
                        case "Community":
                            communityModuleObj = moduleObj;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    public boolean canShowAgentPhoto() {
        // If the preferences section or the key is absent, the agent photo is not shown.
        if (asapPreferences != null && asapPreferences.get("isAgentPhotoEnabled") != null) {
            return asapPreferences.get("isAgentPhotoEnabled").getAsBoolean();
        }
        return false;
    }

    public JsonObject getAppAppearance() {
        if (appAppearance != null) {
            return appAppearance;
        }
        // Both levels, botAppearence and its webAppAppearence child, must be JSON objects. Any
        // other shape leaves the result null, and a null result is recomputed on the next call
        // instead of being cached.
        appAppearance = asapAppDetails != null && asapAppDetails.get("botAppearence") != null
                && asapAppDetails.get("botAppearence") instanceof JsonObject && asapAppDetails.get("botAppearence").getAsJsonObject().get("webAppAppearence") != null
                && asapAppDetails.get("botAppearence").getAsJsonObject().get("webAppAppearence") instanceof JsonObject ?
                asapAppDetails.get("botAppearence").getAsJsonObject().get("webAppAppearence").getAsJsonObject() : null;
        return appAppearance;
    }

    public String getAppId() {
        // Gives null when the app section or its id is absent, unlike the chat keys, which fall
        // back to "".
        return asapAppDetails != null && asapAppDetails.get("id") != null ? asapAppDetails.get("id").getAsString() : null;
    }

    public String getAppSecretId() {
        return appSecretId;
    }

    public JsonObject getAsapPreferences() {
        return asapPreferences;
    }

    public JsonObject getBotConfigDetails() {
        return botConfigDetails;
    }

    public BusinessHoursPreference getBusinessHoursPref() {
        return businessHoursPref;
    }

    public String getChatSDKAccessKey() {
        return chatSDKAccessKey != null && chatSDKAccessKey.get("android") != null ? chatSDKAccessKey.get("android").getAsString() : "";
    }

    public String getChatSDKAppKey() {
        return chatSDKAppKey != null && chatSDKAppKey.get("android") != null ? chatSDKAppKey.get("android").getAsString() : "";
    }

    public String getChatSDKAppKeyWithDC() {
        return chatSDKAppKeyWithDC != null && chatSDKAppKeyWithDC.get("android") != null ? chatSDKAppKeyWithDC.get("android").getAsString() : "";
    }

    public String getClientAuthDomain() {
        return clientAuthDomain;
    }

    public String getClientId() {
        JsonObject mobilePrivacySettings = getMobilePrivacySettings();
        if (mobilePrivacySettings != null && mobilePrivacySettings.get("clientId") != null) {
            return mobilePrivacySettings.get("clientId").getAsString();
        }
        return null;
    }

    public String getClientSecretId() {
        JsonObject mobilePrivacySettings = getMobilePrivacySettings();
        if (mobilePrivacySettings != null && mobilePrivacySettings.get("clientSecret") != null) {
            return mobilePrivacySettings.get("clientSecret").getAsString();
        }
        return null;
    }

    public ArrayList<String> getCommunityRootCategoryIds() {
        return communityRootCategoryIds;
    }

    public JsonObject getDefaultWelcomeMessageObj() {
        if (welcomeMsgObj != null) {
            return welcomeMsgObj;
        }
        // As with the appearance lookup, only a non-null object is cached. A missing or non-object
        // "defaultWelcomeMessages" returns null and is looked up again on the next call.
        welcomeMsgObj = asapAppDetails != null && asapAppDetails.get("defaultWelcomeMessages") != null
                && asapAppDetails.get("defaultWelcomeMessages") instanceof JsonObject ? asapAppDetails.get("defaultWelcomeMessages").getAsJsonObject() : null;
        return welcomeMsgObj;
    }

    public String getDepartmentId() {
        // A department of "-1" counts as none and, like a missing one, gives "". For example, "-1"
        // yields "" and "12" yields "12".
        return asapAppDetails != null && asapAppDetails.get("departmentId") != null && asapAppDetails.get("departmentId").getAsString() != null &&
                !asapAppDetails.get("departmentId").getAsString().equals("-1") ?
                asapAppDetails.get("departmentId").getAsString() : "";
    }

    public String getForumCategoryId() {
        return forumCategoryId;
    }

    public String getGreetingMessage() {
        JsonObject defMsg = getDefaultWelcomeMessageObj();
        // Falls back to "" when there is no welcome block or no greeting, so callers can display
        // the result without a null check.
        return defMsg != null && defMsg.get("greetingMessage") != null ? defMsg.get("greetingMessage").getAsString() : "";
    }

    public String getHcId() {
        return hcId;
    }

    public String getHeaderLogoURL() {
        JsonObject appAppearance = getAppAppearance();
        // getAppAppearance may return null, in which case "" is returned.
        if (appAppearance != null && appAppearance.get("headerLogoUrl") != null && appAppearance.get("headerLogoUrl").getAsString() != null) {
            return appAppearance.get("headerLogoUrl").getAsString();
        }
        return "";
    }


    /**
     * Returns the same hcId field as getHcId.
     */
    public String getHelpCenterId() {
        return hcId;
    }


    public String getHelpcenterURL() {
        return helpcenterURL;
    }


    public String getIntroMessage() {
        JsonObject defMsg = getDefaultWelcomeMessageObj();
        return defMsg != null && defMsg.get("introMessage") != null ? defMsg.get("introMessage").getAsString() : "";
    }

    public String getKbArticleCSSVersion() {
        return kbArticleCSSVersion;
    }

    public List<ASAPLocale> getLocales() {
        return locales;
    }

    public String getPortalId() {
        return portalId;
    }

    public JsonObject getPreferences() {
        return preferences;
    }

    public String getPrimaryLocale() {
        return primaryLocale;
    }

    public ArrayList<String> getRootKBCategoryIds() {
        return rootKBCategoryIds;
    }

    public String getSearchScope() {
        // Returns "" when preferences or "searchScope" is missing.
        if (preferences != null) {
            JsonElement element = preferences.get("searchScope");
            if (element != null)
                return element.getAsString();
        }
        return "";
    }

    public String getWallpaperURL() {
        JsonObject appAppearance = getAppAppearance();
        // getAppAppearance may return null, in which case "" is returned.
        if (appAppearance != null && appAppearance.get("wallpaperUrl") != null && appAppearance.get("wallpaperUrl").getAsString() != null) {
            return appAppearance.get("wallpaperUrl").getAsString();
        }
        return "";
    }

    public boolean isAccountsTicketsEnabled() {
        // Account tickets stay hidden unless preferences turn them on.
        if (preferences != null) {
            JsonElement element = preferences.get("isAccountTicketsVisible");
            if (element != null)
                return element.getAsBoolean();
        }
        return false;
    }

    public boolean isCommunityEnabledForAndroid() {
        // populateModules must run before the check, because the module caches stay empty until a
        // module check triggers the scan.
        populateModules();
        return checkForStatus(communityModuleObj);
    }

    /**
     * Defaults to true, so forums stay visible unless the payload sets "isForumsVisible" to false.
     */
    public boolean isForumsVisible() {
        if (preferences != null) {
            JsonElement element = preferences.get("isForumsVisible");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    public boolean isHelpCenterPublic() {
        // When data is missing, the help center is treated as public.
        if (preferences != null) {
            JsonElement element = preferences.get("isHelpCenterPublic");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    public boolean isKBEnabledForAndroid() {
        populateModules();
        return checkForStatus(kbModuleObj);
    }

    public boolean isKBVisisble() {
        if (preferences != null) {
            JsonElement element = preferences.get("isKBVisible");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    public boolean isLiveChatEnabled() {
        // Live chat is off unless asapPreferences turns it on.
        if (asapPreferences != null && asapPreferences.get("isLiveChatEnabled") != null) {
            return asapPreferences.get("isLiveChatEnabled").getAsBoolean();
        }
        return false;
    }

    public boolean isPushNotifAllowed() {
        return pushNotificationConfiguration;
    }

    public boolean isSecondaryContactsEnabled() {
        // Secondary contacts are off unless preferences turn them on.
        if (preferences != null) {
            JsonElement element = preferences.get("isSecondaryContactsEnabled");
            if (element != null)
                return element.getAsBoolean();
        }
        return false;
    }

    public boolean isSelfSignUpEnabled() {
        // Self sign-up is allowed unless preferences turn it off.
        if (preferences != null) {
            JsonElement element = preferences.get("isSelfSignUpEnabled");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    public boolean isTagsVisible() {
        if (preferences != null) {
            JsonElement element = preferences.get("isTagsVisible");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    public boolean isTicketsEnabledForAndroid() {
        populateModules();
        return checkForStatus(ticketsModuleObj);
    }

    public boolean isZiaBotEnabled() {
        // Gives false unless botConfigDetails has a bot section that is a JSON object whose
        // "isEnabled" is true. getAsJsonObject throws if the section has any other shape.
        return botConfigDetails != null && botConfigDetails.get("ziaBots") != null && botConfigDetails.get("ziaBots").getAsJsonObject().get("isEnabled") != null && botConfigDetails.get("ziaBots").getAsJsonObject().get("isEnabled").getAsBoolean();
    }

    public boolean isZiaGuideEnabled() {
        // Same rule as the method above, applied to the guides section.
        return botConfigDetails != null && botConfigDetails.get("ziaGuides") != null && botConfigDetails.get("ziaGuides").getAsJsonObject().get("isEnabled") != null && botConfigDetails.get("ziaGuides").getAsJsonObject().get("isEnabled").getAsBoolean();
    }

    public void setAppSecretId(String appSecretId) {
        this.appSecretId = appSecretId;
    }

    public void setAsapAppDetails(JsonObject asapAppDetails) {
        // Replacing the section does not clear welcomeMsgObj, appAppearance or the module caches,
        // so values already taken from an earlier object keep being returned.
        this.asapAppDetails = asapAppDetails;
    }

    public void setAsapPreferences(JsonObject asapPreferences) {
        this.asapPreferences = asapPreferences;
    }

    public void setBotConfigDetails(JsonObject botConfigDetails) {
        this.botConfigDetails = botConfigDetails;
    }

    public void setBusinessHoursPref(BusinessHoursPreference businessHoursPref) {
        this.businessHoursPref = businessHoursPref;
    }

    public void setChatSDKAccessKey(JsonObject chatSDKAccessKey) {
        this.chatSDKAccessKey = chatSDKAccessKey;
    }

    public void setChatSDKAppKey(JsonObject chatSDKAppKey) {
        this.chatSDKAppKey = chatSDKAppKey;
    }

    public void setChatSDKAppKeyWithDC(JsonObject chatSDKAppKeyWithDC) {
        this.chatSDKAppKeyWithDC = chatSDKAppKeyWithDC;
    }

    public void setClientAuthDomain(String clientAuthDomain) {
        this.clientAuthDomain = clientAuthDomain;
    }

    public void setCommunityRootCategoryIds(ArrayList<String> communityRootCategoryIds) {
        this.communityRootCategoryIds = communityRootCategoryIds;
    }

    public void setDeskDomain(String deskDomain) {
        // Stored as given; getDeskDomain adds the trailing slash when it is first read.
        this.deskDomain = deskDomain;
    }

    public void setForumCategoryId(String forumCategoryId) {
        this.forumCategoryId = forumCategoryId;
    }

    public void setHcId(String hcId) {
        this.hcId = hcId;
    }

    public void setHelpcenterURL(String helpcenterURL) {
        this.helpcenterURL = helpcenterURL;
    }

    public void setKbArticleCSSVersion(String kbArticleCSSVersion) {
        this.kbArticleCSSVersion = kbArticleCSSVersion;
    }

    public void setLocales(List<ASAPLocale> locales) {
        this.locales = locales;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public void setPreferences(JsonObject preferences) {
        this.preferences = preferences;
    }

    public void setPrimaryLocale(String primaryLocale) {
        this.primaryLocale = primaryLocale;
    }

    public void setRootKBCategoryIds(ArrayList<String> rootKBCategoryIds) {
        this.rootKBCategoryIds = rootKBCategoryIds;
    }

    /**
     * The string is passed through unchecked, so callers get whatever value the payload holds. It
     * need not be the name of an ArticleFeedbackFormOnDislike constant.
     */
    public String showFeedbackFormOnDislike() {
        if (preferences != null && preferences.get("articleFeedbackFormOnDislike") != null) {
            // HIDE is the default when preferences or the "articleFeedbackFormOnDislike" key is
            // absent.
            return preferences.get("articleFeedbackFormOnDislike").getAsString();
        }
        return ArticleFeedbackFormOnDislike.HIDE.name();
    }

    public boolean showSubmitTicketForGuest() {
        if (preferences != null) {
            // The value is inverted: a true "submitTicket" restriction hides ticket submission
            // from guests. A missing "guestUserAccessRestriction" gives true.
            JsonObject restriction = preferences.getAsJsonObject("guestUserAccessRestriction");
            // A restriction object without "submitTicket" also falls through to true.
            JsonElement element = restriction != null ? restriction.get("submitTicket") : null;
            if (element != null)
                return !element.getAsBoolean();
        }
        return true;
    }

    public boolean showZohoTag() {
        JsonObject appAppearance = getAppAppearance();
        // A missing appearance block or an absent "showZohoTag" gives false.
        return appAppearance != null && appAppearance.get("showZohoTag") != null && appAppearance.get("showZohoTag").getAsBoolean();
    }

}
