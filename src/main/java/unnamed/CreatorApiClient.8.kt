package unnamed

import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

class CreatorApiClient {

    suspend fun fetchPaymentGateway(appDetails: AppDetails, connectionRequest: ConnectionRequest, paymentId: String): Any {
        val appLinkParams: MutableList<QueryParam> = ApiUrls.getAppLinkParams(includeAcceptHeader = false, isAutomation = false)
        // The gateway id goes both into the path and into the gateway_name query parameter, and
        // is_custom_pg is sent as "true" or "false".
        appLinkParams.add(QueryParam("gateway_name", connectionRequest.id))
        appLinkParams.add(QueryParam("is_custom_pg", connectionRequest.isMarked.toString()))
        val url = ComposerUpdate.formatPaymentUrl(StringUtils2.formatUrlBuilder(ApiUrls.getServerUrl(), "/api/v2/", appDetails.getAppId(), "/", appDetails.getAppDescriptionText()), "/payments/", paymentId, "/paymentgateways/", connectionRequest.id)
        val environment = appDetails.environment
        val demoUser = appDetails.demoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            HeaderUtils.putEnvironment(EnvironmentHeader.Companion, environment, headers, "environment")
            if (demoUser != null) {
                val demoUserId = demoUser.id
                // A demo user id of "-1" is never sent; only a real id becomes the demo_user_id
                // header.
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        // In production headers stays null, so the request carries no environment or demo headers.
        val apiRequest = ApiRequest(url, appLinkParams, RequestConfig(appDetails = appDetails), headers)
        val execute = HttpClient2.request(apiRequest, "")
        // The cast throws ClassCastException if the client hands back anything other than a
        // String.
        return CloseableUtils.parseGatewayResponse(execute as String)
    }

    suspend fun checkDataSourceCollision(item: ParcelableItem, appDetails: AppDetails): Any {
        val appLinkParams: MutableList<QueryParam> = ApiUrls.getAppLinkParams(includeAcceptHeader = false, isAutomation = false)
        val url = StringUtils2.formatUrlWithSuffix(StringUtils2.formatUrlBuilder(ApiUrls.getServerUrl(), "/api/v2/", appDetails.getAppId(), "/", appDetails.getAppDescriptionText()), "/datasource/", item.dataSourceId, "/collision")
        val environment = appDetails.environment
        val demoUser = appDetails.demoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            HeaderUtils.putEnvironment(EnvironmentHeader.Companion, environment, headers, "environment")
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = ApiRequest(url, appLinkParams, RequestConfig(appDetails = appDetails), headers)
        val execute = ApiCaller.executeRequest(apiRequest, "DataSource Sync Check API")
        return CloseableUtils.parseSyncResponse(execute as String)
    }

    suspend fun handleSyncEvent(repoEvent: Marker9?) {
        // Any event that is not an AppDetailsEvent is ignored, so the casts below only run on
        // events that carry app details.
        if (repoEvent !is AppDetailsEvent) {
            return
        }
        val appDetails: AppDetails = repoEvent.appDetails.value as AppDetails
        when (repoEvent) {
            is ComponentEvent -> if (repoEvent.component != null) {
                getDispatcherJob().refreshComponent((repoEvent.dataManager.value as AppDataManager))
            } else {
                // A null item list ends handling without fetching anything.
                val list = repoEvent.items ?: return
                // Only the itemRef of each item is sent; the rest of the item is dropped.
                val arrayList = list.map { it.itemRef }
                getDispatcherJob().fetchComponents(appDetails, arrayList)
            }
            is AppNotesEvent -> getDispatcherJob().fetchComponentsByName((repoEvent.appDetails.value as AppDetails), repoEvent.name)
        }
    }

    suspend fun fetchRecord(appDetails: AppDetails, str: String?): Any {
        val apiRequest = SectionContent.buildRequest(appDetails)
        val execute = HttpClient2.fetch(apiRequest, "", str)
        return CloseableUtils.parseConfigResponse(execute as String)
    }

    suspend fun fetchCheckoutConfiguration(appDetails: AppDetails, str: String?): Any {
        val appLinkParams: MutableList<QueryParam> = ApiUrls.getAppLinkParams(includeAcceptHeader = false, isAutomation = false)
        val formatUrlBuilder = StringUtils2.formatUrlBuilder(ApiUrls.getServerUrl(), "/api/v2/", appDetails.getAppId(), "/", appDetails.getAppDescriptionText())
        // The checkout configuration path is fixed and carries no id, unlike the datasource calls.
        formatUrlBuilder.append("/systemintegration/zohocheckout/configuration")
        val url = formatUrlBuilder.toString()
        val environment = appDetails.environment
        val demoUser = appDetails.demoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            HeaderUtils.putEnvironment(EnvironmentHeader.Companion, environment, headers, "environment")
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = ApiRequest(url, appLinkParams, RequestConfig(appDetails = appDetails), headers)
        val execute = HttpClient2.execute(apiRequest, "", str)
        return CloseableUtils.parseConfigResponse(execute as String)
    }

    @Throws(ApiException::class)
    suspend fun setDefaultConnection(request: AppListRequest): Boolean {
        val appId: String = request.appId
        val appLinkParams: MutableList<QueryParam> = ApiUrls.getAppLinkParams(includeAcceptHeader = false, isAutomation = false)
        // This request carries no app details or environment headers and runs under a USER account
        // scope, so it acts on the signed-in user rather than one app environment.
        val apiRequest = ApiRequest(StringUtils2.formatUrl(ApiUrls.getServerUrl(), "/api/v2/", appId, "/makedefault"), appLinkParams, RequestConfig(null, AccountScope(AccountType.USER, null, null, false), null), null)
        val execute = ApiCaller.VARIANT_FIVE.postRequest(apiRequest, "")
        val jSONObjectCallback = execute as String
        AppSettings.instance
        try {
            val jSONObject = JSONObject(jSONObjectCallback)
            val errorCode: Int = ApiResponseParser.getErrorCode(jSONObject)
            // Any code other than 3000 throws, so the session below is only touched after a
            // confirmed success.
            if (errorCode != 3000) {
                throw ApiException(Objects.requireNonNull(jSONObject.optString("message", getResourceBundle().getString("an_error_has_occured"))), "Error code: $errorCode", 5, 8)
            }
        } catch (e: JSONException) {
            // A body that is not valid JSON also throws, with the parser message kept as the
            // detail text.
            throw ApiException(ErrorMessages.getStringResource("an_error_has_occured"), e.message, 5, 8)
        }
        // With no current session the server change still stands and true is returned, but no
        // local state is updated.
        val currentInstance: LoginSession? = LoginSession.currentInstance
        if (currentInstance != null) {
            // The session and the user repository both take request.name, so observers of the
            // repository see the same value the session holds.
            currentInstance.timezone = request.name
            // apiClientHolder is lateinit; reaching this line before it is assigned throws
            // UninitializedPropertyAccessException.
            val userRepository = apiClientHolder.getUserRepository()
            userRepository.state.setValue(request.name)
        }
        return true
    }

    @Throws(ApiException::class)
    suspend fun createAuthorization(appDetails: AppDetails, connectionRequest: ConnectionRequest, str: String?): ConfigSource {
        val appLinkParams: MutableList<QueryParam> = ApiUrls.getAppLinkParams(includeAcceptHeader = false, isAutomation = false)
        // This call goes to the v2.1 API path, unlike the other calls here, which use v2.
        val url = StringUtils2.formatUrlWithSuffix(StringUtils2.formatUrlBuilder(ApiUrls.getServerUrl(), "/api/v2.1/", appDetails.getAppId(), "/", appDetails.getAppDescriptionText()), "/connection/", connectionRequest.id, "/authorisation")
        val environment = appDetails.environment
        val demoUser = appDetails.demoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            HeaderUtils.putEnvironment(EnvironmentHeader.Companion, environment, headers, "environment")
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = ApiRequest(url, appLinkParams, RequestConfig(appDetails = appDetails), headers)
        val execute = HttpClient2.execute(apiRequest, "Connection - create authorization api", str)
        val callback = execute as String
        AppSettings.instance
        try {
            val configSource = ConfigSource()
            val jSONObject = JSONObject(callback)
            // Code 3000 marks success; any other code becomes hasError with the server message, or
            // the local fallback text when "message" is absent.
            if (ApiResponseParser.getErrorCode(jSONObject) == 3000) {
                configSource.hasError = false
                // When "tasks" is absent, urls is never assigned and the result reports success
                // with no URLs.
                val optJSONArray = jSONObject.optJSONArray("tasks")
                if (optJSONArray != null) {
                    val arrayList: ArrayList<ParcelableString?> = ArrayList<ParcelableString?>()
                    val length = optJSONArray.length()
                    // Only tasks whose "task" is "open_url" add a URL; any other task is skipped,
                    // so a 3000 response can still leave urls empty.
                    for (i in 0..<length) {
                        val jSONObject2 = optJSONArray.getJSONObject(i)
                        if (jSONObject2.optString("task") == "open_url") {
                            // Each matching task overwrites headerText, so with several open_url
                            // tasks the auth_id of the last one wins.
                            connectionRequest.headerText = jSONObject2.optString("auth_id")
                            val optString = jSONObject2.optString("url", "")
                            // A missing or empty URL throws an ApiException that the JSONException
                            // handler below does not catch, so it reaches the caller rather than
                            // coming back as a ConfigSource with hasError set.
                            if (StringUtils.isEmpty(optString)) {
                                val string = getResourceBundle().getString("an_error_has_occured")
                                throw ApiException(string, "Invalid response values in Oauth tesk response", 5, 8)
                            }
                            arrayList.add(ParcelableString(optString))
                        }
                    }
                    configSource.urls = arrayList
                }
            } else {
                configSource.hasError = true
                configSource.errorMessage = jSONObject.optString("message", getResourceBundle().getString("an_error_has_occured"))
            }
            return configSource
        } catch (e: JSONException) {
            throw ApiException(ErrorMessages.getStringResource("an_error_has_occured"), e.message, 5, 8)
        }
    }

    suspend fun configureDataSourceCheckout(str: String, appDetails: AppDetails, checkoutConfig: CheckoutConfig?): Any {
        val appLinkParams: MutableList<QueryParam> = ApiUrls.getAppLinkParams(includeAcceptHeader = false, isAutomation = false)
        val formatUrlBuilder = StringUtils2.formatUrlBuilder(ApiUrls.getServerUrl(), "/api/v2/", appDetails.getAppId(), "/", appDetails.getAppDescriptionText())
        formatUrlBuilder.append("/datasource/")
        // str is appended as is, so it must already be a valid path segment.
        formatUrlBuilder.append(str)
        val url = formatUrlBuilder.toString()
        val environment = appDetails.environment
        val demoUser = appDetails.demoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            HeaderUtils.putEnvironment(EnvironmentHeader.Companion, environment, headers, "environment")
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = ApiRequest(url, appLinkParams, RequestConfig(appDetails = appDetails), headers)
        val execute = HttpClient2.submit(apiRequest, "DataSource Configure Checkout API", checkoutConfig)
        return CloseableUtils.parseSyncResponse(execute as String)
    }

    @Throws(ApiException::class)
    suspend fun getAuthorizationUrl(appDetails: AppDetails, connectionRequest: ConnectionRequest, paymentId: String, tag: String?): ConfigSource {
        val appLinkParams: MutableList<QueryParam> = ApiUrls.getAppLinkParams(includeAcceptHeader = false, isAutomation = false)
        // The gateway id goes both into the path and into the gateway_name query parameter, and
        // is_custom_pg is sent as "true" or "false".
        appLinkParams.add(QueryParam("gateway_name", connectionRequest.id))
        appLinkParams.add(QueryParam("is_custom_pg", connectionRequest.isMarked.toString()))
        val formatUrlBuilder = StringUtils2.formatUrlBuilder(ApiUrls.getServerUrl(), "/api/v2/", appDetails.getAppId(), "/", appDetails.getAppDescriptionText())
        ComposerUpdate.appendPaymentPath(formatUrlBuilder, "/payments/", paymentId, "/paymentgateways/", connectionRequest.id)
        val sb: StringBuilder = formatUrlBuilder.append("/authorization")
        val url = sb.toString()
        val environment = appDetails.environment
        val demoUser = appDetails.demoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            HeaderUtils.putEnvironment(EnvironmentHeader.Companion, environment, headers, "environment")
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = ApiRequest(url, appLinkParams, RequestConfig(appDetails = appDetails), headers)
        val execute = HttpClient2.execute(apiRequest, "", tag)
        val callback = execute as String
        try {
            val configSource = ConfigSource()
            val jSONObject = JSONObject(callback)
            AppSettings.instance
            if (ApiResponseParser.getErrorCode(jSONObject) == 3000) {
                configSource.hasError = false
                // Without a "meta" object the result reports success and urls stays unset; only an
                // empty connect_url throws.
                val optJSONObject = jSONObject.optJSONObject("meta")
                if (optJSONObject != null) {
                    val arrayList: ArrayList<ParcelableString?> = ArrayList<ParcelableString?>()
                    val optString = optJSONObject.optString("connect_url")
                    // This throw escapes the JSONException handler and goes to the caller as an
                    // ApiException.
                    if (StringUtils.isEmpty(optString)) {
                        val string = getResourceBundle().getString("an_error_has_occured")
                        throw ApiException(string, "Invalid response values in Oauth tesk response", 5, 8)
                    }
                    arrayList.add(ParcelableString(optString))
                    configSource.urls = arrayList
                }
            } else {
                configSource.hasError = true
                configSource.errorMessage = jSONObject.optString("message", getResourceBundle().getString("an_error_has_occured"))
            }
            return configSource
        } catch (e: JSONException) {
            throw ApiException(ErrorMessages.getStringResource("an_error_has_occured"), e.message, 5, 8)
        }
    }

    companion object {
        @JvmField
        var scheme: String = "https"

        @JvmField
        var creatorDomain: String = "apps.vendor.example"

        @JvmField
        var accountsHost: String = "accounts.vendor.example"

        @JvmField
        var contactsHost: String = "contacts.vendor.example"

        @JvmField
        var previewHost: String = "previewengine.vendor.example"

        @JvmField
        var downloadHost: String = "download.vendor.example"

        @JvmField
        var appName2: String = "AppBuilder"
        @JvmField
        var apiClient2: CreatorConfig? = null
        @JvmField
        var analyticsTracker: AlignmentCompanion? = null
        /**
         * A single shared client; the class holds no per-call state, so sharing it across callers
         * is fine.
         */
        @JvmField
        val instance: CreatorApiClient = CreatorApiClient()
        @JvmField
        val defaultAllowedHosts: ArrayList<String> = Assertions.toArrayList<String>("creatorexport", "contacts", "download", "stratus-resources")
        @JvmField
        val contactsOnlyServices: ArrayList<String> = Assertions.toArrayList<String>("contacts")
        @JvmField
        var domainResolver: DomainValidator = DomainValidator()
        /**
         * Both cached values start null and stay null until something assigns them.
         */
        @JvmField
        var cachedToken: String? = null
        @JvmField
        var cachedServerDomain: String? = null
        lateinit var apiClientHolder: CallbackAdapter
    }
}
