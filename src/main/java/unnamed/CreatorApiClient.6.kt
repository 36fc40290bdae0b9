package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.zoho.creator.app.AuthManager
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

// Connection, notification and push registration calls against the server API.
object CreatorApiClient {

    @JvmField
    var appSession: AppSession? = null

    @JvmField
    var scheme: String = "https"

    @JvmField
    var accountsHost: String = "id.example"

    @JvmField
    var contactsHost: String = "people.example"

    @JvmField
    var crmHost: String = "sales.example"

    @JvmField
    var downloadHost: String = "files.example"

    @JvmField
    var serviceConfig: ServiceConfig? = null

    @JvmField
    var appContext: AppContext? = null

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var cachedText: String? = null

    @JvmField
    var authManager: AuthManager? = null

    lateinit var label: String

    @JvmField
    var listenerRegistry: ListenerRegistry? = null

    @JvmField
    var primaryText: String? = null

    @JvmField
    var secondaryText: String? = null

    @JvmField
    var counter: Int = 0

    @JvmField
    var locale: Locale? = null

    lateinit var apiClientHolder: ApiClientHolder

    /**
     * Posts the current view component's type and link name to the connection-references endpoint
     * and returns whatever ButtonContent parses from the response.
     */
    suspend fun fetchReferenceList(appDetails: AppDetails, argument: Argument): Any {
        val viewComponent: ViewComponent?
        val appLinkParameters = AppHelper.getAppLinkParams(false, false)

        viewComponent = argument.backStackEntry
        // Default type code 2 applies when there is no back-stack component or its type is none of
        // the checked ones; forms map to 1, pages and ZML pages both map to 3.
        var componentType = 2

        val isPage = viewComponent?.componentType
        // The form check compares the type name string, while the two page checks compare enum
        // values.
        if (isPage?.typeName == "form") {
            componentType = 1
        } else if (isPage == ComponentType.PAGE) {
            componentType = 3
        } else if (isPage == ComponentType.ZML_PAGE) {
            componentType = 3
        }

        appLinkParameters.add(NameValuePair("component_type", componentType.toString()))
        // Sends a null value when there is no back-stack component; nothing here guards against
        // it.
        appLinkParameters.add(NameValuePair("component_link_name", viewComponent?.themeMap))
        if (viewComponent?.componentType == ComponentType.FORM) {
            // form_access_type is only added for form components, taken from the argument's
            // location.
            appLinkParameters.add(NameValuePair("form_access_type", argument.location.toString()))
        }

        val url = StringFormatter.joinToBuilder(AppHelper.getServerUrl(), "/api/v2/", appDetails.ownerName, "/", appDetails.appDescriptionText)
            .append("/connection/references")
            .toString()

        val supportInfo = SupportInfo(null, appDetails, null)
        val requestedStage = appDetails.requestedStage
        val quxHolder = appDetails.remoteConfig

        var header: HashMap<String, String>? = null
        // Environment headers are only built outside production; in production the request carries
        // a null header map.
        if (requestedStage != Environment.PRODUCTION) {
            header = HashMap<String, String>()
            ToastUtil.putEnvironment(EnvironmentHelper.Companion, requestedStage, header, "environment")
            val userId = quxHolder?.userId
            // "-1" marks an absent demo user, so the header is left out for it as well as for
            // null.
            if (userId != null && userId != "-1") {
                header.put("demo_user_id", userId)
            }
        }

        val httpRequest = HttpRequest(url, appLinkParameters, supportInfo, header)
        val response = CreatorHttpHelper.executeRequest(httpRequest, "Connection - list api")
        return ButtonContent.parseConnectionReferences(appDetails, response)
    }

    /**
     * Inverts the request's enabled flag only when the repository reports success; on failure the
     * flag is left as it was and false is returned.
     */
    suspend fun updateFetchRequest(fetchRequest: FetchRequest): Boolean {
        val existing = fetchRequest.enabled
        // Owner details are looked up only when the flag is set, otherwise the repository receives
        // null.
        val appDetails = if (isFlagTrue()) getUserOrThrow() else null

        val fetchRepository = apiClientHolder.getNotificationRepository()
        val ret = fetchRepository.requestDelete(appDetails, fetchRequest)
        var isDeleteSuccess = false
        if (ret) {
            fetchRequest.enabled = !existing
            isDeleteSuccess = true
        }
        return isDeleteSuccess
    }

