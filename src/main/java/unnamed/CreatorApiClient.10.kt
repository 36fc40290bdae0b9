package unnamed

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CreatorApiClient protected constructor() {
    companion object {
        /**
         * A single shared client is created by the companion, while the constructor stays
         * protected.
         */
        @JvmField
        val instance = CreatorApiClient()

        @JvmField
        var appContext: AppContext? = null

        @JvmField
        var cacheStore: SessionCache? = null

        lateinit var apiVersion2: String

        @JvmField
        var cachedToken: String? = null

        @JvmField
        var cachedLogo: String? = null

        @JvmField
        var cachedFlag2: Boolean? = null

        @JvmField
        var apiClient2: CreatorConfig? = null

        /**
         * The scheme and hosts are mutable process-wide settings, so changing them affects every
         * later caller.
         */
        @JvmField
        var scheme = "https"

        @JvmField
        var cachedServerDomain: String? = null

        @JvmField
        var accountsHost = "accounts.example"

        @JvmField
        var contactsHost = "contacts.example"

        @JvmField
        var downloadHost = "download.example"
    }

    @Throws(ApiException::class)
    suspend fun fetchInstallId(): String {
        var finalInstallId = ""
        val linkParams = AppHelper.getAppLinkParams(true, false)
        val obj = AppHelper.getServerUrl() + "/api/v2/pushnotification/installid"
        val apiDetails = HttpRequest(obj, linkParams, RequestContext(null, Media(OwnerType.USER, null, null, false), null), null)
        val response = CreatorHttpHelper.executeRequest(apiDetails, "") as String
        val registry = ConverterRegistry2.registry
        try {
            val jsonObject = JSONObject(response)
            val apiStatusCode = ApiResponseParser.getErrorCode(jsonObject)
            // Only status 3000 reads the result. Any other code throws, but a body that is not
            // JSON is only logged, and the method then returns an empty string.
            if (apiStatusCode == 3000) {
                var result = jsonObject.optJSONObject("result")
                if (result != null) {
                    // If "result" or "installId" is missing, the id stays empty. optString returns
                    // "" for an absent key, so callers never get null.
                    finalInstallId = result.optString("installId")
                }
            } else {
                val message = getResourceBundle().getString("an_error_has_occured")
                throw ApiException(message, "Error code: $apiStatusCode",5, 8)
            }
        } catch (e: JSONException) {
            val message = e.message ?: ""
            val logger = Logger9.instance
            val settings = logger.settings
            val level = LogLevel3.Error
            var shouldLog = false
            // The error is logged only when the configured level is at or below Error.
            if (settings.level.compareTo(level) <= 0) {
                shouldLog = true
            }
            if (shouldLog) {
                logger.log(level, "JSON Parser", message, null)
            }
        }
        return finalInstallId
    }

    @Throws(ApiException::class)
    suspend fun updateAuthName(
        appDetails: AppDetails,
        expandableListing: ExpandableListing,
        body: String
    ): ApprovalRequestState {
        // The same build is used in every connection call below. The base URL, then app id, app
        // description and listing id, go into the path, and the header text is appended for the
        // authorisation target.
        val apiDetails = AppHelper.getAppLinkParams(false, false)
        val str = AppHelper.getServerUrl()
        val appId = appDetails.appId
        val appDesc = appDetails.appDescriptionText
        val listingId = expandableListing.id
        val linkName = expandableListing.headerText
        val url = str + "/api/v2/" + appId + "/" + appDesc +
                "/connection/" + listingId + "/authorisation/" + linkName
        val details = RequestContext(null, appDetails, null)
        val environment = appDetails.requestedStage
        val appUser = appDetails.remoteConfig
        var queryParams: HashMap<String, Any>? = null
        // Outside production the stage and, if set, the demo user go along as query parameters
        if (environment !== Environment3.PRODUCTION) {
            queryParams = HashMap()
            Environment2.putEnvironment(environment, queryParams, "environment")
            if (appUser != null) {
                val userId = appUser.userId
                if (userId != "-1") {
                    queryParams!!.put("demo_user_id", userId)
                }
            }
        }
        val httpRequest = HttpRequest(url, apiDetails, details, queryParams)
        val response =
            AppUsersService.executeUpdateRequest(httpRequest, "Connection - Update authName api", body) as String
        var result: ApprovalRequestState? = null
        try {
            result = ApprovalRequestState()
            val jsonObject = JSONObject(response)
            val registry = ConverterRegistry2.registry
            val localeCode = ApiResponseParser.getErrorCode(jsonObject)
            // Each status code maps to its own outcome. 2945 gives a localized validation error,
            // 3000 gives the server's success message, and 6060 gives the server's error message.
            // Any other code returns a state with no flag or message set.
            if (localeCode != 2945) {
                if (localeCode != 3000) {
                    if (localeCode != 6060) {
                        return result!!
                    } else {
                        result.isError = true
                        // getString throws JSONException when "message" is absent, and the catch
                        // block turns that into an ApiException rather than an empty message.
                        val errorMessage = jsonObject.getString("message")
                        result.errorMessage = errorMessage
                    }
                } else {
                    result.isError = false
                    val successMessage = jsonObject.getString("message")
                    result.successMessage = successMessage
                }
            } else {
                result.isError = true
                val errorMessage = getResourceBundle().getString("auth_name_validation_error")
                result.errorMessage = errorMessage
            }
            return result
        } catch (e: JSONException) {
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                e.message, 5, 8
            )
        }
    }


    suspend fun upgradeConnection(
        appDetails: AppDetails,
        expandableListing: ExpandableListing
    ): ApprovalRequestState {
        val apiDetails = AppHelper.getAppLinkParams(false, false)
        val str = AppHelper.getServerUrl()
        val appId = appDetails.appId
        val appDesc = appDetails.appDescriptionText
        val listingId = expandableListing.id
        val url =
            str + "/api/v2/" + appId + "/" + appDesc + "/connection/" + listingId + "/upgrade"
        val details = RequestContext(null, appDetails, null)
        val environment = appDetails.requestedStage
        val appUser = appDetails.remoteConfig
        var queryParams: HashMap<String, Any>? = null
        if (environment !== Environment3.PRODUCTION) {
            queryParams = HashMap()
            Environment2.putEnvironment(environment, queryParams, "environment")
            if (appUser != null) {
                val userId = appUser.userId
                if (userId != "-1") {
                    queryParams!!.put("demo_user_id", userId)
                }
            }
        }
        val httpRequest = HttpRequest(url, apiDetails, details, queryParams)
        val response = CreatorHttpHelper.executeRequest(httpRequest, "Connection - Upgrade connection") as String
        try {
            val approvalRequestState = ApprovalRequestState()
            val jsonObject = JSONObject(response)
            val registry = ConverterRegistry2.registry
            val apiStatusCode = ApiResponseParser.getErrorCode(jsonObject)
            val message: String
            if (apiStatusCode == 3000) {
                approvalRequestState.isError = false
                // On success the state carries the "status" field, not "message", and it is empty
                // if that field is absent.
                message = jsonObject.optString("status")
                approvalRequestState.successMessage = message
            } else {
                approvalRequestState.isError = true
                // An absent "message" falls back to the resource key text itself, not a translated
                // string.
                message = jsonObject.optString("message", "an_error_has_occured")
                approvalRequestState.errorMessage = message
            }
            return approvalRequestState
        } catch (e: JSONException) {
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                e.message, 5, 8
            )
        }
    }

    suspend fun getComponentList(
        appDetails: AppDetails,
        expandableListing: ExpandableListing
    ): Serializable {
        val appLinkParams = AppHelper.getAppLinkParams(false, false)
        val obj = AppHelper.getServerUrl()
        val appId = appDetails.appId
        val appDesc = appDetails.appDescriptionText
        val listingId = expandableListing.id
        val url = obj + "/api/v2/" + appId + "/" + appDesc + "/connection/" + listingId + "/references"
        val details = RequestContext(null, appDetails, null)
        val environment = appDetails.requestedStage
        val appUser = appDetails.remoteConfig
        var queryParams: HashMap<String, Any>? = null
        if (environment !== Environment3.PRODUCTION) {
            queryParams = HashMap()
            Environment2.putEnvironment(environment, queryParams, "environment")
            if (appUser != null) {
                val userId = appUser.userId
                if (userId != "-1") {
                    queryParams!!.put("demo_user_id", userId)
                }
            }
        }
        val httpRequest = HttpRequest(url, appLinkParams, details, queryParams)
        val response = CreatorHttpHelper.executeGetRequest(httpRequest, "Connection - component list api") as String
        try {
            val componentList = ArrayList<NamedTarget>()
            val jsonObject = JSONObject(response)
            val registry = ConverterRegistry2.registry
            // The response code is checked before any components are read, so a failing code stops
            // the method before the list is built.
            ApiResponseParser.checkResponseCode(jsonObject, true)
            // A missing "components" array yields an empty list, not an error.
            val componentsArray: JSONArray? = jsonObject.optJSONArray("components")
            if (componentsArray != null) {
                for (i in 0 until componentsArray.length()) {
                    val componentDetails = componentsArray.getJSONObject(i)
                    val linkName = componentDetails.optString("link_name")
                    val displayName = componentDetails.optString("display_name")
                    // The type strings must match the server exactly, including case and spacing.
                    // Anything unmatched becomes TYPE_DEFAULT instead of failing.
                    val type =  when (componentDetails.optString("type")){
                        "Report" ->{
                            ComponentType.TYPE_REPORT
                        }
                        "Form" ->{
                            ComponentType.TYPE_FORM
                        }
                        "Page" ->{
                            ComponentType.TYPE_PAGE
                        }
                        "Function" ->{
                            ComponentType.TYPE_FUNCTION
                        }
                        "Custom Schedule " ->{
                            ComponentType.TYPE_CUSTOM_SCHEDULE
                        }else->{
                            ComponentType.TYPE_DEFAULT
                        }
                    }
                    componentList.add(NamedTarget(linkName, displayName, type))
                }
            }

            return componentList
        } catch (e: JSONException) {
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                e.message, 5, 8
            )
        }
    }

    suspend fun updatePushNotification(
        appDetails: AppDetails,
        componentList: MutableList<ViewComponent>,
        str: String
    ): Serializable {
        // Only the first component is used, for both the URL and the result key. An empty list
        // throws IndexOutOfBoundsException before any request is made.
        val reportId = componentList[0].reportId
        val currentAppParams = AppHelper.getAppLinkParams(false, false)
        val obj = AppHelper.getServerUrl()
        val appId = appDetails.appId
        val appDesc = appDetails.appDescriptionText
        val url = obj + "/api/v2/" + appId + "/" + appDesc + "/report/" + reportId + "/pushnotification"
        val details = RequestContext(null, appDetails, null)
        val environment = appDetails.requestedStage
        val appUser = appDetails.remoteConfig
        var queryParams: HashMap<String, Any>? = null
        if (environment !== Environment3.PRODUCTION) {
            queryParams = HashMap()
            Environment2.putEnvironment(environment, queryParams, "environment")
            if (appUser != null) {
                val userId = appUser.userId
                if (userId != "-1") {
                    queryParams!!.put("demo_user_id", userId)
                }
            }
        }
        val httpRequest = HttpRequest(url, currentAppParams, details, queryParams)
        val hashMap = HashMap<String, Boolean>()
        // Only "enable" and "disable" are accepted. Any other value throws before the request goes
        // out.
        if (!(str == "enable" || str == "disable")) {
            val errorMessage = ErrorMessages.getStringResource("an_error_has_occured")
            throw ApiException(errorMessage, null,2, 12)
        } else {
            val z: Boolean
            // Enabling uses executeRequest and disabling uses a DELETE request, both on the same
            // URL.
            if (str == "enable") {
                val response = CreatorHttpHelper.executeRequest(httpRequest, "") as String
                val registry = ConverterRegistry2.registry
                try {
                    val jsonObject = JSONObject(response)
                    val apiStatusCode =
                        ApiResponseParser.getErrorCode(jsonObject)
                    if (apiStatusCode == 3000) {
                        val optString = jsonObject.optString("message", "")
                        // A 3000 reply still maps to false unless the message exactly equals
                        // "enabled". The disable branch does the same with "disabled".
                        if (optString == "enabled") {
                            z = true
                        } else {
                            z = false
                        }
                    } else {
                        val localeCode = getResourceBundle().getString("an_error_has_occured")
                        throw ApiException(localeCode, "Error code: $apiStatusCode",5, 8)
                    }
                } catch (e2: JSONException) {
                    throw ApiException(
                        ErrorMessages.getStringResource("an_error_has_occured"),
                        ErrorMessages.concatPair(
                            "Error in parsing enable notification response: ",
                            e2.message),    2, 8
                    )
                }
            } else {
                val response = AppUsersService.executeDeleteRequest(httpRequest,"") as String
                val registry = ConverterRegistry2.registry
                try {
                    val jsonObject = JSONObject(response)
                    val apiStatusCode =
                        ApiResponseParser.getErrorCode(jsonObject)
                    if (apiStatusCode == 3000) {
                        val optString = jsonObject.optString("message", "")
                        if (optString == "disabled") {
                            z = true
                        } else {
                            z = false
                        }
                    } else {
                        val localeCode = getResourceBundle().getString("an_error_has_occured")
                        throw ApiException(localeCode, "Error code: $apiStatusCode",5, 8)
                    }
                } catch (e2: JSONException) {
                    throw ApiException(
                        ErrorMessages.getStringResource("an_error_has_occured"),
                        ErrorMessages.concatPair(
                            "Error in parsing disable notification response: ",
                            e2.message),    2, 8
                    )
                }
            }
            // The result is a single entry mapping the report id to whether the server confirmed
            // the requested state.
            hashMap[componentList[0].reportId] = z
            return hashMap
        }
    }

    suspend fun fetchCheckoutConfiguration(
        appDetails: AppDetails
    ): Any {
        val apiDetails = AppHelper.getAppLinkParams(false, false)
        val obj = AppHelper.getServerUrl()
        val appId = appDetails.appId
        val appDesc = appDetails.appDescriptionText
        val url = obj + "/api/v2/" + appId + "/" + appDesc +
                "/systemintegration/zohocheckout/configuration"
        val details = RequestContext(null,appDetails,null)
        val environment = appDetails.requestedStage
        val appUser = appDetails.remoteConfig
        var queryParams: HashMap<String, Any>? = null
        if (environment !== Environment3.PRODUCTION) {
            queryParams = HashMap()
            Environment2.putEnvironment(environment, queryParams, "environment")
            if (appUser != null) {
                val userId = appUser.userId
                if (userId != "-1") {
                    queryParams["demo_user_id"] = userId
                }
            }
        }
        val httpRequest = HttpRequest(url, apiDetails, details, queryParams)
        val response = CreatorHttpHelper.executeGetRequest(httpRequest, "") as String
        try {
            val jsonObject = JSONObject(response)
            val formFields = ArrayList<FormField>()
            val formFieldMap = HashMap<String, FormField>()
            // getJSONObject throws when "meta" is absent, which ends as an ApiException. A missing
            // "authparam" array yields AuthParamCheckoutEmpty instead.
            val metaObject = jsonObject.getJSONObject("meta")
            val authParamMetaArray = metaObject.optJSONArray("authparam")
            return if (authParamMetaArray != null) {
                val fieldParser = FieldJsonParser
                val iterator = (0 until authParamMetaArray.length()).iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val authParamMetaObject = authParamMetaArray.getJSONObject(next)
                    val appId = appDetails.appId
                    val appDescriptionText = appDetails.appDescriptionText
                    // Fields the parser returns as null are dropped, so they appear neither in the
                    // list nor in the name lookup.
                    val formField = FieldJsonParser.parseField(
                        appDetails,
                        authParamMetaObject,
                        appDescriptionText,
                        appId,
                        false,
                        true,
                        false,
                        false,
                        false,
                        true
                    )
                    if (formField != null) {
                        formFields.add(formField)
                        // Fields are keyed by name, so a later field with a duplicate name
                        // replaces the earlier one in the lookup but stays in the list.
                        formFieldMap[formField.fieldName] = formField
                    }
                }
                // Add each field to the pending changes of the fields named in its filter values
                for (formField in formFields) {
                    if (!formField.filterValues.isEmpty()) {
                        val filterValues = formField.filterValues
                        val iterator = filterValues.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val fieldObject = formFieldMap.get(next)
                            fieldObject?.let {
                                val v = it.pendingChanges ?: return@let null
                                v.add(formField)
                            }
                        }
                    }
                }
                // A LinkedHashMap keeps the countries in the server's key order. Two entries with
                // the same country name keep only the last currency code.
                val countryToCurrencyMap = LinkedHashMap<String, String>()
                val serviceSpecificInfoObject = metaObject.optJSONObject("service_specific_info")
                if (serviceSpecificInfoObject != null) {
                    val countrySpecificDetailsMap = serviceSpecificInfoObject.optJSONObject("country_specific_details")
                    if (countrySpecificDetailsMap != null) {
                        val countryKeys = countrySpecificDetailsMap.keys()
                        while (countryKeys.hasNext()) {
                            val key = countryKeys.next()
                            val countryInfoObject = countrySpecificDetailsMap.getJSONObject(key)
                            // getString throws if an entry lacks "country" or "currency_code",
                            // which fails the whole configuration call.
                            val countryName = countryInfoObject.getString("country")
                            val currencyCode = countryInfoObject.getString("currency_code")
                            countryToCurrencyMap[countryName] = currencyCode
                        }
                    }
                }
                val authPayloadBuilder = AuthPayloadBuilder(formFields)
                authPayloadBuilder.extras = countryToCurrencyMap
                val connectorObject = metaObject.optJSONObject("connector")
                // The logo stays empty when there is no connector object or it has no "logo".
                var logoUrl = ""
                if (connectorObject != null) {
                    val optString = connectorObject.optString("logo")
                    if (optString != null) {
                        logoUrl = optString
                    }
                }
                // Returned only when an authparam array exists, even if it parsed to no fields.
                AuthParamCheckout(authPayloadBuilder, logoUrl)
            } else {
                AuthParamCheckoutEmpty()
            }
        } catch (e: JSONException) {
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                e.message,
                5,
                8
            )
        }
    }



}
