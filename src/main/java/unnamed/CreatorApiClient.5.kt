package unnamed

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

object CreatorApiClient {

    @JvmField
    var creatorConfig: CreatorConfig? = null

    @JvmField
    var portalSession: PortalSession? = null

    @JvmField
    var scheme = "https"

    @JvmField
    var serviceName = "creator"

    @JvmField
    var accountsHost = "accounts.service.example"

    @JvmField
    var downloadHost = "download.service.example"

    @JvmField
    var appContext: AppContext? = null

    @JvmField
    var appSession: MultiRoleHolder? = null

    lateinit var apiVersion: String

    @JvmField
    var cacheStore: SessionCache? = null

    @JvmField
    var cachedServerDomain: String? = null

    @JvmField
    var cachedToken: String? = null

    @JvmField
    var retryCount: Int = 0

    @JvmField
    var defaultLocale: Locale? = null

    @JvmField
    var currentLocaleTag: String? = null

    @JvmField
    var appLocale: Locale? = null

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var requestConfig: SupportInfo? = null

    lateinit var container: DependencyContainer

    /**
     * Fetches a single connection of the application and parses it.
     *
     * @return Serializable
     */
    suspend fun fetchConnection(appDetails: AppDetails, connectionName: String): Serializable? {
        val urlParams = AppHelper.getAppLinkParams(withAnnouncements = false, consumeUrlParams = false)
        // The fields parameter asks the server to include the authorized account, permissions and
        // references in the connection response.
        urlParams.add(NameValuePair("fields", "[\"authorized_account\",\"permissions\",\"references\"]"))
        val url = "${AppHelper.getServerUrl()}/api/v2/${appDetails.ownerName}/${appDetails.linkName}/connection/$connectionName"

        val requestObject = SupportInfo(null, appDetails, null)
        val appDomEnv = appDetails.environment
        val demoUserModel = appDetails.demoUser
        val customProperties: HashMap<String, String>?
        if (appDomEnv != AppEnvironment.PRODUCTION) {
            customProperties = HashMap()
            customProperties["environment"] = EnvironmentMapper.toServerValue(appDomEnv)
            if (demoUserModel != null) {
                val userIdValue = demoUserModel.id
                if (userIdValue != "-1") {
                    customProperties["demo_user_id"] = userIdValue
                }
            }
        } else {
            customProperties = null
        }
        val httpRequest = HttpRequest(url, urlParams, requestObject, customProperties)
        val result = CreatorHttpHelper.fetchResponse(httpRequest, "Connection - single api")

        val jsonObject = JSONObject(result)
        val responseCode = ApiResponseParser.getErrorCode(jsonObject)
        // Any code other than 3000 is treated as a failure. The server's message is used if
        // present, otherwise the localized generic error text.
        if (responseCode != 3000) {
            val message = jsonObject.optString("message", getResourceBundle().getString("an_error_has_occured"))
            throw ApiException(message, "Error code: $responseCode", 5)
        }
        return ConnectionParser.parseConnection(jsonObject, appDetails)
    }

