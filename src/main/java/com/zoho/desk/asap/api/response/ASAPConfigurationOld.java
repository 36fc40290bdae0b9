/*
 * Holds an app configuration that Gson reads from a JSON response, with each field filled from the
 * key named in its @SerializedName. Most fields are strings with getter and setter pairs. The
 * preferences, asapPreferences, botConfigDetails and three chat key blocks are kept as raw
 * JsonObjects and read only when an accessor is called. Each accessor falls back to a fixed
 * default when its block or key is absent. isHelpCenterPublic, isTagsVisible, isSelfSignUpEnabled,
 * isForumsVisible and isKBVisisble default to true, while the account tickets, secondary contacts,
 * agent photo, live chat, push and bot checks default to false.
 */
package com.zoho.desk.asap.api.response;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.desk.asap.api.util.ArticleFeedbackFormOnDislike;

import java.util.ArrayList;
import java.util.List;


public class ASAPConfigurationOld
{
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Raw block read only by canShowAgentPhoto, isLiveChatEnabled and isPushNotifAllowed;
     * preferences is a separate block.
     */
    @SerializedName("asapPreferences")
    @Expose
    private JsonObject asapPreferences;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    /**
     * Kept apart from clientSecret; getClientSecretId does not read this field.
     */
    @SerializedName("appSecretId")
    @Expose
    private String appSecretId;
    @SerializedName("clientAuthDomain")
    @Expose
    private String clientAuthDomain;
    @SerializedName("appId")
    @Expose
    private String appId;
    @SerializedName("departmentId")
    @Expose
    private String departmentId;
    @SerializedName("clientSecret")
    @Expose
    private String clientSecret;
    /**
     * Object keyed by platform. Its getter returns only the "android" member as a string, while
     * the setter takes the whole object.
     */
    @Expose
    @SerializedName("chatSDKAppKey")
    private JsonObject chatSDKAppKey;
    @Expose
    @SerializedName("chatSDKAppKeyWithDC")
    private JsonObject chatSDKAppKeyWithDC;
    @Expose
    @SerializedName("chatSDKAccessKey")
    private JsonObject chatSDKAccessKey;
    /**
     * Raw block read by the two bot-flag methods, each through a nested object that holds an
     * "isEnabled" member.
     */
    @Expose
    @SerializedName("botConfigDetails")
    private JsonObject botConfigDetails;

    /**
     * The JSON key is "helpCenterURL", while the field and its accessors spell it helpcenterURL.
     */
    @SerializedName("helpCenterURL")
    @Expose
    private String helpcenterURL;
    /**
     * Filled from "helpCenterId"; both getHcId and getHelpCenterId return it.
     */
    @SerializedName("helpCenterId")
    @Expose
    private String hcId;
    @SerializedName("deskDomain")
    @Expose
    private String deskDomain;
    /**
     * Raw block behind most of the flag accessors, which read single members from it by key.
     */
    @SerializedName("preferences")
    @Expose
    private JsonObject preferences;

    @SerializedName("businessHours")
    @Expose
    private BusinessHoursPreference businessHoursPref;

    @SerializedName("locales")
    @Expose
    private List<ASAPLocale> locales;

    @SerializedName("primaryLocale")
    @Expose
    private String primaryLocale;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("forumCategoryId")
    @Expose
    private String forumCategoryId;

    /**
     * Filled from the JSON key "kbRootCategoryIds"; the field name reverses the word order.
     */
    @SerializedName("kbRootCategoryIds")
    @Expose
    private ArrayList<String> rootKBCategoryIds;

    /**
     * Filled from the JSON key "staticVersion", not from a key matching the field name.
     */
    @SerializedName("staticVersion")
    @Expose
    private String kbArticleCSSVersion;

    @SerializedName("portalId")
    @Expose
    private String portalId;

