package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.os.Build
import android.os.Looper
import android.view.WindowManager
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.app.AuthManager
import com.zoho.creator.app.CreatorApp
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.network.PollingLoopSettings
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.isDarkTheme
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.ResourceBundle
import java.util.TimeZone
import java.util.regex.Pattern
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Document
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import unnamed.CreatorConfig

/**
 * The app's client of the Creator server and its shared settings (hosts, scheme, user, helpers):
 * one object, its members gathered from the parts it was split into.
 */
object CreatorApiClient {
    var debugMode: Boolean = false

    var customDomain: String? = null

    var creatorUrl: String? = null

    var isEmbedded: Boolean = false

    var sessionHandler: SessionHandler? = null

    var appSession: MultiRoleHolder? = null

    var resourceBundle: ResourceBundle? = null

    var scheme = "https"

    var serviceName = "creator"

    var creatorDomain = "app.vendor.example"

    var accountsHost = "auth.vendor.example"

    var contactsHost = "people.vendor.example"

    var crmHost = "sales.vendor.example"

    var previewHost = "preview.vendor.example"

    var downloadHost = "files.vendor.example"

    var appName = "AppBuilder"

    var appName2 = "AppBuilder"

    var appStore: OfflineDbHelper? = null

    var appContext: AppContext? = null

    var userAgentSuffix: String? = null

    var isTablet: Boolean? = null

    var deviceName: String? = null

    var creatorApp: CreatorApp? = null

    var analyticsTracker: ComposeHelpers? = null

    var eventLogger: EventLogger? = null

    val externalServices: ArrayList<String> = arrayListOf("creatorexport", "contacts", "download", "stratus-resources")

    val contactsOnlyServices: ArrayList<String> = arrayListOf("contacts")

    var domainResolver: DomainValidator = DomainValidator()

    val supportEmail: String = "support@vendor.example"

    var buildInfo: BuildInfo = DefaultBuildInfo()

    var clientTag = "\"AppBuilder/\""

    var clientVersion = ""

    var logLevel = 2

    var defaultLocale = Locale("en")

    var serverHost = "app.vendor.example"

    var currentLocale: Locale = Locale.getDefault()

    val extraHeaders = HashMap<String, String>()

    var isPreviewMode: Boolean? = false

    var defaultSupportInfo = SupportInfo(null, null, null, null, null, null)

    val apiVersion: AppVersion = AppVersion.LATEST

    val repositoryFactory = RepositoryFactory(0)

    val userThumbnailUrl: String
        get() {
            val params = AppHelper.getAppLinkParams(false, false)
            params.add(NameValuePair("fs", "thumb"))
            params.add(NameValuePair("t", "user"))
            // If no login session is available, the exception is logged and the URL is built
            // without an ID parameter.
            try {
                val session = LoginSession.currentInstance
                params.add(NameValuePair("ID", session.userId))
            } catch (e: ApiException) { e.printStackTrace() }
            val url = "${AppHelper.getContactsUrl()}/file/download"
            // Built with external owner auth info, so the URL targets the contacts host rather
            // than an app.
            return AppHelper.toUrlString(HttpRequest(url, params, SupportInfo(null, AuthInfo(OwnerType.EXTERNAL, null, null, false), null), null))
        }

    /**
     * Builds the external user thumbnail URL for the given id.
     */
    fun getFileThumbUrl(fileId: Long): String {
        val idStr = fileId.toString()
        val params = AppHelper.getAppLinkParams(false, false)
        params.add(NameValuePair("fs", "thumb"))
        params.add(NameValuePair("t", "user"))
        params.add(NameValuePair("ID", idStr))
        val url = "${AppHelper.getContactsUrl()}/file/download"
        return AppHelper.toUrlString(HttpRequest(url, params, SupportInfo(null, AuthInfo(OwnerType.EXTERNAL, null, null, false), null), null))
    }

    val appActionsRepository: AppActionsRepository
        get() {
            val factory = repositoryFactory
            // Each repository is created once per key through the factory's lazy cache and then
            // reused; the number passed to the loader selects which one is built.
            return (factory.cache as LazyCache).getOrCompute("com.zoho.creator.framework.repository.ZCAppActionsRepository", RepositoryLoader(factory, 6)) as AppActionsRepository
        }

