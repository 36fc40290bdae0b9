package unnamed

import com.zoho.creator.network.PollingLoopSettings
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CreatorApiClient {

    companion object {
        @JvmField
        var debugMode: Boolean = false

        @JvmField
        var accountsUrl: String? = null
        @JvmField
        var creatorUrl: String? = null
        @JvmField
        var apiClient: CreatorClient? = null
        @JvmField
        var appSession: AppSession? = null
        @JvmField
        var scheme: String = "https"
        @JvmField
        var creatorDomain: String = "app.example"
        @JvmField
        var accountsHost: String = "accounts.example"
        @JvmField
        var downloadHost: String = "download.example"

        @JvmField
        var apiClient2: ClientConfig? = null
        @JvmField
        var apiClient3: PollingLoopSettings? = null
        @JvmField
        var analyticsTracker: AnalyticsTracker20? = null
        @JvmField
        val instance: CreatorApiClient = CreatorApiClient()
        lateinit var apiVersion: String

        @JvmField
        var cacheStore: CacheStore? = null
        @JvmField
        var cachedToken: String? = null
        @JvmField
        var cachedServerDomain: String? = null
        @JvmField
        var retryCount: Int = 0
        @JvmField
        var defaultLocale: Locale? = null
        @JvmField
        var defaultLocale2: Locale? = null
        lateinit var apiVersion2: AppVersion

        @JvmStatic
        fun downloadFileUrl(fieldName: String?, appName: String, accountEmail: String, formName: String, viewName: String?, urlSuffix: String?, cacheOwner: String): String {
            // A cache owner other than "-1" with a non-blank view name takes the section-content
            // request path; any other combination builds the URL directly below.
            if (cacheOwner != "-1" && viewName != null && !StringHelper.isBlank(viewName)) {
                val pb = SectionContent.buildFileRequest(appName, accountEmail, formName, cacheOwner, viewName, fieldName, null, null, urlSuffix, null, null, false)
                return AppHelper.toUrlString(pb)
            }
            val pb: HttpRequest
            // Versions at or above LATEST use the v2 report endpoint; older versions use the temp
            // view endpoint with a user-owned Media entity.
            if (apiVersion2.compareTo(AppVersion.LATEST) >= 0) {
                val params = AppHelper.getAppLinkParams(false, false)
                // The file path is the field name with a leading slash, so a null field name
                // becomes "/null".
                val param = "/" + fieldName
                params.add(RequestParam("filepath", param))
                val builder = StringFormatter.buildPath(AppHelper.getServerUrl(), "/api/v2/", appName, "/", accountEmail)
                ListUtil.appendSegments(builder, "/report/", formName, "/", viewName)
                val url = builder.append("/downloadfile").toString()
                pb = HttpRequest(url, params, null, null)
            } else {
                val params = AppHelper.getAppLinkParams(false, false)
                val param = "/" + fieldName
                params.add(RequestParam("filepath", param))
                val url = StringFormatter.appendParts(
                        StringFormatter.buildPath(AppHelper.getServerUrl(), "/api/v2/temp/", appName, "/", accountEmail),
                        "/view/", formName, "/downloadFile")
                val entity = Media(OwnerType.USER, null, null, false)
                val options = SupportInfo(null, entity, null)
                pb = HttpRequest(url, params, options, null)
            }
            return AppHelper.toUrlString(pb)
        }

        @JvmStatic
        fun appendQueryParams(url: String, params: List<RequestParam>?): String {
            val params2 = ArrayList<RequestParam>()
            if (params != null) {
                for (p in params) {
                    // Drops any caller-supplied "authtoken" parameter, compared ignoring case, so
                    // it never reaches the query string; every other parameter keeps its order.
                    if (!StringUtils2.equalsIgnoreCase(p.name, "authtoken", true)) {
                        params2.add(p)
                    }
                }
            }
            val buffer = StringBuffer(url)
            // A "?" is added only when the URL does not end in "/", so a trailing-slash URL gets
            // the pairs appended straight after the slash.
            if (!StringUtils2.endsWith(url, "/", false)) {
                buffer.append("?")
            }
            var i = 0
            // Names and values are appended as they are, with no URL encoding; "&" separates pairs
            // but never trails the last one. Example: [a=1, b=2] on "x" gives "x?a=1&b=2". An
            // empty or null list still yields "x?".
            while (i < params2.size) {
                val p = params2.get(i)
                buffer.append(p.name)
                buffer.append("=")
                buffer.append(p.value)
                if (i != params2.size - 1) {
                    buffer.append("&")
                }
                ++i
            }
            return buffer.toString()
        }
    }

    suspend fun fetchDataSourceChoices(form: ConnectionFormField, info: AppDetails, onComplete: RequestOptions?): PermissionRequestState {
        val params = AppHelper.getAppLinkParams(false, false)
        val url = StringFormatter.buildPath(AppHelper.getServerUrl(), "/api/v2/", info.userName, "/", info.appDescriptionText)
                .append("/integration/api/execute")
                .toString()
        val options = SupportInfo(null, info, null)
        val stage = info.requestedStage
        val configData = info.remoteConfig
        var headers: HashMap<String, String>? = null
        // Non-production stages send the environment header. The demo user id header is added only
        // when a remote config exists and its id is not "-1". Production sends no headers at all,
        // so headers stays null.
        if (stage != Environment.PRODUCTION) {
            headers = HashMap<String, String>()
            ToastUtil.putEnvironment(ApiProperty.Companion, stage, headers, "environment")
            if (configData != null) {
                val uId = configData.id
                if (!uId.equals("-1")) {
                     headers.put("demo_user_id", uId)
                }
            }
        }
        val pb = HttpRequest(url, params, options, headers)
        // The response is cast to String, so any other return type from execute fails here with a
        // ClassCastException, outside the JSON catch below.
        val respContent = AppUsersService.execute(pb, "DataSource Fetch Choices API", onComplete) as String
        val ret = PermissionRequestState()
        try {
            val jsonObj = JSONObject(respContent)
            HTTPConnectionEngine.checkResponseCode(jsonObj, false)
            val list = ArrayList<ChoiceEntry>()
            var item: JSONObject?
            val jsonArray: JSONArray? = jsonObj.optJSONArray("data")
            if (jsonArray != null) {
                // Each entry must carry both the form's key field and value field; a missing one
                // throws a JSONException, which marks the whole result as an error instead of
                // skipping that entry.
                for (i in 0..<jsonArray.length()) {
                    item = jsonArray.getJSONObject(i)
                    val key = item!!.getString(form.keyField)
                    val value = item.getString(form.valueField)
                    list.add(ChoiceEntry(key, value))
                }
            }
            val cbFormField = form.fieldValue
            // The parsed choices are stored only when the field value is a ListPage; otherwise
            // they are discarded, yet the result still reports success.
            if (cbFormField is ListPage) {
                cbFormField.choiceEntries = list
            }
            ret.hasError = false
        } catch (e: JSONException) {
            ret.hasError = true
            // Falls back to the localized generic message when the exception has no message.
            ret.errorMessage = e.message ?: ResourceStrings.getStringResource("an_error_has_occured")
        }
        return ret
    }

    suspend fun fetchOrganizations(info: AppDetails): MutableList<DelegateBoundValue> {
        val request = SectionContent.buildAppRequest(info)
        val response = CreatorHttpHelper.executeRequest(request, "") as String
        try {
            val jsonObject = JSONObject(response)
            HTTPConnectionEngine.checkResponseCode(jsonObject, false)
            val list = ArrayList<DelegateBoundValue>()
            // A missing "organizations" array throws and is reported as a ZAPIException; entries
            // that are not objects are skipped, and absent fields default to "".
            val jsonArray = jsonObject.getJSONArray("organizations")
            for (i in 0..<jsonArray.length()) {
                val org = jsonArray.optJSONObject(i)
                if (org != null) {
                    list.add(
                            DelegateBoundValue(
                                    org.optString("country", ""),
                                    org.optString("organization_id", ""),
                                    org.optString("organization_name", ""),
                                    org.optString("currency_code", "")))
                }
            }
            return list
        } catch (e: JSONException) {
            throw ZAPIException(ResourceStrings.getStringResource("an_error_has_occured"), e.message, 5, 8)
        }
    }

    suspend fun authenticatePaymentGateway(appDetails: AppDetails, gateway: ExpandableListing, paymentId: String, isVersionUpgrade: Boolean): Any {
        var encKey: String = ""
        var encSalt: String = ""
        val params = AppHelper.getAppLinkParams(false, false)
        val id = gateway.id
        params.add(RequestParam("gateway_name", id))
        // The custom-gateway flag is sent as the text "true" or "false".
        val isCustom = gateway.isMarked.toString()
        params.add(RequestParam("is_custom_pg", isCustom))
        // The version-upgrade flag is sent only for upgrades on gateways that are not dismissed.
        if (isVersionUpgrade && !gateway.isDismissed) {
            ListUtil.addParam("is_version_upgrade", "true", params)
        }
        val builder = StringFormatter.buildPath(AppHelper.getServerUrl(), "/api/v2/", appDetails.userName, "/", appDetails.appDescriptionText)
        ListUtil.appendSegments(builder, "/payments/", paymentId, "/paymentgateways/", id)
        val url = builder.append("/authenticate").toString()
        val options = SupportInfo(null, appDetails, null)
        val stage = appDetails.requestedStage
        val configData = appDetails.remoteConfig
        var headers: HashMap<String, String>? = null
        if (stage != Environment.PRODUCTION) {
            headers = HashMap<String, String>()
            ToastUtil.putEnvironment(ApiProperty.Companion, stage, headers, "environment")
            if (configData != null) {
                val uId = configData.id
                if (!uId.equals("-1")) {
                     headers.put("demo_user_id", uId)
                }
            }
        }
        val pb = HttpRequest(url, params, options, headers)
        val response = CreatorHttpHelper.executeRequest(pb, "") as String
        try {
            val jsonObj = JSONObject(response)
            // Unlike the other calls, this check passes true as its second argument.
            HTTPConnectionEngine.checkResponseCode(jsonObj, true)
            val metaObj = jsonObj.getJSONObject("meta")
            // OAuth gateways return right away with the connect URL; the encryption and
            // auth-parameter parsing below applies only to non-OAuth gateways.
            if (metaObj.optBoolean("is_oauth")) {
                val concent = metaObj.optString("connect_url")
                return OAuthPaymentGateway(UrlString(concent))
            }
            // The modulus and exponent become the cipher key and salt; without an encryption
            // object both stay empty strings.
            val encObj = metaObj.optJSONObject("encryption")
            if (encObj != null) {
                encKey = encObj.optString("modulus")
                encSalt = encObj.optString("exponent")
            }
            val list = ArrayList<FormField>()
            val formFieldMap = HashMap<String, FormField>()
            val authParamsArray = metaObj.optJSONArray("authparam")
            if (authParamsArray != null) {
                for (i in 0..<authParamsArray.length()) {
                    val authField = authParamsArray.getJSONObject(i)
                    val field = FieldJsonParser.parseField(appDetails, authField, appDetails.appDescriptionText, appDetails.userName, false, true, false, false, false,
                            true)
                    if (field != null) {
                        list.add(field)
                        // Fields are keyed by owner, so a later field with the same owner replaces
                        // an earlier one in the map but stays in the list.
                        formFieldMap.put(field.owner, field)
                    }
                }
                // Link each field to the fields it depends on
                for (field in list) {
                    if (!field.filterValues.isEmpty()) {
                        for (auth in field.filterValues) {
                            val authField = formFieldMap.get(auth)
                            if (authField != null) {
                                val list2 = authField.pendingChanges
                                list2?.add(field)
                            }
                        }
                    }
                }
            }
            val ret = AuthPayloadBuilder(list)
            ret.values = formFieldMap
            ret.cipherKey = encKey
            ret.cipherSalt = encSalt
            return NonOAuthPaymentGateway(ret)
        } catch (e: JSONException) {
            throw ZAPIException(ResourceStrings.getStringResource("an_error_has_occured"), e.message, 5, 8)
        }
    }

    suspend fun fetchPaymentGateways(appDetails: AppDetails, paymentId: String): MutableList<ButtonContent> {
        val params = AppHelper.getAppLinkParams(false, false)
        val builder = StringFormatter.buildPath(AppHelper.getServerUrl(), "/api/v2/", appDetails.userName, "/", appDetails.appDescriptionText)
        val url = StringFormatter.appendParts(builder, "/payments/", paymentId, "/paymentgateways")
        val options = SupportInfo(null, appDetails, null)
        val stage = appDetails.requestedStage
        val configData = appDetails.remoteConfig
        var headers: HashMap<String, String>? = null
        if (stage != Environment.PRODUCTION) {
            headers = HashMap<String, String>()
            ToastUtil.putEnvironment(ApiProperty.Companion, stage, headers, "environment")
            if (configData != null) {
                val uId = configData.id
                if (!uId.equals("-1")) {
                     headers.put("demo_user_id", uId)
                }
            }
        }
        val pb = HttpRequest(url, params, options, headers)
        val response = CreatorHttpHelper.executeRequest(pb, "") as String
        try {
            val jsonObj = JSONObject(response)
            HTTPConnectionEngine.checkResponseCode(jsonObj, false)
            // A missing "payment_gateways" array throws and becomes a ZAPIException; entries that
            // are not objects are skipped.
            val jsonObjectArray = jsonObj.getJSONArray("payment_gateways")
            val jsonArrays = ArrayList<ButtonContent>()
            for (i in 0..<jsonObjectArray.length()) {
                val jsonObject = jsonObjectArray.optJSONObject(i)
                if (jsonObject != null) {
                    jsonArrays.add(
                            ButtonContent.fromJson(jsonObject))
                }
            }
            return jsonArrays
        } catch (e: JSONException) {
            throw ZAPIException(ResourceStrings.getStringResource("an_error_has_occured"), e.message, 5, 8)
        }
    }

    suspend fun searchLocations(place: String): MutableList<Address2> {
        val params = ArrayList<RequestParam>()
        // The place is JSON-quoted, so quotes and backslashes in the input keep the address object
        // well formed.
        val addr = StringFormatter.joinParts("{\"text\":", JSONObject.quote(place), "}")
        params.add(RequestParam("address", addr))
        val serverRegion = getServerRegion()
        // Falls back to the US key when the current region has none
        val regionServer = apiClient?.invoke(serverRegion) as String?
                ?: apiClient?.invoke(Region2.US) as String?
        params.add(RequestParam("api_key", regionServer))
        // Asks the search service for at most 5 results.
        params.add(RequestParam("size", 5.toString()))
        params.add(RequestParam("map_vendor", "1"))
        // The request fails early without the analytics tracker, before any host is resolved.
        if (analyticsTracker == null) {
            throw IllegalStateException("Transforming URL with creator domain is not supported in the current environment.")
        }
        val session = appSession
        val tempAppHost: String
        // With a session, the maps host comes from the app's analytics URL, or a fixed default
        // when that is null. Without a session, it comes from the current host, rewritten by the
        // polling settings' transformer only when that transformer returns a non-null value.
        if (session != null) {
            val analyticsUrl = (session.owner as AppInfo2).analyticsUrl
            tempAppHost = if (analyticsUrl == null) "https://maps.example" else getMapsUrlForHost(analyticsUrl)
        } else {
            var defaultHost = getMapsUrlForHost(AppHelper.getHostNoScheme())
            val transformer = apiClient3
            if (transformer != null) {
                val transformed = transformer.transformUrl(defaultHost)
                if (transformed != null) {
                    defaultHost = transformed
                }
            }
            tempAppHost = defaultHost
        }
        val url = tempAppHost + "/api/v3/search"
        val entity = Media(OwnerType.EXTERNAL, null, null, false)
        val options = SupportInfo(null, entity, null)
        val pb = HttpRequest(url, params, options, null)
        // The cast to String sits outside the try, so a non-string response throws instead of
        // yielding an empty list.
        val response = AppUsersService.executeWithFlag(pb, "Example Maps - Locations API", true) as String
        val list = ArrayList<Address2>()
        try {
            var item: JSONObject?
            val serverResponse = JSONObject(response)
            if (serverResponse.has("result")) {
                val result = serverResponse.getJSONArray("result")
                for (i in 0..<result.length()) {
                    item = result.getJSONObject(i)
                    // Prefers "label" over "display_name"; entries with neither are skipped. A
                    // missing lat or lon comes back from optDouble as NaN.
                    val address = if (item.has("label")) {
                        item.getString("label")
                    } else if (item.has("display_name")) {
                        item.getString("display_name")
                    } else {
                        continue
                    }
                    val lat = item.optDouble("lat")
                    val lng = item.optDouble("lon")
                    val address1 = Address2(address, lat, lng)
                    // Entries whose display text is empty are dropped.
                    if (address1.displayText.length > 0) {
                        list.add(address1)
                    }
                }
            }
        } catch (e2: JSONException) {
            val message = e2.message ?: ""
            val logger = AppLogger
            if (logger.settings.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, "JSONParser", message, null)
            }
        }
        return list
    }
}
