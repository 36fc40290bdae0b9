package unnamed

import android.graphics.Point
import android.view.WindowManager
import com.zoho.creator.app.AuthManager
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.isDarkTheme
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Process-wide client state. Every field is mutable and shared, so values set once at startup are
 * read by every call below.
 */
object CreatorApiClient {
    /**
     * Subdomain labels accepted by isAllowedDomain when no appSession is set. A host matches only
     * if its first label is one of these and the rest equals the current domain suffix.
     */
    @JvmField val defaultAllowedHosts: ArrayList<String> =
        arrayListOf("creatorexport", "contacts", "download", "stratus-resources")
    /**
     * The narrower list isAllowedDomain uses once an appSession exists. Only "contacts" subdomains
     * of the session's domain pass.
     */
    @JvmField val contactsOnlyServices: ArrayList<String> = arrayListOf("contacts")

    @JvmField var appSession: MultiRoleHolder? = null
    @JvmField var creatorConfig: CreatorConfig? = null
    /**
     * lateinit, so reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var apiVersion: String
    @JvmField var appName = "AcmeBuilder"
    @JvmField var domainResolver: DomainValidator = DomainValidator()
    @JvmField var retryCount = 0
    @JvmField var debugMode = false
    @JvmField var authManager: AuthManager? = null

    @JvmField var cachedToken: String? = null
    @JvmField var cachedServerDomain: String? = null

    @JvmField var scheme = "https"
    @JvmField var serviceKey = "creator"
    @JvmField var accountsHost = "accounts.acme.example"
    @JvmField var crmHost = "crm.acme.example"
    @JvmField var downloadHost = "download.acme.example"
    @JvmField var appComponent: AppComponent? = null
    @JvmField var analyticsTracker: AnalyticsTracker? = null
    @JvmField var clientSettings: ClientSettings? = null
    /**
     * lateinit, so it must be assigned before first use.
     */
    lateinit var callbackAdapter: CallbackAdapter