    val currentAppConfig: AppDetails?
        get() {
            val accountId = appSession?.info?.accountId
            val appId = appSession?.info?.appId
            // Evaluated without being used.
            val hasIds = !accountId.isNullOrEmpty() && accountId != "-1" && !appId.isNullOrEmpty() && appId != "-1"

            // Returns null only when there is no session or it builds no config; every later path
            // returns the same live config, so the checks below only decide whether a background
            // sync is started.
            val live = appSession?.buildConfig() ?: return null
            val creator = creatorApp
            // Offline with no account or no auth token: return the config as is, without trying to
            // sync.
            if (creator == null || !creator.isNetworkAvailable()) {
                val account = LoginSession.creatorAccount
                if (account == null || account.getAuthToken() == null) return live
            }
            // A config with a real short name and workspace id ("-1" counts as absent) is returned
            // without a sync.
            if (live.shortName.isNotEmpty() && live.shortName != "-1") {
                val workspaceId = live.workspaceId
                if (!workspaceId.isNullOrEmpty() && live.workspaceId != "-1") return live
            }
            try {
                // On the main thread the sync task is launched on an IO scope so this getter never
                // blocks the UI; off the main thread it is dispatched directly. Either way the
                // current config is returned at once, not the synced one.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    CoroutineLauncher.launch(ScopeFactory.create(DefaultContext.io), null, null, AppDetailsSyncTask(live, null, 4), 3)
                    return live
                }
                CoroutineLauncher.dispatch(AppDetailsSyncTask(live, null, 5))
                return live
            } catch (e: Throwable) {
                e.printStackTrace()
                return live
            }
        }

    val galleryAppRepository: GalleryAppRepository
        get() {
            val factory = repositoryFactory
            return (factory.cache as LazyCache).getOrCompute("com.zoho.creator.framework.repository.ZCGalleryAppRepository", RepositoryLoader(factory, 4)) as GalleryAppRepository
        }

    fun formatTimestamp(millis: Long): String {
        // Example output: "2024-01-31 14:05:09 +05:30", in the device's default zone and locale. A
        // new formatter is made on every call, since SimpleDateFormat is not thread-safe.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ", Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        return format.format(Date(millis))
    }

    val appModel: AppModel? get() = creatorApp

    val currentAppDetails: AppInfo2? get() = appSession?.info

    val aiAppCreationRepository: ResourceRepository
        get() {
            val factory = repositoryFactory
            return (factory.cache as LazyCache).getOrCompute("com.zoho.creator.framework.repository.AIAppCreationRepository", RepositoryLoader(factory, 3)) as ResourceRepository
        }

    /**
     * True only when creatorUrl holds the literal text "true"; null or any other text gives false.
     */
    val isCreatorHost: Boolean get() = "true" == creatorUrl

    val isComponentIconOnlyFlowEnabled: Boolean
        get() {
            val app = appContext ?: return false
            val prefs = app.context.getSharedPreferences("Login", 0)
            return prefs.getBoolean("Dev_EnableComponentIconOnlyFlowInNewTheme", false)
        }

    val favouriteActionsProvider: CacheAccessor
        get() {
            val factory = repositoryFactory
            return (factory.cache as LazyCache).getOrCompute("com.zoho.creator.framework.repository.FavouriteRepository", RepositoryLoader(factory, 1)) as CacheAccessor
        }

    fun isExportHost(host: String): Boolean {
        // With a session, only the configured creator domain counts; without one, the fixed export
        // host is used. Both matches ignore case.
        if (appSession != null) return TextMatcher.matches(host, AppHelper.getCreatorDomain(), false)
        return TextMatcher.matches(host, "export.vendor.example", false)
    }

    val sectionListProvider: ThemeWrapper
        get() {
            val factory = repositoryFactory
            val repository = (factory.cache as LazyCache).getOrCompute("com.zoho.creator.framework.repository.SectionListRepository", FactoryCallback(factory, 27)) as SectionRepository
            val config = SectionListConfig(10)
            val holder = RepositoryFactory.currentDatabase()
            // No helper is attached when there is no open database.
            val helper = if (holder != null) ServiceHelper(holder.database as ZCDatabase, 6) else null
            return ThemeWrapper().apply {
                this.repository = repository
                this.config = config
                this.helper = helper
            }
        }

    fun isCreatorDomain(host: String, checkAllowed: Boolean): Boolean {
        // With an active session, only an exact host match counts and checkAllowed is ignored.
        if (appSession != null) return AppHelper.getCreatorDomain() == host
        val creatorHost = AppHelper.getCreatorDomain()
        // Without a session, the resolver's domain match is tried next, and the allow list is
        // consulted only when checkAllowed is true.
        return creatorHost == host || domainResolver.matches(creatorHost, host) || checkAllowed && domainResolver.isAllowed(host)
    }

    val appVersionString: String
        get() {
            // Throws if appContext is not set yet.
            val context = appContext!!.context
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val name = versionName ?: ""
            // A missing versionName gives " - 437".
            return "$name - 437"
        }

    fun isCreatorUrl(url: String, checkAllowed: Boolean): Boolean {
        val host = extractHost(url)
        // URLs with no extractable host are never treated as creator URLs.
        if (TextMatcher.isBlank(host)) return false
        return isCreatorDomain(host, checkAllowed)
    }

    // ── Debug / Feature Testing ──────────────────────────────────────────────

    val isFeatureTestingHeadersEnabled: Boolean
        get() {
            val app = appContext ?: return false
            return app.context.getSharedPreferences("Login", 0).getBoolean("AddFeatureTestingHeaders", false)
        }

    val supportsV2_5Features: Boolean
        get() = apiVersion >= AppVersion.V2_5_0

    suspend fun fetchApprovalDetails(
        appDetails: AppDetails,
        formLinkName: String,
        recLinkId: String,
        approvalId: String?,
    ): ApprovalDetails {
        val params = AppHelper.getAppLinkParams(false, false)
        params.add(NameValuePair("formLinkName", formLinkName))
        params.add(NameValuePair("recLinkId", recLinkId))
        if (approvalId != null) params.add(NameValuePair("approvalId", approvalId))

        val url = "${AppHelper.getServerUrl()}/mobileapi/v2/${appDetails.appId}/${appDetails.linkName}/approvals"
        val info = SupportInfo(null, appDetails, null)
        val stage = appDetails.requestedStage
        val demoUser = appDetails.remoteConfig
        // Extra headers are sent only outside production: the environment, plus demo_user_id when
        // a remote config exists and its id is not "-1". In production the header map is null.
        val header: HashMap<String, String>? = if (stage != Environment3.PRODUCTION) {
            HashMap<String, String>().also { m ->
                MapHelper.putEnvironment(EnvironmentSerializer.Companion, stage, m, "environment")
                if (demoUser != null) {
                    val id = demoUser.id
                    if (id != "-1") m["demo_user_id"] = id
                }
            }
        } else null
        val req = HttpRequest(url, params, info, header)
        val resp = CreatorHttpHelper.executeRequest(req, "approvalDetailsAPI") as String

        val values: MutableList<String> = ArrayList()
        val details: MutableList<FormField> = ArrayList()

        // Maps the numeric meta "type" to a field type; any code not listed, including 2, becomes
        // UNKNOWN.
        fun resolveFieldType(value: Int): FieldType3 = when (value) {
            1 -> FieldType3.SINGLE_LINE
            3 -> FieldType3.MULTI_LINE
            4 -> FieldType3.EMAIL
            5 -> FieldType3.DECIMAL
            6 -> FieldType3.CURRENCY
            7 -> FieldType3.PERCENTAGE
            8 -> FieldType3.PHONE_NUMBER
            9 -> FieldType3.DECISION_CHECK_BOX
            10 -> FieldType3.DATE
            21 -> FieldType3.URL
            22 -> FieldType3.DATE_TIME
            0x18 -> FieldType3.RICH_TEXT
            13 -> FieldType3.MULTISELECT
            30 -> FieldType3.USERS
            33 -> FieldType3.NAME
            34 -> FieldType3.ADDRESS
            29 -> FieldType3.RADIO
            else -> FieldType3.UNKNOWN
        }

        // An empty JSON object and any JSONException both become null, so every parse failure ends
        // in the same ApiException below, built with the request URL and query params; partial
        // data is never returned.
        return try {
            val jObj = JSONObject(resp)
            if (jObj.length() == 0) null else {
                var recordId = "-1"
                var approveText = ""
                var rejectText = ""
                var displayName = ""
                var approvalFinished = false
                var isRecallEnabled = false
                var isActionsEnabled = false

                if (jObj.has("approvalelement")) jObj.getJSONObject("approvalelement").let { el ->
                    if (el.has("recordid")) recordId = el.getLong("recordid").toString()
                    approveText = if (el.has("approvebutton")) el.getString("approvebutton") else ""
                    rejectText = if (el.has("rejectbutton")) el.getString("rejectbutton") else ""
                    if (el.has("requestedby")) el.getString("requestedby")
                    if (el.has("displayname")) displayName = el.getString("displayname")
                    if (el.has("formlinkname")) el.getString("formlinkname")
                    isRecallEnabled = if (el.has("isrecallenabled")) el.getBoolean("isrecallenabled") else false
                    approvalFinished = if (el.has("isapprovalfinished")) el.getBoolean("isapprovalfinished") else false
                    isActionsEnabled = if (el.has("isactionsenabled")) el.getBoolean("isactionsenabled") else false
                }

                val historyList: MutableList<RecordHistoryItem> = ArrayList()
                // A bad history entry ends the loop and logs the error; entries already parsed are
                // kept, and the rest of the response is still parsed.
                if (jObj.has("recordhistory")) jObj.getJSONArray("recordhistory").also { historyArr ->
                        try { for (i in 0 until historyArr.length()) historyArr.getJSONObject(i).let { record -> ApiRequestHelper.parseRecordHistory(record)?.let(historyList::add) } } catch (e: JSONException) { e.printStackTrace() }
                    }

                if (jObj.has("values") && jObj.has("meta")) {
                    val valuesArr = jObj.getJSONArray("values")
                    val metaArr = jObj.getJSONArray("meta")
                    // Each value object may hold several keys; every value is added to values, but
                    // a FormField is added only when meta has an entry with the same linkname. So
                    // values and fields can differ in length, and index i in one need not match
                    // index i in the other.
                    for (i in 0 until valuesArr.length()) {
                        val valObj = valuesArr.getJSONObject(i)
                        val keys = valObj.keys()
                        while (keys.hasNext()) {
                            val key = keys.next() as String
                            values.add(valObj.getString(key))
                            // Linear scan of meta per key: the cost is keys times meta entries.
                            // The first matching linkname wins.
                            for (j in 0 until metaArr.length()) {
                                val metaObj = metaArr.getJSONObject(j)
                                if (!metaObj.has("linkname") || metaObj.getString("linkname") != key) continue
                                details.add(FormField(key, resolveFieldType(metaObj.getInt("type")), metaObj.getString("displayname")))
                                break
                            }
                        }
                    }
                }

                ApprovalDetails().apply {
                    approveButtonText = approveText
                    rejectButtonText = rejectText
                    this.displayName = displayName
                    this.isRecallEnabled = isRecallEnabled
                    isApprovalFinished = approvalFinished
                    this.isActionsEnabled = isActionsEnabled
                    recordHistory = historyList
                    this.values = values
                    fields = details
                }
            }
        } catch (e: JSONException) { e.printStackTrace(); null }
            ?: throw ApiException(
                ObjectUtils.getLocalizedString("an_error_has_occured"),
                getResourceBundle().getString("error_unable_to_get") + appendQueryParams(req.url, req.params),
                2,
                8,
            ).also { exception ->
                val errorInfo = req.info
                exception.details = "Get approval details"
                exception.errorInfo = errorInfo
            }
    }

    val isNewThemeEnabled: Boolean
        get() {
            val app = appContext ?: return false
            return app.context.getSharedPreferences("Login", 0).getBoolean("Dev_EnableNewTheme", false)
        }

    /**
     * Subdomain labels accepted by isAllowedDomain when no appSession is set. A host matches only
     * if its first label is one of these and the rest equals the current domain suffix.
     */
    @JvmField val defaultAllowedHosts: ArrayList<String> =
        arrayListOf("creatorexport", "contacts", "download", "stratus-resources")
    @JvmField var creatorConfig: CreatorConfig? = null
    @JvmField var retryCount = 0
    @JvmField var authManager: AuthManager? = null

    @JvmField var cachedToken: String? = null
    @JvmField var cachedServerDomain: String? = null

    @JvmField var serviceKey = "creator"
    @JvmField var appComponent: AppComponent? = null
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

    var defaultLocale2: Locale? = null

    var accountsUrl: String? = null
    var apiClient3: AuthManager? = null
    var apiClient2: CreatorConfig? = null
    var cachedVersion: String? = null
    lateinit var cacheStore: SessionCache
    val headers: HashMap<String, String> = HashMap()
    var requestConfig: SupportInfo? = null
    @JvmField
    val instance: CreatorApiClient = this

    /** The one client; callers written for a shared instance reach the object through this. */
    @JvmStatic
    fun getInstance(): CreatorApiClient = this

    suspend fun approvalAction(appDetails: AppDetails, approvalId: String, type: String, recordId: String, comment: String): ApprovalRequestState? {
        var infos = getAppLinkParams(false, false)
        infos.add(NameValuePair("comment", comment))

        val urlBuilder = StringBuilder(getServerUrl()).append("/mobileapi/v2/")
                .append(appDetails.appId).append("/").append(appDetails.appDescriptionText).append("/approval-action/").append(approvalId).append("/")
                .append(type).append("/").append(recordId)


        val requestConfig = SupportInfo(null, appDetails, null)
        val environment = appDetails.environment
        val demoUser = appDetails.demoUser
        var params: HashMap<String, String?>? = null
        // Production requests carry no extra parameters, so params stays null for them.
        if (environment !== Environment3.PRODUCTION) {
            params = HashMap()
            putEnvironment(EnvironmentMapper.Companion, environment, params, "environment")
            // A demo user id of "-1" is treated as no demo user, so the parameter is left out of
            // the request.
            if (demoUser != null && demoUser.id != "-1") {
                params["demo_user_id"] = demoUser.id
            }
        }
        val requestParams = HttpRequest(urlBuilder.toString(), infos, requestConfig, params)
        val response = callAPIs(requestParams, "approvalActionAPI")
        if (response != null && response.isNotEmpty()) {
            val intents: MutableList<ParcelableInstruction> = ArrayList()
            var comments: MutableList<String> = ArrayList()
            try {
                val jsonArray = JSONArray(response)
                val len = jsonArray.length()
                for (i in 0 until len) {
                    val obj = jsonArray.get(i) as JSONObject
                    if(obj.has("FUNCTION_NAME")){
                        val functionName = obj.getString("FUNCTION_NAME")
                        // Only "openUrl" instructions become actions; a missing windowType falls
                        // back to a new window and missing strings to "".
                        if (functionName.equals("openUrl", ignoreCase = true)) {
                            var windowType = OpenTarget.NEW_WINDOW
                            var urlString = ""
                            if (obj.has("urlString")) urlString = obj.getString("urlString")
                            if (obj.has("windowType")) windowType = Logger5.getWindowType(obj.getString("windowType"))
                            val windowSpecificArgument: String = if (obj.has("windowSpecificArgument")) obj.getString("windowSpecificArgument")
                                                                else ""
                            intents.add(ParcelableInstruction(urlString, windowType, windowSpecificArgument))
                        }
                    }

                    // "infoValue" entries are collected from every element, whether or not it also
                    // carries a function name.
                    if (obj.has("infoValue")) {
                        val array = obj.getJSONArray("infoValue")
                        val arrayLen = array.length()
                        for (j in 0 until arrayLen) {
                            comments.add(array.getString(j))
                        }
                    }
                }

            } catch (ex: JSONException) {
                ex.printStackTrace()
                // Any malformed element drops the whole result rather than returning partial
                // actions.
                return null
            }
            val approvalResult = ApprovalRequestState()
            approvalResult.setActions(intents)
            approvalResult.comments = ArrayList()
            for (comment in comments) {
                approvalResult.comments.add(comment ?: "")
            }
            return approvalResult
        }
        // A null or empty response also yields null, same as a parse failure.
        return null
    }



    /**
     * Returns the host part of a URL, including any port or user info. With no "://" the scan
     * starts at 0, so "a.example/p" gives "a.example"; with no separator the rest of the string is
     * returned.
     */
    fun extractHost(url: String): String {
        var startOffset = 0
        var endOffset = url.length
        val schemeEnd = url.indexOf("://")
        if (schemeEnd != -1) {
            startOffset = schemeEnd + 3
        }
        val pathSlash = url.indexOf("/", startOffset)
        val pathHash = url.indexOf("#", startOffset)
        val pathQuery = url.indexOf("?", startOffset)
        var firstSeparatorIndex = pathSlash
        if (firstSeparatorIndex == -1 || pathHash != -1 && pathHash < firstSeparatorIndex) {
            firstSeparatorIndex = pathHash
        }
        if (firstSeparatorIndex == -1 || pathQuery != -1 && pathQuery < firstSeparatorIndex) {
            firstSeparatorIndex = pathQuery
        }
        if (firstSeparatorIndex != -1) {
            endOffset = firstSeparatorIndex
        }
        return url.substring(startOffset, endOffset)
    }

    fun getUserOrThrow(): AppDetails {
        // Throws if no current app configuration is available.
        val appDetails = getCurrentAppConfig()!!
        return appDetails
    }

    fun selectRequestHandler(): RequestHandler {
        // Requests go through the session handler only while the cache reports an active session.
        return if (cacheStore.isSessionActive()) RequestHandlers.SESSION else Logger5.KIND_TWO
    }

    fun createRequest(info: AppDetails?, reportLinkName: String, urlAction: String, actionPath: String, orderBy: String, sortBy: String, criteria: String?, searchCriteria: String?, query: String, fields: String?, formatted: Boolean): HttpRequest {
        return selectRequestHandler().buildReportRequest(info, reportLinkName, urlAction, actionPath, orderBy, sortBy, criteria, searchCriteria, query, fields, formatted)
    }

    fun createFormRequest(undoOps: ReportComponent, componentUrlString: String, urlAction: XmlElementInfo?, formField: FormField3, value1: String?, value2: String, decimalFormat: String?,
        value3: String?, formatted: Boolean): HttpRequest {
        return selectRequestHandler().buildFormRequest(undoOps, componentUrlString, urlAction, formField, value1, value2, decimalFormat, value3, formatted)
    }

    fun getBasePath(): String {
        // A null accounts URL falls back to the root path "/".
        return if ( accountsUrl == null) "/" else  accountsUrl!!
    }


    fun setAccountsDomain(domain: String) {
        accountsHost = domain
        // Only the first "accounts" in the domain is replaced, e.g. "accounts.x.example" gives
        // "contacts.x.example".
        val patt = Pattern.compile("accounts")
        contactsHost = patt.matcher(domain).replaceFirst("contacts")
    }



    fun parseXml(inputString: String?): Document? {
        val dbf = DocumentBuilderFactory.newInstance()
        // keep external entities out of the parsed document
        try {
            // These features keep external entities out of the parsed document; parsing proceeds
            // without them if the parser rejects them.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false)
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: ParserConfigurationException) {
            // the platform parser does not support these features
        }
        var db: DocumentBuilder? = null
        try {
            db = dbf.newDocumentBuilder()
            // Returns null on any configuration, syntax or read error.
            return db.parse(InputSource(StringReader(inputString)))
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun buildOfflineForm(formTemplate: FormTemplate, includeDeleted: Boolean): Report {
        val formId = formTemplate.id
        val formLinkName = formTemplate.linkName
        val formName = getOfflineTableName(formTemplate)
        val offlineDb = appStore!!
        val db = offlineDb.dbManager.writableDatabase
        var c: Cursor? = null
        val offlineRecordIds: MutableList<String> = ArrayList()
        try {
            // Status 1 rows are read when deleted records are requested, status 0 rows otherwise;
            // the table name is built from owner, form and link names.
            c = if (includeDeleted) db.query("select * from [zcOfflineForm_$formName] WHERE ZC_SYNC_STATUS = 1")
            else db.query("select * from [zcOfflineForm_$formName] WHERE ZC_SYNC_STATUS = 0")
            // On a query error the id list stays empty and the report is built with no records.
            c.moveToFirst()
            while (!c.isAfterLast) {
                offlineRecordIds.add(c.getString(c.getColumnIndex("ZC_REC_ID")))
                c.moveToNext()
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            OfflineDbHelper.closeQuietly(c)
        }
        val uliTokens = formTemplate.getAllFields()
        val fields = ArrayList<FormField3>()

        for (uliToken in uliTokens) {
            // Notes fields are skipped both here and when reading row values, so every record's
            // fields line up with the report's fields.
            if(uliToken.fieldType !== FieldType3.NOTES) {
                val f = FormField3(uliToken.name, uliToken.fieldType, uliToken.displayName!!)
                f.maxLength = uliToken.sortOrder

                if (uliToken.fieldType === FieldType3.SUB_FORM) {
                    uliToken.childGroup!!.currentSubForm = uliToken
                } else if (uliToken.fieldType === FieldType3.AUTO_NUMBER) {
                    f.isSelectable = true
                    uliToken.setCalculated(true)
                } else if (uliToken.fieldType === FieldType3.SECTION) {
                    f.isSelectable = true
                }

                fields.add(f)
            }
        }


        val report = Report(formId, ComponentType.REPORT, formTemplate.tableName + "_" + "Offline", formLinkName + "_" + "Offline")
        report.offline = true
        report.isReadOnly = true
        report.linkName = formLinkName
        report.tableName = formTemplate.tableName
        report.setFields(fields)

        val records = ArrayList<FieldInfo>()
        val offlineDb2 = appStore
        if (offlineDb2 != null && offlineRecordIds.isNotEmpty()) { // check if any offline records are available
            val context = ValueContext(0)
            for (recordId in offlineRecordIds) {
                val row = offlineDb2.getRowValues("zcOfflineForm_$formName", recordId)
                val recordFields = ArrayList<FormRecordField>()
                for(uliToken in uliTokens) {
                    if(uliToken.fieldType  !== FieldType3.NOTES){
                        // A missing value is stored as an empty string rather than null.
                        var value = FormApiClient.resolveLookupValue(uliToken, row) ?: ""
                        val field = ArgumentChecker.buildFieldValue(value, formTemplate, uliToken, context)
                        recordFields.add(FormRecordField(report, field))
                    }
                }
                val fieldInfo = FieldInfo(recordId, recordFields)
                val failedReasons = offlineDb2.isRecordSyncFailed(formName, recordId)
                fieldInfo.syncStatus = failedReasons
                records.add(fieldInfo)
            }
        }
        /*mapping validators to FormRecordFields*/
        for (fieldInfo in records) {
            for (fieldValidator in fieldInfo.getFields()) {
                if(fieldValidator.getField().type === FieldType3.NOTES) continue
                val field = report.findField(fieldValidator.getField().key)
                // Each record field is linked to the report field with the same key; the report
                // holds no notes fields, so those are skipped.
                field!!.validator = fieldValidator
                fieldValidator.setField(field)
            }

            fieldInfo.setFinish()
        }

        // set records
        val reportRecords = report.records
        reportRecords.addAll(records)

        // This flag is forced true again before returning, so every offline report ends up fully
        // loaded.
        if (records.size < 50) report.allLoaded = true
        report.totalCount = records.size

        buildQuickViewActions(report, true)

        try {
            DurationFactory.setRecords(report, reportRecords)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }

        report.allLoaded = true
        return report
    }

    fun setCreatorDomain(domain: String) {
        creatorDomain = domain
        val info = domainResolver.parseDomain(domain)
        // When the resolver rejects the domain, a three-part split is accepted only if its
        // hostname matches the one development host; otherwise the derived hosts keep their
        // previous values.
        val resolvedInfo2: DomainInfo? = info ?: run {
            val segments = domain.split(".", limit = 3)
            if (segments.size < 3) null
            else DomainInfo(segments[0], segments[1], segments[2]).takeIf { it.getHostname() == "dev.samplecorp.example" }
        }
        if (resolvedInfo2 != null) {
            serviceName = resolvedInfo2.serviceName
            crmHost = "crm.${resolvedInfo2.getHostname()}"
            previewHost = "previewengine.${resolvedInfo2.getHostname()}"
            downloadHost = "download.${resolvedInfo2.getHostname()}"
    
            // Any unlisted domain resets the app name to the default, even after an earlier call
            // changed it.
            appName2 = when (domain) {
                "creatorgravity.localsample.example"  -> "GravitySampleStudio"
                "creatorqa.localsample.example"  -> "QaSampleStudio"
                "precreator.localsample.example"  -> "PreSampleStudio"
                "creatorreports.localsample.example"  -> "ReportsSampleStudio"
                "creatorsettings.localsample.example" -> "SettingsSampleStudio"
                else -> "SampleStudio"
            }
        }
    }

    fun buildEnvironmentKey(params: Map<String, String?>?): String? {
        if (params != null) {
            val key = StringBuilder()
            for ((key1, value) in params) {
                // Only the "environment" and "demo_user_id" entries contribute, joined by '_' in
                // the map's iteration order, e.g. "development_42". An empty or unrelated map
                // gives "", a null map gives null.
                if (key1 == "environment" || key1 == "demo_user_id") {
                    if (key.isNotEmpty()) key.append('_')
                    key.append(value)
                }
            }
            val iKey = key.toString()
            return iKey
        }
        return null
    }




    fun getInsId(context: AppContext): String? {
        val sharedPref = context.context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        return sharedPref.getString("insId", null)
    }

    fun setPresetThemeColorId(context: AppContext, id: Int) {
        val sharedPref = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        // An id of -1 removes the stored preference, which reads back as the default -1.
        if (id == -1) {
            val editor = sharedPref.edit()
            editor.remove("Dev_PresetThemeColorIdForNewTheme")
            editor.apply()
        } else {
            val editor = sharedPref.edit()
            editor.putInt("Dev_PresetThemeColorIdForNewTheme", id)
            editor.apply()
        }
    }

    @JvmStatic
    fun getPortalDomain(): String {
        val info = getCurrentAppDetails()
        var domain = info?.domain ?: creatorDomain
        // Portal domains get the portal path appended, e.g. "x.sampleportal.example/portal/name";
        // with no app details the creator domain is used unchanged.
        if (info != null && (domain.contains(".sampleportal.") || domain.contains(".localsampleportal."))) domain =
                "$domain/portal/${info.portalName}"
        return domain
    }


    fun putCachedValue(key: String, type: String, value: String) {
        // Values are keyed as key + "_" + type, so "a_b"/"c" and "a"/"b_c" share one slot.
        val cacheKey = "${key}_$type"
        headers[cacheKey] = value
    }

    fun setInsId(context: AppContext, insId: String?) {
        val sharedPref = context.context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("insId", insId)
        editor.apply()
    }

    fun urlDecode(value: String?): String {
        // Null decodes to ""; on a decoding error the raw input is returned instead.
        if (value == null) return ""
        return try {
            UrlDecoder.decode(value, 0, 0, ArgumentChecker.charsetForName("UTF-8"), 3)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            value
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            value
        }
    }

    fun getOfflineTableName(getFormTemplate: FormTemplate): String {
        return getFormTemplate.getOwnerName() + "_" + getFormTemplate.getFormName() + "_" + getFormTemplate.linkName
    }

    fun updateRegionDomains(isChineseLocale: Boolean) {
        // Domains are switched only for supported creator domains and while no app session exists.
        if (domainResolver.isSupportedDomain(creatorDomain) && appSession == null) {
            val tld = if (isChineseLocale) "com.cn" else "com"
            val prefix = if (("." + tld) == ".ca") "creator.samplecloud" else if (domainResolver.isKnownTld(tld)) "creator.sample" else null
            if (prefix != null) {
                val target = "$prefix.$tld"
                val segs2 = target.split(".", limit = 3)
                val parsed: DomainInfo? = if (segs2.size < 3) null else DomainInfo(segs2[0], segs2[1], segs2[2])
                // A switch happens only when the current domain's China suffix disagrees with the
                // locale, e.g. a Chinese locale on a ".com" domain moves to the "com.cn" target.
                val inChina = parsed != null && (if (isChineseLocale) !creatorDomain.endsWith("com.cn") else creatorDomain.endsWith("com.cn"))
                if (inChina && creatorDomain != target) {
                    setCreatorDomain(target)
                    // The accounts host is rebuilt from the parsed target so it matches the new
                    // creator domain.
                    setAccountsDomain("accounts.${parsed!!.getHostname()}")
                }
            }
        }
    }

    fun getPresetThemeColorId(context: AppContext): Int {
        val prefs = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val key = "Dev_PresetThemeColorIdForNewTheme"
        return prefs.getInt(key, -1)
    }
    
    fun initializeConfig(context: AppContext) {
        runInBackground {
            CreatorApiClient.getCurrentAppConfig()
        }
    }

    fun setComponentIconOnlyFlow(context: AppContext, enabled: Boolean) {
        val sharedPref = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("Dev_EnableComponentIconOnlyFlowInNewTheme", enabled)
        editor.apply()
    }

    fun parseQueryParams(value: String?, decode: Boolean): ArrayList<NameValuePair> {
        val params = ArrayList<NameValuePair>()
        if (value != null) {
            // Trailing empty pieces from a final '&' are dropped; a parameter with no '=' gets an
            // empty value. Only values are decoded, names are kept as they are.
            val list = value.split("&".toRegex()).dropLastWhile { it.isEmpty() }
            for (param in list) {
                var paramName: String
                var paramValue: String
                val index = param.indexOf("=")
                if (index >= 0) {
                    paramName = param.substring(0, index)
                    paramValue = param.substring(index + 1, param.length)
                } else {
                    paramName = param
                    paramValue = ""
                }
                if (decode) paramValue = urlDecode(paramValue)

                params.add(NameValuePair(paramName, paramValue))
            }
        }

        return params
    }
    fun setFeatureTestingHeaders(context: AppContext, enabled: Boolean) {
        val sharedPref = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("AddFeatureTestingHeaders", enabled)
        editor.apply()
    }

    fun getOfflineStore(): OfflineDbHelper? {
      return appStore
    }

    fun setNewThemeEnabled(context: AppContext, enabled: Boolean) {
        val sharedPref = context.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("Dev_EnableNewTheme", enabled)
        editor.apply()
    }
    fun submitRequest(requestName: String, payload: FileHandle2) {
        payload.write(AppDatabaseOperation(requestName, 24), false)
    }

    @JvmStatic
    fun getResourceBundle(): ResourceBundle {
        // Double-checked so the bundle is loaded once even with concurrent callers; the lock is
        // the object itself.
        if (resourceBundle == null) {
            synchronized(instance) {
                if (resourceBundle == null) resourceBundle = ResourceBundle.getBundle("ResourceString", defaultLocale2)
            }
        }
        return resourceBundle!!
    }

    fun getCachedValue(key: String, type: String): String? {
        val cacheKey = "${key}_$type"
        return headers[cacheKey]
    }

    @JvmField
    var apiClient: CreatorClient? = null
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

    @JvmField
    var portalSession: PortalSession? = null

    @JvmField
    var currentLocaleTag: String? = null

    @JvmField
    var appLocale: Locale? = null

    @JvmField
    var cachedFlag: Boolean? = null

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

    @JvmField
    var serviceConfig: ServiceConfig? = null

    @JvmField
    var cachedText: String? = null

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

    /** Set once the app locale was taken from the system configuration. */
    @JvmField
    var isLocaleInitialized: Boolean = false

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
    var accountsDomain: String = "auth.example"
    var contactsDomain: String = "people.example"
    var downloadDomain: String = "files.example"
    var cachedFlag2: Boolean? = null
    var contractsChecked: String? = null
    @JvmField
    var cachedLogo: String? = null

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

    /** Fetch state options for the checkout configuration. Fills the "state" field choices. */
    suspend fun fetchCheckoutStateOptions(
        appDetails: AppDetails,
        filterValue: String,
        payload: AuthPayloadBuilder
    ): Boolean {
        val params = AppHelper.getAppLinkParams(isDBCall = false, perfWithNetstats = false)
        params.add(NameValuePair("filter_by", filterValue))

        val baseUrl = "${AppHelper.getServerUrl()}/api/v2/${appDetails.appId}/${appDetails.appDescriptionText}"
        val fullUrl = "$baseUrl/systemintegration/zohocheckout/configuration/state/options"

        val appLogHandler = SupportInfo(null, appDetails, null)
        val environment = appDetails.requestedStage
        val demoUserDetails = appDetails.remoteConfig

        // Production sends no query parameters at all; other stages send the stage name and, where
        // it is set, the demo user.
        val queryParams: HashMap<String, String>? = if (environment != Environment3.PRODUCTION) {
            HashMap<String, String>().also { map ->
                EnvironmentParams.putStage(Environment2.Companion, environment, map, "environment")
                // An id of "-1" means no demo user is chosen, so the parameter is left out.
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = HttpRequest(fullUrl, params, appLogHandler, queryParams)
        val response = CreatorHttpHelper.executeRequest(request, "")
        try {
            val root = JSONObject(response)
            // Here the second argument is false, while the other calls in this class pass true.
            ApiResponseParser.checkResponseCode(root, false)

            val options = ArrayList<NameValueEntry>()
            // A missing "options" array yields an empty list, so the state choices are cleared
            // instead of left as they were.
            val optionsArray = root.optJSONArray("options")
            if (optionsArray != null) {
                for (i in 0 until optionsArray.length()) {
                    val opt = optionsArray.getJSONObject(i)
                    // getString throws if an option lacks "id" or "text", and the whole call then
                    // fails as an ApiException, with no partial list applied.
                    val optId = opt.getString("id")
                    val optText = opt.getString("text")
                    options.add(NameValueEntry(name = optId, value = optText))
                }
            }

            val stateField = payload.findField("state")
            if (stateField != null) {
                val cell = stateField.selectedCell
                // Choices are set only when the state field exists and its selected cell is a
                // ChoicePagingState; in any other case the fetched options are dropped, yet the
                // method still returns true.
                if (cell is ChoicePagingState) {
                    cell.choices = options
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON becomes an ApiException with a generic message and code 5; errors
            // raised by checkResponseCode are not caught here and pass through unchanged.
            throw ApiException(ObjectUtils.getStringResource("an_error_has_occured"), e.message, 5)
        }
        return true
    }

    /** Fetch connection authorization parameters. Returns an AuthPayloadBuilder. */
    suspend fun fetchConnectionAuthParams(appDetails: AppDetails, connection: ExpandableListing): AuthPayloadBuilder {
        val params = AppHelper.getAppLinkParams(isDBCall = false, perfWithNetstats = false)

        val baseUrl = "${AppHelper.getServerUrl()}/api/v2.1/${appDetails.appId}/${appDetails.appDescriptionText}"
        val fullUrl = "$baseUrl/connection/${connection.id}/authenticate"

        val appLogHandler = SupportInfo(null, appDetails, null)
        val environment = appDetails.requestedStage
        val demoUserDetails = appDetails.remoteConfig

        val queryParams: HashMap<String, String>? = if (environment != Environment3.PRODUCTION) {
            HashMap<String, String>().also { map ->
                EnvironmentParams.putStage(Environment2.Companion, environment, map, "environment")
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = HttpRequest(fullUrl, params, appLogHandler, queryParams)
        val response = CreatorHttpHelper.executeRequest(request, "Connection - authorization params api")
        try {
            val root = JSONObject(response)
            ApiResponseParser.checkResponseCode(root, true)

            var encryptionKey = ""
            var encryptionSalt = ""
            val encryption = root.optJSONObject("encryption")
            if (encryption != null) {
                // A missing encryption object or missing keys leave both values as empty strings,
                // because optString returns "" when a key is absent.
                encryptionKey = encryption.optString("modulus")
                encryptionSalt = encryption.optString("exponent")
            }

            val fields = ArrayList<FormField>()
            val nameMap = HashMap<String, FormField>()
            val appCode = appDetails.appDescriptionText
            val appId = appDetails.appId
            val authParams = root.optJSONArray("authparam")
            if (authParams != null) {
                for (i in 0 until authParams.length()) {
                    val paramObj = authParams.getJSONObject(i)
                    val field = FieldJsonParser.parseField(
                        appDetails, paramObj, appCode, appId,
                        isAddForm = false, isReadOnly = true,
                        parseMetaProps = false, isDateFormat = false,
                        includeMaxThree = false, isNumberField = false
                    )
                    if (field != null) {
                        fields.add(field)
                        // A repeated fieldName overwrites the earlier map entry, but both fields
                        // stay in the list, so parent lookups find only the last one.
                        nameMap[field.fieldName] = field
                    }
                }
                // Linking runs only after every field is parsed, so a field may name a parent that
                // appears later in the array; names with no match are skipped.
                for (field in fields) {
                    if (!field.filterValues.isEmpty()) {
                        // Each parent listed in filterValues gets this field added to its
                        // pendingChanges, so editing the parent can refresh the fields that depend
                        // on it.
                        for (parentName in field.filterValues as List<String>) {
                            val parent = nameMap[parentName]
                            parent?.let { parentField ->
                                parentField.pendingChanges?.add(field)
                            }
                        }
                    }
                }
            }

            return AuthPayloadBuilder(fields).also {
                it.values = nameMap
                it.cipherKey = encryptionKey
                it.cipherSalt = encryptionSalt
            }
        } catch (e: JSONException) {
            throw ApiException(ObjectUtils.getStringResource("an_error_has_occured"), e.message, 5)
        }
    }

    /** Fetch dynamic form configuration fields for a data source resource. */
    suspend fun fetchDataSourceResourceConfig(dataSource: ParcelableItem, appDetails: AppDetails): AuthPayloadBuilder {
        val params = AppHelper.getAppLinkParams(isDBCall = false, perfWithNetstats = false)
        params.add(NameValuePair("fields", "resource_config"))
        params.add(NameValuePair("datasource_name", dataSource.label))
        // "false" when the data source already carries its details, otherwise "null"
        params.add(NameValuePair("is_dynamic", (if (dataSource.extra != null) false else null).toString()))

        val baseUrl = "${AppHelper.getServerUrl()}/api/v2/${appDetails.appId}/${appDetails.appDescriptionText}"
        val fullUrl = "$baseUrl/connection/${dataSource.note}/resource/${dataSource.tag}"

        val appLogHandler = SupportInfo(null, appDetails, null)
        var environment = appDetails.requestedStage
        val demoUserDetails = appDetails.remoteConfig
        val queryParams: HashMap<String, String>? = if (environment != Environment3.PRODUCTION) {
            HashMap<String, String>().also { map ->
                EnvironmentParams.putStage(Environment2.Companion, environment, map, "environment")
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = HttpRequest(fullUrl, params, appLogHandler, queryParams)
        val response = CreatorHttpHelper.executeRequest(request, "DataSource Fetch Config param API")
        try {
            val root = JSONObject(response)
            ApiResponseParser.checkResponseCode(root, true)

            val innerItems = ArrayList<JSONObject>()
            // Unlike the optional arrays elsewhere, a missing resource or resource_config throws
            // here, and the whole call fails.
            val configArray = root.getJSONObject("resource").getJSONArray("resource_config")
            for (i in 0 until configArray.length()) {
                innerItems.add(configArray.getJSONObject(i))
            }
            // Items are sorted before they are turned into fields, so the order of the list and
            // the choice of the first field both follow the comparator, not the server's order.
            if (innerItems.size > 1) {
                ListUtil.sort(innerItems, FieldComparator(11))
            }

            val formFields = ArrayList<ConnectionFormField>()
            val placeholderByApiId = LinkedHashMap<String, String>()
            val parentByApiId = LinkedHashMap<String, String>()
            val itemCount = innerItems.size

            for (i in 0 until itemCount) {
                val outerItem = innerItems[i]
                val resourceObj = outerItem.getJSONObject("resource")
                val apiObj = outerItem.getJSONObject("api")
                val linkName = resourceObj.getString("link_name")
                val fieldType = FieldType3.DROPDOWN
                val displayName = resourceObj.getString("display_name")
                val item = ConnectionFormField(linkName, fieldType, displayName)
                // Defaults are set first so that fields without a parent still carry empty strings
                // and an empty map, not unset values.
                item.apiId = ""
                item.parentApiId = ""
                item.apiFieldName = ""
                item.displayFieldName = ""
                item.dynamicConfig = LinkedHashMap<String, String>()

                item.apiId = apiObj.getString("id")
                item.apiFieldName = outerItem.getJSONObject("api_field").getString("link_name")
                item.displayFieldName = outerItem.getJSONObject("display_field").getString("link_name")
                item.required = true
                // Only the first field after sorting is flagged, so changing the sort above
                // changes which field gets this flag.
                item.autoNumber = i == 0
                item.selectedCell = ChoiceField(item, null)

                val parentApiId = apiObj.optString("parent_api_id", "")
                // Only items with a parent_api_id get a parent link and a dynamic configuration;
                // for top-level items dynamicConfig stays empty.
                if (parentApiId.isNotEmpty()) {
                    item.parentApiId = parentApiId
                    parentByApiId[item.apiId] = parentApiId

                    val dynMap = LinkedHashMap<String, String>()
                    val dynConfig = apiObj.optJSONArray("dynamic_configuration")
                    if (dynConfig != null) {
                        for (j in 0 until dynConfig.length()) {
                            val config = dynConfig.getJSONObject(j)
                            val cfgApiId = config.getJSONObject("api").getString("id")
                            val resourceName = config.getJSONObject("resource").getString("link_name")
                            val fieldName = config.getJSONObject("api_field").getString("link_name")
                            // Each key is the config's api id and each value is "resource.field",
                            // for example "accounts.account_id"; a repeated api id keeps the last
                            // entry.
                            dynMap[cfgApiId] = "$resourceName.$fieldName"
                        }
                    }
                    item.dynamicConfig = dynMap
                }

                formFields.add(item)
            }

            return AuthPayloadBuilder(formFields)
        } catch (e: JSONException) {
            throw ApiException(ObjectUtils.getStringResource("an_error_has_occured"), e.message, 5)
        }
    }

    /** Fetch data source details (availability, sync, config params). */
    suspend fun fetchDataSourceDetails(dataSource: ParcelableItem, appDetails: AppDetails): ParcelableItem {
        val params = AppHelper.getAppLinkParams(isDBCall = false, perfWithNetstats = false)
        params.add(NameValuePair("fields", "sync_config"))

        val baseUrl = "${AppHelper.getServerUrl()}/api/v2/${appDetails.appId}/${appDetails.appDescriptionText}"
        // The data source label is the last path segment of the URL.
        val fullUrl = ViewAndMathUtils.appendTwoStrings(baseUrl, "/datasource/", dataSource.label)

        val appLogHandler = SupportInfo(null, appDetails, null)
        var environment = appDetails.requestedStage
        val demoUserDetails = appDetails.remoteConfig
        val queryParams: HashMap<String, String>? = if (environment != Environment3.PRODUCTION) {
            HashMap<String, String>().also { map ->
                EnvironmentParams.putStage(Environment2.Companion, environment, map, "environment")
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = HttpRequest(fullUrl, params, appLogHandler, queryParams)
        val response = CreatorHttpHelper.executeRequest(request, "DataSource Fetch API")
        try {
            val root = JSONObject(response)
            ApiResponseParser.checkResponseCode(root, true)

            val dsObj = root.getJSONObject("datasource")
            val dataSourceYearInReview = Catalog()

            dataSourceYearInReview.hasConfigParams = dsObj.optBoolean("has_config_params")
            dataSourceYearInReview.showSync = dsObj.getBoolean("show_sync")
            dataSourceYearInReview.isEnabled = dsObj.getBoolean("is_enabled")
            // The two message fields default to "" when absent, but show_sync and is_enabled are
            // required and throw if missing.
            dataSourceYearInReview.syncErrorMessage = dsObj.optString("sync_error_message", "")
            dataSourceYearInReview.configErrorMessage = dsObj.optString("config_error_message", "")

            val stateInt = dsObj.getInt("state")
            // Codes 0 to 6 map in order, and any other value falls back to READY_TO_USE, so an
            // unknown state shows as usable, not as an error.
            dataSourceYearInReview.state = when (stateInt) {
                0 -> Availability.READY_TO_USE
                1 -> Availability.CONFIGURATION_REQUIRED
                2 -> Availability.FIELD_PROPERTY_UPDATE_REQUIRED
                3 -> Availability.DATASOURCE_PROPERTY_UPDATE_REQUIRED
                4 -> Availability.SYNCING
                5 -> Availability.COMPLETE_SYNC
                6 -> Availability.SYNC_FAILED
                else -> Availability.READY_TO_USE
            }

            val configArr = dsObj.optJSONArray("config_params")
            if (configArr != null) {
                val configList = ArrayList<Item3>(configArr.length())
                for (i in 0 until configArr.length()) {
                    val configObj = configArr.getJSONObject(i)
                    val identifierValue = configObj.getString("config_field_identifier_value")
                    val displayName = configObj.getString("config_field_display_name")
                    val linkName = configObj.getString("config_field_link_name")
                    val displayValue = configObj.getString("config_field_display_value")
                    configList.add(Item3(identifierValue, displayName, linkName, displayValue))
                }
                dataSourceYearInReview.configParams = configList
            }

            val syncDetailsObj = dsObj.optJSONObject("sync_details")
            if (syncDetailsObj != null) {
                val resultCode = syncDetailsObj.optInt("result", 0)
                // A missing "result" reads as 0, so absent sync details show as ONGOING, while an
                // unknown code falls back to SUCCESS.
                val syncResult = when (resultCode) {
                    0 -> Mode.ONGOING
                    1 -> Mode.SUCCESS
                    2 -> Mode.FAILURE
                    else -> Mode.SUCCESS
                }
                dataSourceYearInReview.syncDetails = Reference2(
                    result = syncResult,
                    inProgress = syncDetailsObj.getBoolean("in_progress"),
                    syncedUser = syncDetailsObj.getString("synced_user"),
                    syncedTime = syncDetailsObj.optString("synced_time", "")
                )
            }

            val moduleLinkName = dsObj.getString("module_api_link_name")
            // This re-reads "state" as a raw int for the item, so an unknown code reaches the item
            // unchanged while extra.state has already mapped it to READY_TO_USE.
            val dsItem = ParcelableItem(dsObj.getInt("state"), moduleLinkName, dsObj.getString("display_name"), dsObj.getString("link_name"))
            dsItem.note = dsObj.getJSONObject("connection").getString("link_name")
            dsItem.tag = dsObj.getJSONObject("module").getString("link_name")
            dsItem.extra = dataSourceYearInReview
            return dsItem
        } catch (e: JSONException) {
            throw ApiException(ObjectUtils.getStringResource("an_error_has_occured"), e.message, 5)
        }
    }

}