    /**
     * Fetches the details of the application needed for bookings, either from the
     * cached file or from the server.
     *
     * @return AppDetails - details of the application required for bookings.
     */
    suspend fun fetchBookingsAppDetails(useCache: Boolean): AppDetails? {
        // The cached response is stored under the user base directory, so each user has a separate
        // copy; it is reused only when useCache is true and the file exists.
        val cacheFile = CacheFile(StoragePaths.userBaseDir.resolve("bookingsappdetails.json"))
        val requestObject = SupportInfo("Application List", null, null, null, null, null)
        val urlParams = AppHelper.getAppLinkParams(withAnnouncements = false, consumeUrlParams = false)
        urlParams.add(NameValuePair("domainName", AppHelper.getHostNoScheme()))
        val url = "${AppHelper.getServerUrl()}/service/api/v3/users/info"
        val httpRequest = HttpRequest(url, urlParams, requestObject, null)

        // Stays true only when the response was read from the cached file
        var fromCache = true
        val detailsString: String?
        if (useCache && cacheFile.exists()) {
            detailsString = cacheFile.readText()
        } else {
            detailsString = CreatorHttpHelper.fetchResponse(httpRequest, "Bookings appdetails api")
            fromCache = false
        }

        var appDetails: AppDetails? = null
        if (detailsString != null) {
            try {
                val jsonObject = JSONObject(detailsString)
                var appLinkName: String? = null
                var appName: String? = null
                var isAppOwner = false
                if (jsonObject.has("appDetail")) {
                    val appDetailObject = jsonObject.get("appDetail") as JSONObject
                    if (appDetailObject.has("linkName")) {
                        appLinkName = appDetailObject.getString("linkName")
                    }
                    if (appDetailObject.has("displayName")) {
                        appName = appDetailObject.getString("displayName")
                    }
                    if (appDetailObject.has("isAppOwner")) {
                        // The value is read as a string and parsed, so only the text "true", in
                        // any letter case, sets the flag; any other text leaves it false.
                        isAppOwner = appDetailObject.getString("isAppOwner").toBoolean()
                    }
                }
                var accountOwnerName: String? = null
                if (jsonObject.has("ownerName")) {
                    accountOwnerName = jsonObject.getString("ownerName")
                }
                // A result is built only when both ownerName and appDetail.linkName are present
                // and non-empty; otherwise appDetails stays null and one of the exceptions below
                // is thrown.
                if (accountOwnerName != null && accountOwnerName.isNotEmpty()) {
                    if (appLinkName != null && appLinkName.isNotEmpty()) {
                        // An empty or missing displayName falls back to the link name, so the
                        // result always has a non-empty name.
                        if (appName == null || appName.length == 0) {
                            appName = appLinkName
                        }
                        val details = AppDetails(accountOwnerName, appName, appLinkName, true, null)
                        details.isAppOwner = isAppOwner
                        appDetails = details
                    }
                }
            } catch (e: JSONException) {
                val message = e.message ?: ""
                if (AppLogger.config.minLevel <= LogLevel.Error) {
                    AppLogger.log(LogLevel.Error, "JSONParser", message, null)
                }
            }
        }
        // Every result from this method is tagged with source type 10, whether it came from the
        // cache or the server.
        appDetails?.sourceType = 10
        if (appDetails == null) {
            // An HTML body, such as an error or login page served in place of JSON, is reported
            // with code 11, so callers can tell it apart from a well-formed response that lacks
            // the needed fields (code 2).
            if (detailsString != null && (detailsString.contains("<html", false) || detailsString.contains("<HTML", false))) {
                val errorMsg = "an_error_has_occured".localized()
                val e = ApiException(errorMsg, "Error occured while fetching app details for bookings service.", 11)
                val requestInfo = httpRequest.requestInfo
                e.requestName = "Fetch app details"
                e.requestInfo = requestInfo
                throw e
            } else {
                val errorMsg = "an_error_has_occured".localized()
                val e = ApiException(errorMsg, "Error occured while fetching app details for bookings service.", 2)
                val requestInfo = httpRequest.requestInfo
                e.requestName = "Fetch app details"
                e.requestInfo = requestInfo
                throw e
            }
        }
        // The write happens only after parsing succeeded, so a response that failed to parse is
        // never cached and cannot be served on a later cached call.
        if (!fromCache) {
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            writeCache(detailsString, cacheFile)
        }
        return appDetails
    }

    /**
     * The section list data is fetched and parsed.
     */
    suspend fun fetchSectionList(
        appdetails: AppDetails,
        request: String,
        isPrototype: Boolean,
        forcerefresh: Boolean,
        isPreview: Boolean
    ): SectionListResult {

        // The section repository is taken from the container's registry under its class name and
        // created through the factory on first use. The database-backed repository is passed as
        // null when no database provider is present.
        val sectionListRepository = SectionListLoader(
            (container.registry as InstanceRegistry).getOrCreate(
                "com.zoho.creator.framework.repository.SectionListRepository",
                RepositoryFactory(container, 27)
            ) as SectionListRepository,
            container.getApiService(),
            CreatorScreenRepository(),
            DependencyContainer.getDatabaseProvider()?.let { DatabaseRepository(it.database as ZCDatabase) }
        )
        // Loading runs on the background dispatcher, so a caller on the main thread does not block
        // while sections load.
        val data = withContext(AppDispatchers.background) {
            sectionListRepository.loadSections(appdetails, isPrototype, forcerefresh, request)
        }
        // A null result is treated as an error with code 2 rather than returned as an empty list.
        return data ?: throw ApiException("an_error_has_occured".localized(), "Section List is empty", 2)
    }

    /**
     * Fetches the application list from the repository.
     *
     * @return List of applications
     */
    suspend fun fetchAppList(appListType: AppListType?, fetchFromCache: Boolean): List<*> {
        val appListRepository = container.getAppListRepository()
        return appListRepository.getAppList(appListType, fetchFromCache) ?: throw ApiException(
                "an_error_has_occured".localized(),
                "App List is empty", 2)
    }

    /**
     * Fetches the automation auth token from the server.
     *
     * @return String
     */
    @Throws(ApiException::class)
    suspend fun fetchAutomationToken(serverDomain: String, dcApiKey: String, headers: ArrayList<NameValuePair>?): String {
        val urlParams = ArrayList<NameValuePair>()
        urlParams.add(NameValuePair("user", dcApiKey))
        urlParams.add(NameValuePair("platform", "android"))
        // Optional caller-supplied pairs are appended after the user and platform parameters and
        // go out as request parameters.
        headers?.let{ urlParams.addAll(it) }

        val apiUrl = "$serverDomain/VisionClientAPI/zc/genTokens/token"
        val mediaInfo = Media(OwnerType.EXTERNAL, null, null, false)
        val requestObject = SupportInfo(null, mediaInfo, null)
        val httpRequest = HttpRequest(apiUrl, urlParams, requestObject, null)

        val data = RequestExecutor.execute(httpRequest, "automationAuthtokenAPI", "GET", null, true)
        // An empty body counts as a failure, so callers never receive an empty token.
        if (data.body.isEmpty()) {
            throw ApiException("an_error_has_occured".localized(), "Automation token is empty", 2)
        }

        return data.body
    }