    /**
     * Builds query parameters from the values of the fields this field depends on, then fetches
     * the options for its auth param; the result is a list of NameValueEntry.
     */
    suspend fun fetchAuthParamOptions(appDetails: AppDetails, listing: ExpandableListing, field: FormField?, payload: AuthPayloadBuilder): Any {
        val parameters = ArrayList<NameValuePair>()
        if (field != null) {
            for (fieldToQuery in field.dependentFieldNames) {
                val childField = payload.values[fieldToQuery]
                if (childField != null) {
                    val selectedOption: FieldValue?
                    selectedOption = childField.selectedCell
                    if (selectedOption != null) {
                        val paramName = childField.paramName
                        if (FieldTypeUtil.isMultiChoice(childField.fieldType)) {
                            var selectedString = ""
                            // A missing or empty selection, or one whose first entry equals "",
                            // skips this dependent field entirely instead of sending an empty
                            // parameter.
                            val list = (selectedOption as MultiChoiceValue).getSelectedOptions() ?: continue
                            if (list.isEmpty() || list[0].equals("")) {
                                continue
                            }
                            for (i in list.indices) {
                                // Joins the selected names with commas, with no leading comma,
                                // e.g. ["A","B","C"] becomes "A,B,C".
                                if (selectedString.isEmpty()) {
                                    selectedString = list[i].name
                                } else {
                                    selectedString = ListUtil.concat(selectedString, ",", list[i].name)
                                }
                            }
                            ListUtil.addParam(paramName, selectedString, parameters)
                        } else if (FieldTypeUtil.isSingleChoice(childField.fieldType)) {
                            val choiceField = selectedOption as ChoiceField
                            if (choiceField.selectedOption != null) {
                                // The "ALLOW_OTHER_CHOICES" choice sends the back-stack name in
                                // place of the choice name.
                                if (choiceField.getSelectedChoice().name == "ALLOW_OTHER_CHOICES") {
                                    parameters.add(NameValuePair(paramName, choiceField.backStackName))
                                } else {
                                    parameters.add(NameValuePair(paramName, choiceField.getSelectedChoice().name))
                                }
                            } else {
                                // A single-choice field with no selection is still sent, with an
                                // empty value.
                                ListUtil.addParam(paramName, "", parameters)
                            }
                        } else {
                            // Other value types are only sent when they are text values; anything
                            // else is dropped.
                            if (selectedOption is TextValue) {
                                val displayText = selectedOption.getText()
                                parameters.add(NameValuePair(paramName, displayText))
                            }
                        }
                    }
                }
            }
        }

        // Throws a NullPointerException when field is null, even though the loop above tolerated
        // null.
        val paramName = field!!.paramName
        val appLinkParameters = AppHelper.getAppLinkParams(false, false)
        appLinkParameters.addAll(parameters)
        val builder =
            StringFormatter.joinToBuilder(AppHelper.getServerUrl(), "/api/v2/", appDetails.ownerName, "/", appDetails.appDescriptionText)
        ListUtil.appendPath(builder, "/connection/", listing.id, "/authparams/", paramName)
        val url = builder.append("/options").toString()
        val supportInfo = SupportInfo(null, appDetails, null)
        val requestedStage = appDetails.requestedStage
        val quxHolder = appDetails.remoteConfig

        var header: HashMap<String, String>? = null
        if (requestedStage != Environment.PRODUCTION) {
            header = HashMap<String, String>()
            ToastUtil.putEnvironment(EnvironmentHelper.Companion, requestedStage, header, "environment")
            val userId = quxHolder?.userId
            if (userId != null && userId != "-1") {
                header.put("demo_user_id", userId)
            }
        }

        val httpRequest = HttpRequest(url, appLinkParameters, supportInfo, header)
        val response = AppUsersService.fetchResponse(httpRequest, "Connection - options api")

        try {
            val jsonObject = JSONObject(response)
            val errorCode = ApiResponseParser.getErrorCode(jsonObject)
            when (errorCode) {
                // 3000 is the success code; any other code becomes an ApiException carrying the
                // server message or a localized fallback.
                3000 -> {
                    val fieldOptionList = ArrayList<NameValueEntry>()
                    val affectResponseArray = jsonObject.optJSONArray("options")
                    if (affectResponseArray != null) {
                        for (i in 0 until affectResponseArray.length()) {
                            val jArray = affectResponseArray.getJSONObject(i)
                            // getString throws if an option lacks "id", which the catch below
                            // turns into an ApiException; a missing "text" becomes an empty
                            // string.
                            val value = jArray.getString("id")
                            val formDataName = jArray.optString("text")
                            val option = NameValueEntry(value, formDataName)
                            fieldOptionList.add(option)
                        }
                    }
                    return fieldOptionList
                }
                else -> {
                    val errorMessage = jsonObject.optString(
                        "message",
                        getResourceBundle().getString("an_error_has_occured")
                    )
                    throw ApiException(errorMessage, "Error code: $errorCode", 5, 8)
                }
            }
        } catch (e: JSONException) {
            throw ApiException(StringResources.getStringResource("an_error_has_occured"), e.message, 5, 8)
        }
    }