    @JvmStatic suspend fun fetchApprovalTasks(
        appData: AppDetails,
        status: String,
        category: String?,
        offset: Int,
        limit: Int
    ): Serializable {
        // Fetches one page of approval tasks. With a category, offset and limit are sent as
        // fromIDX and cachedRecords. Without one, paging parameters are not sent at all.
        val params = AppHelper.getAppLinkParams(false, false)
        ListUtil.addParam("status", status, params)
        if (category != null) {
            params.add(NameValuePair("formLinkName", category))
            params.add(NameValuePair("fromIDX", offset.toString()))
            params.add(NameValuePair("cachedRecords", limit.toString()))
        }
        val url = StringConcat.appendTwoStrings(
            StringBuilder()
                .append(AppHelper.getServerUrl())
                .append("/mobileapi/v2/")
                .append(appData.appId)
                .append("/"),
            appData.appDescriptionText,
            "/approvals"
        )
        val body = SupportInfo(
            null,
            appData,
            null
        )
        val stage = appData.requestedStage
        val userInfo = appData.remoteConfig
        // The environment header and demo user id go out only for non-production stages.
        // Production requests carry no extra headers (null). An id of "-1" is treated as "no user"
        // and left out.
        val headers =
            if (stage !== AppEnvironment.PRODUCTION) {
                HashMap<String, String>().also { map ->
                    ToastUtil.trackEvent(
                        EnvironmentCodec,
                        stage,
                        map,
                        "environment"
                    )
                    if (userInfo != null) {
                        val id = userInfo.id
                        if (id != "-1") {
                            map["demo_user_id"] = id
                        }
                    }
                }
            } else null
        val request = HttpRequest(
            url,
            params,
            body,
            headers
        )
        // The response is cast to String, so any other return type throws ClassCastException
        // before parsing.
        val response = CreatorHttpHelper.executeRequest(
            request,
            "approvalAPI"
        ) as String
        val json = JSONObject(response)
        val dateGroups = ArrayList<DateItemsPair>()
        // With no "loadmore" key in the response, the caller is told more pages exist.
        var hasMore = true
        if (json.has("loadmore")) {
            hasMore = json.getBoolean("loadmore")
        }
        // The form keys and display values are kept in two parallel lists. Index i in one matches
        // index i in the other, so both must be filled together.
        val categoryKeys = ArrayList<String>()
        val categoryValues = ArrayList<String>()
        if (json.has("approvalforms")) {
            val forms = json.getJSONArray("approvalforms")
            for (i in 0 until forms.length()) {
                val form = forms.getJSONObject(i)
                categoryKeys.add(form.getString("key"))
                categoryValues.add(form.getString("value"))
            }
        }
        if (json.has("data")) {
            val dataArray = json.getJSONArray("data")
            for (i in 0 until dataArray.length()) {
                val dateJson = dataArray.getJSONObject(i)
                // Each object in "data" maps epoch-millisecond timestamp strings to item arrays. A
                // key that is not numeric makes toLong throw NumberFormatException. One
                // DateItemsPair is added per key, even when its items yield no tasks.
                val dateIterator = dateJson.keys()
                while (dateIterator.hasNext()) {
                    val itemLists = ArrayList<ApprovalTask>()
                    val timestamp = dateIterator.next()
                    val itemsArray = dateJson.getJSONArray(timestamp)
                    val date = Date(timestamp.toLong())
                    for (j in 0 until itemsArray.length()) {
                        val pairJson = itemsArray.getJSONObject(j)
                        // Only the first key of each item object is read, and only the first
                        // element of its array. Any further groups or elements are ignored. Items
                        // without "values" are skipped silently.
                        if (pairJson.keys().hasNext()) {
                            val fieldGroup = pairJson.keys().next()
                            val fields = pairJson.getJSONArray(fieldGroup)
                            if (fields.length() > 0) {
                                val taskJson = fields.getJSONObject(0)
                                if (taskJson.has("values")) {
                                    val valuesArray = taskJson.getJSONArray("values")
                                    val valueKeys = ArrayList<String>()
                                    for (k in 0 until valuesArray.length()) {
                                        val entry = valuesArray.getJSONObject(k)
                                        val iterator = entry.keys()
                                        while (iterator.hasNext()) {
                                            val key = iterator.next()
                                            // Each value is flattened to "key$$zcsep$$value". For
                                            // example, {"Name":"Ann"} becomes "Name$$zcsep$$Ann".
                                            // Consumers must split on the same separator.
                                            valueKeys.add(key + "\$\$zcsep\$\$" + entry.getString(key))
                                        }
                                    }
                                    val recordId = taskJson.getString("recordid")
                                    val submitter = taskJson.getString("submitter")
                                    val hours = taskJson.getString("hours")
                                    val displayName = taskJson.getString("displayname")
                                    val formLinkName = taskJson.getString("formlinkname")
                                    // getString/getInt throw JSONException when a field is
                                    // missing, which aborts the whole page rather than one task.
                                    val taskStatus = taskJson.getInt("status")
                                    val taskId = taskJson.getString("approvalid")
                                    itemLists.add(
                                        ApprovalTask(
                                            recordId,
                                            submitter,
                                            hours,
                                            displayName,
                                            formLinkName,
                                            valueKeys,
                                            date,
                                            appData.appDescriptionText,
                                            appData.appId,
                                            taskStatus,
                                            taskId
                                        )
                                    )
                                }
                            }
                        }
                    }
                    dateGroups.add(
                        DateItemsPair(
                            date,
                            itemLists
                        )
                    )
                }
            }
        }
        // Result keys are the contract with callers. "tasklists" and "loadmore" always appear, and
        // the two form lists may be empty.
        val result = HashMap<String, Any?>()
        result["tasklists"] = dateGroups
        result["loadmore"] = hasMore
        result["formlinknames"] = categoryKeys
        result["formdisplaynames"] = categoryValues
        return result
    }

    @JvmStatic fun isNotificationRegistered(appData: AppContext): Boolean {
        val prefs = appData.context.getSharedPreferences("Login", 0)
        val registered =
            prefs.getString("notificationReg", "false")!!.toBoolean()
        // A registration is reported only when the stored flag is true and the push version equals
        // 1. A stored version of -1 (absent) therefore reads as not registered.
        val version = prefs.getInt("pushNotificationVersion", -1)
        prefs.getString("notificationRegUserKey", null)
        return if (registered && version != 1) false else registered
    }

    @JvmStatic val tabletDevice: Boolean
        get() = retryCount == 3

