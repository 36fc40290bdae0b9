package unnamed

import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Suspend-function API client.
 */
object CreatorApiClient {

    // Base URL parts
    @JvmField var scheme = "https"
    @JvmField var accountsHost = "accounts.service.example"
    @JvmField var contactsHost = "contacts.service.example"
    @JvmField var crmHost = "crm.service.example"
    @JvmField var previewHost = "previewengine.service.example"
    @JvmField var downloadHost = "download.service.example"

    @JvmField var cacheStore: SessionCache? = null
    @JvmField var cachedToken: String? = null
    @JvmField var cachedServerDomain: String? = null

    /**
     * Returns the list of demo users for the given account + app, headed by the
     * signed-in user when a session exists.
     *
     * Endpoint: {serverUrl}/api/v2/{accountowner}/{appname}/demousers
     *
     * @throws ApiException for non-3000 response codes or an unreadable response
     */
    @Throws(ApiException::class)
    suspend fun listDemoUsers(
        accountOwnerName: String,
        appLinkName: String,
        environment: Environment
    ): List<DemoUser> {
        val params = AppHelper.getAppLinkParams(false, false)
        val headers = hashMapOf("environment" to EnvironmentUrls.urlFor(environment))
        val requestUrl = "${AppHelper.getServerUrl()}/api/v2/$accountOwnerName/$appLinkName/demousers"
        val request = HttpRequest(requestUrl, params, SupportInfo(null, Media(OwnerType.USER, null, null, false), null), headers)

        // The cast assumes the executor returns a String; any other result fails here with a
        // ClassCastException before the try block.
        val apiResponse = RequestExecutor.executeRequest(request, "") as String
        try {
            val json = JSONObject(apiResponse)
            val code = json.getErrorCode()
            if (code != 3000) {
                // Any code other than 3000 is treated as failure, including codes that might carry
                // data; the server message is preferred over the localized fallback.
                throw ApiException(json.optString("message", getResourceBundle().getString("an_error_has_occured")), "Error code: $code", 5, 8)
            }

            return buildList {
                json.optJSONArray("users")?.let { usersArray ->
                    for (i in 0 until usersArray.length()) {
                        val c = usersArray.getJSONObject(i)
                        // is_demo_user is read but not carried over to the entry
                        c.optBoolean("is_demo_user", false)
                        add(DemoUser(
                            userId = c.optString("user_id"),
                            name = c.optString("user_name"),
                            emailId = c.optString("email_id"),
                            ownerName = c.optString("role_name"),
                            roleId = c.optString("role_id"),
                            profile = c.optString("profile_name"),
                            user_profile_id = c.optString("profile_id"),
                            isUserBelongsToCurrentAccount = false,
                            userType = if (c.optString("user_type") == "portal_user") UserType.PORTAL_USER else UserType.USER
                        ))
                    }
                }
                LoginSession.currentInstance?.let { session ->
                    if (isNotEmpty()) {
                        // Inserted at index 0 so the signed-in user heads the list, and only when
                        // the server returned at least one user; an empty "users" array yields an
                        // empty list with no session entry.
                        add(0, DemoUser(
                            userId = "-1",
                            name = session.sessionId ?: session.nameList[0],
                            emailId = session.nameList[0],
                            ownerName = "",
                            roleId = "",
                            profile = "",
                            user_profile_id = "",
                            isUserBelongsToCurrentAccount = true,
                            userType = UserType.USER
                        ))
                    }
                }
            }
        } catch (e: JSONException) {
            // Only JSON parse errors are rewrapped here; the ApiException thrown above for a
            // non-3000 code is not a JSONException and propagates unchanged.
            throw ApiException(Localization.getString("an_error_has_occured"), e.message, 5, 8)
        }
    }