    /**
     * Fetches the checkout connection of the application and parses it.
     *
     * @return Serializable
     */
    suspend fun fetchCheckoutConnection(appDetails: AppDetails): Serializable? {
        // Build the base params
        val urlParams = AppHelper.getAppLinkParams(withAnnouncements = false, consumeUrlParams = false)
        urlParams.add(NameValuePair("include_gateway_info", true.toString()))

        val url = "${AppHelper.getServerUrl()}/api/v2/${appDetails.ownerName}/${appDetails.linkName}/systemintegration/zohocheckout"

        val requestObject = SupportInfo(null, appDetails, null)
        val appDomEnv = appDetails.environment
        val demoUserModel = appDetails.demoUser
        val customProperties: HashMap<String, String>?
        if (appDomEnv != AppEnvironment.PRODUCTION) {
            customProperties = HashMap()
            customProperties["environment"] = EnvironmentMapper.toServerValue(appDomEnv)
            if (demoUserModel != null && demoUserModel.id != "-1") {
                val userIdValue = demoUserModel.id
                customProperties["demo_user_id"] = userIdValue
            }
        } else {
            customProperties = null
        }
        val httpRequest = HttpRequest(url, urlParams, requestObject, customProperties)
        val result = CreatorHttpHelper.fetchResponse(httpRequest, "")
        return try {
            val response = JSONObject(result)
            ApiResponseParser.checkResponseCode(response, false)
            val connectionDetailsJson = response.getJSONObject("connection")

            ConnectionParser.parseCheckoutConnection(connectionDetailsJson)
        } catch (e: JSONException) {
            throw ApiException("an_error_has_occured".localized(), e.message, 5)
        }
    }

    /**
     * Fetches the connection references of the application and parses them.
     *
     * @return Serializable
     */
    suspend fun fetchConnectionReferences(appDetails: AppDetails): Serializable? {
        val urlParams = AppHelper.getAppLinkParams(withAnnouncements = false, consumeUrlParams = false)
        val url = "${AppHelper.getServerUrl()}/api/v2/${appDetails.ownerName}/${appDetails.linkName}/connection/references"

        val requestObject = SupportInfo(null, appDetails, null)
        val appDomEnv = appDetails.environment
        val demoUserModel = appDetails.demoUser
        val customProperties: HashMap<String, String>?
        if(appDomEnv != AppEnvironment.PRODUCTION) {
            customProperties = HashMap()
            customProperties["environment"] = EnvironmentMapper.toServerValue(appDomEnv)
            if(demoUserModel != null && demoUserModel.id != "-1") {
                val userIdValue = demoUserModel.id
                customProperties["demo_user_id"] = userIdValue
            }
        } else {
            customProperties = null
        }
        val httpRequest = HttpRequest(url, urlParams, requestObject, customProperties)
        val result = CreatorHttpHelper.fetchResponse(httpRequest, "Connection - list api")
        return ConnectionParser.parseConnectionReferences(appDetails, result)
    }

    /**
     * Deletes the current auth token on the server and clears it locally.
     */
    suspend fun deleteAuthToken(clearAll: Boolean) {
        // If the current token cannot be read, the method returns quietly without contacting the
        // server.
        val authToken = try {
            AuthToken.current
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        }
        if (authToken == null) {
            return
        }
        val token = authToken.token
        val urlParams = AppHelper.getAppLinkParams(withAnnouncements = false, consumeUrlParams = false)
        urlParams.add(NameValuePair("AUTHTOKEN", token))
        val baseUrl = AppHelper.toBaseUrl(scheme + "://" + AppHelper.getHost(5))
        val session = portalSession
        val httpRequest: HttpRequest
        // With a portal session the delete goes to the accounts client endpoint, using the portal
        // id and the token. Without one it goes to the apiauthtoken endpoint with the app link
        // parameters.
        if (session != null) {
            val portalParams = ArrayList<NameValuePair>()
            portalParams.add(NameValuePair("portal", (session.portal as Portal).id.toString()))
            try {
                val currentToken = AuthToken.current!!
                portalParams.add(NameValuePair("authtoken", currentToken.token))
            } catch (e: ApiException) {
                e.printStackTrace()
            }
            val url = "$baseUrl/accounts/client/authtoken/delete"
            val mediaInfo = Media(OwnerType.EXTERNAL, null, null, false)
            val requestObject = SupportInfo(null, mediaInfo, null)
            httpRequest = HttpRequest(url, portalParams, requestObject, null)
        } else {
            val url = "$baseUrl/apiauthtoken/delete"
            val mediaInfo = Media(OwnerType.EXTERNAL, null, null, false)
            val requestObject = SupportInfo(null, mediaInfo, null)
            httpRequest = HttpRequest(url, urlParams, requestObject, null)
        }
        // A failed server call is only printed, so the local token below is always cleared once a
        // token was found.
        try {
            CreatorHttpHelper.sendRequest(httpRequest.url, httpRequest.params, null)
        } catch (e: ApiException) {
            e.printStackTrace()
        }
        authToken.clear()
    }
}