    @JvmStatic fun isAllowedDomain(host: String): Boolean {
        var currentHost = AppHelper.getHostNoScheme()
        // Whitelisted hosts pass first. The session check below runs only for hosts outside that
        // list.
        if (isAllowedHost(host, true)) {
            return true
        }
        if (appSession != null) {
            if (currentHost == host) {
                return true
            }
            // The cast assumes the session owner is an AppInfo. Any other owner throws
            // ClassCastException. A known server domain replaces the default host for the suffix
            // comparison.
            val appAccess = appSession!!.owner as AppInfo
            val serverDomain = appAccess.serverDomain
            if (serverDomain != null) {
                currentHost = serverDomain
            }
        }
        // A host with no dot must match the current host exactly.
        val dotIndex = host.indexOf(".", 0, false)
        if (dotIndex == -1) {
            return currentHost == host
        }
        // substringAfterLast keeps only the text after the final dot. For "a.b.com" that is "com".
        // It is then compared with everything after the target's first dot. For "contacts.b.com"
        // that is "b.com", so multi-label domains match only when they are identical after the
        // first dot.
        val currentDomain = currentHost.substringAfterLast(".", currentHost)
        val targetSubdomain = host.substring(0, dotIndex)
        return if (currentDomain == host.substring(dotIndex + 1)) {
            if (appSession != null) contactsOnlyServices.contains(targetSubdomain) else
                defaultAllowedHosts.contains(targetSubdomain)
        } else false
    }

    /**
     * A null input maps to an empty string instead of throwing. The text is encoded as UTF-8
     * before Base64.
     */
    @JvmStatic fun toBase64(value: String?): String {
        if (value == null) return ""
        val bytes = value.toByteArray(Charsets.UTF_8)
        return MiscHelpers.encodeBase64(2, bytes)
    }

    @JvmStatic fun isAllowedUrl(url: String): Boolean {
        if (!isAllowedHostName(url, true) &&
            !isCreatorHost(url)
        ) {
            // A URL outside the known hosts is considered only when it uses the configured scheme.
            // Its extracted host must then pass isAllowedDomain.
            return if (url.startsWith(
                    scheme + "://",
                    false
                )
            ) {
                isAllowedDomain(extractHost(url))
            } else false
        }
        return true
    }

    /**
     * Walks up the formField chain to the topmost component. A FieldCallback at the top jumps to
     * its parentReport and keeps walking. The last parent id seen is returned, with "-1" mapped to
     * null. A cycle in the chain would loop forever.
     */
    @JvmStatic fun findRootNode(component: FieldFormatter): CustomizationInfo {
        var curr = component
        var rootName: String? = null
        while (true) {
            var parentField = curr.formField
            if (parentField == null) {
                if (curr is FieldCallback) {
                    rootName = curr.parentId
                    curr = curr.parentReport
                    parentField = curr.formField
                }
                if (parentField == null) {
                    return CustomizationInfo(
                        curr,
                        if (rootName != "-1") rootName else null
                    )
                }
            }
            rootName = parentField.emptyValue
            curr = parentField.converter
        }
    }

    @JvmStatic fun isTablet(info: AppContext): Boolean {
        // In debug mode the real screen is ignored, and retryCount == 3 alone decides the result.
        val debugTablet = debugMode && retryCount == 3
        if (debugMode) return debugTablet
        val ctx = info.context
        val point = Point()
        val windowManager = ctx.getSystemService("window") as WindowManager
        windowManager.defaultDisplay.getRealSize(point)
        // smallest screen side in dp
        val isHardwareTablet =
            Math.min(point.x, point.y) / ctx.resources.displayMetrics.density >= 590.0f
        if (!isHardwareTablet) {
            // The masks are Android Configuration screenLayout fields. 0x30 is the long mask, and
            // 16 means "not long". 0xf is the size mask, where 3 is large and 4 is xlarge. Smaller
            // screens count as tablets only when they are both not long and large or bigger.
            val screenSmallEnough =
                (ctx.resources.configuration.screenLayout and 0x30) == 16
            val screenIsWide = run {
                val layoutSize =
                    ctx.resources.configuration.screenLayout and 0xf
                layoutSize == 4 || layoutSize == 3
            }
            if (!screenSmallEnough || !screenIsWide) {
                return false
            }
        }
        return true
    }

