/*
 * Gson builds this tree from the "asapApp" JSON: the outer class holds ids, four nested objects
 * and the module list, and the nested classes hold the leaf strings and the one flag. Each
 * nullable property stays null when its key is missing, so callers walk the chain with safe calls.
 */
package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "asapApp" part of the portal configuration: app id, department, OAuth client of the app,
 * welcome texts, bot appearance, chat keys and the module list.
 */
internal class ASAPConfigASAPApp {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("departmentId")
    @Expose
    var departmentId: String? = null

    @SerializedName("mobilePrivacySettings")
    @Expose
    var mobilePrivacySettings: MobilePrivacySettings? = null

    @SerializedName("defaultWelcomeMessages")
    @Expose
    var defaultWelcomeMessages: WelcomeMessages? = null

    /**
     * The serialized key keeps the server's spelling "botAppearence", as "webAppAppearence" does
     * below; only the key, not the property name, has to match the JSON.
     */
    @SerializedName("botAppearence")
    @Expose
    var botAppearance: BotAppearance? = null

    @SerializedName("asapMobileChatConfig")
    @Expose
    var asapMobileChatConfig: ASAPSalesIQChatConfig? = null

    /**
     * Gson creates this list only when "modules" is present, so unlike the Java list wrappers it
     * can be null.
     */
    @SerializedName("modules")
    @Expose
    var modules: List<ASAPConfigModule>? = null

    internal class MobilePrivacySettings {
        @SerializedName("clientId")
        @Expose
        var clientId: String? = null

        @SerializedName("clientSecret")
        @Expose
        var clientSecret: String? = null
    }

    internal class WelcomeMessages {
        @SerializedName("greetingMessage")
        @Expose
        var greetingMessage: String? = null

        @SerializedName("introMessage")
        @Expose
        var introMessage: String? = null
    }

    internal class BotAppearance {
        @SerializedName("webAppAppearence")
        @Expose
        var webAppAppearance: WebAppAppearance? = null
    }

    internal class WebAppAppearance {
        @SerializedName("headerLogoUrl")
        @Expose
        var headerLogoUrl: String? = null

        @SerializedName("wallpaperUrl")
        @Expose
        var wallpaperUrl: String? = null

        /**
         * A non-null Kotlin Boolean compiles to a primitive, so a missing or null value leaves
         * false.
         */
        @SerializedName("showZohoTag")
        @Expose
        var showZohoTag: Boolean = false
    }
}
