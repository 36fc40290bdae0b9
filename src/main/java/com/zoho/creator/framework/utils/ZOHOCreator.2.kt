package com.zoho.creator.framework.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.zoho.creator.framework.api.ReportAPI.V2
import com.zoho.creator.framework.dagger.AppComponent
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.BuildConfiguration
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.AppInfoRepository
import com.zoho.creator.framework.repository.AppMenuRepository
import com.zoho.creator.framework.repository.ComponentRepository
import com.zoho.creator.framework.repository.FavouriteRepository
import com.zoho.creator.framework.server.CreatorServerHelper
import com.zoho.creator.framework.server.utils.DomainParser
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.components.report.ReportOfflineUtilNew
import com.zoho.creator.framework.utils.parser.components.report.model.CreatorReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.NormalReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import java.util.Locale
import java.util.Properties
import java.util.ResourceBundle

object ZOHOCreator {

    private var _internalResourceString: ResourceBundle? = null
    private var applicationContext: Context? = null
    private var applicationPackageName: String? = null
    private var configuredApplication: ZCApplication? = null

    private var isCodeSignedApp: String? = null
    private var isDeviceTypeSet = false

    private var creatorServiceNameInUrl: String
    private val crmServiceNameInUrl: String
    private val contactsServiceNameInUrl: String
    private val accountsServiceNameInUrl: String
    private val previewEngineServiceNameInUrl: String
    private val downloadServiceNameInUrl: String

    private var defaultCreatorDomain: String
    private var defaultAccountsDomain: String

    private var contactsURL: String? = null
    private var crmURL: String? = null
    private var previewEngineUrl: String? = null
    private var downloadServerUrl: String? = null
    private var creatorServiceNameForUDServer: String? = null

    private var creatorServerHelper: CreatorServerHelper

    var buildConfiguration: BuildConfiguration

    private var userAgentString: String? = null
    private var zcDeviceInfo: String? = null

    private var deviceType = 0

    private var defaultLocale: Locale? = null
    private var userSelectedLanguageForApplicationHashMap: HashMap<String, String>

    private val props: Properties
    private val daggerAppComponent: AppComponent

    internal fun getDefaultCreatorDomain(): String {
        return defaultCreatorDomain
    }

    fun setDefaultCreatorDomain(defaultCreatorDomain: String) {
        this.defaultCreatorDomain = defaultCreatorDomain
        // Only supported domains, or one whose base domain with DC matches the development zone,
        // change the service URLs. For any other domain only defaultCreatorDomain changes, and the
        // derived URLs keep their previous values.
        var domainInfo = creatorServerHelper.getDomainInfoFromDomainIfSupported(defaultCreatorDomain)
        if (domainInfo == null) {
            // Unsupported domains are only accepted for the internal development zone
            domainInfo = DomainParser.parseDomain(defaultCreatorDomain)
            if (domainInfo == null || domainInfo.baseDomainWithDC != "devzone.corp.example") {
                domainInfo = null
            }
        }
        if (domainInfo != null) {
            creatorServiceNameInUrl = domainInfo.serviceName
            // The CRM, preview and download hosts all share one base domain. For example, service
            // name "crm" and base "example.com" give "crm.example.com".
            crmURL = "$crmServiceNameInUrl.${domainInfo.baseDomainWithDC}"
            previewEngineUrl = "$previewEngineServiceNameInUrl.${domainInfo.baseDomainWithDC}"
            downloadServerUrl = "$downloadServiceNameInUrl.${domainInfo.baseDomainWithDC}"
            var serviceNameForOtherService = creatorServerHelper.getServiceNameForOtherService(defaultCreatorDomain, 1)
            serviceNameForOtherService?.let {
                creatorServiceNameForUDServer = it
            } ?: run { creatorServiceNameForUDServer = "ZohoCreator" }
        }
    }

    fun getDefaultAccountsDomain(): String {
        return defaultAccountsDomain
    }

    fun setDefaultAccountsDomain(defaultAccountsDomain: String) {
        this.defaultAccountsDomain = defaultAccountsDomain
        // Only the first match of the accounts service name is replaced. The argument is read as a
        // regex, so any metacharacters in that name are matched as a pattern and not as literal
        // text.
        contactsURL = defaultAccountsDomain.replaceFirst(Regex(accountsServiceNameInUrl), contactsServiceNameInUrl)
    }