    @JvmStatic fun createDispatcher(): CallbackAdapter {
        return CallbackAdapter(
            VariantHolder(
                10
            )
        )
    }

    /**
     * The parent is null when no current session exists, and MultiRoleDelegate receives that null
     * as is.
     */
    @JvmStatic fun getDispatcherJob(): MultiRoleDelegate {
        val parent =
            CallbackAdapter.getCurrentSession()?.getSession()
        return MultiRoleDelegate(parent)
    }

    /**
     * Each field type category has its own set of accepted width codes. Types not matched earlier
     * fall through to the time-like check and then the default set.
     */
    @JvmStatic fun isFieldTypeSupported(fieldType: FieldType, width: Int): Boolean {
        if (FieldTypeUtil.isSpecialType(fieldType) ||
            fieldType.toString() == "AUTO NUMBER"
        ) {
            return width == 18 || width == 19 || width == 29 ||
                width == 30 || width == 20 || width == 21 ||
                width == 22 || width == 23 || width == 58
        }
        if (fieldType.toString() == "DECISION CHECK BOX") {
            if (width == 49 || width == 50) return true
            return false
        }
        if (fieldType.toString() == "DATE" ||
            fieldType.toString() == "DATE TIME"
        ) {
            return (
                width == 18 || width == 19 ||
                    width == 29 || width == 30 ||
                    width == 32 || width == 31 ||
                    width == 33 || width == 20 ||
                    width == 21 || width == 58 ||
                    width == 34 || width == 35 ||
                    width == 36 || width == 64 ||
                    width == 37 || width == 38 ||
                    width == 52 || width == 51 ||
                    width == 53 || width == 70 ||
                    width == 55 || width == 56 ||
                    width == 57 || width == 71 ||
                    width == 54 || width == 39 ||
                    width == 65 || width == 40 ||
                    width == 41 || width == 42 ||
                    width == 43 || width == 60 ||
                    width == 59 || width == 61 ||
                    width == 62 || width == 63 ||
                    width == 66 || width == 67 ||
                    width == 44 || width == 68 ||
                    width == 45 || width == 46 ||
                    width == 48 || width == 47 ||
                    width == 69
                )
        }
        if (fieldType == FieldType.TIME) {
            return (
                (
                        width == 29 || width == 30 ||
                            width == 58
                        ) || (
                    width == 18 || width == 19 ||
                        width == 20 || width == 21
                    )
                )
        }
        return if (FieldTypeUtil.isTimeLike(fieldType)) {
            width == 29 || width == 30
        } else {
            width == 18 || width == 19 ||
                width == 29 || width == 30 ||
                width == 24 || width == 25 ||
                width == 28 || width == 26 ||
                width == 27
        }
    }

    @JvmStatic fun buildUpgradePlanUrl(): String {
        val params = ArrayList<NameValuePair>()
        params.add(NameValuePair("servicename", appName))
        // The return URL is built from the current server, so the login page sends the user back
        // to that server's upgrade page.
        params.add(NameValuePair("serviceurl", AppHelper.getServerUrl() + "/dashboard?showpage=upgradeplan&from=Android"))
        params.add(NameValuePair("hide_signup", "true"))
        return AppHelper.toUrlString(
            HttpRequest(
                StringFormatter.format(
                    "https://",
                    accountsHost,
                    "/login"
                ),
                params,
                SupportInfo(
                    null,
                    Media(OwnerType.EXTERNAL, null, null, false),
                    null
                ),
                null
            )
        )
    }