    public String getPortalId() {
        return portalId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public String getKbArticleCSSVersion() {
        return kbArticleCSSVersion;
    }

    public void setKbArticleCSSVersion(String kbArticleCSSVersion) {
        this.kbArticleCSSVersion = kbArticleCSSVersion;
    }

    /**
     * Adds a trailing slash only when the stored value has text. For example, "abc" becomes
     * "abc/", while null or "" is returned unchanged.
     */
    public String getDeskDomain() {

        // TextUtils.isEmpty is true for both null and a zero-length string, so the concatenation
        // never yields "null/".
        if(!TextUtils.isEmpty(deskDomain)){
            return deskDomain + "/";
        }
        return deskDomain;
    }

    public void setDeskDomain(String deskDomain) {
        this.deskDomain = deskDomain;
    }

    public String getHelpcenterURL() {
        return helpcenterURL;
    }

    public void setHelpcenterURL(String helpcenterURL) {
        this.helpcenterURL = helpcenterURL;
    }

    public String getHcId() {
        return hcId;
    }

    /**
     * Same value as getHcId.
     */
    public String getHelpCenterId() {
        return hcId;
    }

    public void setHcId(String hcId) {
        this.hcId = hcId;
    }

    public List<ASAPLocale> getLocales() {
        return locales;
    }

    public void setLocales(List<ASAPLocale> locales) {
        this.locales = locales;
    }

    public String getPrimaryLocale() {
        return primaryLocale;
    }

    public void setPrimaryLocale(String primaryLocale) {
        this.primaryLocale = primaryLocale;
    }

    public ArrayList<String> getRootKBCategoryIds() {
        return rootKBCategoryIds;
    }

    public void setRootKBCategoryIds(ArrayList<String> rootKBCategoryIds) {
        this.rootKBCategoryIds = rootKBCategoryIds;
    }


    public JsonObject getPreferences() {
        return preferences;
    }

    public void setPreferences(JsonObject preferences) {
        this.preferences = preferences;
    }

    public JsonObject getBotConfigDetails() {
        return botConfigDetails;
    }

    public JsonObject getAsapPreferences() {
        return asapPreferences;
    }

    public void setAsapPreferences(JsonObject asapPreferences) {
        this.asapPreferences = asapPreferences;
    }

    public void setBotConfigDetails(JsonObject botConfigDetails) {
        this.botConfigDetails = botConfigDetails;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Reads the same name field as getName, and setAppName writes the same field as setName.
     */
    public String getAppName() {
        return name;
    }

    public void setAppName(String name) {
        this.name = name;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Returns clientSecret, the same value as getClientSecret, not appSecretId.
     */
    public String getClientSecretId() {
        return clientSecret;
    }

    /**
     * The stored flag is inverted: a stored true returns false, and a stored false returns true.
     * With no preferences, no "guestUserAccessRestriction" object, or no "submitTicket" entry, the
     * result is true.
     */
    public boolean showSubmitTicketForGuest(){
        // getAsJsonObject casts the member, so "guestUserAccessRestriction" must be a JSON object.
        // For example, {"guestUserAccessRestriction":{"submitTicket":true}} returns false.
        if(preferences!=null && preferences.getAsJsonObject("guestUserAccessRestriction")!=null){
            JsonElement showElement = preferences.getAsJsonObject("guestUserAccessRestriction").get("submitTicket");
            if(showElement!=null){
                return !showElement.getAsBoolean();
            }
        }
        return true;
    }

    /**
     * Returns the stored boolean unchanged, and returns true when preferences or the key is
     * missing. Most flag accessors below follow this same pattern and differ only in key and
     * default.
     */
    public boolean isHelpCenterPublic(){
        if(preferences!=null){
            JsonElement showElement = preferences.get("isHelpCenterPublic");
            if(showElement!=null){
                return showElement.getAsBoolean();
            }
        }
        return true;
    }

    public boolean isTagsVisible(){
        if(preferences!=null){
            JsonElement showElement = preferences.get("isTagsVisible");
            if(showElement!=null){
                return showElement.getAsBoolean();
            }
        }
        return true;
    }

    /**
     * Unlike its neighbours, this accessor defaults to false when the key is missing.
     */
    public boolean isAccountsTicketsEnabled(){
        if(preferences!=null){
            JsonElement showElement = preferences.get("isAccountTicketsVisible");
            if(showElement!=null){
                return showElement.getAsBoolean();
            }
        }
        return false;
    }


    public boolean isSelfSignUpEnabled(){
        if(preferences!=null){
            JsonElement showElement = preferences.get("isSelfSignUpEnabled");
            if(showElement!=null){
                return showElement.getAsBoolean();
            }
        }
        return true;
    }

    /**
     * Defaults to false when preferences or the key is missing.
     */
    public boolean isSecondaryContactsEnabled() {
        if(preferences!=null){
            JsonElement showElement = preferences.get("isSecondaryContactsEnabled");
            if(showElement!=null){
                return showElement.getAsBoolean();
            }
        }
        return false;
    }
    /**
     * Reads asapPreferences, not preferences, and looks the key up twice: once for the null check
     * and once for the value.
     */
    public boolean canShowAgentPhoto() {
        if(asapPreferences != null && asapPreferences.get("isAgentPhotoEnabled") != null){
            return asapPreferences.get("isAgentPhotoEnabled").getAsBoolean();
        }
        return false;
    }
    public boolean isForumsVisible(){
        if(preferences!=null){
            JsonElement showElement = preferences.get("isForumsVisible");
            if(showElement!=null){
                return showElement.getAsBoolean();
            }
        }
        return true;
    }

    public boolean isLiveChatEnabled() {
        if(asapPreferences != null && asapPreferences.get("isLiveChatEnabled") != null){
            return asapPreferences.get("isLiveChatEnabled").getAsBoolean();
        }
        return false;
    }

    public boolean isPushNotifAllowed() {
        if(asapPreferences != null && asapPreferences.get("isPushNotificationEnabled") != null){
            return asapPreferences.get("isPushNotificationEnabled").getAsBoolean();
        }
        return false;
    }

    /**
     * Returns "" when the block or key is missing, so a caller cannot tell an absent scope from a
     * stored empty one.
     */
    public String getSearchScope(){
        if(preferences!=null){
            JsonElement searchScopeElement = preferences.get("searchScope");
            if(searchScopeElement!=null){
                return searchScopeElement.getAsString();
            }
        }
        return "";
    }

    public boolean isKBVisisble(){
        if(preferences!=null){
            JsonElement showElement = preferences.get("isKBVisible");
            if(showElement!=null){
                return showElement.getAsBoolean();
            }
        }
        return true;
    }

    /**
     * The HIDE name is returned when preferences or the key is missing. When both are present, the
     * key is read directly.
     */
    public String showFeedbackFormOnDislike(){
        // Any string stored under the key is returned unchanged. Only the fallback comes from the
        // ArticleFeedbackFormOnDislike constants.
        if(preferences!=null && preferences.get("articleFeedbackFormOnDislike")!=null){
            return preferences.get("articleFeedbackFormOnDislike").getAsString();
        }
        return ArticleFeedbackFormOnDislike.HIDE.name();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAppSecretId() {
        return appSecretId;
    }

    public void setAppSecretId(String appSecretId) {
        this.appSecretId = appSecretId;
    }

    public String getClientAuthDomain() {
        return clientAuthDomain;
    }

    public void setClientAuthDomain(String clientAuthDomain) {
        this.clientAuthDomain = clientAuthDomain;
    }

    /**
     * The && chain stops at the first absent part, so a missing block, entry or "isEnabled" member
     * gives false. The entry is cast with getAsJsonObject, so it must be a JSON object.
     */
    public boolean isZiaBotEnabled() {
        return botConfigDetails != null && botConfigDetails.get("ziaBots") != null &&
                botConfigDetails.get("ziaBots").getAsJsonObject().get("isEnabled") != null &&
                botConfigDetails.get("ziaBots").getAsJsonObject().get("isEnabled").getAsBoolean();
    }

    public String getForumCategoryId() {
        return forumCategoryId;
    }

    public void setForumCategoryId(String forumCategoryId) {
        this.forumCategoryId = forumCategoryId;
    }

    public BusinessHoursPreference getBusinessHoursPref() {
        return businessHoursPref;
    }

    public void setBusinessHoursPref(BusinessHoursPreference businessHoursPref) {
        this.businessHoursPref = businessHoursPref;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * For example, {"android":"k1","ios":"k2"} yields "k1". A null object or a missing "android"
     * member yields "".
     */
    public String getChatSDKAppKey() {
        return chatSDKAppKey != null && chatSDKAppKey.get("android") != null ? chatSDKAppKey.get("android").getAsString() : "";
    }

    public void setChatSDKAppKey(JsonObject chatSDKAppKey) {
        this.chatSDKAppKey = chatSDKAppKey;
    }

    /**
     * Same lookup as getChatSDKAppKey, applied to the chatSDKAppKeyWithDC object.
     */
    public String getChatSDKAppKeyWithDC() {
        return chatSDKAppKeyWithDC != null && chatSDKAppKeyWithDC.get("android") != null ? chatSDKAppKeyWithDC.get("android").getAsString() : "";
    }

    public void setChatSDKAppKeyWithDC(JsonObject chatSDKAppKeyWithDC) {
        this.chatSDKAppKeyWithDC = chatSDKAppKeyWithDC;
    }

    /**
     * Same "android" lookup, with "" as the fallback.
     */
    public String getChatSDKAccessKey() {
        return chatSDKAccessKey != null && chatSDKAccessKey.get("android") != null ? chatSDKAccessKey.get("android").getAsString() : "";
    }

    /**
     * Same short-circuit chain as the other bot check, applied to a different entry of
     * botConfigDetails.
     */
    public boolean isZiaGuideEnabled() {
        return botConfigDetails != null && botConfigDetails.get("ziaGuides") != null &&
                botConfigDetails.get("ziaGuides").getAsJsonObject().get("isEnabled") != null &&
                botConfigDetails.get("ziaGuides").getAsJsonObject().get("isEnabled").getAsBoolean();
    }

    public void setChatSDKAccessKey(JsonObject chatSDKAccessKey) {
        this.chatSDKAccessKey = chatSDKAccessKey;
    }
}
