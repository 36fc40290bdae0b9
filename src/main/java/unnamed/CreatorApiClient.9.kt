package unnamed

import android.os.Build
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class CreatorApiClient {

    suspend fun fetchSession(sessionId: String, request: SessionRequest): SessionResponse
    {
        // User details are attached only when the flag is set; getUserOrThrow can abort the fetch
        // before any request is made.
        val appDetails = if (isFlagTrue()) getUserOrThrow() else null
        val session = apiClientHolder.getNotificationRepository().requestWithArgs(appDetails, sessionId, request)
        // The sync event is handled before the session is returned, so callers see its effects
        // already applied.
        handleSyncEvent(session)
        return session
    }

    suspend fun checkDataSourceSync(dataSource: ParcelableItem, appDetails: AppDetails): String? {
        val appLinkParams = AppHelper.getAppLinkParams(false, false)
        val dateTimeFormat = AppHelper.getServerUrl() +
                "/api/v2/" + appDetails.appId + "/" + appDetails.appDescriptionText + "/datasource/" + dataSource.label + "/" +
                "sync"
        val reqCreatorBuilder = RequestConfig(null, appDetails, null)
        // Outside production the stage and, if set, the demo user go along as parameters
        var parameterMap: HashMap<String, String>? = null
        val stage = appDetails.requestedStage
        val remoteConfig = appDetails.remoteConfig
        // In production neither parameter is sent and parameterMap stays null.
        if (stage != Stage.PRODUCTION) {
            parameterMap = HashMap()
            QueryParams.putEncoded(StageCodec.Companion, stage, parameterMap, "environment")
            if (remoteConfig != null) {
                val userId = remoteConfig.userId
                // "-1" marks an unset demo user, so that value is never sent.
                if (userId != "-1") {
                    parameterMap["demo_user_id"] = userId
                }
            }
        }
        val responseURl = HttpRequest(
            url  = dateTimeFormat,
            linkparams = appLinkParams,
            reqCreatorBuilder = reqCreatorBuilder,
            parameterMap = parameterMap
        )
        val x = (CreatorHttpHelper.instance.postRequest(responseURl, "DataSource Sync Check API"))
        return ButtonContent.parseSyncCheck(x)
    }

    suspend fun checkDeprecationStatus(appDetails: AppDetails): Boolean {
        val appLinkParams = AppHelper.getAppLinkParams(false, false)

        val buildAppViewURL = AppHelper.getServerUrl() + "/api/v2/" + appDetails.appId + "/" + appDetails.appDescriptionText +
                "/connection/status"
        val reqCreatorBuilder = RequestConfig(null, appDetails, null)
        // Outside production the stage and, if set, the demo user go along as parameters
        var parameterMap: HashMap<String, String>? = null
        val stage = appDetails.requestedStage
        val remoteConfig = appDetails.remoteConfig
        if (stage != Stage.PRODUCTION) {
            parameterMap = HashMap()
            QueryParams.putEncoded(StageCodec.Companion, stage, parameterMap, "environment")
            if (remoteConfig != null) {
                val userId = remoteConfig.userId
                if (userId != "-1") {
                    parameterMap["demo_user_id"] = userId
                }
            }
        }

        val responseURL =  HttpRequest(
            url = buildAppViewURL,
            linkparams = appLinkParams,
            reqCreatorBuilder = reqCreatorBuilder,
            parameterMap = parameterMap
        )


        val parsedResponse = CreatorHttpHelper.executeRequest(responseURL, "Connection - Deprecation status")
        val converter = ConverterRegistry2.instance
        try {
            val jsonObject = JSONObject(parsedResponse)
            val errorCode = ApiResponseParser.getErrorCode(jsonObject)
            // A 3000 code with no "is_deprecated" field falls back to appDetails.isSynced, as does
            // any other code; only malformed JSON raises ApiException.
            return if (errorCode == 3000) jsonObject.optBoolean("is_deprecated", appDetails.isSynced) else appDetails.isSynced
        } catch (e: JSONException) {
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                e.message,
                5,
                8
            )
        }
    }

    suspend fun fetchPortalDetails(portalUrl: String): AppInfo? {
        val fullDomain = if (portalUrl.startsWith("https://", ignoreCase = false) || portalUrl.startsWith("http://", ignoreCase = false)) portalUrl else "https://$portalUrl"
        val constructedDomain: String = if (usesPortalDomain()) {
            val workspacePortal = extractHost(fullDomain)
            "$scheme://$workspacePortal"
        } else {
            "$scheme://$currentLocaleTag"
        }
        val linkParams = ArrayList<String>().apply {
            // portal_url is sent only when the request goes to a different origin than the given
            // URL, or the URL holds a "/portal/" path, so the server can resolve which portal was
            // meant.
            if (constructedDomain != fullDomain || fullDomain.contains("/portal/", ignoreCase = false)) ParamHelpers.addParam("portal_url", fullDomain, this)
        }
        val configMap = RequestConfig(null, Media(MediaOwnerType.USER, null, null, false), null)

        val request = HttpRequest(
            url = "$constructedDomain/api/v2/portaldetails",
            linkparams = linkParams,
            reqCreatorBuilder = configMap,
            parameterMap = null
        )
        val parsed = CreatorHttpHelper.executeRequest(request, "Portal Details API")
        with(ConverterRegistry2.instance) {
            try {
                val json = JSONObject(parsed)

                val errorCode = json.optInt("code")
                // Any code other than 3000 yields a placeholder AppInfo with fixed status values
                // rather than null, so callers can tell a server refusal from a parse failure.
                if (errorCode != 3000) {
                    return AppInfo().apply {
                        status = 1
                        portalStatus = -1
                        syncState = 2
                    }
                }

                // Parse Workspace Object
                val workspaceJson = json.optJSONObject("result")
                if (workspaceJson != null) {
                    return ApiResponseParser.parseWorkspace(portalUrl, workspaceJson)
                }
            } catch(e: JSONException) {
                val message = e.message ?: ""
                val logger = AppLogger.shared
                val severity = LogSeverity.Error
                // Logged only when the configured minimum severity is at or below Error.
                if (logger.config.minSeverity.compareTo(severity) <= 0) {
                    logger.log(severity, "JSON Parser", message, null)
                }
            }
        }
        // Reached on malformed JSON or when a 3000 response carries no "result" object.
        return null
    }
    suspend fun checkCheckoutAccess(appDetails: AppDetails, pageName: String): String? {
        val appLinkParams = AppHelper.getAppLinkParams(false, false)

        val buildAppViewURL = AppHelper.getServerUrl() + "/api/v2/" + appDetails.appId + "/" + appDetails.appDescriptionText +
                "/systemintegration/zohocheckout/appaccess"


        val reqCreatorBuilder = RequestConfig(null, appDetails, null)
        // Outside production the stage and, if set, the demo user go along as parameters
        var parameterMap: HashMap<String, String>? = null
        val stage = appDetails.requestedStage
        val remoteConfig = appDetails.remoteConfig
        if (stage != Stage.PRODUCTION) {
            parameterMap = HashMap()
            QueryParams.putEncoded(StageCodec.Companion, stage, parameterMap, "environment")
            if (remoteConfig != null) {
                val userId = remoteConfig.userId
                if (userId != "-1") {
                    parameterMap["demo_user_id"] = userId
                }
            }
        }

        val responseURL =  HttpRequest(
            url = buildAppViewURL,
            linkparams = appLinkParams,
            reqCreatorBuilder = reqCreatorBuilder,
            parameterMap = parameterMap
        )

        val x = (AppUsersService.instance.sendPageRequest(responseURL, "", pageName))
        return ButtonContent.parseAppAccess(x)

    }
    suspend fun unregisterNotifications(app: AppContext) {
        try {
            if (isNotificationRegistered(app)) {
                // Unregistering needs the stored push registration id; with none stored, the
                // server call and the preference cleanup are both skipped.
                val notificationId = app.context.getSharedPreferences("Login", 0).getString("RegistrationID", null)
                if (notificationId != null && notificationId.isNotEmpty()) {
                    var insId = getInsId(app)
                    // A missing install id is fetched and stored before use, though the finally
                    // block removes it again once this method ends.
                    if (insId == null || insId.isEmpty()) {
                        insId = instance.fetchInstallId()
                        setInsId(app, insId)
                    }

                    app.context.getSharedPreferences("Login", 0)
                        .getString("NotificationDebugBuildAppId", null)

                    // Get Package Info
                    val info = app.context.packageManager.getPackageInfo(app.context.packageName, 0)
                    val packageName = info.packageName
                    val osVersion = Build.VERSION.RELEASE
                    val product = "CNS"
                    val deviceModel = Build.BRAND + " " + Build.MODEL

                    var platform = "AND"

                    isFlagTrue()
                    instance.updateNotificationRegistration(
                        insId,
                        notificationId,
                        "unregister",
                        platform,
                        packageName,
                        osVersion,
                        product,
                        deviceModel,
                        null
                    )

                    val loginPrefs = app.context.getSharedPreferences("Login", 0)
                    // Registration keys are cleared only after the unregister call returns; if it
                    // throws, they stay and a later attempt can retry.
                    with(loginPrefs.edit()) {
                        remove("notificationReg")
                        remove("RegistrationID")
                        remove("NotificationDebugBuildAppId")
                        remove("pushNotificationVersion")
                        apply()
                    }
                }
            }
        } catch (e: ApiException) {
            val message: String = e.message ?: ""
            val logger = AppLogger.shared
            val severity = LogSeverity.Error
            if (logger.config.minSeverity.compareTo(severity) <= 0) {
                logger.log(severity, "Acme Builder", message, null)
            }
        } finally {
            // The stored install id is always dropped, whatever the outcome
            val appPrefs = app.context.getSharedPreferences("CreatorAppPref", 0)
            with(appPrefs.edit()) {
                remove("insId")
                apply()
            }

        }
    }



    suspend fun updateEditSupport(appId: String, appDescriptionText: String) {
        val linkParams = AppHelper.getAppLinkParams(false, false)
        val url = (AppHelper.getServerUrl() + "/api/v2/" + appId + "/" + appDescriptionText) +
                "/editsupport"

        val configMap = RequestConfig(null, Media(MediaOwnerType.USER, null, null, false), null)
        val request = HttpRequest(
            url = url,
            linkparams = linkParams,
            reqCreatorBuilder = configMap,
            parameterMap = null
        )
        val response = AppUsersService.instance.sendRequest(request, "", null)
        val converter = ConverterRegistry2.instance
        try {
            val jsonObject = JSONObject(response as String)
            val errorCode = ApiResponseParser.getErrorCode(jsonObject)
            // A 3000 code is the success case; the parsed edit_access value is not returned or
            // stored by this method.
            if (errorCode == 3000) {
                jsonObject.optBoolean("edit_access", false)
            } else {
                // Non-success codes become ApiException carrying the numeric code in its detail
                // text.
                throw ApiException(
                    getResourceBundle().getString("an_error_has_occured"),
                    "Error code: $errorCode",
                    5,
                    8
                )
            }
        } catch (e: JSONException) {
            // The resource response is cast to String first, so a non-string response throws
            // ClassCastException rather than entering this handler.
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                ErrorMessages.concatPair("Error in parsing disable notification response: ", e.message),
                2,
                8
            )
        }
    }
    companion object {
        val instance: CreatorApiClient = CreatorApiClient()
        /**
         * Scheme used for portal detail requests; together with currentLocaleTag it forms the
         * origin when portal domains are not in use.
         */
        var scheme: String = "https"
        var creatorDomain: String = "app.example"
        var accountsDomain: String = "auth.example"
        var contactsDomain: String = "people.example"
        var downloadDomain: String = "files.example"
        lateinit var apiClientHolder: CallbackAdapter

        var appContext: AppContext? = null
        var cachedFlag2: Boolean? = null
        var defaultLocale: Locale? = null
        /**
         * Used as the host part of the portal origin; if null, the URL ends in the literal text
         * "null".
         */
        var currentLocaleTag: String? = null
        var defaultLocale2: Locale? = null
        var requestConfig: RequestConfig? = null

        val contactsOnlyServices: ArrayList<String> = arrayListOf("contacts")

        /**
         * Host labels listed here by default; contactsOnlyServices holds just the "contacts"
         * entry.
         */
        val defaultAllowedHosts: ArrayList<String> = arrayListOf(
            "creatorexport",
            "contacts",
            "download",
            "stratus-resources"
        )

        var apiClient2: CreatorConfig? = null
        var contractsChecked: String? = null
        var analyticsTracker: ComposeHelpers? = null
        var domainResolver: DomainValidator = DomainValidator()
        var cacheStore: SessionCache? = null
        var cachedToken: String? = null
        var cachedServerDomain: String? = null
    }
}
