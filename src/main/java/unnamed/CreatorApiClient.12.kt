/*
 * Holds the client's shared state (session handler, offline store, repositories, configuration
 * holders) and the suspend calls that talk to the app server. Most request methods follow one
 * path: ZCURL's default params, a URL made of the server URL, the app owner and the app link name,
 * request details from apiDetailsOf, and, outside production, an environment header plus a
 * demo_user_id header for a demo user whose id is not "-1". The request goes through NetworkUtil
 * or another caller, and the JSON body is parsed with code 3000 taken as success; JSON failures
 * become ZCException or ZAPIException. The lateinit properties callbackAdapter, cacheStore,
 * container, apiClientHolder and apiVersion2 must be assigned before the methods that read them
 * run, or Kotlin throws UninitializedPropertyAccessException. Push registration state lives in the
 * "Login" and "CreatorAppPref" shared preferences, and connection calls pass auth ids to each
 * other through the listing's headerText.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.os.Build
import android.os.Looper
import android.view.WindowManager
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.configuration.app.interfaces.AppConfig
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.AIAppCreationRepository
import com.zoho.creator.framework.repository.FavouriteRepository
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
 * The app's client of the server and its shared settings (hosts, scheme, user, helpers):
 * one object, its members gathered from the parts it was split into.
 */

// Rest of object CreatorApiClient (a split piece, like A.2.java; the build leaves *.NN.kt out): members that
// name model and helper classes that are missing or only in left-out files (OfflineDbHelper,
// ExpandableListing, AuthPayloadBuilder, ParcelableItem, SupportInfo/Media/OwnerType, AppHelper,
// LoginSession, ComposeHelpers, RequestHandler, ...); the same work is mostly done in
// com.zoho.creator.framework (ZOHOCreator, ZCURLNew, JSONParserKt/New, ConnectionParser, ZCConnection).
object CreatorApiClient {
    var sessionHandler: SessionHandler? = null

    /**
     * Offline database helper used by buildOfflineForm and returned by getOfflineStore;
     * buildOfflineForm asserts it non-null, so it must be assigned before offline reports are
     * built.
     */
    var appStore: OfflineDbHelper? = null

    /**
     * Also exposed as appModel; null until assigned.
     */
    var creatorApp: CreatorApp? = null

    var analyticsTracker: ComposeHelpers? = null

    var eventLogger: EventLogger? = null

    /**
     * Starts as a DefaultBuildInfo, so readers never see null unless another build info replaces
     * it.
     */
    var buildInfo: BuildInfo = DefaultBuildInfo()

    /**
     * Created once with the object and shared by the appActionsRepository, galleryAppRepository
     * and sectionListProvider getters, whose repositories it caches.
     */
    val repositoryFactory = RepositoryFactory(0)

    val appActionsRepository: AppActionsRepository
        get() {
            val factory = repositoryFactory
            // Each read looks the repository up in the factory cache by its fully qualified class
            // name and passes a RepositoryLoader made with the factory and the constant 6 to build
            // it when absent; the result is cast, so an entry of another type under that key
            // throws ClassCastException.
            return (factory.cache as LazyCache).getOrCompute("com.zoho.creator.framework.repository.ZCAppActionsRepository", RepositoryLoader(factory, 6)) as AppActionsRepository
        }

    val galleryAppRepository: GalleryAppRepository
        get() {
            val factory = repositoryFactory
            // Same lookup as appActionsRepository, under the gallery repository's class name and
            // with a loader made with the constant 4.
            return (factory.cache as LazyCache).getOrCompute("com.zoho.creator.framework.repository.ZCGalleryAppRepository", RepositoryLoader(factory, 4)) as GalleryAppRepository
        }

    /**
     * The same object as creatorApp, seen through the AppModel type.
     */
    val appModel: AppModel? get() = creatorApp

    /**
     * Null whenever no app session is open.
     */
    val currentAppDetails: AppInfo2? get() = appSession?.info

    val sectionListProvider: ThemeWrapper
        get() {
            val factory = repositoryFactory
            // Every read builds a new ThemeWrapper: the section list repository from the factory
            // cache, a fresh SectionListConfig made with 10, and a ServiceHelper only when
            // RepositoryFactory reports a current database; with no database the helper is null.
            val repository = (factory.cache as LazyCache).getOrCompute("com.zoho.creator.framework.repository.SectionListRepository", FactoryCallback(factory, 27)) as SectionRepository
            val config = SectionListConfig(10)
            val holder = RepositoryFactory.currentDatabase()
            val helper = if (holder != null) ServiceHelper(holder.database as ZCDatabase, 6) else null
            return ThemeWrapper().apply {
                this.repository = repository
                this.config = config
                this.helper = helper
            }
        }

    /**
     * Loads the approval state of one record (button texts, display name, recall, finished and
     * actions flags, history, and the record's values with their field types) and throws
     * ZCException instead of returning partial data.
     */
    suspend fun fetchApprovalDetails(
        appDetails: ZCApplication,
        formLinkName: String,
        recLinkId: String,
        approvalId: String?,
    ): ApprovalDetails {
        // Query params are the default set plus formLinkName and recLinkId; approvalId is added
        // only when given, so a null id sends a request without it.
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("formLinkName", formLinkName))
        params.add(BasicNameValuePair("recLinkId", recLinkId))
        if (approvalId != null) params.add(BasicNameValuePair("approvalId", approvalId))

        // For appOwner "owner" and appLinkName "app" the URL ends in
        // /mobileapi/v2/owner/app/approvals.
        val url = "${ZCURL.getCreatorServerURL()}/mobileapi/v2/${appDetails.appOwner}/${appDetails.appLinkName}/approvals"
        val info = apiDetailsOf(appDetails)
        val stage = appDetails.currentEnvironment
        val demoUser = appDetails.currentDemoUser
        // Null in production, so no extra headers go out; elsewhere the map carries the
        // environment header and, for a demo user whose id is not "-1", demo_user_id.
        val header: HashMap<String, String>? = if (stage != ZCEnvironment.PRODUCTION) {
            HashMap<String, String>().also { m ->
                m["environment"] = stage.headerValue
                if (demoUser != null) {
                    val id = demoUser.id
                    if (id != "-1") m["demo_user_id"] = id
                }
            }
        } else null
        val req = URLPair(url, params, info, header)
        // The result is cast to String before any parsing, so a null or non-String result fails
        // with a cast exception outside the JSON handling below.
        val resp = NetworkUtil.postURLUsingGETMethod(req, "approvalDetailsAPI") as String

        // values and details are filled together: every key of every values object adds one value,
        // but a FormField is added only when meta has an entry with that linkname, so the two
        // lists can differ in length.
        val values: MutableList<String> = ArrayList()
        val details: MutableList<FormField> = ArrayList()

        // Maps the server's numeric type to a field type, e.g. 22 gives DATE_TIME and 0x18 (24)
        // gives RICH_TEXT; a code not listed, such as 2, gives UNKNOWN.
        fun resolveFieldType(value: Int): ZCFieldType = when (value) {
            1 -> ZCFieldType.SINGLE_LINE
            3 -> ZCFieldType.MULTI_LINE
            4 -> ZCFieldType.EMAIL
            5 -> ZCFieldType.DECIMAL
            6 -> ZCFieldType.CURRENCY
            7 -> ZCFieldType.PERCENTAGE
            8 -> ZCFieldType.PHONE_NUMBER
            9 -> ZCFieldType.DECISION_CHECK_BOX
            10 -> ZCFieldType.DATE
            21 -> ZCFieldType.URL
            22 -> ZCFieldType.DATE_TIME
            0x18 -> ZCFieldType.RICH_TEXT
            13 -> ZCFieldType.MULTISELECT
            30 -> ZCFieldType.USERS
            33 -> ZCFieldType.NAME
            34 -> ZCFieldType.ADDRESS
            29 -> ZCFieldType.RADIO
            else -> ZCFieldType.UNKNOWN
        }