    /**
     * Records a print action in the report's audit log.
     */
    suspend fun printAuditReport(
        report: FieldFormatter,
        recordCountForPrint: Int
    ): Boolean {
        val filterParams = mutableListOf<NameValuePair>()
        ApiCalls.addFilterParams(report, false, filterParams)
        val app = report.app

        var result = false

        val reportId = report.reportId
        val requestUrl = "${AppHelper.getServerUrl()}/api/v2/${app.appId}/${app.appDescriptionText}/report/${reportId}/audit"
        val params = AppHelper.getAppLinkParams(false, false)
        // Filter params follow the app link params, so the audit records the same filtered view
        // the report shows.
        params.addAll(filterParams)
        params.add(NameValuePair("actiontype", "print"))
        // The count is sent as given; no check is made that it is positive.
        params.add(NameValuePair("record_count", recordCountForPrint.toString()))
        val environment = app.environment
        val demoUser = app.demoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentUrls.urlFor(environment)
            // The session placeholder id "-1" is skipped so the request runs as the signed-in user
            // rather than a fake demo id.
            if (demoUser != null && demoUser.userId != "-1") {
                headers["demo_user_id"] = demoUser.userId
            }
        }
        val request = HttpRequest(requestUrl, params, SupportInfo(null, app, null), headers)
        val apiResponse = RequestExecutor.postRequest(request, "") as String

        // Every failure, including unreadable JSON or a missing code, collapses to false; callers
        // cannot tell a server rejection from a parse error.
        try {
            val json = JSONObject(apiResponse)
            if (json.has("code") && json.getInt("code") == 3000) {
                result = true
            } else {
                result = false
            }
        } catch (e: Exception) {
            result = false
        }