    @JvmStatic
    fun initialize(context: Context) {
        try {
            applicationContext = context.applicationContext
            applicationPackageName = context.packageName
            setProperty("FILES_DIR_PATH", context.filesDir.path)
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Skips the manufacturer when the model already begins with it, so "Samsung SM-X" is
            // not shown as "Samsung Samsung SM-X".
            val deviceName = if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
            val tablet = isTablet(context)
            // Device type code is 3 for tablets and 2 for other devices. It is reused in
            // zcDeviceInfo below.
            deviceType = if (tablet) 3 else 2
            isDeviceTypeSet = true
            val deviceNameWithType = if (tablet) "$deviceName Tablet" else deviceName
            // The result has the form "<prefix>/<versionName>(Linux; Android <release>;<device>)",
            // and "/<suffix>" is added only when the suffix is not empty.
            val userAgent = buildConfiguration.userAgentPrefix + "/" + packageInfo.versionName +
                    "(Linux; Android " + Build.VERSION.RELEASE + ";" + deviceNameWithType + ")"
            val fullUserAgent = if (buildConfiguration.userAgentSuffix.isNotEmpty()) {
                userAgent + "/" + buildConfiguration.userAgentSuffix
            } else {
                userAgent
            }
            isCodeSignedApp = if (buildConfiguration.isCodeSignedApp) "true" else "false"
            userAgentString = fullUserAgent

            // App info is bundled as a raw resource under one of two names
            var appInfoResourceId = context.resources.getIdentifier("zcapp_info", "raw", context.packageName)
            // getIdentifier returns 0 when no such resource exists, so "creator_app_info" is tried
            // only when "zcapp_info" is absent.
            if (appInfoResourceId == 0) {
                appInfoResourceId = context.resources.getIdentifier("creator_app_info", "raw", context.packageName)
            }
            if (appInfoResourceId != 0) {
                val stream: InputStream = context.resources.openRawResource(appInfoResourceId)
                val properties = Properties()
                try {
                    // A failed load is only logged, and every property below is then null.
                    properties.load(stream)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val appOwner = properties.getProperty("AppOwnerName", null)
                val appLinkName = properties.getProperty("AppLinkName", null)
                val accountsDomain = properties.getProperty("AccountsDomain", null)
                val creatorDomain = properties.getProperty("CreatorDomain", null)
                val portalUrl = properties.getProperty("PortalURL", null)
                // The two domains are set as a pair, and only when both are present and non-empty.
                // These assignments go straight to the fields, so the setters' derived URLs are
                // not rebuilt.
                if (accountsDomain != null && creatorDomain != null && accountsDomain.isNotEmpty() && creatorDomain.isNotEmpty()) {
                    defaultAccountsDomain = accountsDomain
                    defaultCreatorDomain = creatorDomain
                }
                if (appOwner != null && appLinkName != null && appOwner.isNotEmpty() && appLinkName.isNotEmpty()) {
                    configuredApplication = ZCApplication(appOwner, appLinkName, appLinkName, false, null)
                }
                val portalResourceId = context.resources.getIdentifier("c_portal", "string", context.packageName)
                // Portal setup also needs PortalURL, AppOwnerName and AppLinkName in the
                // properties. If one is missing, or the string is not a Long, an exception is
                // thrown and caught below, and setup is skipped.
                if (portalResourceId != 0) {
                    try {
                        val portalId = context.resources.getString(portalResourceId).toLong()
                        ZCConfigBuilder.getZCConfigBuilder()
                            .setPortalDetails(portalId, portalUrl!!, appOwner!!, appLinkName!!)
                            .build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This is a colon-separated key=value string, with os fixed at 2 and devicetype taken
            // from the code set above.
            zcDeviceInfo = "os=2:osversion=" + Build.VERSION.RELEASE + ":devicename=" + deviceName +
                    ":devicetype=" + deviceType + ":appversion=" + packageInfo.versionName +
                    ":codesignedapp=" + isCodeSignedApp
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setResourceStringBundle() {
        defaultLocale = Locale.getDefault()
        // Clears the cached bundle so that it gets rebuilt for the locale now in effect.
        _internalResourceString = null
    }

    @JvmStatic
    fun getUserProfileImageURL(): String {
        return ZCURL.getURLString(ZCURL.getURLForPersonalPhoto())
    }

    fun getUserProfileImageURL(userId: Long): String {
        return ZCURL.getURLString(ZCURL.getURLForProfileImage(userId.toString()))
    }

    @JvmStatic
    fun getFileDownloadURLPair(
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        option: Boolean,
        fieldLinkName: String,
        param1: String?,
        param2: String?,
        baseRecordId: String,
        application: ZCApplication? = null,
        param3: String? = null
    ): URLPair {
        return getFileDownloadApiHelper().getFileDownloadURLPair(
            filepath, appOwner, appLinkName, viewLinkName, option, fieldLinkName,
            param1, param2, baseRecordId, param3, application
        )
    }

    internal fun getTempFileDownloadUrl(
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        option: Boolean,
        param1: String?,
        param2: String?,
        param3: String?,
        recLinkID: String
    ): String {
        // A real record id with a value for param1 uses the record based download URL
        if (recLinkID != "-1" && !param1.isNullOrBlank()) {
            return ZCURL.getURLString(
                ZCURLNew.getFileDownloadURLV2(
                    appOwner, appLinkName, viewLinkName, recLinkID, param1,
                    filepath, param2, null, param3, null, null
                )
            )
        }
        return ZCURL.getURLString(
            V2.getTempFileDownloadV2URL(filepath, appOwner, appLinkName, viewLinkName, option, param1, param2, param3)
        )
    }

    fun getFileDownloadUrlUsingFilePath(filepath: String): String {
        // The file path is appended after "filepath=/" without encoding.
        val uri = Uri.parse(ZCURL.getCreatorServerURL() + "?filepath=/" + filepath)
        return JSONParserKt.getUrlFromUrlWithFilePathOnly(uri)
    }

    /**
     * Follows the chain until a report has no base lookup field and is not a related report, and
     * returns it paired with the record id seen last. A report that is its own base gives a null
     * record id, and so does a "-1" id.
     */
    fun getBaseReportFromCurrentReport(report: ZCReport): ZOHOCreatorReportUtil.BaseReportPair {
        var currentReport = report
        var baseRecordId: String? = null
        // Walk up the lookup / related report chain until the top most report is reached
        while (true) {
            var baseLookupField = currentReport.baseLookupField
            if (baseLookupField == null) {
                if (currentReport is ZCRelatedReport) {
                    // A related report carries the parent record id and its base report, so both
                    // are required to be non-null here. If that base report also has no lookup
                    // field, the loop ends on it.
                    baseRecordId = currentReport.parentRecordId!!
                    currentReport = currentReport.baseReport!!
                    baseLookupField = currentReport.baseLookupField
                }
                if (baseLookupField == null) {
                    val recordId = if (baseRecordId != "-1") baseRecordId else null
                    return ZOHOCreatorReportUtil.BaseReportPair(currentReport, recordId)
                }
            }
            // For a lookup chain, the record id comes from the field itself, and the walk moves on
            // to the view that the field points at.
            baseRecordId = baseLookupField.baseLookupRecID
            currentReport = baseLookupField.baseView!!
        }
    }

    fun getFileDownloadURLPairV2(
        currentReport: ZCReport,
        currentRecordId: String,
        datablock: ZCDatablock?,
        field: ZCColumn,
        param1: String?,
        filePath: String,
        param2: String?,
        param3: String?
    ): URLPair {
        return getFileDownloadApiHelper()
            .getFileDownloadURLPairV2(currentReport, currentRecordId, datablock, field, param1, filePath, param2, param3)
    }

    @JvmStatic
    fun getProperty(key: String): String {
        // This is a platform-type return, so an absent key yields null despite the String
        // signature.
        return props.getProperty(key)
    }

    @JvmStatic
    fun setProperty(key: String, value: String?) {
        // Properties rejects null values, so a null value here throws.
        props.setProperty(key, value)
    }

    /**
     * Null gives "". A value that can't be decoded, for example a malformed "%" escape, is
     * returned unchanged.
     */
    internal fun decodeValue(value: String?): String {
        if (value == null) {
            return ""
        }
        try {
            return URLDecoder.decode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e2: IllegalArgumentException) {
            e2.printStackTrace()
        }
        return value
    }

    fun getOfflineTableName(zcForm: ZCForm): String {
        // The name order is appLinkName_appOwner_componentLinkName.
        return zcForm.getAppLinkName() + "_" + zcForm.getAppOwner() + "_" + zcForm.getComponentLinkName()
    }

    fun getFormOfflinedRecords(zcForm: ZCForm, downloadTempAttachmentUrls: Boolean): ZCListReport {
        return ReportOfflineUtilNew.getFormOfflinedRecords(zcForm, downloadTempAttachmentUrls)
    }

    fun getFormOfflinedRecordsOnly(
        zcForm: ZCForm,
        downloadTempAttachmentUrls: Boolean
    ): ReportDataParsedModel {
        val listModel = getFormOfflinedRecords(zcForm, downloadTempAttachmentUrls)
        val groupedLinkNames = listModel.groupedListLinkNames
        val pojo = CreatorReportDataParsedModel(
            null,
            NormalReportRecordsParsedModel(
                listModel.getGroups(),
                listModel.records,
                listModel.isGrouped(),
                false,
                groupedLinkNames as? kotlin.collections.MutableList<String>,
                listModel.isLastReached,
                listModel.nextRecordSetCursor
            ),
            RequestQueryState(null)
        )
        return pojo
    }

    fun getCurrentUser(): ZOHOUser? {
        return ZOHOUser.currentUser
    }

    @JvmStatic
    fun getZohoUser(forceLoad: Boolean): ZOHOUser? {
        return ZOHOUser.getUserObject(forceLoad)
    }

    suspend fun logout(clearOfflineData: Boolean) {
        val user = try {
            // The flag for clearing offline data is passed as forceLoad when the user is loaded.
            getZohoUser(clearOfflineData)
        } catch (e: ZCException) {
            e.printStackTrace()
            null
        }
        // When there is no user, or loading it fails, nothing is done, including no local logout.
        if (user == null) {
            return
        }
        // The server token deletion is best effort. Failures are only logged, and the local logout
        // still runs.
        val deleteAuthTokenUrlPair = ZCURL.deleteAuthToken(user.getAuthToken()!!)
        try {
            NetworkUtil.postURL(
                deleteAuthTokenUrlPair.url,
                deleteAuthTokenUrlPair.nvPair
            )
        } catch (e: ZCException) {
            e.printStackTrace()
        }
        user.logout()
    }

    @JvmStatic
    fun setSelectedLanguageForApplication(
        appLinkName: String,
        appOwner: String,
        language: String
    ) {
        // The key is "<appLinkName>_<appOwner>", so different pairs that join to the same string
        // share one entry.
        userSelectedLanguageForApplicationHashMap["${appLinkName}_${appOwner}"] = language
    }

    @JvmStatic
    fun getSelectedLanguageForApplication(appLinkName: String, appOwner: String): String? {
        return userSelectedLanguageForApplicationHashMap["${appLinkName}_${appOwner}"]
    }

    @get:JvmName("getAppMenuRepository")
    val appMenuRepository: AppMenuRepository
        get() = daggerAppComponent.appMenuRepository

    @get:JvmName("getAppInfoRepository")
    val appInfoRepository: AppInfoRepository
        get() = daggerAppComponent.appInfoRepository

    @get:JvmName("getComponentRepository")
    val componentRepository: ComponentRepository
        get() = daggerAppComponent.componentRepository

    @get:JvmName("getAppFavoriteRepository")
    val appFavoriteRepository: FavouriteRepository
        get() = daggerAppComponent.favoriteRepository

    suspend fun getApplicationDashboard(
        appObject: ZCApplication?,
        refreshOnlyFromServer: Boolean,
        z1: Boolean,
        z2: Boolean
    ): Any? {
        // This delegates to the overload that takes a second, null, argument.
        return getApplicationDashboard(appObject, null, refreshOnlyFromServer, z1, z2)
    }
}
