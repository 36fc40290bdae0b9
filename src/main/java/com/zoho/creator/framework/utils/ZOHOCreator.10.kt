package com.zoho.creator.framework.utils

import android.content.Context
import android.os.Looper
import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.configuration.app.interfaces.AppConfig
import com.zoho.creator.framework.dagger.AppComponent
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCFontConfig
import com.zoho.creator.framework.model.ZCPortal
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.parser.ConnectionParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object ZOHOCreator {
    private var applicationContext: Context? = null
    private var appConfig: AppConfig? = null
    private lateinit var prefix: String
    private lateinit var daggerAppComponent: AppComponent
    private lateinit var otherSupportedServices: List<String>

    suspend fun createAuthorizationForConnection(
        application: ZCApplication,
        connection: ZCConnection,
        authCode: String
    ): ZCConnection {
        val createAuthorizationUrl =
            ZCURLNew.getCreateAuthorizationUrlForConnection(application, connection)
        val res =
            NetworkUtil.postURLUsingPostMethod(
                createAuthorizationUrl,
                "Connection - create authorization api", authCode
            ) as String
        return JSONParserNew.parseAuthorizationCreationResponseForConnection(res, connection)
    }

    suspend fun upgradeConnection(
        application: ZCApplication,
        connection: ZCConnection
    ): Map<String, String> {
        val upgradeUrl = ZCURLNew.getUpgradeUrlForConnection(application, connection)
        val res =
            NetworkUtil.postURLUsingPostMethod(
                upgradeUrl,
                "Connection - Upgrade connection"
            ) as String
        return ConnectionParser.parseUpgradeConnectionResponse(res)
    }

    suspend fun optionsForConnection(
        application: ZCApplication,
        connection: ZCConnection,
        connectionField: ZCField,
        connectionForm: ZCConnectionForm
    ): List<ZCConnectionOptionDetail> {
        // Values of the fields this one depends on are sent along, so the options returned reflect
        // the current form state.
        val dependantParams = connectionForm.getDependentFieldsValuesAsParams(connectionField)
        val optionsUrl = ZCURLNew.getOptionsUrlForConnection(
            application,
            connection,
            connectionField.fieldName,
            dependantParams
        )
        val res =
            NetworkUtil.postURLUsingOPTIONSMethod(
                optionsUrl,
                "Connection - options api"
            ) as String
        return JSONParserNew.parseOptionsResponseForConnection(res)
    }

    suspend fun deprecationStatus(
        application: ZCApplication
    ): Boolean {
        val deprecationStatusUrl = ZCURLNew.getUrlForDeprecationStatus(application)
        val res = NetworkUtil.postURLUsingGETMethod(
            deprecationStatusUrl,
            "Connection - Deprecation status"
        ) as String
        return ConnectionParser.parseDeprecationStatus(res, application)
    }

    suspend fun getFontDownloadUrls(
        zcFontConfig: ZCFontConfig
    ): List<String> {
        // Reading daggerAppComponent before it is assigned throws
        // UninitializedPropertyAccessException.
        return daggerAppComponent.getFontInfoRepository().getFontDownloadUrls(zcFontConfig)
    }

    suspend fun getCompanyLogoUrls(orgId: String): String {
        return ZCURLNew.getCompanyLogoUrl(orgId)
    }

    fun getSharedByFromAppConfig(): String? {
        return if (appConfig is PortalAppConfig) {
            (appConfig as PortalAppConfig).portal.sharedBy
        } else {
            null
        }
    }

    fun requireZCApplicationFromAppConfig(): ZCApplication {
        // Throws if no portal config is set, since getZCApplicationFromAppConfig returns null
        // then.
        return getZCApplicationFromAppConfig()!!
    }

    fun getZCApplicationFromAppConfig(needAppWithAppIdAndAppIdOnly: Boolean = false): ZCApplication? {
        val appId = getZCApplicationIdFromAppConfig()
        val workspaceId = getZCWorkspaceIdFromAppConfig()
        // "-1" is treated like a missing id, matching the placeholder written in
        // convertAppConfigToZCApplication.
        val hasAppIdAndWorkspaceId =
            appId != null && !appId.isEmpty() && appId != "-1" &&
                    workspaceId != null && !workspaceId.isEmpty() && workspaceId != "-1"
        val zcApp = if (appConfig is PortalAppConfig) {
            (appConfig as PortalAppConfig).zcApp
        } else {
            null
        }
        // Only a logged-in user triggers the lookup. When needAppWithAppIdAndAppIdOnly is true,
        // the refresh runs only if the config lacks a usable app id or workspace id.
        if (zcApp != null && ZOHOUser.isUserLoggedIn() && (!needAppWithAppIdAndAppIdOnly || !hasAppIdAndWorkspaceId)) {
            // An empty or "-1" application id, or a null, empty or "-1" workspace id, marks the
            // app as incomplete, so its ids are filled in from the section list.
            if (zcApp.applicationID.isEmpty() ||
                zcApp.applicationID == "-1" ||
                zcApp.workspaceId.isNullOrEmpty() ||
                zcApp.workspaceId == "-1"
            ) {
                setAppInfoFromSectionList(zcApp)
            }
        }
        return zcApp
    }

    private fun setAppInfoFromSectionList(app: ZCApplication) {
        try {
            // Never block the main thread; elsewhere load synchronously
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // Launched on the main thread, the load is fire-and-forget, so the returned zcApp
                // may still hold placeholder ids when this call returns.
                CoroutineScope(Dispatchers.IO).launch {
                    loadAppInfoInBackground(app)
                }
            } else {
                // Off the main thread the caller blocks until the load finishes, so the returned
                // app already carries the loaded ids.
                runBlocking {
                    loadAppInfoOnCurrentThread(app)
                }
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    internal fun getNewZCApplicationForAppConfig(appConfig: AppConfig): ZCApplication? {
        val applicationId = getZCApplicationIdFromAppConfig(appConfig)
        val application = applicationId?.let {
            getZCAppRepository().getApplication(it)
        }
        // A cached application for the configured id wins. Otherwise one is built from the portal
        // fields, which is null for non-portal configs.
        return application ?: convertAppConfigToZCApplication(appConfig)
    }

    private fun convertAppConfigToZCApplication(appConfig: AppConfig): ZCApplication? {
        if (appConfig is PortalAppConfig) {
            val portal = appConfig.portal
            val application = ZCApplication(
                portal.sharedBy,
                portal.appDisplayName,
                portal.appLinkName,
                false,
                null
            )
            // A missing portal application id becomes "-1", so later checks see it as not yet
            // resolved.
            application.applicationID = portal.applicationID ?: "-1"
            application.workspaceId = portal.workspaceId
            return application
        }
        return null
    }

    fun getZCApplicationIdFromAppConfig(): String? {
        return getZCApplicationIdFromAppConfig(appConfig)
    }

    fun getZCApplicationIdFromAppConfig(appConfig: AppConfig?): String? {
        return if (appConfig is PortalAppConfig) {
            appConfig.portal.applicationID
        } else if (appConfig == null) {
            null
        } else {
            // Any config other than a portal config is rejected here, while a null config just
            // yields null.
            throw IllegalStateException()
        }
    }

    fun getZCWorkspaceIdFromAppConfig(): String? {
        return if (appConfig is PortalAppConfig) {
            (appConfig as PortalAppConfig).portal.workspaceId
        } else if (appConfig == null) {
            null
        } else {
            throw IllegalStateException()
        }
    }

    fun getZCPortalFromAppConfig(): ZCPortal? {
        return if (appConfig is PortalAppConfig) {
            (appConfig as PortalAppConfig).portal
        } else {
            null
        }
    }

    suspend fun closePortalAccount(
        portalApp: ZCApplication,
        accountId: String,
        portalId: String
    ): Int {
        return daggerAppComponent.getUserRepository()
            .deletePortalAccount(portalApp, accountId, portalId)
    }

    fun isSameAuthorizedDomainUrl(urlString: String): Boolean {
        // Creator live and export URLs pass without a domain check. Other URLs must use the app's
        // own scheme prefix, or they are rejected.
        return if (isCreatorLiveUrl(urlString) || isCreatorExportUrl(urlString)) {
            true
        } else if (urlString.startsWith("$prefix://")) {
            isSameAuthorizedDomain(getDomainFromUrl(urlString))
        } else {
            false
        }
    }

    fun isSameAuthorizedDomain(requestedUrlDomain: String): Boolean {
        val domain = getCreatorServerDomain()
        // A Creator live server domain is always accepted, whatever the config.
        return if (isCreatorLiveServerDomain(requestedUrlDomain)) {
            true
        } else if (appConfig is PortalAppConfig) {
            // Portal apps accept only an exact match with the server domain, never sibling
            // services.
            domain == requestedUrlDomain
        } else {
            // Other supported services sharing the server's parent domain are allowed too
            val serviceLocalNameIndex = requestedUrlDomain.indexOf(".")
            // A domain without a dot, such as "localhost", has no service label, so only an exact
            // match is accepted.
            if (serviceLocalNameIndex == -1) {
                domain == requestedUrlDomain
            } else {
                // For example, a server domain "creator.example.com" and a request for
                // "books.example.com" share "example.com", so "books" must be in
                // otherSupportedServices.
                val domainSecondLevel = domain.substringAfter(".")
                val urlServiceLocalName = requestedUrlDomain.substring(0, serviceLocalNameIndex)
                val urlDomainSecondLevel = requestedUrlDomain.substring(serviceLocalNameIndex + 1)
                if (domainSecondLevel == urlDomainSecondLevel) {
                    // A request for the server domain itself passes only if its own first label is
                    // listed in otherSupportedServices.
                    otherSupportedServices.contains(urlServiceLocalName)
                } else {
                    false
                }
            }
        }
    }

    fun isCloseAccountSupportedForPortal(): Boolean {
        return ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)
    }

    fun enableOrDisableFeatureTestingHeaders(context: Context, isEnable: Boolean) {
        // This must use the same "Login" file and key that isFeatureTestingHeadersEnabled reads.
        val preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        preferences.edit()
            .putBoolean("AddFeatureTestingHeaders", isEnable)
            .apply()
    }

    fun isFeatureTestingHeadersEnabled(): Boolean {
        // Before the context is set, the testing headers count as disabled.
        val context = applicationContext ?: return false
        val preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return preferences.getBoolean("AddFeatureTestingHeaders", false)
    }

    class ZCComponentSearchInfo(
        val componentInfoModel: AppMenuComponentInfoModel?,
        val sectionMatchingLinkName: ZCSection?
    )
}