        // An empty JSON object and any JSONException both become null, so every parse failure ends
        // in the same ZCException below, built with the request URL and query params; partial
        // data is never returned.
        return try {
            val jObj = JSONObject(resp)
            if (jObj.length() == 0) null else {
                // Defaults used when approvalelement or one of its keys is missing: empty button
                // texts and display name, and all three flags false.
                var recordId = "-1"
                var approveText = ""
                var rejectText = ""
                var displayName = ""
                var approvalFinished = false
                var isRecallEnabled = false
                var isActionsEnabled = false

                // Only keys that are present are read, but getLong, getString and getBoolean still
                // throw JSONException on a value of the wrong type, which turns the whole call
                // into the ZCException below.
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
                // Entries that parseRecordHistory returns as null are skipped; a JSONException
                // inside the array is printed and ends the loop, keeping the entries parsed before
                // it instead of failing the call.
                if (jObj.has("recordhistory")) jObj.getJSONArray("recordhistory").also { historyArr ->
                        try { for (i in 0 until historyArr.length()) historyArr.getJSONObject(i).let { record -> ApiRequestHelper.parseRecordHistory(record)?.let(historyList::add) } } catch (e: JSONException) { e.printStackTrace() }
                    }

                // Values are read only when both arrays exist; each element of values is an object
                // whose keys are field link names, and each key is matched to the first meta entry
                // with the same linkname.
                if (jObj.has("values") && jObj.has("meta")) {
                    val valuesArr = jObj.getJSONArray("values")
                    val metaArr = jObj.getJSONArray("meta")
                    for (i in 0 until valuesArr.length()) {
                        val valObj = valuesArr.getJSONObject(i)
                        val keys = valObj.keys()
                        while (keys.hasNext()) {
                            val key = keys.next() as String
                            values.add(valObj.getString(key))
                            // Example: values [{"name":"Ann"}] with meta
                            // [{"linkname":"name","type":1,"displayname":"Name"}] adds "Ann" to
                            // values and one SINGLE_LINE field named name, shown as Name, to
                            // details.
                            for (j in 0 until metaArr.length()) {
                                val metaObj = metaArr.getJSONObject(j)
                                // Meta entries without a linkname, or with another linkname, are
                                // passed over.
                                if (!metaObj.has("linkname") || metaObj.getString("linkname") != key) continue
                                // getInt and getString throw when the matched meta entry lacks
                                // type or displayname, failing the whole call.
                                details.add(FormField(key, resolveFieldType(metaObj.getInt("type")), metaObj.getString("displayname")))
                                break
                            }
                        }
                    }
                }

                // Built only after the whole response parsed without a JSONException; the local
                // lists are handed over as they are.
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
            ?: throw ZCException(
                getResourceBundle().getString("an_error_has_occured"),
                getResourceBundle().getString("error_unable_to_get") + appendQueryParams(req.url, req.nvPair),
                2,
                8,
            ).also { exception ->
                val errorInfo = req.info
                // The label and the request details from the URLPair are attached so the error can
                // be traced to this request.
                exception.details = "Get approval details"
                exception.errorInfo = errorInfo
            }
    }

    @JvmField var creatorConfig: CreatorConfig? = null
    @JvmField var appComponent: AppComponent? = null
    @JvmField var clientSettings: ClientSettings? = null
    /**
     * Must be assigned before its first read; createDispatcher builds a new CallbackAdapter each
     * time but does not store it here.
     */
    lateinit var callbackAdapter: CallbackAdapter

    /**
     * Walks up from a component to its root: while a node has a formField, the field's emptyValue
     * becomes the current name and its converter the next node; a FieldCallback without a
     * formField hops once to its parentReport, taking parentId as the name. The walk stops at the
     * first node left without a formField and returns it with the last name, or with null when
     * that name is "-1" or none was taken.
     */
    @JvmStatic fun findRootNode(component: FieldFormatter): CustomizationInfo {
        var curr = component
        var rootName: String? = null
        while (true) {
            var parentField = curr.formField
            if (parentField == null) {
                // Only a FieldCallback can step past a node without a formField; any other such
                // node ends the walk at once.
                if (curr is FieldCallback) {
                    rootName = curr.parentId
                    curr = curr.parentReport
                    parentField = curr.formField
                }
                if (parentField == null) {
                    // Example: a component whose field has emptyValue "r1" and a converter with no
                    // formField returns that converter with "r1"; a component with no formField
                    // that is not a FieldCallback returns itself with null.
                    return CustomizationInfo(
                        curr,
                        if (rootName != "-1") rootName else null
                    )
                }
            }
            // Read before curr moves, so the name kept always belongs to the link that led to the
            // next node.
            rootName = parentField.emptyValue
            curr = parentField.converter
        }
    }

    @JvmStatic fun createDispatcher(): CallbackAdapter {
        // Returns a new CallbackAdapter around a VariantHolder made with the constant 10 on every
        // call.
        return CallbackAdapter(
            VariantHolder(
                10
            )
        )
    }

    /**
     * Returns the current LoginSession when one exists; otherwise runBlocking runs a
     * BackgroundTaskContinuation on the calling thread until it yields a session, so a read with
     * no session blocks the thread that reads it.
     */
    @JvmStatic val singleton: LoginSession
        get() = LoginSession.currentInstance
            ?: runBlocking(EmptyCoroutineContext, BackgroundTaskContinuation(2, null, 24)) as LoginSession

    /**
     * Returns null until analyticsTracker is set; otherwise glues the delegate config and the
     * dark-mode flag into a JSON text, e.g. config {"a":1} on a dark theme gives
     * {"AppDelegateConfig":{"a":1}, "isInDarkMode":true}.
     */
    @JvmStatic fun getAppDelegateConfigJson(): String? {
        return if (analyticsTracker == null) {
            null
        } else {
            // The config is appended as its string form without quoting, so the result parses as
            // JSON only when that string is itself JSON text.
            val appDelegateConfig = AppDelegateState.config
            val currentActivity = ZCBaseUtil.currentActivity
            // Dark mode is judged from the current activity when there is one, else from the
            // application context.
            val darkModeString =
                if (currentActivity != null)
                    isDarkTheme(currentActivity)
                else
                    isDarkTheme(ZCBaseUtil.applicationContext)
            StringBuilder("{\"AppDelegateConfig\":")
                .append(appDelegateConfig)
                .append(", \"isInDarkMode\":")
                .append(darkModeString)
                .append("}")
                .toString()
        }
    }

    var apiClient2: CreatorConfig? = null
    /**
     * lateinit; selectRequestHandler reads it on every request build, so it must be assigned
     * before the first one.
     */
    lateinit var cacheStore: SessionCache
    var requestConfig: SupportInfo? = null
    fun selectRequestHandler(): RequestHandler {
        // Picks the SESSION handler while cacheStore reports an active session, otherwise
        // Logger5.KIND_TWO; the choice is made per call, not cached.
        return if (cacheStore.isSessionActive()) RequestHandlers.SESSION else Logger5.KIND_TWO
    }

    fun createRequest(info: ZCApplication?, reportLinkName: String, urlAction: String, actionPath: String, orderBy: String, sortBy: String, criteria: String?, searchCriteria: String?, query: String, fields: String?, formatted: Boolean): URLPair {
        // Delegates to the handler chosen at call time, so the same arguments can give different
        // requests before and after a session starts or ends.
        return selectRequestHandler().buildReportRequest(info, reportLinkName, urlAction, actionPath, orderBy, sortBy, criteria, searchCriteria, query, fields, formatted)
    }

    fun createFormRequest(undoOps: ReportComponent, componentUrlString: String, urlAction: XmlElementInfo?, formField: FormField3, value1: String?, value2: String, decimalFormat: String?,
        value3: String?, formatted: Boolean): URLPair {
        // Same per-call handler choice as createRequest, for form requests.
        return selectRequestHandler().buildFormRequest(undoOps, componentUrlString, urlAction, formField, value1, value2, decimalFormat, value3, formatted)
    }

    /**
     * Builds a read-only report from a form's locally stored records: it collects the ids of rows
     * with the requested sync status, makes one report field per non-notes form field, then one
     * record per id with values read from the offline table, links each record value to its report
     * field and returns the report fully loaded.
     */
    fun buildOfflineForm(formTemplate: FormTemplate, includeDeleted: Boolean): Report {
        val formId = formTemplate.id
        val formLinkName = formTemplate.linkName
        // Example: owner "o", form name "F" and link name "f" give o_F_f, and the table queried
        // below is zcOfflineForm_o_F_f.
        val formName = getOfflineTableName(formTemplate)
        // appStore must be set here; the assertion throws NullPointerException otherwise.
        val offlineDb = appStore!!
        val db = offlineDb.dbManager.writableDatabase
        var c: Cursor? = null
        val offlineRecordIds: MutableList<String> = ArrayList()
        try {
            // includeDeleted picks rows with ZC_SYNC_STATUS 1, otherwise rows with 0; the table
            // name is placed inside square brackets in the SQL text.
            c = if (includeDeleted) db.query("select * from [zcOfflineForm_$formName] WHERE ZC_SYNC_STATUS = 1")
            else db.query("select * from [zcOfflineForm_$formName] WHERE ZC_SYNC_STATUS = 0")
            c.moveToFirst()
            // With no matching rows the loop body never runs and the id list stays empty.
            while (!c.isAfterLast) {
                offlineRecordIds.add(c.getString(c.getColumnIndex("ZC_REC_ID")))
                c.moveToNext()
            }
        } catch (e: SQLiteException) {
            // A failed query is printed and the build goes on with the ids read so far, which is
            // none when the query itself failed.
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path, including after an exception.
            OfflineDbHelper.closeQuietly(c)
        }
        val uliTokens = formTemplate.getAllFields()
        val fields = ArrayList<FormField3>()

        for (uliToken in uliTokens) {
            // Notes fields are left out here and again when reading record values, so report
            // fields and record values cover the same fields.
            if(uliToken.fieldType !== ZCFieldType.NOTES) {
                val f = FormField3(uliToken.name, uliToken.fieldType, uliToken.displayName!!)
                // The form field's sortOrder is carried over as the report field's maxLength.
                f.maxLength = uliToken.sortOrder

                if (uliToken.fieldType === ZCFieldType.SUB_FORM) {
                    // A subform field makes its child group point back to it; the child group must
                    // be present, since the assertion throws otherwise.
                    uliToken.childGroup!!.currentSubForm = uliToken
                } else if (uliToken.fieldType === ZCFieldType.AUTO_NUMBER) {
                    // Auto-number fields are made selectable and the form field is flagged
                    // calculated; section fields are only made selectable.
                    f.isSelectable = true
                    uliToken.setCalculated(true)
                } else if (uliToken.fieldType === ZCFieldType.SECTION) {
                    f.isSelectable = true
                }

                fields.add(f)
            }
        }


        // Example: table name T and link name f give the constructor T_Offline and f_Offline,
        // after which linkName is set back to f and tableName to T.
        val report = Report(formId, ComponentType.REPORT, formTemplate.tableName + "_" + "Offline", formLinkName + "_" + "Offline")
        report.offline = true
        report.isReadOnly = true
        report.linkName = formLinkName
        report.tableName = formTemplate.tableName
        report.setFields(fields)

        val records = ArrayList<FieldInfo>()
        val offlineDb2 = appStore
        if (offlineDb2 != null && offlineRecordIds.isNotEmpty()) { // check if any offline records are available
            // One ValueContext is shared by every record value built in this call.
            val context = ValueContext(0)
            for (recordId in offlineRecordIds) {
                // Row values are looked up by the record id in the same zcOfflineForm_ table the
                // ids came from.
                val row = offlineDb2.getRowValues("zcOfflineForm_$formName", recordId)
                val recordFields = ArrayList<FormRecordField>()
                for(uliToken in uliTokens) {
                    if(uliToken.fieldType  !== ZCFieldType.NOTES){
                        // A field with no resolved value gets an empty string, so every non-notes
                        // field still yields a record value.
                        var value = FormApiClient.resolveLookupValue(uliToken, row) ?: ""
                        val field = ArgumentChecker.buildFieldValue(value, formTemplate, uliToken, context)
                        recordFields.add(FormRecordField(report, field))
                    }
                }
                val fieldInfo = FieldInfo(recordId, recordFields)
                // The sync failure result for this record, looked up by the bare table name, is
                // kept as the record's sync status.
                val failedReasons = offlineDb2.isRecordSyncFailed(formName, recordId)
                fieldInfo.syncStatus = failedReasons
                records.add(fieldInfo)
            }
        }
        /*mapping validators to FormRecordFields*/
        for (fieldInfo in records) {
            for (fieldValidator in fieldInfo.getFields()) {
                if(fieldValidator.getField().type === ZCFieldType.NOTES) continue
                // Each record value is tied to the report field with the same key and both point
                // at each other; findField must find it, since the assertion throws
                // NullPointerException for a key with no report field.
                val field = report.findField(fieldValidator.getField().key)
                field!!.validator = fieldValidator
                fieldValidator.setField(field)
            }

            // Called once per record after all its values are linked.
            fieldInfo.setFinish()
        }

        // set records
        val reportRecords = report.records
        reportRecords.addAll(records)

        // Example: 12 records set allLoaded here; with 50 or more it is still set to true further
        // down, so the returned report is always marked fully loaded.
        if (records.size < 50) report.allLoaded = true
        // The total is the number of offline records built, not a server count.
        report.totalCount = records.size

        // Quick view actions are built with the flag true before the records are handed to
        // DurationFactory.
        buildQuickViewActions(report, true)

        try {
            // A CloneNotSupportedException is printed and the report is returned with the records
            // already added.
            DurationFactory.setRecords(report, reportRecords)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }

        report.allLoaded = true
        return report
    }

    @JvmStatic
    fun getPortalDomain(): String {
        val info = getCurrentAppDetails()
        // Without a domain on the app details, creatorDomain is used; the portal path below is
        // added only when app details exist.
        var domain = info?.domain ?: creatorDomain
        // Portal domains get the portal path appended, e.g. "x.sampleportal.example/portal/name";
        // with no app details the server domain is used unchanged.
        if (info != null && (domain.contains(".sampleportal.") || domain.contains(".localsampleportal."))) domain =
                "$domain/portal/${info.portalName}"
        return domain
    }


    fun getOfflineTableName(getFormTemplate: FormTemplate): String {
        // buildOfflineForm prefixes this name with zcOfflineForm_ to name the SQL table and passes
        // it bare to isRecordSyncFailed.
        return getFormTemplate.getOwnerName() + "_" + getFormTemplate.getFormName() + "_" + getFormTemplate.linkName
    }

    fun getOfflineStore(): OfflineDbHelper? {
      // The same object as appStore, so it may be null.
      return appStore
    }

    fun submitRequest(requestName: String, payload: FileHandle2) {
        // Writes an AppDatabaseOperation named after the request, made with the constant 24, to
        // the payload with the flag false.
        payload.write(AppDatabaseOperation(requestName, 24), false)
    }

    @JvmField
    var apiClient: CreatorClient? = null
    /**
     * Loads choice rows from the integration execute endpoint and stores them on the form's field
     * value when that value is a ListPage; JSON problems come back as hasError with a message
     * instead of being thrown.
     */
    suspend fun fetchDataSourceChoices(form: ConnectionFormField, info: ZCApplication, onComplete: RequestOptions?): PermissionRequestState {
        val params = ZCURL.getDefaultParams()
        val url = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(info.appOwner).append("/").append(info.appLinkName)
                .append("/integration/api/execute")
                .toString()
        val options = apiDetailsOf(info)
        val stage = info.currentEnvironment
        val configData = info.currentDemoUser
        var headers: HashMap<String, String>? = null
        if (stage != ZCEnvironment.PRODUCTION) {
            headers = HashMap<String, String>()
            headers["environment"] = stage.headerValue
            if (configData != null) {
                val uId = configData.id
                if (!uId.equals("-1")) {
                     headers.put("demo_user_id", uId)
                }
            }
        }
        val pb = URLPair(url, params, options, headers)
        // The result is cast to String; exceptions from the request itself are not caught in this
        // method.
        val respContent = AppUsersService.execute(pb, "DataSource Fetch Choices API", onComplete) as String
        val ret = PermissionRequestState()
        try {
            val jsonObj = JSONObject(respContent)
            // Called with false before the data is read; anything it throws other than a
            // JSONException leaves this method unchanged.
            JSONParserNew.assertResponseCode(jsonObj, false)
            val list = ArrayList<ChoiceEntry>()
            var item: JSONObject?
            val jsonArray: JSONArray? = jsonObj.optJSONArray("data")
            if (jsonArray != null) {
                // Each row gives its key and value from the columns named by keyField and
                // valueField: with "id" and "name", {"id":"7","name":"Red"} becomes
                // ChoiceEntry("7","Red"); a row missing either column throws and the result is an
                // error with no choices set.
                for (i in 0..<jsonArray.length()) {
                    item = jsonArray.getJSONObject(i)
                    val key = item!!.getString(form.keyField)
                    val value = item.getString(form.valueField)
                    list.add(ChoiceEntry(key, value))
                }
            }
            val cbFormField = form.fieldValue
            // Choices are replaced only on a ListPage; for any other field value the parsed list
            // is dropped while hasError still ends false.
            if (cbFormField is ListPage) {
                cbFormField.choiceEntries = list
            }
            ret.hasError = false
        } catch (e: JSONException) {
            ret.hasError = true
            // Falls back to the localized generic message when the exception has none.
            ret.errorMessage = e.message ?: ResourceStrings.getStringResource("an_error_has_occured")
        }
        return ret
    }

    /**
     * Asks the server how a payment gateway authenticates and returns either an
     * OAuthPaymentGateway with the connect URL or a NonOAuthPaymentGateway whose payload holds the
     * parsed auth fields, their name map and the encryption modulus and exponent.
     */
    suspend fun authenticatePaymentGateway(appDetails: ZCApplication, gateway: ExpandableListing, paymentId: String, isVersionUpgrade: Boolean): Any {
        var encKey: String = ""
        var encSalt: String = ""
        val params = ZCURL.getDefaultParams()
        val id = gateway.id
        params.add(BasicNameValuePair("gateway_name", id))
        // isMarked is sent as the text "true" or "false".
        val isCustom = gateway.isMarked.toString()
        params.add(BasicNameValuePair("is_custom_pg", isCustom))
        // is_version_upgrade is sent only for an upgrade on a gateway that is not dismissed; in
        // every other case the param is absent, not false.
        if (isVersionUpgrade && !gateway.isDismissed) {
            params.add(BasicNameValuePair("is_version_upgrade", "true"))
        }
        val builder = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
        builder.append("/payments/").append(paymentId).append("/paymentgateways/").append(id)
        // Example: payment P1 and gateway G1 give
        // …/api/v2/owner/app/payments/P1/paymentgateways/G1/authenticate.
        val url = builder.append("/authenticate").toString()
        val options = apiDetailsOf(appDetails)
        val stage = appDetails.currentEnvironment
        val configData = appDetails.currentDemoUser
        var headers: HashMap<String, String>? = null
        if (stage != ZCEnvironment.PRODUCTION) {
            headers = HashMap<String, String>()
            headers["environment"] = stage.headerValue
            if (configData != null) {
                val uId = configData.id
                if (!uId.equals("-1")) {
                     headers.put("demo_user_id", uId)
                }
            }
        }
        val pb = URLPair(url, params, options, headers)
        val response = NetworkUtil.postURLUsingGETMethod(pb, "") as String
        try {
            val jsonObj = JSONObject(response)
            // Called with true here, and before meta is read; a missing meta object then throws
            // JSONException, which becomes ZAPIException.
            JSONParserNew.assertResponseCode(jsonObj, true)
            val metaObj = jsonObj.getJSONObject("meta")
            // An OAuth gateway returns at once with connect_url, an empty string when absent, and
            // no fields are parsed.
            if (metaObj.optBoolean("is_oauth")) {
                val concent = metaObj.optString("connect_url")
                return OAuthPaymentGateway(UrlString(concent))
            }
            // Without an encryption object both values stay empty strings in the payload.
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
                    // Each auth param is parsed as a field of this app; entries the parser returns
                    // as null are skipped.
                    val field = FieldJsonParser.parseField(appDetails, authField, appDetails.appLinkName, appDetails.appOwner, false, true, false, false, false,
                            true)
                    if (field != null) {
                        list.add(field)
                        // Fields are keyed by name, so a later field with the same name replaces
                        // an earlier one in the map but stays in the list.
                        formFieldMap.put(field.fieldName, field)
                    }
                }
                // Link each field to the fields it depends on
                for (field in list) {
                    // Each field named in another field's filterValues gets that field added to
                    // its pendingChanges; names with no parsed field, and parents whose
                    // pendingChanges is null, are skipped.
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
            // The payload keeps the fields in server order together with the name map and the two
            // encryption strings.
            val ret = AuthPayloadBuilder(list)
            ret.values = formFieldMap
            ret.cipherKey = encKey
            ret.cipherSalt = encSalt
            return NonOAuthPaymentGateway(ret)
        } catch (e: JSONException) {
            // JSON failures become ZAPIException with the generic message and the parser's
            // message, codes 5 and 8.
            throw ZAPIException(ResourceStrings.getStringResource("an_error_has_occured"), e.message, 5, 8)
        }
    }

    /**
     * Lists the gateways of one payment: elements of payment_gateways that are not objects are
     * skipped, while a missing payment_gateways array throws JSONException and becomes
     * ZAPIException.
     */
    suspend fun fetchPaymentGateways(appDetails: ZCApplication, paymentId: String): MutableList<ButtonContent> {
        val params = ZCURL.getDefaultParams()
        val builder = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
        val url = builder.append("/payments/").append(paymentId).append("/paymentgateways").toString()
        val options = apiDetailsOf(appDetails)
        val stage = appDetails.currentEnvironment
        val configData = appDetails.currentDemoUser
        var headers: HashMap<String, String>? = null
        if (stage != ZCEnvironment.PRODUCTION) {
            headers = HashMap<String, String>()
            headers["environment"] = stage.headerValue
            if (configData != null) {
                val uId = configData.id
                if (!uId.equals("-1")) {
                     headers.put("demo_user_id", uId)
                }
            }
        }
        val pb = URLPair(url, params, options, headers)
        val response = NetworkUtil.postURLUsingGETMethod(pb, "") as String
        try {
            val jsonObj = JSONObject(response)
            // Called with false, unlike the authenticate call, before the array is read.
            JSONParserNew.assertResponseCode(jsonObj, false)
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

    /**
     * When set, deleteAuthToken sends the token to the portal delete endpoint with the portal id
     * instead of the plain one.
     */
    @JvmField
    var portalSession: PortalSession? = null

    /**
     * lateinit; fetchSectionList and fetchAppList read it, so it must be assigned first.
     */
    lateinit var container: DependencyContainer

    /**
     * Fetches the details of the application needed for bookings, either from the
     * cached file or from the server.
     *
     * @return ZCApplication - details of the application required for bookings.
     */
    suspend fun fetchBookingsAppDetails(useCache: Boolean): ZCApplication? {
        // The cache file bookingsappdetails.json sits in the user base directory and holds the raw
        // response body.
        val cacheFile = CacheFile(StoragePaths.userBaseDir.resolve("bookingsappdetails.json"))
        val requestObject = ZCAPI("Application List", null, null, null, null, null)
        val urlParams = ZCURL.getDefaultParams()
        // domainName carries the host without its scheme.
        urlParams.add(BasicNameValuePair("domainName", AppHelper.getHostNoScheme()))
        val url = "${ZCURL.getCreatorServerURL()}/service/api/v3/users/info"
        val httpRequest = URLPair(url, urlParams, requestObject, null)

        // Stays true only when the response was read from the cached file
        var fromCache = true
        val detailsString: String?
        if (useCache && cacheFile.exists()) {
            detailsString = cacheFile.readText()
        } else {
            detailsString = NetworkUtil.postURLUsingGETMethod(httpRequest, "Bookings appdetails api")
            fromCache = false
        }

        var appDetails: ZCApplication? = null
        if (detailsString != null) {
            try {
                val jsonObject = JSONObject(detailsString)
                var appLinkName: String? = null
                var appName: String? = null
                var isAppOwner = false
                if (jsonObject.has("appDetail")) {
                    // appDetail is cast to JSONObject; a value of another kind throws
                    // ClassCastException, which the JSONException handler below does not catch.
                    val appDetailObject = jsonObject.get("appDetail") as JSONObject
                    if (appDetailObject.has("linkName")) {
                        appLinkName = appDetailObject.getString("linkName")
                    }
                    if (appDetailObject.has("displayName")) {
                        appName = appDetailObject.getString("displayName")
                    }
                    if (appDetailObject.has("isAppOwner")) {
                        // The flag is read as text and parsed, so "true" in any letter case gives
                        // true and any other text false.
                        isAppOwner = appDetailObject.getString("isAppOwner").toBoolean()
                    }
                }
                var accountOwnerName: String? = null
                if (jsonObject.has("ownerName")) {
                    accountOwnerName = jsonObject.getString("ownerName")
                }
                // A result is built only when both ownerName and appDetail.appLinkName are present
                // and non-empty; otherwise appDetails stays null and one of the exceptions below
                // is thrown.
                if (accountOwnerName != null && accountOwnerName.isNotEmpty()) {
                    if (appLinkName != null && appLinkName.isNotEmpty()) {
                        // An empty or missing display name falls back to the link name, e.g.
                        // linkName "orders" with no displayName gives app name "orders".
                        if (appName == null || appName.length == 0) {
                            appName = appLinkName
                        }
                        val details = ZCApplication(accountOwnerName, appName, appLinkName, true, null)
                        details.isAppOwner = isAppOwner
                        appDetails = details
                    }
                }
            } catch (e: JSONException) {
                // Parse errors are only logged at error level; appDetails stays null and the throw
                // below follows.
                val message = e.message ?: ""
                if (AppLogger.config.minLevel <= LogLevel.Error) {
                    AppLogger.log(LogLevel.Error, "JSONParser", message, null)
                }
            }
        }
        // Set only when details were built; the safe call does nothing on null.
        appDetails?.sourceType = 10
        if (appDetails == null) {
            // A body containing "<html" or "<HTML" gives an exception with code 11; any other
            // unusable body, including no body, gives code 2.
            if (detailsString != null && (detailsString.contains("<html", false) || detailsString.contains("<HTML", false))) {
                val errorMsg = getResourceBundle().getString("an_error_has_occured")
                val e = ZCException(errorMsg, 11, "Error occured while fetching app details for bookings service.")
                val requestInfo = httpRequest.requestInfo
                e.requestName = "Fetch app details"
                e.requestInfo = requestInfo
                throw e
            } else {
                val errorMsg = getResourceBundle().getString("an_error_has_occured")
                val e = ZCException(errorMsg, 2, "Error occured while fetching app details for bookings service.")
                val requestInfo = httpRequest.requestInfo
                e.requestName = "Fetch app details"
                e.requestInfo = requestInfo
                throw e
            }
        }
        // Only a fetched body is written, and only after it parsed into app details, so a bad
        // response never replaces the cached file and a cached read leaves it as it is.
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
        appdetails: ZCApplication,
        request: String,
        isPrototype: Boolean,
        forcerefresh: Boolean,
        isPreview: Boolean
    ): SectionListResult {

        // The loader gets the registry's shared SectionListRepository, created under its class
        // name with a RepositoryFactory made with 27 when absent, the container's API service, a
        // new screen repository and, only when a database provider exists, a database repository.
        val sectionListRepository = SectionListLoader(
            (container.registry as InstanceRegistry).getOrCreate(
                "com.zoho.creator.framework.repository.SectionListRepository",
                RepositoryFactory(container, 27)
            ) as SectionListRepository,
            container.getApiService(),
            CreatorScreenRepository(),
            DependencyContainer.getDatabaseProvider()?.let { DatabaseRepository(it.database as ZCDatabase) }
        )
        // Loading runs on the background dispatcher and the caller resumes with its result.
        val data = withContext(AppDispatchers.background) {
            sectionListRepository.loadSections(appdetails, isPrototype, forcerefresh, request)
        }
        // A null result becomes ZCException with code 2.
        return data ?: throw ZCException(getResourceBundle().getString("an_error_has_occured"), 2, "Section List is empty")
    }

    @JvmField
    var serviceConfig: ServiceConfig? = null

    @JvmField
    var listenerRegistry: ListenerRegistry? = null

    lateinit var apiClientHolder: ApiClientHolder

    /**
     * Lists the connection references of the component on the back stack entry and hands the raw
     * body to parseConnectionReferences.
     */
    suspend fun fetchReferenceList(appDetails: ZCApplication, argument: Argument): Any {
        val viewComponent: ViewComponent?
        val appLinkParameters = ZCURL.getDefaultParams()

        viewComponent = argument.backStackEntry
        var componentType = 2

        // component_type is 1 when the type name is "form", 3 for PAGE or ZML_PAGE and 2
        // otherwise, including when there is no back stack entry.
        val isPage = viewComponent?.componentType
        if (isPage?.typeName == "form") {
            componentType = 1
        } else if (isPage == ComponentType.PAGE) {
            componentType = 3
        } else if (isPage == ComponentType.ZML_PAGE) {
            componentType = 3
        }

        appLinkParameters.add(BasicNameValuePair("component_type", componentType.toString()))
        // The link name comes from the component's themeMap and is null when there is no
        // component.
        appLinkParameters.add(BasicNameValuePair("component_link_name", viewComponent?.themeMap))
        // form_access_type, taken from the argument's location, is sent only for FORM components.
        if (viewComponent?.componentType == ComponentType.FORM) {
            appLinkParameters.add(BasicNameValuePair("form_access_type", argument.location.toString()))
        }

        val url = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
            .append("/connection/references")
            .toString()

        val supportInfo = apiDetailsOf(appDetails)
        val requestedStage = appDetails.currentEnvironment
        val quxHolder = appDetails.currentDemoUser

        var header: HashMap<String, String>? = null
        if (requestedStage != ZCEnvironment.PRODUCTION) {
            header = HashMap<String, String>()
            header["environment"] = requestedStage.headerValue
            val userId = quxHolder?.userId
            if (userId != null && userId != "-1") {
                header.put("demo_user_id", userId)
            }
        }

        val httpRequest = URLPair(url, appLinkParameters, supportInfo, header)
        val response = NetworkUtil.postURLUsingGETMethod(httpRequest, "Connection - list api")
        return ButtonContent.parseConnectionReferences(appDetails, response)
    }

    /**
     * Asks the notification repository to delete the request; only on success is enabled flipped,
     * e.g. true becomes false, and true returned. A failed delete leaves the flag as it was and
     * returns false.
     */
    suspend fun updateFetchRequest(fetchRequest: FetchRequest): Boolean {
        val existing = fetchRequest.enabled
        // The user goes with the request only when isFlagTrue holds; otherwise null is passed.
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
     * Loads the options of one connection auth param, sending the current selection of each field
     * it depends on as a query param named after that field's paramName.
     */
    suspend fun fetchAuthParamOptions(appDetails: ZCApplication, listing: ExpandableListing, field: FormField?, payload: AuthPayloadBuilder): Any {
        val parameters = ArrayList<BasicNameValuePair>()
        // A non-null field is required even though the type allows null: the assertion before the
        // URL is built throws NullPointerException for null.
        if (field != null) {
            for (fieldToQuery in field.dependentFieldNames) {
                // Dependent names with no field in the payload, and fields with no selection, send
                // nothing.
                val childField = payload.values[fieldToQuery]
                if (childField != null) {
                    val selectedOption: FieldValue?
                    selectedOption = childField.selectedCell
                    if (selectedOption != null) {
                        val paramName = childField.paramName
                        if (FieldTypeUtil.isMultiChoice(childField.fieldType)) {
                            var selectedString = ""
                            // Multi-choice selections are joined by commas, e.g. A and B give
                            // "A,B"; a null or empty list sends no param.
                            val list = (selectedOption as MultiChoiceValue).getSelectedOptions() ?: continue
                            if (list.isEmpty() || list[0].equals("")) {
                                continue
                            }
                            for (i in list.indices) {
                                if (selectedString.isEmpty()) {
                                    selectedString = list[i].name
                                } else {
                                    selectedString = selectedString + "," + list[i].name
                                }
                            }
                            parameters.add(BasicNameValuePair(paramName, selectedString))
                        } else if (FieldTypeUtil.isSingleChoice(childField.fieldType)) {
                            // Single choice: the ALLOW_OTHER_CHOICES entry sends backStackName,
                            // any other choice sends its name, and no selection sends an empty
                            // string.
                            val choiceField = selectedOption as ChoiceField
                            if (choiceField.selectedOption != null) {
                                if (choiceField.getSelectedChoice().name == "ALLOW_OTHER_CHOICES") {
                                    parameters.add(BasicNameValuePair(paramName, choiceField.backStackName))
                                } else {
                                    parameters.add(BasicNameValuePair(paramName, choiceField.getSelectedChoice().name))
                                }
                            } else {
                                parameters.add(BasicNameValuePair(paramName, ""))
                            }
                        } else {
                            // Any other field type is sent only when its value is a TextValue.
                            if (selectedOption is TextValue) {
                                val displayText = selectedOption.getText()
                                parameters.add(BasicNameValuePair(paramName, displayText))
                            }
                        }
                    }
                }
            }
        }

        val paramName = field!!.paramName
        val appLinkParameters = ZCURL.getDefaultParams()
        appLinkParameters.addAll(parameters)
        val builder =
            StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
        builder.append("/connection/").append(listing.id).append("/authparams/").append(paramName)
        // Example: connection C1 and param P1 give …/connection/C1/authparams/P1/options.
        val url = builder.append("/options").toString()
        val supportInfo = apiDetailsOf(appDetails)
        val requestedStage = appDetails.currentEnvironment
        val quxHolder = appDetails.currentDemoUser

        var header: HashMap<String, String>? = null
        if (requestedStage != ZCEnvironment.PRODUCTION) {
            header = HashMap<String, String>()
            header["environment"] = requestedStage.headerValue
            val userId = quxHolder?.userId
            if (userId != null && userId != "-1") {
                header.put("demo_user_id", userId)
            }
        }

        val httpRequest = URLPair(url, appLinkParameters, supportInfo, header)
        // Sent with the OPTIONS method helper.
        val response = NetworkUtil.postURLUsingOPTIONSMethod(httpRequest, "Connection - options api")

        try {
            val jsonObject = JSONObject(response)
            val errorCode = JSONParserNew.parseCodeInResponse(jsonObject)
            when (errorCode) {
                // 3000 is the success code; any other code becomes an ZCException carrying the
                // server message or a localized fallback.
                3000 -> {
                    val fieldOptionList = ArrayList<NameValueEntry>()
                    val affectResponseArray = jsonObject.optJSONArray("options")
                    if (affectResponseArray != null) {
                        for (i in 0 until affectResponseArray.length()) {
                            val jArray = affectResponseArray.getJSONObject(i)
                            // getString throws if an option lacks "id", which the catch below
                            // turns into an ZCException; a missing "text" becomes an empty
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
                    throw ZCException(errorMessage, 5, "Error code: $errorCode")
                }
            }
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * Fetches authorized accounts and connections for a connection auth field.
     */
    suspend fun fetchAuthorizedAccounts(
        app: ZCApplication,
        expandableListing: ExpandableListing
    ): AuthorizationResult {
        // Returns the accounts and connections already authorized for a connection.
        val params = ZCURL.getDefaultParams()
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${app.appOwner}/${app.appLinkName}/connection/${expandableListing.id}/authorisation"
        val environment = app.currentEnvironment
        val demoUser = app.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null && demoUser.id != "-1") {
                headers["demo_user_id"] = demoUser.id
            }
        }
        val request = URLPair(url, params, apiDetailsOf(app), headers)
        val apiResponse = NetworkUtil.postURLUsingGETMethod(request, "Connection - authorized accounts api") as String

        try {
            val json = JSONObject(apiResponse)
            val code = json.getErrorCode()
            when (code) {
                3000 -> {
                    val result = AuthorizationResult()
                    // Either list stays unset when its array is absent from authorizations.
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
                        // auth_id is stored on the listing as headerText, which fetchAuthStatus
                        // and updateAuthName later put into their URLs.
                        expandableListing.headerText = authInfo.optString("auth_id")
                    }
                    return result
                }
                // Code 6050 gives an empty result instead of an error.
                6050 -> {
                    return AuthorizationResult()
                }
                else -> {
                    val msg = json.optString("message", getResourceBundle().getString("an_error_has_occured"))
                    // Any other code throws with the server message or the generic one.
                    throw ZCException(msg, 5, "Error code: $code")
                }
            }
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * Reuses an existing authorization for a connection.
     */
    suspend fun reuseConnectionAuth(
        app: ZCApplication,
        expandableListing: ExpandableListing,
        referredAuth: Suggestion
    ): Boolean {
        val params = ZCURL.getDefaultParams()
        // The chosen authorization's id ends the URL, e.g. …/connection/C1/authorisation/A9.
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${app.appOwner}/${app.appLinkName}/connection/${expandableListing.id}/authorisation/${referredAuth.authorisationId}"
        val environment = app.currentEnvironment
        val demoUser = app.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null && demoUser.id != "-1") {
                headers["demo_user_id"] = demoUser.id
            }
        }
        val request = URLPair(url, params, apiDetailsOf(app), headers)
        // Sent as a PATCH with no body.
        val apiResponse = NetworkUtil.postURLUsingPatchMethod(request, "Connection - reuse auth api", null) as String

        try {
            val json = JSONObject(apiResponse)
            val code = json.getErrorCode()
            // Returns true only for code 3000; every other code throws, so false is never
            // returned.
            if (code != 3000) {
                val msg = json.optString("message", getResourceBundle().getString("an_error_has_occured"))
                throw ZCException(msg, 5, "Error code: $code")
            }
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
        return true
    }

    suspend fun fetchPaymentGateway(appDetails: ZCApplication, connectionRequest: ConnectionRequest, paymentId: String): Any {
        val appLinkParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
        appLinkParams.add(BasicNameValuePair("gateway_name", connectionRequest.id))
        appLinkParams.add(BasicNameValuePair("is_custom_pg", connectionRequest.isMarked.toString()))
        // ComposerUpdate joins the payment and gateway segments onto the app URL.
        val url = ComposerUpdate.formatPaymentUrl(StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName), "/payments/", paymentId, "/paymentgateways/", connectionRequest.id)
        val environment = appDetails.currentEnvironment
        val demoUser = appDetails.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = URLPair(url, appLinkParams, apiDetailsOf(appDetails), headers)
        val execute = NetworkUtil.postURLUsingGETMethod(apiRequest, "")
        // parseGatewayResponse turns the raw body into the result, so this method does no JSON
        // handling of its own.
        return CloseableUtils.parseGatewayResponse(execute as String)
    }

    suspend fun checkDataSourceCollision(item: ParcelableItem, appDetails: ZCApplication): Any {
        val appLinkParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
        // Example: data source id D gives …/datasource/D/collision.
        val url = StringUtils2.formatUrlWithSuffix(StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName), "/datasource/", item.dataSourceId, "/collision")
        val environment = appDetails.currentEnvironment
        val demoUser = appDetails.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = URLPair(url, appLinkParams, apiDetailsOf(appDetails), headers)
        // Sent through ApiCaller instead of NetworkUtil; the raw body goes to parseSyncResponse.
        val execute = ApiCaller.executeRequest(apiRequest, "DataSource Sync Check API")
        return CloseableUtils.parseSyncResponse(execute as String)
    }

    /**
     * Acts only on an AppDetailsEvent; null and every other event return at once.
     */
    suspend fun handleSyncEvent(repoEvent: Marker9?) {
        if (repoEvent !is AppDetailsEvent) {
            return
        }
        // The event's app details value is cast, so it must hold a ZCApplication.
        val appDetails: ZCApplication = repoEvent.appDetails.value as ZCApplication
        when (repoEvent) {
            is ComponentEvent -> if (repoEvent.component != null) {
                getDispatcherJob().refreshComponent((repoEvent.dataManager.value as AppDataManager))
            } else {
                val list = repoEvent.items ?: return
                val arrayList = list.map { it.itemRef }
                getDispatcherJob().fetchComponents(appDetails, arrayList)
            }
            is AppNotesEvent -> getDispatcherJob().fetchComponentsByName((repoEvent.appDetails.value as ZCApplication), repoEvent.name)
        }
    }

    @Throws(ZCException::class)
    suspend fun setDefaultConnection(request: AppListRequest): Boolean {
        val appId: String = request.appId
        val appLinkParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
        // The URL carries the app id alone, e.g. …/api/v2/A1/makedefault, and uses user-scoped
        // request config with no environment headers.
        val apiRequest = URLPair(StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appId).append("/makedefault").toString(), appLinkParams, RequestConfig(null, AccountScope(AccountType.USER, null, null, false), null), null)
        val execute = ApiCaller.VARIANT_FIVE.postRequest(apiRequest, "")
        val jSONObjectCallback = execute as String
        AppSettings.instance
        try {
            val jSONObject = JSONObject(jSONObjectCallback)
            val errorCode: Int = JSONParserNew.parseCodeInResponse(jSONObject)
            if (errorCode != 3000) {
                // A non-3000 code throws with the server message or the generic one.
                throw ZCException(Objects.requireNonNull(jSONObject.optString("message", getResourceBundle().getString("an_error_has_occured"))), 5, "Error code: $errorCode")
            }
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
        // Only after success, and only when a login session exists, is request.name stored on it
        // and published to the user repository's state.
        val currentInstance: LoginSession? = LoginSession.currentInstance
        if (currentInstance != null) {
            currentInstance.timezone = request.name
            val userRepository = apiClientHolder.getUserRepository()
            userRepository.state.setValue(request.name)
        }
        return true
    }

    @Throws(ZCException::class)
    suspend fun createAuthorization(appDetails: ZCApplication, connectionRequest: ConnectionRequest, str: String?): ConfigSource {
        val appLinkParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
        val url = StringUtils2.formatUrlWithSuffix(StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2.1/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName), "/connection/", connectionRequest.id, "/authorisation")
        val environment = appDetails.currentEnvironment
        val demoUser = appDetails.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = URLPair(url, appLinkParams, apiDetailsOf(appDetails), headers)
        val execute = NetworkUtil.postURLUsingPostMethod(apiRequest, "Connection - create authorization api", str)
        val callback = execute as String
        AppSettings.instance
        try {
            val configSource = ConfigSource()
            val jSONObject = JSONObject(callback)
            if (JSONParserNew.parseCodeInResponse(jSONObject) == 3000) {
                configSource.hasError = false
                // Without a tasks array, urls stays unset while hasError is false.
                val optJSONArray = jSONObject.optJSONArray("tasks")
                if (optJSONArray != null) {
                    val arrayList: ArrayList<ParcelableString?> = ArrayList<ParcelableString?>()
                    val length = optJSONArray.length()
                    for (i in 0..<length) {
                        val jSONObject2 = optJSONArray.getJSONObject(i)
                        if (jSONObject2.optString("task") == "open_url") {
                            connectionRequest.headerText = jSONObject2.optString("auth_id")
                            val optString = jSONObject2.optString("url", "")
                            // A missing or empty URL throws an ZCException that the JSONException
                            // handler below does not catch, so it reaches the caller rather than
                            // coming back as a ConfigSource with hasError set.
                            if (StringUtils.isEmpty(optString)) {
                                val string = getResourceBundle().getString("an_error_has_occured")
                                throw ZCException(string, 5, "Invalid response values in Oauth tesk response")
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
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    suspend fun configureDataSourceCheckout(str: String, appDetails: ZCApplication, checkoutConfig: CheckoutConfig?): Any {
        // Example: str "ds1" gives …/datasource/ds1; the optional checkout config goes with the
        // request and the body is parsed as a sync response.
        val appLinkParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
        val formatUrlBuilder = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
        formatUrlBuilder.append("/datasource/")
        formatUrlBuilder.append(str)
        val url = formatUrlBuilder.toString()
        val environment = appDetails.currentEnvironment
        val demoUser = appDetails.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = URLPair(url, appLinkParams, apiDetailsOf(appDetails), headers)
        val execute = HttpClient2.submit(apiRequest, "DataSource Configure Checkout API", checkoutConfig)
        return CloseableUtils.parseSyncResponse(execute as String)
    }

    @Throws(ZCException::class)
    suspend fun getAuthorizationUrl(appDetails: ZCApplication, connectionRequest: ConnectionRequest, paymentId: String, tag: String?): ConfigSource {
        val appLinkParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
        appLinkParams.add(BasicNameValuePair("gateway_name", connectionRequest.id))
        appLinkParams.add(BasicNameValuePair("is_custom_pg", connectionRequest.isMarked.toString()))
        val formatUrlBuilder = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
        // Adds the payment and gateway segments to the builder in place, so the append below
        // extends the same URL.
        ComposerUpdate.appendPaymentPath(formatUrlBuilder, "/payments/", paymentId, "/paymentgateways/", connectionRequest.id)
        val sb: StringBuilder = formatUrlBuilder.append("/authorization")
        val url = sb.toString()
        val environment = appDetails.currentEnvironment
        val demoUser = appDetails.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = URLPair(url, appLinkParams, apiDetailsOf(appDetails), headers)
        val execute = NetworkUtil.postURLUsingPostMethod(apiRequest, "", tag)
        val callback = execute as String
        try {
            val configSource = ConfigSource()
            val jSONObject = JSONObject(callback)
            AppSettings.instance
            if (JSONParserNew.parseCodeInResponse(jSONObject) == 3000) {
                configSource.hasError = false
                val optJSONObject = jSONObject.optJSONObject("meta")
                if (optJSONObject != null) {
                    val arrayList: ArrayList<ParcelableString?> = ArrayList<ParcelableString?>()
                    val optString = optJSONObject.optString("connect_url")
                    // This throw escapes the JSONException handler and goes to the caller as an
                    // ZCException.
                    if (StringUtils.isEmpty(optString)) {
                        val string = getResourceBundle().getString("an_error_has_occured")
                        throw ZCException(string, 5, "Invalid response values in Oauth tesk response")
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
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * POSTs to …/datasource/<label>/sync with request details built straight from the app and
     * returns what parseSyncCheck makes of the body.
     */
    suspend fun checkDataSourceSync(dataSource: ParcelableItem, appDetails: ZCApplication): String? {
        val appLinkParams = ZCURL.getDefaultParams()
        val dateTimeFormat = ZCURL.getCreatorServerURL() +
                "/api/v2/" + appDetails.appOwner + "/" + appDetails.appLinkName + "/datasource/" + dataSource.label + "/" +
                "sync"
        val reqCreatorBuilder = RequestConfig(null, appDetails, null)
        // Outside production the stage and, if set, the demo user go along as parameters
        var parameterMap: HashMap<String, String>? = null
        val stage = appDetails.currentEnvironment
        val remoteConfig = appDetails.currentDemoUser
        if (stage != ZCEnvironment.PRODUCTION) {
            parameterMap = HashMap()
            parameterMap["environment"] = stage.headerValue
            if (remoteConfig != null) {
                val userId = remoteConfig.userId
                if (userId != "-1") {
                    parameterMap["demo_user_id"] = userId
                }
            }
        }
        val responseURl = URLPair(
            url  = dateTimeFormat,
            linkparams = appLinkParams,
            reqCreatorBuilder = reqCreatorBuilder,
            parameterMap = parameterMap
        )
        val x = (NetworkUtil.postURLUsingPostMethod(responseURl, "DataSource Sync Check API"))
        return ButtonContent.parseSyncCheck(x)
    }

    suspend fun fetchPortalDetails(portalUrl: String): AppInfo? {
        val fullDomain = if (portalUrl.startsWith("https://", ignoreCase = false) || portalUrl.startsWith("http://", ignoreCase = false)) portalUrl else "https://$portalUrl"
        // With portal domains in use the request goes to the host of the given URL under the
        // configured scheme; otherwise to currentLocaleTag under that scheme.
        val constructedDomain: String = if (usesPortalDomain()) {
            val workspacePortal = extractHost(fullDomain)
            "$scheme://$workspacePortal"
        } else {
            "$scheme://$currentLocaleTag"
        }
        val linkParams = ArrayList<String>().apply {
            if (constructedDomain != fullDomain || fullDomain.contains("/portal/", ignoreCase = false)) ParamHelpers.addParam("portal_url", fullDomain, this)
        }
        val configMap = RequestConfig(null, Media(MediaOwnerType.USER, null, null, false), null)

        val request = URLPair(
            url = "$constructedDomain/api/v2/portaldetails",
            linkparams = linkParams,
            reqCreatorBuilder = configMap,
            parameterMap = null
        )
        val parsed = NetworkUtil.postURLUsingGETMethod(request, "Portal Details API")
        with(ConverterRegistry2.instance) {
            try {
                val json = JSONObject(parsed)

                // optInt gives 0 for a missing code, so a body without one is treated as a
                // failure.
                val errorCode = json.optInt("code")
                if (errorCode != 3000) {
                    // A failure code returns an AppInfo with status 1, portalStatus -1 and
                    // syncState 2 instead of null.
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
                if (logger.config.minSeverity.compareTo(severity) <= 0) {
                    logger.log(severity, "JSON Parser", message, null)
                }
            }
        }
        // Reached when result is missing or the body did not parse.
        return null
    }
    @Throws(ZCException::class)
    suspend fun updateAuthName(
        appDetails: ZCApplication,
        expandableListing: ExpandableListing,
        body: String
    ): ApprovalRequestState {
        val apiDetails = ZCURL.getDefaultParams()
        val str = ZCURL.getCreatorServerURL()
        val appId = appDetails.appOwner
        val appDesc = appDetails.appLinkName
        val listingId = expandableListing.id
        val linkName = expandableListing.headerText
        // Example: listing C1 with headerText A9 gives …/connection/C1/authorisation/A9.
        val url = str + "/api/v2/" + appId + "/" + appDesc +
                "/connection/" + listingId + "/authorisation/" + linkName
        val details = RequestContext(null, appDetails, null)
        val environment = appDetails.currentEnvironment
        val appUser = appDetails.currentDemoUser
        var queryParams: HashMap<String, Any>? = null
        // Outside production the stage and, if set, the demo user go along as query parameters
        if (environment !== ZCEnvironment.PRODUCTION) {
            queryParams = HashMap()
            queryParams["environment"] = environment.headerValue
            if (appUser != null) {
                val userId = appUser.userId
                if (userId != "-1") {
                    queryParams!!.put("demo_user_id", userId)
                }
            }
        }
        val httpRequest = URLPair(url, apiDetails, details, queryParams)
        val response =
            NetworkUtil.postURLUsingPatchMethod(httpRequest, "Connection - Update authName api", body) as String
        var result: ApprovalRequestState? = null
        try {
            result = ApprovalRequestState()
            val jsonObject = JSONObject(response)
            val registry = ConverterRegistry2.registry
            val localeCode = JSONParserNew.parseCodeInResponse(jsonObject)
            if (localeCode != 2945) {
                if (localeCode != 3000) {
                    if (localeCode != 6060) {
                        // Any other code returns the fresh state untouched.
                        return result!!
                    } else {
                        result.isError = true
                        // getString throws JSONException when "message" is absent, and the catch
                        // block turns that into an ZCException rather than an empty message.
                        val errorMessage = jsonObject.getString("message")
                        result.errorMessage = errorMessage
                    }
                } else {
                    result.isError = false
                    // getString throws when a success response lacks message, and the catch turns
                    // that into an ZCException.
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
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }


    suspend fun updatePushNotification(
        appDetails: ZCApplication,
        componentList: MutableList<ViewComponent>,
        str: String
    ): Serializable {
        // Index 0 is read before anything else, so an empty list throws IndexOutOfBoundsException.
        val reportId = componentList[0].reportId
        val currentAppParams = ZCURL.getDefaultParams()
        val obj = ZCURL.getCreatorServerURL()
        val appId = appDetails.appOwner
        val appDesc = appDetails.appLinkName
        val url = obj + "/api/v2/" + appId + "/" + appDesc + "/report/" + reportId + "/pushnotification"
        val details = RequestContext(null, appDetails, null)
        val environment = appDetails.currentEnvironment
        val appUser = appDetails.currentDemoUser
        var queryParams: HashMap<String, Any>? = null
        if (environment !== ZCEnvironment.PRODUCTION) {
            queryParams = HashMap()
            queryParams["environment"] = environment.headerValue
            if (appUser != null) {
                val userId = appUser.userId
                if (userId != "-1") {
                    queryParams!!.put("demo_user_id", userId)
                }
            }
        }
        val httpRequest = URLPair(url, currentAppParams, details, queryParams)
        val hashMap = HashMap<String, Boolean>()
        // Anything other than "enable" or "disable" throws ZCException with code 2 before a
        // request is sent.
        if (!(str == "enable" || str == "disable")) {
            val errorMessage = getResourceBundle().getString("an_error_has_occured")
            throw ZCException(errorMessage, 2)
        } else {
            val z: Boolean
            if (str == "enable") {
                // Enabling uses GET and disabling DELETE on the same URL.
                val response = NetworkUtil.postURLUsingGETMethod(httpRequest, "") as String
                val registry = ConverterRegistry2.registry
                try {
                    val jsonObject = JSONObject(response)
                    val apiStatusCode =
                        JSONParserNew.parseCodeInResponse(jsonObject)
                    if (apiStatusCode == 3000) {
                        val optString = jsonObject.optString("message", "")
                        // A 3000 response whose message is not "enabled", e.g. "" when message is
                        // missing, yields false instead of an error.
                        if (optString == "enabled") {
                            z = true
                        } else {
                            z = false
                        }
                    } else {
                        val localeCode = getResourceBundle().getString("an_error_has_occured")
                        throw ZCException(localeCode, 5, "Error code: $apiStatusCode")
                    }
                } catch (e2: JSONException) {
                    throw ZCException(getResourceBundle().getString("an_error_has_occured"), 2, "Error in parsing enable notification response: " + e2.message)
                }
            } else {
                val response = NetworkUtil.postURLUsingDeleteMethod(httpRequest,"") as String
                val registry = ConverterRegistry2.registry
                try {
                    val jsonObject = JSONObject(response)
                    val apiStatusCode =
                        JSONParserNew.parseCodeInResponse(jsonObject)
                    if (apiStatusCode == 3000) {
                        val optString = jsonObject.optString("message", "")
                        // Same rule for disabling: only the message "disabled" yields true.
                        if (optString == "disabled") {
                            z = true
                        } else {
                            z = false
                        }
                    } else {
                        val localeCode = getResourceBundle().getString("an_error_has_occured")
                        throw ZCException(localeCode, 5, "Error code: $apiStatusCode")
                    }
                } catch (e2: JSONException) {
                    throw ZCException(getResourceBundle().getString("an_error_has_occured"), 2, "Error in parsing disable notification response: " + e2.message)
                }
            }
            hashMap[componentList[0].reportId] = z
            return hashMap
        }
    }

    suspend fun fetchCheckoutConfiguration(
        appDetails: ZCApplication
    ): Any {
        val apiDetails = ZCURL.getDefaultParams()
        val obj = ZCURL.getCreatorServerURL()
        val appId = appDetails.appOwner
        val appDesc = appDetails.appLinkName
        val url = obj + "/api/v2/" + appId + "/" + appDesc +
                "/systemintegration/zohocheckout/configuration"
        val details = RequestContext(null,appDetails,null)
        val environment = appDetails.currentEnvironment
        val appUser = appDetails.currentDemoUser
        var queryParams: HashMap<String, Any>? = null
        if (environment !== ZCEnvironment.PRODUCTION) {
            queryParams = HashMap()
            queryParams["environment"] = environment.headerValue
            if (appUser != null) {
                val userId = appUser.userId
                if (userId != "-1") {
                    queryParams["demo_user_id"] = userId
                }
            }
        }
        val httpRequest = URLPair(url, apiDetails, details, queryParams)
        val response = NetworkUtil.postURLUsingGETMethod(httpRequest, "") as String
        try {
            val jsonObject = JSONObject(response)
            val formFields = ArrayList<FormField>()
            val formFieldMap = HashMap<String, FormField>()
            // getJSONObject throws when "meta" is absent, which ends as an ZCException. A missing
            // "authparam" array yields AuthParamCheckoutEmpty instead.
            val metaObject = jsonObject.getJSONObject("meta")
            val authParamMetaArray = metaObject.optJSONArray("authparam")
            return if (authParamMetaArray != null) {
                val fieldParser = FieldJsonParser
                val iterator = (0 until authParamMetaArray.length()).iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val authParamMetaObject = authParamMetaArray.getJSONObject(next)
                    val appId = appDetails.appOwner
                    val appDescriptionText = appDetails.appLinkName
                    // Each auth param is parsed as a field of this app; entries the parser returns
                    // as null are skipped.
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
                        formFieldMap[formField.fieldName] = formField
                    }
                }
                // Add each field to the pending changes of the fields named in its filter values
                for (formField in formFields) {
                    // Each field named in another field's filterValues gets that field added to
                    // its pendingChanges; missing names and null pendingChanges are skipped.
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
                // LinkedHashMap keeps the server's order; example:
                // {"k":{"country":"India","currency_code":"INR"}} adds India→INR, a later entry
                // with the same country replaces the currency, and an entry without either key
                // fails the call.
                val countryToCurrencyMap = LinkedHashMap<String, String>()
                val serviceSpecificInfoObject = metaObject.optJSONObject("service_specific_info")
                if (serviceSpecificInfoObject != null) {
                    val countrySpecificDetailsMap = serviceSpecificInfoObject.optJSONObject("country_specific_details")
                    if (countrySpecificDetailsMap != null) {
                        val countryKeys = countrySpecificDetailsMap.keys()
                        while (countryKeys.hasNext()) {
                            val key = countryKeys.next()
                            val countryInfoObject = countrySpecificDetailsMap.getJSONObject(key)
                            val countryName = countryInfoObject.getString("country")
                            val currencyCode = countryInfoObject.getString("currency_code")
                            countryToCurrencyMap[countryName] = currencyCode
                        }
                    }
                }
                val authPayloadBuilder = AuthPayloadBuilder(formFields)
                authPayloadBuilder.extras = countryToCurrencyMap
                val connectorObject = metaObject.optJSONObject("connector")
                // Defaults to empty; optString gives "" for a missing logo, so logoUrl is never
                // null.
                var logoUrl = ""
                if (connectorObject != null) {
                    val optString = connectorObject.optString("logo")
                    if (optString != null) {
                        logoUrl = optString
                    }
                }
                AuthParamCheckout(authPayloadBuilder, logoUrl)
            } else {
                AuthParamCheckoutEmpty()
            }
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /** Fetch state options for the checkout configuration. Fills the "state" field choices. */
    suspend fun fetchCheckoutStateOptions(
        appDetails: ZCApplication,
        filterValue: String,
        payload: AuthPayloadBuilder
    ): Boolean {
        // filter_by carries filterValue unchanged.
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("filter_by", filterValue))

        val baseUrl = "${ZCURL.getCreatorServerURL()}/api/v2/${appDetails.appOwner}/${appDetails.appLinkName}"
        val fullUrl = "$baseUrl/systemintegration/zohocheckout/configuration/state/options"

        val appLogHandler = apiDetailsOf(appDetails)
        val environment = appDetails.currentEnvironment
        val demoUserDetails = appDetails.currentDemoUser

        val queryParams: HashMap<String, String>? = if (environment != ZCEnvironment.PRODUCTION) {
            HashMap<String, String>().also { map ->
                map["environment"] = environment.headerValue
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = URLPair(fullUrl, params, appLogHandler, queryParams)
        val response = NetworkUtil.postURLUsingGETMethod(request, "")
        try {
            val root = JSONObject(response)
            // Called with false before options are read; anything other than a JSONException it
            // throws is not caught here.
            JSONParserNew.assertResponseCode(root, false)

            val options = ArrayList<NameValueEntry>()
            val optionsArray = root.optJSONArray("options")
            if (optionsArray != null) {
                for (i in 0 until optionsArray.length()) {
                    val opt = optionsArray.getJSONObject(i)
                    // getString throws if an option lacks "id" or "text", and the whole call then
                    // fails as an ZCException, with no partial list applied.
                    val optId = opt.getString("id")
                    val optText = opt.getString("text")
                    options.add(NameValueEntry(name = optId, value = optText))
                }
            }

            // Options go only to a field named "state" whose selected cell is a ChoicePagingState;
            // otherwise the parsed list is dropped and true is still returned.
            val stateField = payload.findField("state")
            if (stateField != null) {
                val cell = stateField.selectedCell
                if (cell is ChoicePagingState) {
                    cell.choices = options
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON becomes an ZCException with a generic message and code 5; errors
            // raised by checkResponseCode are not caught here and pass through unchanged.
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
        // true means only that the response parsed; it says nothing about whether a state field
        // was filled.
        return true
    }

    /** Fetch connection authorization parameters. Returns an AuthPayloadBuilder. */
    suspend fun fetchConnectionAuthParams(appDetails: ZCApplication, connection: ExpandableListing): AuthPayloadBuilder {
        // Requests the v2.1 authenticate endpoint of the connection, e.g.
        // …/api/v2.1/owner/app/connection/C1/authenticate.
        val params = ZCURL.getDefaultParams()

        val baseUrl = "${ZCURL.getCreatorServerURL()}/api/v2.1/${appDetails.appOwner}/${appDetails.appLinkName}"
        val fullUrl = "$baseUrl/connection/${connection.id}/authenticate"

        val appLogHandler = apiDetailsOf(appDetails)
        val environment = appDetails.currentEnvironment
        val demoUserDetails = appDetails.currentDemoUser

        val queryParams: HashMap<String, String>? = if (environment != ZCEnvironment.PRODUCTION) {
            HashMap<String, String>().also { map ->
                map["environment"] = environment.headerValue
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = URLPair(fullUrl, params, appLogHandler, queryParams)
        val response = NetworkUtil.postURLUsingGETMethod(request, "Connection - authorization params api")
        try {
            val root = JSONObject(response)
            // Called with true before any field is read.
            JSONParserNew.assertResponseCode(root, true)

            var encryptionKey = ""
            var encryptionSalt = ""
            // Encryption is read from the top level of the body; without it both values stay empty
            // strings.
            val encryption = root.optJSONObject("encryption")
            if (encryption != null) {
                encryptionKey = encryption.optString("modulus")
                encryptionSalt = encryption.optString("exponent")
            }

            val fields = ArrayList<FormField>()
            val nameMap = HashMap<String, FormField>()
            val appCode = appDetails.appLinkName
            val appId = appDetails.appOwner
            val authParams = root.optJSONArray("authparam")
            if (authParams != null) {
                for (i in 0 until authParams.length()) {
                    val paramObj = authParams.getJSONObject(i)
                    // Each auth param is parsed as a read-only field of this app; entries the
                    // parser returns as null are skipped.
                    val field = FieldJsonParser.parseField(
                        appDetails, paramObj, appCode, appId,
                        isAddForm = false, isReadOnly = true,
                        parseMetaProps = false, isDateFormat = false,
                        includeMaxThree = false, isNumberField = false
                    )
                    if (field != null) {
                        fields.add(field)
                        nameMap[field.fieldName] = field
                    }
                }
                for (field in fields) {
                    if (!field.filterValues.isEmpty()) {
                        // The filter values are cast to a list of names, and each existing parent
                        // field gets this field added to its pendingChanges.
                        for (parentName in field.filterValues as List<String>) {
                            val parent = nameMap[parentName]
                            parent?.let { parentField ->
                                parentField.pendingChanges?.add(field)
                            }
                        }
                    }
                }
            }

            // The payload keeps fields in server order with the name map and the two encryption
            // strings.
            return AuthPayloadBuilder(fields).also {
                it.values = nameMap
                it.cipherKey = encryptionKey
                it.cipherSalt = encryptionSalt
            }
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /** Fetch dynamic form configuration fields for a data source resource. */
    suspend fun fetchDataSourceResourceConfig(dataSource: ParcelableItem, appDetails: ZCApplication): AuthPayloadBuilder {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("fields", "resource_config"))
        params.add(BasicNameValuePair("datasource_name", dataSource.label))
        // "false" when the data source already carries its details, otherwise "null"
        params.add(BasicNameValuePair("is_dynamic", (if (dataSource.extra != null) false else null).toString()))

        val baseUrl = "${ZCURL.getCreatorServerURL()}/api/v2/${appDetails.appOwner}/${appDetails.appLinkName}"
        // The path takes note as the connection and tag as the resource, the values
        // fetchDataSourceDetails sets from the connection and module link names.
        val fullUrl = "$baseUrl/connection/${dataSource.note}/resource/${dataSource.tag}"

        val appLogHandler = apiDetailsOf(appDetails)
        var environment = appDetails.currentEnvironment
        val demoUserDetails = appDetails.currentDemoUser
        val queryParams: HashMap<String, String>? = if (environment != ZCEnvironment.PRODUCTION) {
            HashMap<String, String>().also { map ->
                map["environment"] = environment.headerValue
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = URLPair(fullUrl, params, appLogHandler, queryParams)
        val response = NetworkUtil.postURLUsingGETMethod(request, "DataSource Fetch Config param API")
        try {
            val root = JSONObject(response)
            JSONParserNew.assertResponseCode(root, true)

            val innerItems = ArrayList<JSONObject>()
            // resource and resource_config are required; a missing one throws JSONException and
            // the call fails.
            val configArray = root.getJSONObject("resource").getJSONArray("resource_config")
            for (i in 0 until configArray.length()) {
                innerItems.add(configArray.getJSONObject(i))
            }
            if (innerItems.size > 1) {
                // With more than one entry the list is sorted by a FieldComparator made with 11
                // before fields are built, so field order and autoNumber follow that sort, not the
                // server's order.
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
                val fieldType = ZCFieldType.DROPDOWN
                val displayName = resourceObj.getString("display_name")
                val item = ConnectionFormField(linkName, fieldType, displayName)
                // Defaults set before reading; any required key missing below throws and fails the
                // whole call.
                item.apiId = ""
                item.parentApiId = ""
                item.apiFieldName = ""
                item.displayFieldName = ""
                item.dynamicConfig = LinkedHashMap<String, String>()

                item.apiId = apiObj.getString("id")
                item.apiFieldName = outerItem.getJSONObject("api_field").getString("link_name")
                item.displayFieldName = outerItem.getJSONObject("display_field").getString("link_name")
                item.required = true
                // Only the first field after sorting is marked autoNumber; every field is
                // required, is a DROPDOWN and starts with an empty ChoiceField.
                item.autoNumber = i == 0
                item.selectedCell = ChoiceField(item, null)

                val parentApiId = apiObj.optString("parent_api_id", "")
                // A field with a parent_api_id gets dynamicConfig mapping each configured api id
                // to resource.field, e.g. api id "5" with resource "deals" and field "id" gives
                // "5" → "deals.id"; without a parent the map stays empty.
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
                            dynMap[cfgApiId] = "$resourceName.$fieldName"
                        }
                    }
                    item.dynamicConfig = dynMap
                }

                formFields.add(item)
            }

            return AuthPayloadBuilder(formFields)
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /** Fetch data source details (availability, sync, config params). */
    suspend fun fetchDataSourceDetails(dataSource: ParcelableItem, appDetails: ZCApplication): ParcelableItem {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("fields", "sync_config"))

        val baseUrl = "${ZCURL.getCreatorServerURL()}/api/v2/${appDetails.appOwner}/${appDetails.appLinkName}"
        // The data source's label ends the URL, e.g. …/datasource/ds1.
        val fullUrl = ViewAndMathUtils.appendTwoStrings(baseUrl, "/datasource/", dataSource.label)

        val appLogHandler = apiDetailsOf(appDetails)
        var environment = appDetails.currentEnvironment
        val demoUserDetails = appDetails.currentDemoUser
        val queryParams: HashMap<String, String>? = if (environment != ZCEnvironment.PRODUCTION) {
            HashMap<String, String>().also { map ->
                map["environment"] = environment.headerValue
                if (demoUserDetails != null && !demoUserDetails.id.equals("-1")) {
                    map["demo_user_id"] = demoUserDetails.id
                }
            }
        } else null

        val request = URLPair(fullUrl, params, appLogHandler, queryParams)
        val response = NetworkUtil.postURLUsingGETMethod(request, "DataSource Fetch API")
        try {
            val root = JSONObject(response)
            JSONParserNew.assertResponseCode(root, true)

            val dsObj = root.getJSONObject("datasource")
            val dataSourceYearInReview = Catalog()

            // has_config_params is optional and defaults to false; show_sync and is_enabled are
            // required.
            dataSourceYearInReview.hasConfigParams = dsObj.optBoolean("has_config_params")
            dataSourceYearInReview.showSync = dsObj.getBoolean("show_sync")
            dataSourceYearInReview.isEnabled = dsObj.getBoolean("is_enabled")
            dataSourceYearInReview.syncErrorMessage = dsObj.optString("sync_error_message", "")
            dataSourceYearInReview.configErrorMessage = dsObj.optString("config_error_message", "")

            val stateInt = dsObj.getInt("state")
            // Codes 0 to 6 map in order to the availability values listed; any other code, e.g. 9,
            // is treated as READY_TO_USE.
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
                // Each config param needs all four keys or the call fails.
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
                // A missing result counts as 0, ONGOING; an unknown code counts as SUCCESS.
                // in_progress and synced_user are required, synced_time defaults to empty.
                val resultCode = syncDetailsObj.optInt("result", 0)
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
            // A new item is returned and the passed dataSource is only read; the item keeps the
            // raw state number while extra holds the parsed details.
            val dsItem = ParcelableItem(dsObj.getInt("state"), moduleLinkName, dsObj.getString("display_name"), dsObj.getString("link_name"))
            dsItem.note = dsObj.getJSONObject("connection").getString("link_name")
            dsItem.tag = dsObj.getJSONObject("module").getString("link_name")
            dsItem.extra = dataSourceYearInReview
            return dsItem
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }
    /**
     * Fetches the application list from the repository.
     *
     * @return List of applications
     */
    suspend fun fetchAppList(appListType: AppListType?, fetchFromCache: Boolean): List<*> {
        val appListRepository = container.getAppListRepository()
        // A null list from the repository becomes ZCException with code 2.
        return appListRepository.getAppList(appListType, fetchFromCache) ?: throw ZCException(getResourceBundle().getString("an_error_has_occured"), 2, "App List is empty")
    }

    /**
     * Fetches the auth status and stores it on the given listing.
     */
    suspend fun fetchAuthStatus(
        app: ZCApplication,
        expandableListing: ExpandableListing
    ): ExpandableListing {
        val params = ZCURL.getDefaultParams()
        // headerText must hold the auth id, as set by fetchAuthorizedAccounts or
        // createAuthorization, since it ends the URL.
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${app.appOwner}/${app.appLinkName}/connection/${expandableListing.id}/authorisation/${expandableListing.headerText}"
        val environment = app.currentEnvironment
        val demoUser = app.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null && demoUser.id != "-1") {
                headers["demo_user_id"] = demoUser.id
            }
        }
        val request = URLPair(url, params, apiDetailsOf(app), headers)
        // Sent as a HEAD request; only the status code is used.
        val resultCode = NetworkUtil.postURLUsingHEADMethod(request, "Connection - Auth status")
        // isEditable becomes true only for status 200; any other status, e.g. 404, gives false.
        expandableListing.isEditable = resultCode == 200
        return expandableListing
    }
    /**
     * Records a print action in the report's audit log.
     */
    suspend fun printAuditReport(
        report: FieldFormatter,
        recordCountForPrint: Int
    ): Boolean {
        // Records a print action in the report's audit log, with the report's filters so the audit
        // matches what was printed.
        val filterParams = mutableListOf<BasicNameValuePair>()
        ApiCalls.addFilterParams(report, false, filterParams)
        val app = report.app

        var result = false

        val reportId = report.reportId
        val requestUrl = "${ZCURL.getCreatorServerURL()}/api/v2/${app.appOwner}/${app.appLinkName}/report/${reportId}/audit"
        // Param order: default params, the report's filter params, actiontype=print, then
        // record_count, e.g. "25".
        val params = ZCURL.getDefaultParams()
        params.addAll(filterParams)
        params.add(BasicNameValuePair("actiontype", "print"))
        params.add(BasicNameValuePair("record_count", recordCountForPrint.toString()))
        val environment = app.currentEnvironment
        val demoUser = app.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null && demoUser.id != "-1") {
                headers["demo_user_id"] = demoUser.id
            }
        }
        val request = URLPair(requestUrl, params, apiDetailsOf(app), headers)
        val apiResponse = NetworkUtil.postURLUsingPostMethod(request, "") as String

        try {
            // true only for a body with code 3000; a body without code, another code or a parse
            // error gives false. Errors from the POST itself are not caught here.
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

    suspend fun fetchSession(sessionId: String, request: SessionRequest): SessionResponse
    {
        val appDetails = if (isFlagTrue()) getUserOrThrow() else null
        // The response goes through handleSyncEvent before being returned, which acts only when it
        // is an AppDetailsEvent.
        val session = apiClientHolder.getNotificationRepository().requestWithArgs(appDetails, sessionId, request)
        handleSyncEvent(session)
        return session
    }

    suspend fun unregisterNotifications(app: Context) {
        try {
            // Runs only when a registration is recorded and a non-empty RegistrationID is stored;
            // otherwise only the finally block runs.
            if (isNotificationRegistered(app)) {
                val notificationId = app.getSharedPreferences("Login", 0).getString("RegistrationID", null)
                if (notificationId != null && notificationId.isNotEmpty()) {
                    // A missing install id is fetched and stored before the unregister call uses
                    // it.
                    var insId = getInsId(app)
                    if (insId == null || insId.isEmpty()) {
                        insId = instance.fetchInstallId()
                        setInsId(app, insId)
                    }

                    app.getSharedPreferences("Login", 0)
                        .getString("NotificationDebugBuildAppId", null)

                    // Get Package Info
                    val info = app.packageManager.getPackageInfo(app.packageName, 0)
                    val packageName = info.packageName
                    val osVersion = Build.VERSION.RELEASE
                    val product = "CNS"
                    val deviceModel = Build.BRAND + " " + Build.MODEL

                    var platform = "AND"

                    isFlagTrue()
                    // Sends "unregister" with platform AND, product CNS, the package name, OS
                    // release and brand plus model.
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

                    // The Login keys are removed only after the unregister call returns without
                    // throwing.
                    val loginPrefs = app.getSharedPreferences("Login", 0)
                    with(loginPrefs.edit()) {
                        remove("notificationReg")
                        remove("RegistrationID")
                        remove("NotificationDebugBuildAppId")
                        remove("pushNotificationVersion")
                        apply()
                    }
                }
            }
        } catch (e: ZCException) {
            // Only ZCException is caught and logged; any other exception, such as a failed package
            // lookup, leaves the method after the finally block runs.
            val message: String = e.message ?: ""
            val logger = AppLogger.shared
            val severity = LogSeverity.Error
            if (logger.config.minSeverity.compareTo(severity) <= 0) {
                logger.log(severity, "Acme Builder", message, null)
            }
        } finally {
            // The stored install id is always dropped, whatever the outcome
            val appPrefs = app.getSharedPreferences("CreatorAppPref", 0)
            with(appPrefs.edit()) {
                remove("insId")
                apply()
            }

        }
    }
    /**
     * lateinit; downloadFileUrl reads it whenever it does not take its first branch.
     */
    lateinit var apiVersion2: AppVersion

    @JvmStatic
    fun downloadFileUrl(fieldName: String?, appName: String, accountEmail: String, formName: String, viewName: String?, urlSuffix: String?, cacheOwner: String): String {
        // With a cacheOwner other than "-1" and a non-blank viewName, SectionContent builds the
        // request; otherwise the API version picks the URL form.
        if (cacheOwner != "-1" && viewName != null && !viewName.isBlank()) {
            val pb = SectionContent.buildFileRequest(appName, accountEmail, formName, cacheOwner, viewName, fieldName, null, null, urlSuffix, null, null, false)
            return ZCURL.getURLString(pb)
        }
        val pb: URLPair
        // LATEST or newer gives
        // …/api/v2/<appName>/<accountEmail>/report/<formName>/<viewName>/downloadfile with no
        // request details; an older version gives the temp view/downloadFile form with user media
        // details.
        if (apiVersion2.compareTo(AppVersion.LATEST) >= 0) {
            val params = ZCURL.getDefaultParams()
            // filepath is the field name with a leading slash, e.g. "photo" gives "/photo"; a null
            // name gives "/null" by Kotlin string concatenation.
            val param = "/" + fieldName
            params.add(BasicNameValuePair("filepath", param))
            val builder = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appName).append("/").append(accountEmail)
            builder.append("/report/").append(formName).append("/").append(viewName)
            val url = builder.append("/downloadfile").toString()
            pb = URLPair(url, params, null, null)
        } else {
            val params = ZCURL.getDefaultParams()
            val param = "/" + fieldName
            params.add(BasicNameValuePair("filepath", param))
            val url = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/temp/").append(appName).append("/").append(accountEmail).append("/view/").append(formName).append("/downloadFile").toString()
            val entity = Media(OwnerType.USER, null, null, false)
            val options = apiDetailsOf(entity)
            pb = URLPair(url, params, options, null)
        }
        return ZCURL.getURLString(pb)
    }

    /**
     * Deletes the current auth token on the server and clears it locally.
     */
    suspend fun deleteAuthToken(clearAll: Boolean) {
        // A ZCException while reading the current token is printed and treated as no token, so the
        // method returns without a request.
        val authToken = try {
            AuthToken.current
        } catch (e: ZCException) {
            e.printStackTrace()
            null
        }
        if (authToken == null) {
            return
        }
        val token = authToken.token
        val urlParams = ZCURL.getDefaultParams()
        urlParams.add(BasicNameValuePair("AUTHTOKEN", token))
        val baseUrl = AppHelper.toBaseUrl(scheme + "://" + AppHelper.getHost(5))
        val session = portalSession
        val httpRequest: URLPair
        // With a portal session, the portal id and the token go to
        // /accounts/client/authtoken/delete, and a failed second token read only omits the
        // authtoken param; otherwise the token goes as AUTHTOKEN to /apiauthtoken/delete.
        if (session != null) {
            val portalParams = ArrayList<BasicNameValuePair>()
            portalParams.add(BasicNameValuePair("portal", (session.portal as Portal).id.toString()))
            try {
                val currentToken = AuthToken.current!!
                portalParams.add(BasicNameValuePair("authtoken", currentToken.token))
            } catch (e: ZCException) {
                e.printStackTrace()
            }
            val url = "$baseUrl/accounts/client/authtoken/delete"
            val mediaInfo = Media(OwnerType.EXTERNAL, null, null, false)
            val requestObject = apiDetailsOf(mediaInfo)
            httpRequest = URLPair(url, portalParams, requestObject, null)
        } else {
            val url = "$baseUrl/apiauthtoken/delete"
            val mediaInfo = Media(OwnerType.EXTERNAL, null, null, false)
            val requestObject = apiDetailsOf(mediaInfo)
            httpRequest = URLPair(url, urlParams, requestObject, null)
        }
        try {
            // A ZCException from the delete is printed, and the local token is cleared in either
            // case.
            NetworkUtil.postURL(httpRequest.url, httpRequest.nvPair, null)
        } catch (e: ZCException) {
            e.printStackTrace()
        }
        authToken.clear()
    }

    /**
     * Registers the push token with the server and records it in the Login preferences; returns
     * true only when the server confirmed, and false for any exception.
     */
    suspend fun registerPushToken(appCtx: Context, regId: String): Boolean {
        // send registration ID/token to the server
        try {
            // Without an auth manager that reports a network, registration continues only when the
            // app already has an auth token; the same check runs again after the refresh and
            // install id steps.
            if (authManager == null || !authManager!!.isNetworkAvailable()) {
                if (LoginSession.creatorApp?.authToken == null) {
                    return false
                }
            }

            // The token is refreshed with true before the install id is read.
            apiClientHolder.getTokenRepository().refreshToken(true)

            var instanceId: String? = getInsId(appCtx)
            // A missing install id is fetched and stored first, so every registration sends one.
            if (instanceId.isNullOrEmpty()) {
                instanceId = fetchInstallId()
                setInsId(appCtx, instanceId)
            }

            if (authManager == null || !authManager!!.isNetworkAvailable()) {
                if (LoginSession.creatorApp?.authToken == null) {
                    return false
                }
            }

            val packageInfo: PackageInfo
            val firebaseAppId: String
            // appContext must be set, as the assertion requires; its package name is sent as the
            // app id.
            val context = appContext!!
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            firebaseAppId = packageInfo.packageName
            val appOs = Build.VERSION.RELEASE
            val deviceInfo = Build.BRAND + " " + Build.MODEL
            isFlagTrue()
            val channel = "CNS"
            val opcode = "register"

            // Success is the holder's enabled flag; it then stores the flag, the token and version
            // 1 and puts null for notificationRegUserKey, which SharedPreferences treats as
            // removing that key.
            val isSendingNotificationSuccess = sendPushRegistration(instanceId, regId, opcode, "AND", firebaseAppId, appOs, channel, deviceInfo, null).enabled
            if (isSendingNotificationSuccess) {
                val sharedPrefs = appCtx.getSharedPreferences("Login", Context.MODE_PRIVATE)
                val editor = sharedPrefs.edit()
                editor.putString("notificationReg", "true")
                editor.putString("RegistrationID", regId)
                editor.putInt("pushNotificationVersion", 1)
                editor.putString("notificationRegUserKey", null)
                editor.apply()
                return true
            }
        } catch (e: Exception) {
            // Any exception, including an unset appContext, is logged at error level and ends in
            // false.
            val errMsg: String = if (e.message == null) "" else e.message!!
            val logger = AppLogger.shared
            if (logger.config.minSeverity <= LogSeverity.Error) {
                logger.log(LogSeverity.Error, "Nimbus Apps", errMsg, null)
            }
        }
        return false
    }

    @Throws(JSONException::class, ZCException::class)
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

        // Without a creatorId, the app session owner's scope is used; with neither it stays null.
        var finalCreatorId: String? = creatorId
        if (finalCreatorId == null) {
            finalCreatorId = if (appSession != null) {
                (appSession!!.owner as OwnerInfo).scope
            } else {
                null
            }
        }
        var request: URLPair? = null
        // With no app session and the flag set, the creator id goes into the path, e.g.
        // …/api/v2/ownerX/pushnotification; otherwise the plain …/api/v2/pushnotification is used.
        if (appSession == null && isFlagTrue()) {
            request = URLPair(StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(finalCreatorId).append("/pushnotification").toString(), linkParameters, ZCAPI(), null)
        } else {
            request = URLPair(ZCURL.getCreatorServerURL() + "/api/v2/pushnotification", linkParameters, ZCAPI(), null)
        }

        // The body wraps the fields in "data", e.g.
        // {"data":{"appos":"14","nfid":"tok","insid":"i1",…,"allow_new_notification":true,"notification_version":1}}.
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
        // register and unregister send the same body with different methods; any other operation,
        // including null, throws ZCException with code 2 before a request is made.
        if (operation == postResponseTextTimeout) {
            response = NetworkUtil.postUrlHttpMethod(request, null, "POST", innerData.toString(), false)
        } else if (operation == "unregister") {
            response = NetworkUtil.postUrlHttpMethod(request, null, "DELETE", innerData.toString(), false)
        } else {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 2, "")
        }
        try {
            // Either "registered" or "unregistered" counts as success whatever the operation;
            // another message gives false, and a missing message or an unparsable body falls
            // through to false.
            val jObj = JSONObject(response.name)
            if (jObj.has("message")) {
                val message = jObj.getString("message")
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
