/*
 * Bundles several unrelated jobs on one class: network calls that fetch gallery install info and
 * report metadata and record pages, an offline step that caches report JSON and records the view
 * in a view_details table, an interpreter for form actions, window-bounds queries, and small
 * interface implementations. Report sync starts at loadReport, which uses a given report or
 * fetches one through fetchReportList, then passes it to fetchReportPage. That method streams
 * records to a handler built around the same report object. prepareReport detaches data and some
 * meta entries from the JSON while parsing and restores them before returning. The companion keeps
 * several instances as named fields and builds a database lazily with double-checked locking on
 * shared.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.Display
import android.view.WindowManager

import androidx.sqlite.db.SupportSQLiteDatabase

import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ten interfaces; several overrides return a fixed value or do nothing, while the
 * report sync and form-action logic lives in the suspend methods and the companion.
 */
class ReportSyncHelper : WindowBoundsHelper, ClientPluginInstaller, FeatureToggle, SubtitleParserFactory,
    ScaleComputer, EventListener, EntryFilter, Shutdownable, MessageProvider, StringConverter {

    /**
     * Posts the install request built from baseUrl and endpoint and parses the reply as
     * InstallInfo. Only ApiException is caught, and it becomes a result with null data, null text
     * and the error. Any other exception propagates. startFetch is read before the request and is
     * stored in both outcomes.
     */
    @Throws(JSONException::class)
    suspend fun fetchInstallInfo(baseUrl: String, endpoint: String): ApiRequestResult {
        val startFetch = System.currentTimeMillis()
        return try {
            val req = GalleryRequests.installRequest(baseUrl, endpoint)
            val endpointRespText = NetworkHelper.post(req, "Gallery App Install API")
            val parser = GalleryResponseParser(9)
            val data = parser.parse(endpointRespText) as InstallInfo?
            ApiRequestResult(data, endpointRespText, startFetch, null)
        } catch (error: ApiException) {
            ApiRequestResult(null, null, startFetch, error)
        }
    }

    /**
     * Both outcomes carry startFetch, as in fetchInstallInfo, and only ApiException is turned into
     * an error result.
     */
    suspend fun checkInstallation(baseUrl: String, packageName: String): ApiRequestResult {
        val startFetch = System.currentTimeMillis()
        return try {
            val params = ApiConfig.commonParams(false, false)
            params.add(RequestParam("app_unique_name", packageName))
            // baseUrl is used as a single path segment: for example "apps" gives serverUrl() +
            // "/api/v2/apps/install", sent as a GET with the common params plus app_unique_name.
            val url2 = ApiConfig.serverUrl() + "/api/v2/" + baseUrl + "/install"
            val req = ApiRequest(url2, params, null, null)
            val endpointRespText =
                NetworkHelper.get(req, "Gallery App Installation Check API")
            val parser = GalleryResponseParser(10)
            val installInfo = parser.parse(endpointRespText) as InstallInfo?
            ApiRequestResult(installInfo, endpointRespText, startFetch, null)
        } catch (error: ApiException) {
            ApiRequestResult(null, null, startFetch, error)
        }
    }

    /**
     * Uses the report's linkName as the id for the section request, and parses the response with a
     * parser built from params. prepareReport calls this and discards the returned value.
     */
    suspend fun fetchSectionMeta(app: AppDetails, report: Report, params: JSONObject): Any? {
        val reportId = report.linkName
        val resp = SectionApi.fetchSections(app, reportId)
        val parser = SectionMetaParser(params)
        return parser.parse(resp)
    }

    /**
     * Requests view metadata only (viewmeta=true) with the index window fixed at 1..1. The parser
     * receives the start time and all sync inputs. loadReport casts the result to Report, so with
     * conIdx set the parser must yield a Report or a ClassCastException follows.
     */
    suspend fun fetchReportList(
        app: AppDetails,
        appItem: ViewComponent,
        tableName: String,
        viewMode: Int,
        opts: SyncOptions
    ): Any? {
        val params = ArrayList<RequestParam>()
        params.add(RequestParam("isoffline", "true"))
        params.add(RequestParam("viewmeta", "true"))
        params.add(RequestParam("fromIDX", "1"))
        params.add(RequestParam("toIDX", "1"))
        val iAuth = ReportRequests.build(app, appItem, false)
        params.addAll(iAuth.params)
        // The start time is taken after the request is built but before the network call, so
        // building the parameters is not counted.
        val startFetch = System.currentTimeMillis()
        val url = iAuth.url
        val endpointRespText = NetworkHelper.fetch(url, params)
        val parser = ReportMetaParser(startFetch, app, appItem, tableName, viewMode, opts)
        return parser.parse(endpointRespText)
    }

    /**
     * Builds a records-only request (viewmeta=false) and streams it through StreamingClient to a
     * PageResponseHandler. The handler is built from the report, counters and options. The method
     * returns the same rpt instance that was given to the handler.
     */
    @Throws(ApiException::class)
    suspend fun fetchReportPage(
        app: AppDetails,
        appItem: ViewComponent,
        rpt: Report,
        fieldOpts: DateTimeFormat,
        tableName: String,
        recordsToDownload: Int,
        recordsDownloaded: Int,
        downloadStatus: Int,
        opts: SyncOptions,
        nextPageUrl: String?
    ): Report {
        val params = ArrayList<RequestParam>()
        params.add(RequestParam("isoffline", "true"))
        params.add(RequestParam("viewmeta", "false"))
        // Without fetchAll, the request carries an explicit range taken from the counters. For
        // example, 200 downloaded and 400 to download sends fromIDX=200 and toIDX=400. With
        // fetchAll, no range is sent, and the flag is also passed to ReportRequests.build.
        if (!opts.fetchAll) {
            params.add(RequestParam("fromIDX", recordsDownloaded.toString()))
            params.add(RequestParam("toIDX", recordsToDownload.toString()))
        }
        val iAuth = ReportRequests.build(app, appItem, opts.fetchAll)
        params.addAll(iAuth.params)
        if (nextPageUrl != null) FeedbackUtil.showSnack("record_cursor", nextPageUrl, params)
        // The start time is held in a mutable LongHolder that is handed to the handler, so the
        // handler and this method share one value rather than a copied primitive.
        val startFetch = LongHolder()
        startFetch.value = System.currentTimeMillis()
        val url = iAuth.url
        val handler = PageResponseHandler(
            startFetch, rpt, fieldOpts, tableName,
            recordsToDownload, recordsDownloaded, downloadStatus, opts
        )
        StreamingClient.fetchPaged(url, params, null, ResponseCallback(handler, 24))
        return rpt
    }

    /**
     * Chooses the report source, fills in the field formatting if needed, and then fetches one
     * page into that report. Exceptions from either fetch propagate to the caller.
     */
    @Throws(ApiException::class)
    suspend fun loadReport(
        app: AppDetails,
        appItem: ViewComponent,
        rpt: Report?,
        fieldOpts: DateTimeFormat?,
        recordsToDownload: Int,
        recordsDownloaded: Int,
        tableName: String,
        conIdx: Boolean,
        viewMode: Int,
        opts: SyncOptions,
        nextPageUrl: String?
    ): Report {
        // When conIdx is false, rpt must be non-null or the !! throws. When conIdx is true, rpt is
        // ignored and fresh metadata is fetched.
        val report = if (!conIdx) {
            rpt!!
        } else {
            fetchReportList(app, appItem, tableName, viewMode, opts) as Report
        }
        // A caller-supplied format wins. Otherwise one is derived from the report's own dateFormat
        // and timeZone.
        val fieldOpts = fieldOpts ?: DateTimeFormat(report.dateFormat, report.timeZone)
        fetchReportPage(
            app, appItem, report, fieldOpts,
            tableName,
            recordsToDownload, recordsDownloaded, viewMode, opts, nextPageUrl)
        return report
    }

    /**
     * The plugin must be a MonitoringPlugin or the cast throws ClassCastException. The interceptor
     * is registered at the monitoring phase of the client's send pipeline.
     */
    override fun install(client: HttpClientHost, plugin: ClientPlugin) {
        val monitor = plugin as MonitoringPlugin
        client.sendPipeline.intercept(SendPhases.monitoring, SendInterceptor(monitor, null, 4))
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun currentWindowBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        return try {
            // Reads the bounds from the hidden windowConfiguration; older platforms use the fallback
            val declaredField: Field = Configuration::class.java.getDeclaredField("windowConfiguration")
            // Making the field accessible is required before get() can read a non-public field.
            // Failure here surfaces as one of the reflection exceptions handled below.
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
            // Copies the returned Rect, so the caller gets its own object and not the one held
            // inside the configuration.
            Rect(bounds as Rect)
        } catch (e: Exception) {
            // Only the four reflection failures fall back to the legacy helper. Any other
            // exception is rethrown unchanged.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException
                && e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            LegacyBoundsHelper.instance.currentWindowBounds(activity)
        }
    }

    override fun supportsFormat(format: MediaFormat): Boolean {
        return false
    }

    /**
     * Example: src packs width 100f and height 50f, and dst packs 200f and 25f. Then scaleX is 2.0
     * and scaleY is 0.5, and these are returned packed the same way. A zero source component
     * yields Infinity or NaN through float division instead of an exception.
     */
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
        // Width and height are packed as float bits in the high and low halves
        val scaleX = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
        val scaleY = Float.fromBits((dstSize and 0xffffffffL).toInt()) / Float.fromBits((srcSize and 0xffffffffL).toInt())
        // Masking the low half stops a float with its sign bit set from sign-extending into the
        // high half when it is widened to Long.
        return (scaleX.toRawBits().toLong() shl 32) or (scaleY.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * "window" is the Context.WINDOW_SERVICE name. The cast assumes that service is a
     * WindowManager.
     */
    override fun maximumWindowBounds(context: Context): Rect {
        val systemService = context.getSystemService("window")
        val defaultDisplay: Display = (systemService as WindowManager).defaultDisplay
        val point = Point()
        // getRealSize reports the full display size without subtracting system decorations, so the
        // result always starts at 0,0 and spans the whole screen.
        defaultDisplay.getRealSize(point)
        return Rect(0, 0, point.x, point.y)
    }

    /**
     * This factory supports no formats and create always throws, which matches supportsFormat
     * returning false.
     */
    override fun create(format: MediaFormat): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun onEvent(type: Int, data: Any?) {}

    override fun accept(entry: Entry): Boolean {
        return false
    }

    override fun getCueReplacementBehavior(format: MediaFormat): Int {
        return 1
    }

    override fun shutdown() {}

    override fun message(): String {
        return "expected an Int value"
    }

    @Synchronized
    fun markDone(signal: PendingSignal) {
        signal.signaled = true
        (this as Object).notifyAll()
    }

    /**
     * An unchecked cast: null passes through as null, and any non-String value throws
     * ClassCastException.
     */
    override fun convert(value: Any?): String? {
        return value as String?
    }

    /**
     * Each field is a separate instance. Monitors are per instance, so code waiting for markDone
     * must wait on the same instance that gets signaled.
     */
    companion object {
        @JvmField
        val shared = ReportSyncHelper()
        @JvmField
        val boundsHelper = ReportSyncHelper()
        @JvmField
        val pluginInstaller = ReportSyncHelper()
        @JvmField
        val featureToggle = ReportSyncHelper()
        @JvmField
        val subtitleParserFactory = ReportSyncHelper()
        @JvmField
        val scaleComputer = ReportSyncHelper()
        @JvmField
        val reportSync = ReportSyncHelper()
        @JvmField
        val eventListener = ReportSyncHelper()
        @JvmField
        val entryFilter = ReportSyncHelper()
        @JvmField
        val stringConverter = ReportSyncHelper()

        /**
         * Parses the report from json, stops with an exception for a null result or an
         * offline-disabled report, and binds meta and section data. It then caches the JSON to a
         * file and records a view_details row when the database needs one. Finally it puts the
         * detached data and meta entries back into json before returning the report.
         */
        @JvmStatic
        suspend fun prepareReport(
            json: JSONObject,
            startTime: Long,
            app: AppDetails,
            appItem: ViewComponent,
            tableName: String,
            viewMode: Int,
            opts: SyncOptions
        ): Report {
            // The current month and year from the default calendar are passed to the parser.
            val cal = Calendar.getInstance()
            // Data and these meta entries are detached while parsing and put back at the end
            val metaFlags = LinkedHashMap<String, Any?>()
            // JSONObject.remove returns the removed value, or null if the key was absent, so
            // dataPart may be null.
            val dataPart = json.remove("data")
            val metaPart = json.optJSONObject("meta")
            if (metaPart != null) {
                // A missing key stores null here. Such entries are skipped on restore, so absent
                // keys stay absent.
                metaFlags["searchcrit"] = metaPart.remove("searchcrit")
                metaFlags["appliedfilter"] = metaPart.remove("appliedfilter")
                metaFlags["groupby"] = metaPart.remove("groupby")
                metaFlags["sorting"] = metaPart.remove("sorting")
            }
            // A null parse result becomes an ApiException with the localized generic error text
            // and a code of 5.
            val rpt = ArParser.parseReport(json, app, appItem, cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), null, 1, true, null) as Report?
                ?: throw ApiException(Localization.getString("an_error_has_occured"), "Report object is null", 5)
            // Offline-disabled reports are rejected before anything is written to disk or the
            // database.
            if (rpt.isOfflineDisabled) throw OfflineUnsupportedException()
            ReportJsonBinder.bindMeta(rpt, json)
            // Only the side effects of fetchSectionMeta matter here, because its return value is
            // not used.
            reportSync.fetchSectionMeta(app, rpt, json)
            // Cache the report JSON in the user's base directory
            val baseDir = File(AppStorage.userBaseDir)
            val fileIO = File(baseDir, tableName + ".json")
            // An existing cache file is left untouched, so later calls with newer JSON do not
            // replace it. The JSON written here still lacks data and the four detached meta
            // entries.
            if (!fileIO.exists()) {
                OfflineStore.writeText(json.toString(), fileIO)
            }
            // Record the view in the offline database
            val isviewfullyOfflinable = opts.downloadFiles
            val downloadVal = "-1"
            val total = viewMode.toString()
            val fields = rpt.fields()
            val viewDb = OfflineStore.viewDb
            // Without a view database no row is recorded, but the JSON is still restored below.
            if (viewDb != null) {
                viewDb.createViewTable(tableName, rpt, fields)
                // The table is created on every call, but the details row is written only when
                // needsViewDetails reports it is required.
                if (viewDb.needsViewDetails(tableName)) {
                    val database: SupportSQLiteDatabase = viewDb.openHelper.writableDb()
                    // Insert failures are printed and swallowed, and the updateColumn calls below
                    // still run for this table name.
                    try {
                        val values = ContentValues()
                        values.put("TABLE_NAME", tableName)
                        values.put("VIEW_DISP_NAME", rpt.displayName)
                        values.put("COMP_LINK_NAME", rpt.linkName)
                        values.put("VIEW_LINK_ID", rpt.linkId)
                        values.put("APP_LINK_NAME", rpt.appLinkName())
                        values.put("APP_OWNER", rpt.appOwner())
                        values.put("APP_DISP_NAME", app.displayName)
                        values.put("DATE_FORMAT", rpt.dateFormat)
                        values.put("TIME_ZONE", rpt.timeZone)
                        values.put("IS_CARDVIEW", if (rpt.isCardView) "true" else "false")
                        values.put("STATUS", "0")
                        values.put("TOTAL_RECORDS_COUNT", "0")
                        values.put("DOWNLOADED_COUNT", "200")
                        values.put("TIME_STAMP", "${System.currentTimeMillis()}")
                        values.put("CUSTOM_FILTER_ID", "")
                        values.put("CUSTOM_FILTER_NAME", "")
                        values.put("SEARCH_CRITERIA", "")
                        values.put("FILTER_CRITERIA", "")
                        values.put("IS_COMPLETION_VIEWED_BY_USER", "false")
                        values.put("IS_USER_VIEWING_OFFLINE_VIEW", "false")
                        values.put("ONE_DOWNLOAD_REQUEST_TIME", "-1")
                        values.put("NO_OF_FILES_DOWNLOADED", "0")
                        values.put("FILES_DOWNLOAD_STATUS", "-1")
                        values.put("IS_OFFLINE_SUPPORTED", "true")
                        database.insert("view_details", 0, values)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // These updates overwrite values from the insert. TOTAL_RECORDS_COUNT becomes
                    // viewMode's decimal text (viewMode 3 writes "3"), and FILES_DOWNLOAD_STATUS
                    // follows downloadFiles. START_INDEX and LAST_SYNCED_TIME are only set here.
                    viewDb.updateColumn("view_details", total, "TOTAL_RECORDS_COUNT", tableName)
                    viewDb.updateColumn("view_details", "0", "START_INDEX", tableName)
                    viewDb.updateColumn("view_details", if (isviewfullyOfflinable) "0" else downloadVal, "FILES_DOWNLOAD_STATUS", tableName)
                    viewDb.updateColumn("view_details", "0", "NO_OF_FILES_DOWNLOADED", tableName)
                    viewDb.updateColumn("view_details", startTime.toString(), "LAST_SYNCED_TIME", tableName)
                }
            }
            // With org.json, putting a null value removes the key, so a JSON that had no data
            // stays without it.
            json.put("data", dataPart)
            // meta is read again after parsing. The saved entries are put back only if meta still
            // exists, and putOpt ignores null values as well.
            val extraMeta = json.optJSONObject("meta")
            if (extraMeta != null) {
                for ((k, value) in metaFlags) {
                    if (value != null) {
                        extraMeta.putOpt(k, value)
                    }
                }
            }
            return rpt
        }

        /**
         * Runs each action in order and skips Unknown types, actions whose trimmed condition
         * evaluates false, and actions the interceptor claims. The rest are dispatched by type.
         * Types 8 and 9 change a list value and then run the primary actions of the linked
         * component, recursively and with the same interceptor.
         */
        @JvmStatic
        fun applyActions(
            actions: List<FormAction>, state: FormController, host: FormHost, rt: ActionInterceptor?,
            component: FormComponent?, scope: ComponentScope?
        ) {
            val definition = state.definition
            val linkedComponents = state.linkedComponents
            val actionContext = ActionContext(
                component,
                scope
            )

            for (action in actions) {
                val act = action.type
                val value = action.value
                val style = action.target
                val link = action.link
                // Unknown is skipped before its condition is evaluated or the interceptor is
                // asked.
                if (act == ActionType.Unknown) continue
                val cond = action.condition.trim()
                if (!cond.isBlank() && !ConditionEvaluator.evaluate(cond, state)) continue
                // When rt.intercept returns true, the built-in handling for that action is
                // skipped.
                if (rt != null && rt.intercept(action, actionContext)) continue
                // Dispatch is by ordinal, so reordering the ActionType constants changes which
                // branch each type runs.
                when (act.ordinal) {
                    0 -> {
                        // Type 0 opens value and type 1 opens link. Type 1 does so only when
                        // valueType is "url", ignoring case and surrounding spaces.
                        if (!value.isBlank()) host.open(value, style.resolve())
                    }
                    1 -> {
                        val isUrl = action.valueType.trim().equals("url", ignoreCase = true)
                        if (isUrl && !link.isBlank()) host.open(link, style.resolve())
                    }
                    2 -> {
                        state.headerText.value = value
                    }
                    3 -> {
                        host.showToast(value)
                    }
                    4 -> {
                        if (!value.isBlank()) state.fieldState(value).visible.value = true
                    }
                    5 -> {
                        if (!value.isBlank()) state.fieldState(value).visible.value = false
                    }
                    6 -> {
                        if (!value.isBlank()) state.fieldState(value).enabled.value = true
                    }
                    7 -> {
                        if (!value.isBlank()) state.fieldState(value).enabled.value = false
                    }
                    8 -> {
                        // Value format is "list|value". For "country | region", listName is
                        // "country" and the new value is "region". If "region" names a linked
                        // component, that component's current value is used instead.
                        val parts = value.split("|", limit = 2)
                        if (parts.size == 2) {
                            val listName = parts[0].trim()
                            var valStr = parts[1].trim()
                            if (linkedComponents.containsKey(valStr)) valStr = state.valueOf(valStr)
                            val cur = state.valueOf(listName)
                            // Linked actions run only when the value actually changes, so setting
                            // an equal value does not re-trigger them.
                            if (cur != valStr) {
                                state.setValue(listName, valStr)
                                val listField = linkedComponents[listName]
                                val linked = linkedSections(listField, definition)
                                if (linked.isNotEmpty()) {
                                    applyActions(linked, state, host, rt, component, scope)
                                }
                            }
                        }
                    }
                    9 -> {
                        // This continue skips to the next action in the loop, not just out of the
                        // when.
                        if (value.isBlank()) continue
                        val listN = value.trim()
                        // Clearing happens only when the list has a value. Clearing an empty list
                        // runs no linked actions.
                        if (state.valueOf(listN).isNotEmpty()) {
                            state.setValue(listN, "")
                            val lf = linkedComponents[listN]
                            val linked = linkedSections(lf, definition)
                            if (linked.isNotEmpty()) {
                                applyActions(linked, state, host, rt, component, scope)
                            }
                        }
                    }
                    10 -> {
                        if (!value.isBlank()) state.backgroundColor.value = value.trim()
                    }
                    11 -> {
                        // Value format is "target|key:value;key:value". For
                        // "title|font-weight:bold; opacity:0.5; color:#fff" the result is weight
                        // "700", opacity 0.5, text colour "#fff" and no background.
                        val parts = value.split("|", limit = 2)
                        if (parts.size != 2) continue
                        val targetName = parts[0].trim()
                        val props = parts[1]
                        val plist = props.split(";")
                        val p = plist.map { p -> p.trim() }
                            .filter { p -> p.isNotEmpty() }

                        var fontWeightStr: String? = null
                        var backgroundHex: String? = null
                        var opacity: Float? = null
                        var fontSizeFl: Float? = null
                        var textHex: String? = null

                        for (prop in p) {
                            val idx = prop.indexOf(':')
                            // Entries with no key or no value, such as ":red" or "color:", are
                            // skipped.
                            if (idx <= 0 || idx == prop.length - 1) continue
                            // Keys are matched in lowercase with Locale.ROOT. Keys not in the when
                            // are ignored.
                            val key = prop.substring(0, idx).trim().lowercase(Locale.ROOT)
                            val propValue = prop.substring(idx + 1).trim()
                            if (propValue.isBlank()) continue

                            when (key) {
                                "font-weight" -> {
                                    // Weight keywords map to numeric strings. Any other value,
                                    // such as "600", is passed through as given.
                                    fontWeightStr = when (propValue.lowercase(Locale.ROOT)) {
                                        "bold" -> "700"
                                        "bolder" -> "800"
                                        "lighter" -> "300"
                                        "normal" -> "400"
                                        else -> propValue
                                    }
                                }
                                "opacity" -> {
                                    // An unparseable opacity becomes null and is treated as
                                    // absent.
                                    opacity = propValue.toFloatOrNull()
                                }
                                "background", "background-color" -> {
                                    backgroundHex = propValue
                                }
                                "font-size" -> {
                                    fontSizeFl = CssValues.parseNumber(propValue)?.toFloat()
                                }
                                "color" -> {
                                    textHex = propValue
                                }
                            }
                        }
                        // Only weight, size and colour form a text style. Missing parts default to
                        // "" colour, 16f size and "normal" weight.
                        val hasSomething = fontWeightStr != null || fontSizeFl != null ||
                                textHex != null
                        val sleStyle = if (!hasSomething) null
                        else TextStyleSpec(textHex ?: "", fontSizeFl ?: 16f, fontWeightStr ?: "normal")

                        val background = backgroundHex?.let { BackgroundSpec(true, it, null) }
                        val hasStyle = sleStyle != null || background != null || opacity != null

                        var slStyle = if (!hasStyle) null else SectionStyle(
                            sleStyle = sleStyle, dynamicStyle = background, opacity = opacity)
                        // A change is dropped when no property parsed or when the target name is
                        // blank.
                        if (slStyle == null || targetName.isBlank()) continue
                        val sl = state.styleKey(targetName)
                        // The new style is merged with any style already stored under the same
                        // style key, and the merged result replaces it.
                        slStyle = mergeChangeStyle(state.sectionStyles[sl] as SectionStyle?, slStyle)
                        state.sectionStyles[sl] = slStyle
                    }
                    12 -> host.refresh()
                    // Type 12 asks the host to refresh, and type 13 does nothing. Any higher
                    // ordinal throws.
                    13 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * When the new style has a nested section with a nested style, that nested style is folded
         * in first. The result is then merged onto the stored style, passed first, or returned
         * alone if nothing is stored yet.
         */
        private fun mergeChangeStyle(changeStyle: SectionStyle?, slStyle: SectionStyle): SectionStyle {
            val mergeNested = slStyle.nestedStyle
            if (changeStyle == null) {
                return if (slStyle.hasNestedSection && mergeNested != null)
                    StyleMerger.merge(slStyle, mergeNested)
                else
                    slStyle
            }
            return if (slStyle.hasNestedSection && mergeNested != null) {
                StyleMerger.merge(changeStyle, StyleMerger.merge(slStyle, mergeNested))
            } else {
                StyleMerger.merge(changeStyle, slStyle)
            }
        }

        /**
         * A null key, a missing component or a component without actions all give an empty list,
         * which callers treat as nothing to run.
         */
        private fun linkedSections(key: String?, definition: FormDefinition): List<FormAction> {
            val linkedComponent = key?.let { definition.components[it] as FormComponent? }
            return linkedComponent?.config?.actions?.primaryActions ?: emptyList()
        }

        /**
         * Runs the component's primary actions with no interceptor, component or scope. A null
         * state or an empty list does nothing.
         */
        @JvmStatic
        fun applyDefaultActions(component: FormComponent, state: FormController?, host: FormHost) {
            val configAction = component.config.actions?.primaryActions ?: emptyList()
            if (configAction.isNotEmpty() && state != null) {
                applyActions(configAction, state, host, null, null, null)
            }
        }

        /**
         * Same as applyDefaultActions but runs the secondary actions.
         */
        @JvmStatic
        fun applyFallbackActions(component: FormComponent, state: FormController?, host: FormHost) {
            val config = component.config.actions?.secondaryActions ?: emptyList()
            if (config.isNotEmpty() && state != null) {
                applyActions(config, state, host, null, null, null)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(pathUrl: String): ConnectionResponse {
            val connection = URL(pathUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // connect() runs here, so connection failures surface as IOException from this call
            // instead of at first read.
            connection.connect()
            return ConnectionResponse(connection, 0)
        }

        /**
         * Parses the cached section list when hasSectionList finds it; otherwise returns null. For
         * link name "sales" and owner "team" the file is "sections_sales_teamList.json" in the
         * user base directory.
         */
        @JvmStatic
        suspend fun readSectionList(app: AppDetails): Any? {
            if (hasSectionList(app)) {
                val appUniqueName = app.appLinkName
                val reportUniqueName = app.appOwner
                val jsonFile = AppStorage.userBaseDir.resolve(
                    "sections_" + appUniqueName +
                            "_" + reportUniqueName + "List.json"
                )
                val file = File(
                    jsonFile
                )
                val text = file.readText()
                if (text != null) {
                    return SectionListParser(app, 3).parse(text)
                }
            }
            return null
        }

        @JvmStatic
        fun hasSectionList(app: AppDetails): Boolean {
            // Outside the production environment this always reports no cached list, so
            // readSectionList returns null there.
            if (app.environment != BuildEnvironment.PRODUCTION) return false

            val appUniqueName = app.appLinkName
            val reportUniqueName = app.appOwner
            val jsonFile = AppStorage.userBaseDir.resolve(
                "sections_" + appUniqueName +
                        "_" + reportUniqueName + "List.json"
            )
            return FileSystemAccess.SYSTEM.exists(jsonFile)
        }

        @JvmField
        @Volatile
        var database: AppDatabaseImpl? = null

        /**
         * Double-checked locking: the first read avoids locking once built, and the second read
         * inside the lock stops two threads from both building. The application context is used so
         * the database does not hold on to the caller's context.
         */
        @JvmStatic
        fun getDatabase(context: Context): AppDatabase {
            // This locks the monitor of shared, the same monitor that markDone uses when it is
            // called on shared.
            return database ?: synchronized(shared) {
                database ?: run {
                    val appContext = context.applicationContext
                    val created = AppDatabaseBuilder(appContext).build()
                    database = created
                    created
                }
            }
        }
    }
}