    /**
     * Returns UNKNOWN when there is no auth manager or no network. With a session whose owner
     * lacks a server domain, it throws IllegalStateException instead.
     */
    @JvmStatic fun getServerRegion(): ServerRegion? {
        val auth = authManager
        return if (auth == null || !auth.isNetworkAvailable()) {
            ServerRegion.UNKNOWN
        } else {
            val dr = domainResolver
            if (dr !is DomainValidator) {
                ServerRegion.UNKNOWN
            } else {
                val host: String
                if (appSession != null) {
                    val appAccess = appSession!!.owner as AppInfo
                    val serverDomain = appAccess.serverDomain
                    if (serverDomain == null) {
                        throw IllegalStateException("Unable to determine creator server domain for user.")
                    }
                    host = serverDomain
                } else {
                    host = AppHelper.getHostNoScheme()
                }
                val serverDomain2 = dr.parseDomain(host)
                if (serverDomain2 == null) {
                    ServerRegion.UNKNOWN
                } else if (host.endsWith(".localacme.example", false)) {
                    ServerRegion.LOCAL
                } else when (serverDomain2.dataCenter) {
                    "in" -> ServerRegion.IN
                    "eu" -> ServerRegion.EU
                    "com.au" -> ServerRegion.AU
                    "jp" -> ServerRegion.JP
                    "com.cn" -> ServerRegion.CN
                    "ca" -> ServerRegion.CA
                    "sa" -> ServerRegion.SA
                    "ae" -> ServerRegion.AE
                    "sg" -> ServerRegion.SG
                    "com" -> ServerRegion.US
                    else -> ServerRegion.UNKNOWN
                }
            }
        }
    }

    @JvmStatic fun isUaeRegion(): Boolean {
        return getServerRegion() === ServerRegion.AE
    }

    /**
     * Returns the file contents with every line ending normalised to '\n', including a trailing
     * one. A missing file or a read error yields null. Any other throwable is rethrown after the
     * reader is closed.
     */
    @JvmStatic fun readFileToString(file: File?): String? {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(
                FileReader(file)
            )
            val builder = StringBuilder()
            var line: String?

            while (true) {
                line = reader.readLine()
                if (line == null) break
                builder.append(line).append('\n')
            }
            val content = builder.toString()
            try {
                reader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            content
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            null
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            null
        } catch (e: Throwable) {
            try {
                reader?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            throw e
        }
    }

    @JvmStatic val singleton: LoginSession
        get() = LoginSession.currentInstance
            ?: runBlocking(EmptyCoroutineContext, BackgroundTaskContinuation(2, null, 24)) as LoginSession

    @JvmStatic fun sendEvent(eventType: Int) {
        if (analyticsTracker != null) {
            if (AppticsHelper.impl != null) {
                val eventName = ViewMetadataBuilder.eventNameFor(eventType)
                if (eventName != null) {
                    EventSender.send(eventName, null)
                }
            }
        }
    }

    /**
     * Every key of data must be a String, or the cast throws ClassCastException.
     */
    @JvmStatic fun sendEventWithData(eventType: Int, data: HashMap<*, *>) {
        if (analyticsTracker != null) {
            if (AppticsHelper.impl != null) {
                val eventName = ViewMetadataBuilder.eventNameFor(eventType)
                if (eventName != null) {
                    EventSender.send(
                        eventName,
                        JSONObject().apply {
                            for ((k, v) in data) {
                                put(k as String, v)
                            }
                        }
                    )
                }
            }
        }
    }

    @JvmStatic fun getAppDelegateConfigJson(): String? {
        return if (analyticsTracker == null) {
            null
        } else {
            val appDelegateConfig = AppDelegateState.config
            val currentActivity = ZCBaseUtil.currentActivity
            val darkModeString =
                if (currentActivity != null)
                    isDarkTheme(currentActivity)
                else
                    isDarkTheme(ZCBaseUtil.applicationContext)
            // Builds the JSON by string concatenation. appDelegateConfig is inserted unquoted, so
            // its string form must already be valid JSON.
            StringBuilder("{\"AppDelegateConfig\":")
                .append(appDelegateConfig)
                .append(", \"isInDarkMode\":")
                .append(darkModeString)
                .append("}")
                .toString()
        }
    }

    @JvmStatic fun logError(message: String?, e: Throwable?) {
        if (analyticsTracker != null) {
            CreatorOfflineManager.log(
                message,
                e,
                null
            )
        }
    }

    @JvmStatic fun getMapsUrlForHost(host: String): String {
        return try {
            val baseMapsUrl = URL("https://maps.acme.example")
            val baseParts =
                baseMapsUrl.host.split(".", limit = 2)
            if (baseParts.size >= 2) {
                val hostParts =
                    host.split(".", limit = 2)
                if (hostParts.size >= 2) "https://maps.acme.example".replace(
                    baseParts[1],
                    hostParts[1],
                    false
                ) else "https://maps.acme.example"
            } else {
                "https://maps.acme.example"
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            "https://maps.acme.example"
        }
    }
}
