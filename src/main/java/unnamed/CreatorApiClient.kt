package unnamed

import android.os.Looper
import com.zoho.creator.app.CreatorApp
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.ResourceBundle
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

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

}