    /**
     * Returns true only when the server confirms registration and the result has been stored in
     * the "Login" preferences; any exception is logged and yields false.
     */
    suspend fun registerPushToken(appCtx: AppContext, regId: String): Boolean {
        // send registration ID/token to the server
        try {
            // With no network check available or no network, the call continues only while a login
            // session holds an auth token.
            if (authManager == null || !authManager!!.isNetworkAvailable()) {
                if (LoginSession.creatorApp?.authToken == null) {
                    return false
                }
            }

            // Refreshes the token before the installation id is read or created.
            apiClientHolder.getTokenRepository().refreshToken(true)

            var instanceId: String? = getInsId(appCtx)
            // A fresh installation id is fetched and stored only when none is saved yet, so later
            // calls reuse it.
            if (instanceId.isNullOrEmpty()) {
                instanceId = fetchInstallId()
                setInsId(appCtx, instanceId)
            }

            // Repeats the network and token check after the refresh, which may have changed the
            // session.
            if (authManager == null || !authManager!!.isNetworkAvailable()) {
                if (LoginSession.creatorApp?.authToken == null) {
                    return false
                }
            }

            val packageInfo: PackageInfo
            val firebaseAppId: String
            val context = appContext!!.context
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // The package name is sent as the app id.
            firebaseAppId = packageInfo.packageName
            val appOs = Build.VERSION.RELEASE
            val deviceInfo = Build.BRAND + " " + Build.MODEL
            isFlagTrue()
            val channel = "CNS"
            val opcode = "register"

            // Arguments are passed by position: "AND" lands in the appOs parameter, the app id in
            // appId, the OS release in systemInfo, the channel in channel and the device info in
            // deviceInfo.
            val isSendingNotificationSuccess = sendPushRegistration(instanceId, regId, opcode, "AND", firebaseAppId, appOs, channel, deviceInfo, null).enabled
            if (isSendingNotificationSuccess) {
                val sharedPrefs = appCtx.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                val editor = sharedPrefs.edit()
                editor.putString("notificationReg", "true")
                editor.putString("RegistrationID", regId)
                editor.putInt("pushNotificationVersion", 1)
                // Clears any stored user key for the registration.
                editor.putString("notificationRegUserKey", null)
                editor.apply()
                return true
            }
        } catch (e: Exception) {
            val errMsg: String = if (e.message == null) "" else e.message!!
            val logger = AppLogger.shared
            if (logger.config.minSeverity <= LogSeverity.Error) {
                logger.log(LogSeverity.Error, "Nimbus Apps", errMsg, null)
            }
        }
        return false
    }

    /**
     * Sends the push registration payload with POST for "register" and DELETE for "unregister";
     * any other operation throws before a request is made.
     */
    @Throws(JSONException::class, ApiException::class)
    suspend fun sendPushRegistration(
        installationId: String,
        registrationId: String,
        operation: String?,
        appOs: String,
        appId: String,
        systemInfo: String,
        channel: String,
        deviceInfo: String,
        creatorId: String?
    ): BooleanHolder {
        val linkParameters = AppHelper.getAppLinkParams(true, false)

        var finalCreatorId: String? = creatorId
        if (finalCreatorId == null) {
            // Without a session the scope stays null, so the scoped URL below may contain "null"
            // as the path segment.
            finalCreatorId = if (appSession != null) {
                (appSession!!.owner as OwnerInfo).scope
            } else {
                null
            }
        }
        var request: HttpRequest? = null
        // The owner-scoped URL is used only when there is no session and the flag is set; every
        // other case uses the unscoped endpoint.
        if (appSession == null && isFlagTrue()) {
            request = HttpRequest(StringFormatter.join(AppHelper.getServerUrl(), "/api/v2/", finalCreatorId, "/pushnotification"), linkParameters, SupportInfo(null, Media(OwnerType.USER, null, null, false), null), null)
        } else {
            request = HttpRequest(AppHelper.getServerUrl() + "/api/v2/pushnotification", linkParameters, SupportInfo(null, Media(OwnerType.USER, null, null, false), null), null)
        }

        val innerData = JSONObject()
        val data = JSONObject()
        data.put("appos", appOs)
        data.put("nfid", registrationId)
        data.put("nfchannel", channel)
        data.put("dinfo", deviceInfo)
        data.put("insid", installationId)
        data.put("sinfo", systemInfo)
        data.put("appid", appId)
        data.put("allow_new_notification", true)
        data.put("notification_version", 1)
        innerData.put("data", data)
        val postResponseTextTimeout = "register"
        val response: NamedAttributes
        if (operation == postResponseTextTimeout) {
            response = AppUsersService.sendRequest(request, null, "POST", innerData.toString(), false)
        } else if (operation == "unregister") {
            response = AppUsersService.sendRequest(request, null, "DELETE", innerData.toString(), false)
        } else {
            throw ApiException(StringResources.getStringResource("an_error_has_occured"), "", 2, 8)
        }
        try {
            val jObj = JSONObject(response.name)
            if (jObj.has("message")) {
                val message = jObj.getString("message")
                // "registered" and "unregistered" both count as success; any other message, a
                // missing message or unparseable JSON yields false.
                if (message == "registered") {
                    return BooleanHolder(true)
                } else if (message == "unregistered") {
                    return BooleanHolder(true)
                } else {
                    return BooleanHolder(false)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return BooleanHolder(false)
    }
}