        return result
    }

    /**
     * Fetches authorized accounts and connections for a connection auth field.
     */
    suspend fun fetchAuthorizedAccounts(
        app: AppDetails,
        expandableListing: ExpandableListing
    ): AuthorizationResult {
        val params = AppHelper.getAppLinkParams(false, false)
        val url = "${AppHelper.getServerUrl()}/api/v2/${app.appId}/${app.appDescriptionText}/connection/${expandableListing.id}/authorisation"
        val environment = app.environment
        val demoUser = app.demoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentUrls.urlFor(environment)
            if (demoUser != null && demoUser.userId != "-1") {
                headers["demo_user_id"] = demoUser.userId
            }
        }
        val request = HttpRequest(url, params, SupportInfo(null, app, null), headers)
        val apiResponse = RequestExecutor.executeRequest(request, "Connection - authorized accounts api") as String

        try {
            val json = JSONObject(apiResponse)
            val code = json.getErrorCode()
            when (code) {
                3000 -> {
                    val result = AuthorizationResult()
                    json.optJSONObject("authorizations")?.let { authorizations ->
                        authorizations.optJSONArray("authorization")?.let {
                            result.accounts = it.parseSuggestions(ConnectionType.ACCOUNT)
                        }
                        authorizations.optJSONArray("connection")?.let {
                            result.connections = it.parseSuggestions(ConnectionType.CONNECTION)
                        }
                    }
                    json.optJSONObject("auth_info")?.let { authInfo ->
                        authInfo.optString("auth_name")
                        // auth_id is stored in headerText, which the later authorisation calls
                        // append to their URL; run this fetch first or those calls target a stale
                        // or empty id.
                        expandableListing.headerText = authInfo.optString("auth_id")
                    }
                    // Accounts and connections stay at their defaults when the matching arrays are
                    // absent.
                    return result
                }
                // 6050 is treated as a non-error and returns an empty result with no accounts or
                // connections, unlike other non-3000 codes which throw.
                6050 -> {
                    return AuthorizationResult()
                }
                else -> {
                    val msg = json.optString("message", getResourceBundle().getString("an_error_has_occured"))
                    throw ApiException(msg, "Error code: $code", 5, 8)
                }
            }
        } catch (e: JSONException) {
            throw ApiException(Localization.getString("an_error_has_occured"), e.message, 5, 8)
        }
    }

    /**
     * Reuses an existing authorization for a connection.
     */
    suspend fun reuseConnectionAuth(
        app: AppDetails,
        expandableListing: ExpandableListing,
        referredAuth: Suggestion
    ): Boolean {
        val params = AppHelper.getAppLinkParams(false, false)
        val url = "${AppHelper.getServerUrl()}/api/v2/${app.appId}/${app.appDescriptionText}/connection/${expandableListing.id}/authorisation/${referredAuth.authorisationId}"
        val environment = app.environment
        val demoUser = app.demoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentUrls.urlFor(environment)
            if (demoUser != null && demoUser.userId != "-1") {
                headers["demo_user_id"] = demoUser.userId
            }
        }
        val request = HttpRequest(url, params, SupportInfo(null, app, null), headers)
        // This request goes through AppUsersService rather than RequestExecutor; the label string
        // is passed for its logging or tracing.
        val apiResponse = AppUsersService.sendRequest(request, "Connection - reuse auth api", null) as String

        try {
            val json = JSONObject(apiResponse)
            val code = json.getErrorCode()
            if (code != 3000) {
                val msg = json.optString("message", getResourceBundle().getString("an_error_has_occured"))
                throw ApiException(msg, "Error code: $code", 5, 8)
            }
        } catch (e: JSONException) {
            throw ApiException(Localization.getString("an_error_has_occured"), e.message, 5, 8)
        }
        // Reached only when the code is 3000; every failure throws, so the function never returns
        // false.
        return true
    }

    /**
     * Checks whether an authorization is connected to any connection.
     */
    suspend fun isAuthReferred(
        app: AppDetails,
        expandableListing: ExpandableListing
    ): Boolean {
        val params = AppHelper.getAppLinkParams(false, false)
        params.add(NameValuePair("fields", "is_auth_referred"))
        // The authorisation id comes from headerText, set by fetchAuthorizedAccounts.
        val url = "${AppHelper.getServerUrl()}/api/v2/${app.appId}/${app.appDescriptionText}/connection/${expandableListing.id}/authorisation/${expandableListing.headerText}"
        val environment = app.environment
        val demoUser = app.demoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentUrls.urlFor(environment)
            if (demoUser != null && demoUser.userId != "-1") {
                headers["demo_user_id"] = demoUser.userId
            }
        }
        val request = HttpRequest(url, params, SupportInfo(null, app, null), headers)
        val resultCode = AppUsersService.getResponseCode(request, "Connection - Auth connected to any other connection")
        // Only an HTTP 200 counts as referred; any other status, including other 2xx codes, yields
        // false.
        return resultCode == 200
    }

    /**
     * Revokes an authorization.
     */
    suspend fun revokeAuthorization(
        app: AppDetails,
        expandableListing: ExpandableListing
    ): ApprovalRequestState {
        val params = AppHelper.getAppLinkParams(false, false)
        val url = "${AppHelper.getServerUrl()}/api/v2/${app.appId}/${app.appDescriptionText}/connection/${expandableListing.id}/authorisation/${expandableListing.headerText}"
        val environment = app.environment
        val demoUser = app.demoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentUrls.urlFor(environment)
            if (demoUser != null && demoUser.userId != "-1") {
                headers["demo_user_id"] = demoUser.userId
            }
        }
        val request = HttpRequest(url, params, SupportInfo(null, app, null), headers)
        val apiResponse = AppUsersService.deleteRequest(request, "Connection - Revoke authorization") as String

        try {
            val state = ApprovalRequestState()
            val json = JSONObject(apiResponse)
            val code = json.getErrorCode()
            // A non-3000 code does not throw here; the error is returned in the state so the
            // caller can show errorMessage.
            if (code == 3000) {
                state.hasError = false
                state.message = json.optString("message")
            } else {
                state.hasError = true
                state.errorMessage = json.optString("message")
            }
            return state
        } catch (e: JSONException) {
            // Unreadable JSON still throws, unlike a server error code.
            throw ApiException(Localization.getString("an_error_has_occured"), e.message, 5, 8)
        }
    }

    /**
     * Fetches the auth status and stores it on the given listing.
     */
    suspend fun fetchAuthStatus(
        app: AppDetails,
        expandableListing: ExpandableListing
    ): ExpandableListing {
        val params = AppHelper.getAppLinkParams(false, false)
        val url = "${AppHelper.getServerUrl()}/api/v2/${app.appId}/${app.appDescriptionText}/connection/${expandableListing.id}/authorisation/${expandableListing.headerText}"
        val environment = app.environment
        val demoUser = app.demoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != Environment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentUrls.urlFor(environment)
            if (demoUser != null && demoUser.userId != "-1") {
                headers["demo_user_id"] = demoUser.userId
            }
        }
        val request = HttpRequest(url, params, SupportInfo(null, app, null), headers)
        val resultCode = AppUsersService.getResponseCode(request, "Connection - Auth status")
        // The listing is mutated in place and returned; editable only for an HTTP 200 status.
        expandableListing.isEditable = resultCode == 200
        return expandableListing
    }


}
