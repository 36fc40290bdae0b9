/*
 * Holds app configuration that Gson reads from JSON, and answers questions about settings and
 * features from it. Plain settings come straight from serialized fields or from the nested asapApp
 * details. Module settings come from the app's module list, which populateModules sorts into one
 * field per module name the first time a module query runs. A module counts as enabled only when
 * its clients contain "android" and its status is true. Getters for a module's ids and keys return
 * null unless that check passes.
 */
package com.zoho.desk.asap.api.response

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The seven module fields carry no serialization annotations and are assigned by name in
 * populateModules.
 */
internal class ASAPConfiguration {

    @SerializedName("portalId")
    @Expose
    var portalId: String? = null
        private set

    @SerializedName("primaryLocale")
    @Expose
    var primaryLocale: String? = null
        private set

    @SerializedName("asapApp")
    @Expose
    private var asapAppDetails: ASAPConfigASAPApp? = null

    @SerializedName("businessHours")
    @Expose
    private var businessHoursPref: BusinessHoursPreference? = null

    @SerializedName("pushNotificationConfiguration")
    @Expose
    private var pushNotificationConfiguration: Boolean = false

    @SerializedName("locales")
    @Expose
    private var locales: List<ASAPLocale>? = null

    @SerializedName("kbRootCategoryIds")
    @Expose
    private var rootKBCategoryIds: ArrayList<String>? = null

    private var communityModuleObj: ASAPConfigModule? = null

    @SerializedName("communityRootCategoryIds")
    @Expose
    private var communityRootCategoryIds: ArrayList<String>? = null

    private var ticketsModuleObj: ASAPConfigModule? = null

    private var answerBotModule: ASAPConfigModule? = null

    private var kbModuleObj: ASAPConfigModule? = null

    private var gcModuleObj: ASAPConfigModule? = null

    private var sIQModule: ASAPConfigModule? = null

    private var zbmModule: ASAPConfigModule? = null

    @SerializedName("clientAuthDomain")
    @Expose
    private var clientAuthDomain: String? = null

    @SerializedName("deskDomain")
    @Expose
    private var deskDomain: String? = null

    @SerializedName("gcDomain")
    @Expose
    private var gcDomain: String? = null

    @SerializedName("imDomain")
    @Expose
    private var imDomain: String? = null

    @SerializedName("helpCenterId")
    @Expose
    private var hcId: String? = null

    @SerializedName("staticPath")
    @Expose
    private var staticPath: String? = null

    @SerializedName("appSecretId")
    @Expose
    private var appSecretId: String? = null

    @SerializedName("staticVersion")
    @Expose
    private var kbArticleCSSVersion: String? = null

    @SerializedName("helpCenterURL")
    @Expose
    private var helpcenterURL: String? = null

    fun getDepartmentId(): String {
        // A missing app, a missing departmentId and the value "-1" all give an empty string, never
        // null. For example, "-1" gives "" and "42" gives "42".
        return asapAppDetails?.departmentId?.takeIf { it != "-1" } ?: run { "" }
    }

    fun getBusinessHoursPref(): BusinessHoursPreference? {
        return businessHoursPref
    }

    fun getDeskDomain(): String? {
        // Appends a trailing slash to a non-empty domain, so "abc" becomes "abc/". Null or empty
        // values are returned unchanged.
        if (!TextUtils.isEmpty(deskDomain)) {
            return "$deskDomain/"
        }
        return deskDomain
    }

    fun getClientAuthDomain(): String? {
        return clientAuthDomain
    }

    fun getAppId(): String? {
        return asapAppDetails?.id
    }

    fun getClientId(): String? {
        return asapAppDetails?.mobilePrivacySettings?.clientId
    }

    fun getClientSecretId(): String? {
        return asapAppDetails?.mobilePrivacySettings?.clientSecret
    }

    fun getKbArticleCSSVersion(): String? {
        return kbArticleCSSVersion
    }

    fun getGCDomain(): String? {
        return gcDomain
    }

    fun getHelpCenterId(): String? {
        return hcId
    }

    fun getStaticPath(): String? {
        return staticPath
    }

    fun getAppSecretId(): String? {
        return appSecretId
    }

    fun getHelpcenterURL(): String? {
        return helpcenterURL
    }

    fun getIMDomain(): String? {
        return imDomain
    }

    fun getLocales(): List<ASAPLocale>? {
        return locales
    }

    fun getRootKBCategoryIds(): ArrayList<String>? {
        return rootKBCategoryIds
    }

    fun getCommunityRootCategoryIds(): ArrayList<String>? {
        return communityRootCategoryIds
    }

    private fun checkForStatus(curObj: ASAPConfigModule?): Boolean {
        // A null module, null clients, or clients without "android" give false. Otherwise the
        // result is the module's own status.
        return curObj?.clients?.takeIf { it.contains("android") }?.let { curObj.status } ?: false
    }

    fun isPushNotifAllowed(): Boolean {
        return pushNotificationConfiguration
    }

    fun isTicketsEnabledForAndroid(): Boolean {
        // Module fields stay null until populateModules assigns them, so each module query calls
        // it before reading.
        populateModules()

        return checkForStatus(ticketsModuleObj)
    }

    fun getTicketsDisplayName(): String? {
        populateModules()

        return ticketsModuleObj?.displayName
    }

    fun isAgentTransferFromZIA(): Boolean {
        // This does not call populateModules. It returns false until a call that runs
        // populateModules has set answerBotModule.
        return answerBotModule?.tabProperties?.isAgentTransfer ?: false
    }

    fun isAnswerBotEnabledForAndroid(): Boolean {
        populateModules()

        return checkForStatus(answerBotModule)
    }

    fun getAnswerBotDisplayName(): String? {
        populateModules()

        return answerBotModule?.displayName
    }

    fun getAnswerBotBotId(): String? {
        return when {
            // Goes through the enabled check first, which also fills the module fields. A disabled
            // bot yields null even when a botId is present.
            isAnswerBotEnabledForAndroid() -> answerBotModule?.tabProperties?.botId
            else -> null
        }
    }

    fun getGreetingMessage(): String? {
        return asapAppDetails?.defaultWelcomeMessages?.greetingMessage
    }

    fun getIntroMessage(): String? {
        return asapAppDetails?.defaultWelcomeMessages?.introMessage
    }

    fun getHeaderLogoURL(): String? {
        return asapAppDetails?.botAppearance?.webAppAppearance?.headerLogoUrl
    }

    fun getWallpaperURL(): String? {
        return asapAppDetails?.botAppearance?.webAppAppearance?.wallpaperUrl
    }

    fun isKBEnabledForAndroid(): Boolean {
        populateModules()

        return checkForStatus(kbModuleObj)
    }

    fun getKBDisplayName(): String? {
        populateModules()

        return kbModuleObj?.displayName
    }

    fun isCommunityEnabledForAndroid(): Boolean {
        populateModules()

        return checkForStatus(communityModuleObj)
    }

    fun getCommunityDisplayName(): String? {
        populateModules()

        return communityModuleObj?.displayName
    }

    fun isAgentTransferFromGC(): Boolean {
        // Like the AnswerBot variant, this reads gcModuleObj without calling populateModules. It
        // returns false until another module query has set that field.
        return gcModuleObj?.tabProperties?.isAgentTransfer ?: false
    }

    fun isGCEnabledForAndroid(): Boolean {
        populateModules()

        return checkForStatus(gcModuleObj)
    }

    fun getGCDisplayName(): String? {
        populateModules()

        return gcModuleObj?.displayName
    }

    fun getGCOrgId(): String? {
        return when {
            isGCEnabledForAndroid() -> gcModuleObj?.tabProperties?.orgId
            else -> null
        }
    }

    fun getGCWidgetId(): String? {
        return when {
            isGCEnabledForAndroid() -> gcModuleObj?.tabProperties?.widgetId
            else -> null
        }
    }

    fun getSIQDisplayName(): String? {
        populateModules()
        return sIQModule?.displayName
    }

    // Assigns the app's modules to their fields by name, once, while none of them is set yet
    private fun populateModules() {
        val modules = asapAppDetails?.modules

        // Runs only while the six listed module fields are all null and the list exists;
        // gcModuleObj is not part of this check. Once any of those six is assigned, later calls do
        // nothing and the list is not read again. If the list holds none of those six names (for
        // example, only "GC"), the loop runs again on every call.
        if(kbModuleObj == null && communityModuleObj == null && ticketsModuleObj == null && sIQModule == null && answerBotModule == null && zbmModule == null && modules != null) {
            for (module in modules) {
                // Names must match exactly, and unknown names are skipped. If a name appears
                // twice, the later module ends up in the field.
                when (module.name) {
                    "AnswerBot" -> {
                        answerBotModule = module
                    }
                    "Knowledge Base" -> {
                        kbModuleObj = module
                    }
                    "Ticket" -> {
                        ticketsModuleObj = module
                    }
                    "Community" -> {
                        communityModuleObj = module
                    }
                    "SalesIQ" -> {
                        sIQModule = module
                    }
                    "ZBM" -> {
                        zbmModule = module
                    }
                    "GC" -> {
                        gcModuleObj = module
                    }
                }
            }
        }
    }

    fun getSIQChatAccessKey() : String? {

        return when {
            isSIQEnabledForAndroid() -> {
                // A non-empty key in the SalesIQ module's tab properties wins. A null or empty key
                // falls back to the app's mobile chat config, which may itself give null.
                if (!sIQModule?.tabProperties?.chatAccessKey.isNullOrEmpty()) {
                    sIQModule?.tabProperties?.chatAccessKey
                } else {
                    asapAppDetails?.asapMobileChatConfig?.chatAccessKey
                }
            }
            else -> null
        }
    }

    fun getSIQChatAppKey() : String? {
        return when {
            isSIQEnabledForAndroid() -> {
                // The same order applies as for the access key: the module's non-empty app key
                // first, then the app's mobile chat config.
                if (!sIQModule?.tabProperties?.chatAppKey.isNullOrEmpty()) {
                    sIQModule?.tabProperties?.chatAppKey
                } else {
                    asapAppDetails?.asapMobileChatConfig?.chatAppKey
                }
            }
            else -> null
        }
    }

    fun isSIQEnabledForAndroid(): Boolean {
        populateModules()

        return checkForStatus(sIQModule)
    }

    fun showZohoTag(): Boolean {
        // Gives false when the app, bot appearance, web appearance or flag is missing anywhere
        // along the chain.
        return asapAppDetails?.botAppearance?.webAppAppearance?.showZohoTag ?: false
    }

    fun isZBMEnabledForAndroid(): Boolean {
        populateModules()

        return checkForStatus(zbmModule)
    }

    fun getZBMDisplayName(): String? {
        populateModules()
        return zbmModule?.displayName
    }

    fun getZBMBotId(): String? {
        return when {
            isZBMEnabledForAndroid() -> zbmModule?.tabProperties?.botId
            else -> null
        }
    }
}
