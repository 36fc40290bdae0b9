/*
 * Builds and sends the server requests behind an app component's pages, reports, chart filters, JS
 * widgets, element actions and page functions, and turns their responses into models, strings or
 * result objects. Most request methods follow one path: common parameters plus request-specific
 * ones, environment and demo-user headers outside production, an ApiRequest sent through
 * HttpFetcher or HttpTransport, and a ServiceException when the response is empty or unusable. For
 * reports, buildRecordSetFields feeds both buildReportParams and fetchReport; fetchReport then
 * parses the model, merges quick filters through mergeQuickFilters and applies the query string to
 * it. The class also implements several small interfaces that send no requests: a type-projection
 * helper, Compose divider and line drawing, a JSON scale parser, a response-body summariser and a
 * pipeline plugin installer. Of its own state, only toString reads the type value.
 */
package unnamed

import android.app.Application
import android.util.Base64OutputStream
import com.zoho.creator.app.PortalPageActivity
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.InputData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.CharacterData
import org.xml.sax.InputSource
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.nio.charset.Charset
import java.time.Instant
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

/**
 * The type value given to the primary constructor is stored, but in this class only toString reads
 * it. Every request method behaves the same whatever the type.
 */
class PageFetchHelper(@JvmField val type: Int) : KeyedExtra, ComponentCreator, ClientPluginInstaller, BytesCopier, SharingPolicy, ListenerLifecycle, FirstFrameWaiter, JsonValueParser, FlagSupplier, TimeSource, ClientHelper, DividerProvider, LineProvider, PageRequestHandler, MessageInfoSource {

    companion object {
        @JvmField
        var sharedInstance: PageFetchHelper? = null

        @JvmField
        var sharedMap: HashMap<Any?, Any?>? = null

        /**
         * Ready-made instances carrying type values 1 through 9. Because only toString branches on
         * type, and none of these values is one it handles, they all print in the default form.
         */
        @JvmField
        val kindOneValue = PageFetchHelper(1)
        @JvmField
        val kindTwo = PageFetchHelper(2)
        @JvmField
        val kindThree = PageFetchHelper(3)
        @JvmField
        val kindFour = PageFetchHelper(4)
        @JvmField
        val kindFive = PageFetchHelper(5)
        @JvmField
        val kindSix = PageFetchHelper(6)
        @JvmField
        val kindSeven = PageFetchHelper(7)
        @JvmField
        val kindEight = PageFetchHelper(8)
        @JvmField
        val kindNine = PageFetchHelper(9)

        /**
         * Linear scan by parameter name. The page fetchers use it so that zc_deviceinfo is added
         * only when the component's own query string did not already carry it. An empty list gives
         * false.
         */
        @JvmStatic
        fun hasDeviceInfo(arrayList: ArrayList<RequestParam>): Boolean {
            val size = arrayList.size
            for (i in 0 until size) {
                if (arrayList[i].name == "zc_deviceinfo") {
                    return true
                }
            }
            return false
        }

        /**
         * Inserts upload metadata into a JSON object body and hands the result to the file-request
         * builder. The path must split on '/' into at least three parts, read as record id, field
         * link name and file path; any further parts are ignored. Returns null when the body does
         * not start with '{', when the path has fewer than three parts, or when the file path is
         * empty or the literal text null.
         */
        @JvmStatic
        fun buildFileUploadRequest(component: AppComponent, path: String, body: String, size: String): ApiRequest? {
            if (body.startsWith("{", false)) {
                val parts = path.split('/')
                if (parts.size >= 3) {
                    val recordId = parts[0]
                    val fieldLinkName = parts[1]
                    val filePath = parts[2]
                    if (filePath.length != 0 && filePath != "null") {
                        val quote1 = JSONObject.quote(recordId)
                        val quote2 = JSONObject.quote(filePath)
                        val quote3 = JSONObject.quote(fieldLinkName)
                        // Only the first '{' is replaced, so the new keys come first and the
                        // body's own keys follow. Example: path 12/photo/a.jpg, size 40 and body
                        // {"x":1} give
                        // {"recordid":"12","filepath":"a.jpg","size":40,"fieldlinkname":"photo","x":1}.
                        // The size text is inserted without quotes, so it must already be valid
                        // JSON value text.
                        val join = body.replaceFirst("{",
                            "{\"recordid\":" + quote1 + ",\"filepath\":" + quote2 + ",\"size\":" + size +
                                ",\"fieldlinkname\":" + quote3 + ",")
                        return CreatorUtil.fileRequests().buildFileRequest(component, fieldLinkName, recordId, join, filePath)
                    }
                }
            }
            return null
        }

        /**
         * Chooses the projection used for a type parameter. Attributes that are not raw are first
         * forced to inflexible. As a result, only raw attributes can reach the branch for their
         * own flexibility kind.
         */
        @JvmStatic
        fun computeProjection(
            parameter: TypeParam,
            attributes: TypeAttributes,
            eraser: TypeEraser,
            upperBound: KotlinTypeRef
        ): TypeProjectionBase {
            var attrs = attributes
            if (!attrs.isRaw) {
                attrs = attrs.withFlexibility(FlexibilityKind.INFLEXIBLE)
            }
            return when (attrs.flexibility) {
                // Lower-bound flexibility projects to the given upper bound as it is, with
                // invariant variance.
                FlexibilityKind.FLEXIBLE_LOWER_BOUND -> TypeProjectionValue(upperBound, VarianceKind.INVARIANT)
                FlexibilityKind.FLEXIBLE_UPPER_BOUND, FlexibilityKind.INFLEXIBLE -> {
                    // If the parameter's variance does not allow out-projection, the built-ins
                    // default bound is used invariantly. Otherwise, an upper bound whose
                    // constructor has parameters becomes an out projection, and one whose
                    // constructor has none falls back to a star projection.
                    if (!parameter.variance().allowsOut()) {
                        TypeProjectionValue(TypeDescriptors.builtInsOf(parameter).defaultBound(), VarianceKind.INVARIANT)
                    } else {
                        val parameters = upperBound.constructor().parameters
                        if (!parameters.isEmpty()) {
                            TypeProjectionValue(upperBound, VarianceKind.OUT_VARIANCE)
                        } else {
                            StarProjections.of(parameter, attrs)
                        }
                    }
                }
            }
        }

        /**
         * Fetches external page data for the given ids and returns the fetched string. Returns
         * null without any request when the component is null or ids is empty. All ids travel in
         * one listOfIds parameter holding a JSON array; for example, ids a and b give ["a","b"].
         */
        @JvmStatic
        suspend fun fetchExternalPageData(component: AppComponent?, ids: ArrayList<String>): Any? {
            if (component != null && !ids.isEmpty()) {
                val params = ArrayList<RequestParam>()
                val array = JSONArray()
                for (id in ids) {
                    array.put(id)
                }
                params.add(RequestParam("listOfIds", array.toString()))
                val owner = component.appOwner()
                val appLinkName = component.appLinkName()
                val linkName = component.linkName
                val app = component.app
                val environment = app.environment
                val demoUser = app.demoUser
                val headers: HashMap<String, String>?
                if (environment != AppEnvironment.PRODUCTION) {
                    headers = HashMap()
                    headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
                    if (demoUser != null) {
                        val demoUserId = demoUser.id
                        if (demoUserId != "-1") {
                            headers["demo_user_id"] = demoUserId
                        }
                    }
                } else {
                    headers = null
                }
                val logInfo = ApiLogInfo("External page data fetch api", app, null)
                // The common parameters are appended after listOfIds, so listOfIds stays first in
                // the parameter list.
                params.addAll(ApiUrls.commonParams(false, false))
                return HttpFetcher.fetchString(
                    ApiRequest("${ApiUrls.baseUrl()}/mobileapi/v2/$owner/$appLinkName/$linkName/externalpagedata",
                        params, logInfo, headers),
                    "External page data fetch api"
                )
            }
            return null
        }

        /**
         * Builds the request for one page image named by fileName but does not send it. Common
         * parameters come first and fileName last; headers follow the same non-production rule as
         * the fetchers.
         */
        @JvmStatic
        fun buildPageImageRequest(component: AppComponent, fileName: String): ApiRequest {
            val params = ApiUrls.commonParams(false, false)
            params.add(RequestParam("fileName", fileName))
            val url = "${ApiUrls.baseUrl()}/mobileapi/v2/${component.appOwner()}/${component.appLinkName()}/${component.linkName}/pageImage"
            val app = component.app
            var headers: HashMap<String, String>? = null
            val logInfo = ApiLogInfo(null, app, null)
            val environment = app.environment
            val demoUser = app.demoUser
            if (environment != AppEnvironment.PRODUCTION) {
                headers = HashMap()
                headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
                if (demoUser != null) {
                    val demoUserId = demoUser.id
                    if (demoUserId != "-1") {
                        headers["demo_user_id"] = demoUserId
                    }
                }
            }
            return ApiRequest(url, params, logInfo, headers)
        }

        /**
         * Turns a fetch request into its paging or locating parameters, checking the subtype in
         * this order: single record, range, nearby, month, cursor. A null or unmatched request
         * gives an empty list, which callers then extend.
         */
        @JvmStatic
        fun buildRecordSetFields(fetchRequest: RecordFetchRequest?): ArrayList<RequestParam> {
            val arrayList = ArrayList<RequestParam>()
            if (fetchRequest is SingleRecordFetch) {
                // A single-record fetch asks for index 1 to 1 and already marks itself offline.
                // Both buildReportParams and fetchReport skip their own isoffline and setCriteria
                // decisions for this subtype.
                arrayList.add(RequestParam("fromIDX", "1"))
                arrayList.add(RequestParam("toIDX", "1"))
                arrayList.add(RequestParam("recordId", fetchRequest.recordId))
                arrayList.add(RequestParam("isoffline", "true"))
                return arrayList
            }
            if (fetchRequest is RangeFetch) {
                arrayList.add(RequestParam("fromIDX", fetchRequest.fromIndex.toString()))
                arrayList.add(RequestParam("toIDX", fetchRequest.toIndex.toString()))
                return arrayList
            }
            if (fetchRequest is NearbyFetch) {
                val longitude = fetchRequest.longitude
                val latitude = fetchRequest.latitude
                // Coordinates are sent only when both are present. Distance and units are always
                // sent, so a nearby fetch without a location still yields two parameters.
                if (latitude != null && longitude != null) {
                    arrayList.add(RequestParam("zc-latitude", latitude.toDouble().toString()))
                    arrayList.add(RequestParam("zc-longitude", longitude.toDouble().toString()))
                }
                arrayList.add(RequestParam("zc-distance", fetchRequest.distance))
                arrayList.add(RequestParam("zc-units", fetchRequest.units.toString()))
                return arrayList
            }
            if (fetchRequest is MonthFetch) {
                arrayList.add(RequestParam("month", fetchRequest.month.toString()))
                arrayList.add(RequestParam("year", fetchRequest.year.toString()))
                return arrayList
            }
            // A cursor fetch sends only record_cursor. Unlike the other subtypes, it reaches the
            // shared return at the end.
            if (fetchRequest is CursorFetch) {
                arrayList.add(RequestParam("record_cursor", fetchRequest.cursor))
            }
            return arrayList
        }

        /**
         * Extends the record-set parameters with criteria or offline flags, then report-specific
         * and hidden parameters. It ends with viewmeta=false, whereas fetchReport sends
         * viewmeta=true.
         */
        @JvmStatic
        fun buildReportParams(component: AppComponent, report: ReportComponent, fetchRequest: RecordFetchRequest?): ArrayList<RequestParam> {
            val params = buildRecordSetFields(fetchRequest)
            val reportType = report.type
            var setCriteria = false
            // Calendar and timeline reports always send setCriteria=true. Other reports add no
            // flag for nearby and single-record fetches. Otherwise, an online fetch sends
            // setCriteria=true when the component has no query string and isoffline=true when it
            // has one. An offline fetch or an offline-mode component sends isoffline=true.
            if (reportType != ComponentType.CALENDAR && reportType != ComponentType.TIMELINE) {
                if (fetchRequest !is NearbyFetch && fetchRequest !is SingleRecordFetch) {
                    if ((fetchRequest !is OfflineCapableFetch || !fetchRequest.isOffline()) && !component.isOfflineMode) {
                        val queryString = component.queryString
                        if (queryString == null || queryString.length == 0) {
                            params.add(RequestParam("setCriteria", "true"))
                            setCriteria = true
                        } else {
                            params.add(RequestParam("isoffline", "true"))
                        }
                    } else {
                        params.add(RequestParam("isoffline", "true"))
                    }
                }
            } else {
                params.add(RequestParam("setCriteria", "true"))
            }
            // Only the list-report branch sets this flag. Calendar and timeline reports therefore
            // pass false here, even though their parameters carry setCriteria=true.
            ReportService.addReportParams(report, setCriteria, params)
            if (component.hasHiddenParams) {
                ReportService.addHiddenParams(component, params)
            }
            params.add(RequestParam("viewmeta", "false"))
            return params
        }
    }

    /**
     * The no-argument form fixes type 28. It runs four EnumMaps builders, for place status,
     * opening-hours type, EV connector and fuel kind; each pairs a proto enum value with its
     * same-named model value.
     */
    constructor() : this(28) {
        val statusMap = EnumMaps.builder()
        statusMap.put(PlaceStatusProto.OPERATIONAL, PlaceStatus.OPERATIONAL)
        statusMap.put(PlaceStatusProto.CLOSED_TEMPORARILY, PlaceStatus.CLOSED_TEMPORARILY)
        statusMap.put(PlaceStatusProto.CLOSED_PERMANENTLY, PlaceStatus.CLOSED_PERMANENTLY)
        statusMap.build(true)
        val hoursMap = EnumMaps.builder()
        hoursMap.put(OpeningHoursTypeProto.ACCESS, OpeningHoursType.ACCESS)
        hoursMap.put(OpeningHoursTypeProto.BREAKFAST, OpeningHoursType.BREAKFAST)
        hoursMap.put(OpeningHoursTypeProto.BRUNCH, OpeningHoursType.BRUNCH)
        hoursMap.put(OpeningHoursTypeProto.DELIVERY, OpeningHoursType.DELIVERY)
        hoursMap.put(OpeningHoursTypeProto.DINNER, OpeningHoursType.DINNER)
        hoursMap.put(OpeningHoursTypeProto.DRIVE_THROUGH, OpeningHoursType.DRIVE_THROUGH)
        hoursMap.put(OpeningHoursTypeProto.HAPPY_HOUR, OpeningHoursType.HAPPY_HOUR)
        hoursMap.put(OpeningHoursTypeProto.KITCHEN, OpeningHoursType.KITCHEN)
        hoursMap.put(OpeningHoursTypeProto.LUNCH, OpeningHoursType.LUNCH)
        hoursMap.put(OpeningHoursTypeProto.ONLINE_SERVICE_HOURS, OpeningHoursType.ONLINE_SERVICE_HOURS)
        hoursMap.put(OpeningHoursTypeProto.PICKUP, OpeningHoursType.PICKUP)
        hoursMap.put(OpeningHoursTypeProto.SENIOR_HOURS, OpeningHoursType.SENIOR_HOURS)
        hoursMap.put(OpeningHoursTypeProto.TAKEOUT, OpeningHoursType.TAKEOUT)
        hoursMap.build(true)
        val connectorMap = EnumMaps.builder()
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_UNSPECIFIED, EvConnector.EV_CONNECTOR_TYPE_UNSPECIFIED)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_OTHER, EvConnector.EV_CONNECTOR_TYPE_OTHER)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_J1772, EvConnector.EV_CONNECTOR_TYPE_J1772)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_TYPE_2, EvConnector.EV_CONNECTOR_TYPE_TYPE_2)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_CHADEMO, EvConnector.EV_CONNECTOR_TYPE_CHADEMO)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_CCS_COMBO_1, EvConnector.EV_CONNECTOR_TYPE_CCS_COMBO_1)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_CCS_COMBO_2, EvConnector.EV_CONNECTOR_TYPE_CCS_COMBO_2)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_TESLA, EvConnector.EV_CONNECTOR_TYPE_TESLA)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_UNSPECIFIED_GB_T, EvConnector.EV_CONNECTOR_TYPE_UNSPECIFIED_GB_T)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_UNSPECIFIED_WALL_OUTLET, EvConnector.EV_CONNECTOR_TYPE_UNSPECIFIED_WALL_OUTLET)
        connectorMap.put(EvConnectorProto.EV_CONNECTOR_TYPE_NACS, EvConnector.EV_CONNECTOR_TYPE_NACS)
        connectorMap.build(true)
        val fuelMap = EnumMaps.builder()
        fuelMap.put(FuelTypeProto.FUEL_TYPE_UNSPECIFIED, FuelKind.FUEL_TYPE_UNSPECIFIED)
        fuelMap.put(FuelTypeProto.DIESEL, FuelKind.DIESEL)
        fuelMap.put(FuelTypeProto.REGULAR_UNLEADED, FuelKind.REGULAR_UNLEADED)
        fuelMap.put(FuelTypeProto.MIDGRADE, FuelKind.MIDGRADE)
        fuelMap.put(FuelTypeProto.PREMIUM, FuelKind.PREMIUM)
        fuelMap.put(FuelTypeProto.SP91, FuelKind.SP91)
        fuelMap.put(FuelTypeProto.SP91_E10, FuelKind.SP91_E10)
        fuelMap.put(FuelTypeProto.SP92, FuelKind.SP92)
        fuelMap.put(FuelTypeProto.SP95, FuelKind.SP95)
        fuelMap.put(FuelTypeProto.SP95_E10, FuelKind.SP95_E10)
        fuelMap.put(FuelTypeProto.SP98, FuelKind.SP98)
        fuelMap.put(FuelTypeProto.SP99, FuelKind.SP99)
        fuelMap.put(FuelTypeProto.SP100, FuelKind.SP100)
        fuelMap.put(FuelTypeProto.LPG, FuelKind.LPG)
        fuelMap.put(FuelTypeProto.E80, FuelKind.E80)
        fuelMap.put(FuelTypeProto.E85, FuelKind.E85)
        fuelMap.put(FuelTypeProto.METHANE, FuelKind.METHANE)
        fuelMap.put(FuelTypeProto.BIO_DIESEL, FuelKind.BIO_DIESEL)
        fuelMap.put(FuelTypeProto.TRUCK_DIESEL, FuelKind.TRUCK_DIESEL)
        fuelMap.build(true)
    }

    constructor(activity: PortalPageActivity?) : this(20)

    /**
     * Fetches records for a report using the parameters built by the caller, and uses POST when
     * the report requires it. A supplied parser turns the raw response into RecordsData; without
     * one, the response is read as JSON and parsed with a FetchContext built from the fetch
     * request. On success, the report's loaded hook runs before returning. A ServiceException
     * becomes a FetchResult holding only the error and the start time.
     */
    suspend fun fetchReportRecords(
        component: AppComponent,
        report: ReportComponent,
        params: ArrayList<RequestParam>,
        fetchRequest: RecordFetchRequest?,
        parser: ResponseParser?
    ): FetchResult {
        // Captured before the request and passed to every FetchResult, for success and error
        // alike.
        val startTime = System.currentTimeMillis()
        try {
            val response = ReportService.reports.fetchRecords(component, params, report.requiresPost) as String
            val data: RecordsData
            if (parser != null) {
                data = parser.invoke(response) as RecordsData
            } else {
                val context = FetchContext(fetchRequest)
                data = CommonDefaults.parseRecords(JSONObject(response), report, false, context)
            }
            ReportService.onRecordsLoaded(report)
            return FetchResult(data, response, startTime, null)
        } catch (e: ServiceException) {
            return FetchResult(null, null, startTime, e)
        }
    }

    /**
     * Fetches a report together with its view metadata and parses it into a component model.
     * Parameter order matters: record-set fields, then isoffline, then the request's extra
     * parameters with setCriteria, then the component's query parameters whose names are not
     * already present, and finally viewmeta=true. Names are matched against earlier entries, so
     * values from the fetch request win over the same names in the query string.
     */
    suspend fun fetchReport(component: AppComponent, fetchRequest: RecordFetchRequest?): FetchResult {
        val startTime = System.currentTimeMillis()
        val extraParams: List<RequestParam>? = if (fetchRequest != null) {
            fetchRequest.extraParams as List<RequestParam>?
        } else {
            null
        }
        val params = buildRecordSetFields(fetchRequest)
        // Except for single-record fetches, isoffline=true is sent when the component is in
        // offline mode. An online component sends it when it has a non-empty query string.
        if (fetchRequest !is SingleRecordFetch) {
            if (!component.isOfflineMode) {
                val queryString = component.queryString
                if (queryString != null && queryString.length != 0) {
                    params.add(RequestParam("isoffline", "true"))
                }
            } else {
                params.add(RequestParam("isoffline", "true"))
            }
        }
        // Extra parameters always bring setCriteria=true with them; even an empty, non-null list
        // adds setCriteria.
        if (extraParams != null) {
            params.addAll(extraParams)
            params.add(RequestParam("setCriteria", "true"))
        }
        // Adds the component's own query parameters that are not already present
        outer@ for (param in CreatorUtil.parseParams(component.queryString, true)) {
            for (existing in params) {
                if (existing.name == param.name) {
                    continue@outer
                }
            }
            params.add(param)
        }
        params.add(RequestParam("viewmeta", "true"))
        try {
            val response = ReportService.reports.fetchRecords(component, params, false) as String
            val context = FetchContext(fetchRequest)
            val model = ModelParser.parseComponent(response, component.app, component, -1, -1, component.isEmbedded, context)
            // A null model is raised as a ServiceException. The catch below turns it into an error
            // FetchResult, so it does not escape this method.
            if (model == null) {
                val error = ServiceException(Objects.requireNonNull(CreatorUtil.resources().getString("an_error_has_occured")),
                    "", 2, 8)
                error.title = "Fetch Report"
                error.logInfo = null
                throw error
            }
            if (model is ReportComponent) {
                // For a single-record fetch of a list report that returned zero or one record, the
                // record count is set to the number actually returned.
                if (fetchRequest is SingleRecordFetch && model is ListReport && model.records.size <= 1) {
                    model.recordCount = model.records.size
                }
                // Quick filters are merged for every fetch except single-record ones.
                if (fetchRequest !is SingleRecordFetch) {
                    mergeQuickFilters(model)
                }
                if (model is StandardReport) {
                    ReportService.onReportLoaded(component)
                }
                // The query applied to the model is the component's query string joined with the
                // request's extra parameters. Example: query a=1 becomes a=1& followed by the
                // query-string form of the extra parameters. Whenever a fetch request exists, a
                // non-empty query gains a trailing &, even if no extra parameters follow.
                var query = component.queryString
                if (fetchRequest != null) {
                    if (query != null && query.length != 0) {
                        query = "$query&"
                    }
                    val requestParams = fetchRequest.extraParams as List<RequestParam>?
                    if (requestParams != null && !requestParams.isEmpty()) {
                        if (query != null && query.length != 0) {
                            query = query + ApiUrls.toQueryString(requestParams)
                        } else {
                            query = ApiUrls.toQueryString(requestParams)
                        }
                    }
                }
                if (query != null && query.length != 0) {
                    QueryApplier.apply(model, query)
                }
                // Display configuration is copied from the component only for report models; other
                // models are returned exactly as parsed.
                model.displayConfig = component.displayConfig
            }
            return FetchResult(model, response, startTime, null)
        } catch (e: ServiceException) {
            return FetchResult(null, null, startTime, e)
        }
    }

    /**
     * Runs one JS widget request. A service error does not escape; the method still returns a
     * WidgetApiResponse. The request type's ordinal picks the transport: ordinal 1 downloads,
     * ordinal 2 uploads from the widget's stream when one is set, and anything else is a plain
     * call using the widget's method and body.
     */
    @Throws(IOException::class)
    suspend fun executeJsWidgetRequest(component: AppComponent, widgetRequest: WidgetApiRequest): WidgetApiResponse {
        var body = ""
        var headers: Map<*, *>? = null
        var result: HttpResult? = null
        try {
            val request = WidgetRequestFactory.create(component, widgetRequest)
            val requestType = widgetRequest.type
            when (requestType.ordinal) {
                1 -> {
                    // Download: the response body is collected Base64-encoded
                    val buffer = ByteArrayOutputStream()
                    val encoder = Base64OutputStream(buffer, 2)
                    result = HttpTransport.download(request, StreamSink(encoder), BufferProgressListener(buffer)) as HttpResult?
                    encoder.close()
                    // A download with a code other than 200 keeps the body the transport returned,
                    // not the encoded buffer.
                    if (result!!.code == 200) {
                        result.body = buffer.toString()
                    }
                }
                2 -> {
                    val uploadStream = widgetRequest.uploadStream
                    if (uploadStream != null) {
                        val streamBody = InputStreamBody(uploadStream)
                        var fileName: String? = null
                        // The widget body is used as the upload file name only for the UPLOAD
                        // type. For any other type, or when the body is null, the name is empty.
                        if (requestType == WidgetRequestType.UPLOAD) {
                            fileName = widgetRequest.body
                        }
                        if (fileName == null) {
                            fileName = ""
                        }
                        result = HttpTransport.upload(request, streamBody, fileName) as HttpResult?
                    }
                }
                else -> {
                    val method = widgetRequest.method
                    val requestBody = widgetRequest.body
                    result = HttpTransport.execute(request, "Js widget request api", method, requestBody, false) as HttpResult?
                }
            }
        } catch (e: ServiceException) {
            // A ServiceException of type 1 becomes an empty result with code -1. Exceptions of any
            // other type leave result unchanged; if nothing was assigned, the response has code 0
            // and an empty body.
            if (e.type == 1) {
                result = HttpResult("", null, -1)
            }
        }
        val finalResult = result
        if (finalResult != null) {
            headers = finalResult.headers
        }
        val code: Int
        if (finalResult != null) {
            code = finalResult.code
            body = finalResult.body
            // Successful non-download bodies pass through processResponse. Download bodies stay as
            // the raw Base64 text.
            if (code == 200 && widgetRequest.type != WidgetRequestType.DOWNLOAD) {
                body = CreatorUtil.processResponse(finalResult.body)
            }
        } else {
            code = 0
        }
        return WidgetApiResponse(body, headers, code)
    }

    /**
     * Installs the validator plugin on the client's response pipeline. A BeforeReceive phase is
     * inserted once, at the receive phase's current index, which places it just before receive;
     * later installs reuse it. If receive is not registered, PhaseException is thrown before
     * anything is added. The interceptor is registered on every call, so installing twice adds two
     * interceptors.
     */
    override fun install(client: NetClient, plugin: PluginInstance) {
        val validator = plugin as CallValidator
        val phase = Phase("BeforeReceive", 3)
        val pipeline = client.responsePipeline
        val receivePhase = ReceivePhases.receive
        if (!pipeline.hasPhase(phase)) {
            val index = pipeline.phaseIndex(receivePhase)
            if (index == -1) {
                throw PhaseException("Phase $receivePhase was not registered for this pipeline", 2)
            }
            pipeline.phases.add(index, PhaseContent(phase, PhaseRelation()))
        }
        pipeline.intercept(phase, ValidationInterceptor(validator, null, 1))
    }

    /**
     * Asks the server for updated markup for specific page elements. Returns an empty string
     * without any request when the component or the element ids are null. Component query
     * parameters follow the common ones. elementIds is sent in Arrays.toString form; for example,
     * a and b give [a, b]. An empty response throws a ServiceException whose detail describes the
     * request.
     */
    suspend fun fetchUpdatedZml(component: AppComponent?, elementIds: Array<String>?): String {
        if (component == null || elementIds == null) {
            return ""
        }
        val params = CreatorUtil.parseParams(component.queryString, true)
        // For one particular owner name, the device-info parameter is added unless the query
        // string already provided it.
        if (component.appOwner() == "exampleowner" && !hasDeviceInfo(params)) {
            params.add(RequestParam("zc_deviceinfo", "Android"))
        }
        params.add(RequestParam("elementIds", Arrays.toString(elementIds)))
        val owner = component.appOwner()
        val appLinkName = component.appLinkName()
        val linkName = component.linkName
        val app = component.app
        val environment = app.environment
        val demoUser = app.demoUser
        val headers: HashMap<String, String>?
        if (environment != AppEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        } else {
            headers = null
        }
        val logInfo = ApiLogInfo("Get updated XML for Page", app, null)
        val allParams = ApiUrls.commonParams(false, false)
        allParams.addAll(params)
        val url = "${ApiUrls.baseUrl()}/mobileapi/v2/$owner/$appLinkName/$linkName/updatedzml"
        val request = ApiRequest(url, allParams, logInfo, headers)
        val response = HttpFetcher.fetchString(request, "Get updated XML for Page") as String
        if (response.length != 0) {
            return response
        }
        val message = StringResolver.get("an_error_has_occured")
        val detail = "\nError occurred while fetching updated ZML response for related elements\n"
            .plus(CreatorUtil.describeRequest(request.url, request.params))
        val error = ServiceException(message, detail, 2, 8)
        error.title = "Fetch updated ZML page"
        error.logInfo = request.logInfo
        throw error
    }

    /**
     * Fetches page markup through HttpTransport, so that response headers are available, and
     * reports whether the body is JSON. The Content-Type header name is matched ignoring case, and
     * its first value is tested for application/json, also ignoring case. A missing header counts
     * as not JSON. An empty body throws a ServiceException.
     */
    suspend fun fetchPageContent(component: AppComponent): PageContent {
        val params = CreatorUtil.parseParams(component.queryString, true)
        if (component.appOwner() == "exampleowner" && !hasDeviceInfo(params)) {
            params.add(RequestParam("zc_deviceinfo", "Android"))
        }
        val request = PageRequestFactory.create(component, params)
        val result = HttpTransport.execute(request, "Page content fetch api", "GET", request.body, false) as HttpResult
        val body = result.body
        if (body.length != 0) {
            var contentType: String? = null
            val headers = result.headers
            if (headers != null) {
                val entry = headers.entries.firstOrNull { (it.key as String?)?.lowercase(Locale.ROOT) == "content-type" }
                if (entry != null) {
                    val values = entry.value as List<*>?
                    if (values != null) {
                        contentType = values.firstOrNull() as String?
                    }
                }
            }
            val isJson = (contentType ?: "").contains("application/json", true)
            return PageContent(body, isJson)
        }
        val message = StringResolver.get("an_error_has_occured")
        val detail = "\nEmpty ZML response \n".plus(CreatorUtil.describeRequest(request.url, request.params))
        val error = ServiceException(message, detail, 2, 8)
        error.title = "Fetch ZML page"
        error.logInfo = request.logInfo
        throw error
    }

    /**
     * Sends the same request as fetchPageContent but through HttpFetcher, and returns only the
     * body text. Headers are not consulted, and an empty body throws the same error.
     */
    suspend fun fetchPageContentString(component: AppComponent): String {
        val params = CreatorUtil.parseParams(component.queryString, true)
        if (component.appOwner() == "exampleowner" && !hasDeviceInfo(params)) {
            params.add(RequestParam("zc_deviceinfo", "Android"))
        }
        val request = PageRequestFactory.create(component, params)
        val response = HttpFetcher.fetchString(request, "Page content fetch api") as String
        if (response.length != 0) {
            return response
        }
        val message = StringResolver.get("an_error_has_occured")
        val detail = "\nEmpty ZML response \n".plus(CreatorUtil.describeRequest(request.url, request.params))
        val error = ServiceException(message, detail, 2, 8)
        error.title = "Fetch ZML page"
        error.logInfo = request.logInfo
        throw error
    }

    /**
     * Merges freshly fetched quick-filter options into the report's existing filters. Non-report
     * models return at once. The merge runs for any report on a server at version 2.0.0 or later;
     * on older servers it runs only when the report has quick filters.
     */
    suspend fun mergeQuickFilters(model: ComponentModel) {
        val isNewServer = CreatorUtil.serverVersion.compareTo(ServerVersion.V2_0_0) >= 0
        if (model !is ReportComponent || !isNewServer && !model.hasQuickFilters) {
            return
        }
        val fetched = ReportService.filters.fetchQuickFilters(model.appComponent, model) as List<ChartFilter>?
        if (fetched != null) {
            // Fetched filters are matched to existing ones by id, and fetched filters with no
            // match are dropped. On older servers, only dynamic filters are updated.
            for (filter in fetched) {
                val existing = model.quickFilters().firstOrNull { (it as ChartFilter).id == filter.id } as ChartFilter?
                if (existing != null) {
                    val pending = existing.pendingSelections
                    if (!isNewServer && !existing.isDynamic) {
                        continue
                    }
                    existing.hasMore = filter.hasMore
                    existing.cursor = filter.cursor
                    // Pending selections found among the fetched options become selected options
                    val matched = ArrayList<FilterOption>()
                    // Example: pending selections [A] and fetched options [A, B] mark the fetched
                    // A as selected and empty the pending list. A and B are then appended to the
                    // existing options; earlier options are kept, not replaced.
                    for (option in pending) {
                        for (freshOption in filter.options) {
                            if (option.value == freshOption.value) {
                                freshOption.isSelected = true
                                matched.add(option)
                            }
                        }
                    }
                    pending.removeAll(matched)
                    existing.options.addAll(filter.options)
                }
            }
        }
    }

    /**
     * The second number is a length, not an end index. For example, offset 2 with length 3 returns
     * bytes 2, 3 and 4.
     */
    override fun copyFrom(bArr: ByteArray, i: Int, i2: Int): ByteArray {
        return Arrays.copyOfRange(bArr, i, i2 + i)
    }

    /**
     * Ignores the subscription count and returns a flow carrying a single START command.
     */
    override fun command(subscriptionCount: SubscriptionCount): CommandFlow {
        return SingleValueFlow(ShareCommand.START, 4)
    }

    /**
     * Starts the listener as soon as it is registered. No reference to the listener is kept, so
     * removal has nothing to undo.
     */
    override fun addListener(listener: PageLifecycleListener) {
        listener.onStart()
    }

    /**
     * Looks up the Executor bound under the background qualifier and converts it with
     * ExecutorConversions. The container must be a ComponentContainerImpl, or the cast fails.
     */
    override fun create(container: DependencyContainer): Any {
        val executor = (container as ComponentContainerImpl).get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java))
        return ExecutorConversions.toDispatcher(executor as Executor)
    }

    override fun registerSelf(activity: androidx.fragment.app.t) {
    }

    override fun removeListener(listener: PageLifecycleListener) {
    }

    override fun get(): Boolean {
        return true
    }

    /**
     * Loads component metadata through the component repository and wraps it in a new
     * ComponentResult. Any non-null input data is refused through NotSupported.raise, and null is
     * returned if that call returns.
     */
    override suspend fun loadComponent(info: ZCComponentSessionInfo, data: InputData?): Any? {
        if (data != null) {
            NotSupported.raise()
            return null
        }
        val repository = CreatorUtil.componentManager.repository()
        val meta = repository.fetchComponent(info.component as AppComponent, true, false) as ComponentMeta
        val result = ComponentResult()
        result.meta = meta
        return result
    }

    /**
     * Composable divider. The group body runs only when the dirty check calls for it; otherwise it
     * skips to the group end. The defaults branch replaces all three passed values, not only the
     * missing ones. The caller's modifier, thickness and color are therefore kept only when
     * defaults are still valid and that branch is skipped.
     */
    fun drawDivider(modifier: LayoutModifier, thickness: Float, color: Long, composer: ComposeContext, changed: Int) {
        var currentModifier = modifier
        var currentThickness = thickness
        var currentColor = color
        val context = composer as ComposeContextImpl
        context.startRestartGroup(910934799)
        val dirty = changed or 0x96
        val usedModifier: LayoutModifier
        if (context.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            context.startDefaults()
            if ((changed and 1) != 0 && !context.defaultsInvalid()) {
                context.skipToGroupEnd()
            } else {
                // Defaults: content color at 12% alpha, empty modifier, thickness 1
                currentColor = ColorValue.withAlpha((context.consume(ContentColorLocal.local) as ColorValue).value, 0.12f)
                currentModifier = EmptyModifier.instance
                currentThickness = 1.0f
            }
            usedModifier = currentModifier
            context.endDefaults()
            LinePainter.draw(currentThickness, 6, 8, currentColor, context, usedModifier)
        } else {
            context.skipToGroupEnd()
            usedModifier = currentModifier
        }
        // When a restart scope exists, it is given a DividerRecomposer holding the values actually
        // used, so a later recomposition reruns this function with them.
        val scope = context.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = DividerRecomposer(this, usedModifier, currentThickness, currentColor, changed, 2)
        }
    }

    /**
     * Composable horizontal line. It fills the available width, uses the thickness as its height,
     * and draws a rectangle background in the given color. A changed modifier, and a changed color
     * unless bit 4 of defaults is set, feed the dirty flags that decide whether the body runs.
     */
    fun drawLine(thickness: Float, changed: Int, defaults: Int, color: Long, composer: ComposeContext, modifier: LayoutModifier) {
        var currentThickness = thickness
        var currentColor = color
        val context = composer as ComposeContextImpl
        context.startRestartGroup(1499002201)
        val dirty = (if (context.changedObject(modifier)) 4 else 2) or changed or 0x10 or
            (if ((defaults and 4) == 0 && context.changedLong(currentColor)) 256 else 128)
        if (context.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            context.startDefaults()
            if ((changed and 1) != 0 && !context.defaultsInvalid()) {
                context.skipToGroupEnd()
            } else {
                // When defaults apply, bit 4 of defaults selects the local content color, and
                // thickness is reset to 2 whatever value was passed.
                if ((defaults and 4) != 0) {
                    currentColor = (context.consume(ContentColorLocal.local) as ColorValue).value
                }
                currentThickness = 2.0f
            }
            context.endDefaults()
            SpacerLayout.render(
                BackgroundModifiers.background(
                    SizeModifiers.height(SizeModifiers.fillWidth(modifier, 1.0f), currentThickness),
                    currentColor,
                    CommonDefaults.rectangleShape
                ),
                context,
                0
            )
        } else {
            context.skipToGroupEnd()
        }
        val scope = context.endRestartGroup()
        if (scope != null) {
            // Recomposition reuses the original modifier, the changed and defaults flags, and the
            // current thickness and color.
            scope.updateBlock = LineRecomposer(this, modifier, currentThickness, currentColor, changed, defaults)
        }
    }

    /**
     * Reads a two-number value, with or without enclosing array brackets, and scales both numbers
     * from percent: each is divided by 100 and multiplied by scale. Numbers after the second are
     * skipped. Example: [50, 200] with scale 2 gives 1.0 and 4.0.
     */
    @Throws(ReaderException::class)
    override fun parse(reader: JsonTokenReader, scale: Float): Any {
        val isArray = reader.peek() == TokenKind.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        // Skipping the remaining values leaves the reader at the array's end, which endArray
        // requires.
        while (reader.hasNext()) {
            reader.skipValue()
        }
        if (isArray) {
            reader.endArray()
        }
        return ScaleValue(x / 100.0f * scale, y / 100.0f * scale)
    }

    /**
     * Posts an element action of the given type to the page element's execute endpoint and returns
     * the raw response text. Headers follow the non-production rule, and the parameters are the
     * common ones plus action_type.
     */
    suspend fun executeElementAction(component: AppComponent, actionType: String, elementId: String): String {
        var headers: HashMap<String, String>? = null
        val owner = component.appOwner()
        val appLinkName = component.appLinkName()
        val linkName = component.linkName
        val app = component.app
        val environment = app.environment
        val demoUser = app.demoUser
        if (environment != AppEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val logInfo = ApiLogInfo("Execute Design Studio Element Action", appLinkName, owner, ComponentType.ZML_PAGE,
            linkName, "actionType = $actionType")
        val params = ApiUrls.commonParams(false, false)
        params.add(RequestParam("action_type", actionType))
        val url = "${ApiUrls.baseUrl()}/api/v2/$owner/$appLinkName/page/$linkName/element/$elementId/execute"
        ApiRequest(url, params, logInfo, headers)
        return HttpFetcher.post(url, params, headers) as String
    }

    /**
     * Runs a page button function for an element and collects its messages and open-URL actions.
     * Null or empty args are sent as {}, and config is sent only when it is non-empty.
     */
    suspend fun executeZmlFunction(component: AppComponent, elementId: String, args: String?, config: String?): FunctionResult {
        val owner = component.appOwner()
        val appLinkName = component.appLinkName()
        val linkName = component.linkName
        val app = component.app
        val environment = app.environment
        val demoUser = app.demoUser
        val headers: HashMap<String, String>?
        if (environment != AppEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        } else {
            headers = null
        }
        val logInfo = ApiLogInfo("Execute ZML Function", app, null)
        val params = ApiUrls.commonParams(false, false)
        params.add(RequestParam("elementId", elementId))
        params.add(RequestParam("args", if (args == null || args.length == 0) "{}" else args))
        if (config != null && config.length != 0) {
            params.add(RequestParam("config", config))
        }
        val url = "${ApiUrls.baseUrl()}/mobileapi/v2/$owner/$appLinkName/page/$linkName/pageNewBtnAction"
        ApiRequest(url, params, logInfo, headers)
        val response = HttpFetcher.post(url, params, headers) as String
        // The result starts with empty messages and no actions. Its fields are filled only after
        // parsing completes, so a JSONException anywhere in parsing leaves these defaults and
        // drops any actions already gathered.
        val result = FunctionResult()
        var infoMessage = ""
        result.message = ""
        result.infoMessage = ""
        result.actions = ArrayList()
        var windowType = WindowType.NEW_WINDOW
        val actions = ArrayList<OpenUrlAction>()
        try {
            val json = JSONObject(response)
            if (json.has("returnValue")) {
                json.getString("returnValue")
            }
            if (json.has("result")) {
                val jsonArray = json.getJSONArray("result")
                val length = jsonArray.length()
                var windowArgument = ""
                var urlString = ""
                // Only openUrl and openScreen entries become actions. urlString, windowType and
                // windowArgument carry over between loop turns, so an entry missing one of them
                // reuses the previous entry's value. windowArgument is read only for IFRAME
                // windows.
                for (i in 0 until length) {
                    val item = jsonArray.getJSONObject(i)
                    if (item.has("FUNCTION_NAME")) {
                        val functionName = item.getString("FUNCTION_NAME")
                        if (functionName == "openUrl" || functionName == "openScreen") {
                            if (item.has("urlString")) {
                                urlString = item.getString("urlString")
                            }
                            if (item.has("windowType")) {
                                windowType = ResponseParsers.parseWindowType(item.getString("windowType"))
                                if (windowType == WindowType.IFRAME) {
                                    windowArgument = item.optString("windowSpecificArgument", "")
                                }
                            }
                            actions.add(OpenUrlAction(urlString, windowType, windowArgument))
                        }
                    }
                }
            }
            val successMessage: String
            if (json.has("successMsg")) {
                successMessage = json.getString("successMsg")
            } else {
                successMessage = ""
            }
            if (json.has("infoMsg")) {
                infoMessage = json.getString("infoMsg")
            }
            result.message = successMessage
            result.infoMessage = infoMessage
            result.actions = actions
        } catch (e: JSONException) {
            // An unparsable response leaves the empty defaults
        }
        return result
    }

    override fun now(): Timestamp {
        return TimeConversions.fromJavaInstant(Instant.now())
    }

    /**
     * Summarises a response body. Encoded bodies and bodies that look binary become a BodySummary
     * with the content length; text bodies become a TextBody with their charset. Text media types,
     * and application types whose subtype is in TextTypes.textSubtypes, are read whole without
     * sniffing. Any other body is sniffed from its first 1024 bytes.
     */
    suspend fun summarizeBody(contentLength: Long?, contentType: MediaType?, responseHeaders: ResponseHeaders, channel: ByteChannel): Any {
        if (responseHeaders.isEncoded()) {
            return BodySummary("encoded", contentLength)
        }
        if (contentType != null) {
            val mediaKind = contentType.type
            if (mediaKind == "text" ||
                mediaKind == "application" && TextTypes.textSubtypes.contains(contentType.subtype.lowercase(Locale.ROOT))) {
                val packet = ChannelReads.readRemaining(channel) as PacketBuilder
                // A content type without a charset falls back to TextCharsets.fallback, here and
                // in the steps below.
                val charset = TextTypes.charsetOf(contentType) ?: TextCharsets.fallback
                return TextBody(packet, charset)
            }
        }
        val charset: Charset
        if (contentType != null) {
            charset = TextTypes.charsetOf(contentType) ?: TextCharsets.fallback
        } else {
            charset = TextCharsets.fallback
        }
        val buffer = ByteArray(1024)
        val read = (ChannelReads.readAvailable(channel, buffer, 1024) as Number).toInt()
        // If no bytes are available at all, the result is EmptyBody.
        if (read < 1) {
            return EmptyBody.instance
        }
        val preview = PacketBuilder()
        preview.write(buffer, 0, read)
        var isBinary = false
        var text = ""
        try {
            text = PacketDecoding.decode(charset.newDecoder(), preview)
        } catch (e: DecodeException) {
            isBinary = true
        }
        if (!isBinary) {
            // A replacement character anywhere but at the last position marks the body as binary
            val lastIndex = text.length - 1
            for (i in 0 until text.length) {
                if (text[i] == '\ufffd' && i != lastIndex) {
                    isBinary = true
                    break
                }
            }
        }
        if (isBinary) {
            return BodySummary("binary", contentLength)
        }
        // The sniffed bytes are written back ahead of the rest of the channel, so the TextBody
        // holds the full body.
        val body = PacketBuilder()
        body.write(buffer, 0, read)
        body.writePacket(ChannelReads.readRemaining(channel) as ReadPacket)
        val bodyCharset = contentType?.let { TextTypes.charsetOf(it) } ?: TextCharsets.fallback
        return TextBody(body, bodyCharset)
    }

    /**
     * Fetches AR sets for the given ids and parses the response with ModelParser.parseArSets. The
     * ids are joined with commas; for example, ids 1 and 2 give 1,2.
     */
    suspend fun fetchArSets(component: AppComponent, ids: List<*>): Serializable {
        var headers: HashMap<String, String>? = null
        val params = ApiUrls.commonParams(false, false)
        params.add(RequestParam("ar_set_ids", ids.joinToString(",")))
        val url = "${ApiUrls.baseUrl()}/api/v2/${component.appOwner()}/${component.appLinkName()}/page/${component.linkName}/ARsets"
        val app = component.app
        val logInfo = ApiLogInfo(null, app, null)
        val environment = app.environment
        val demoUser = app.demoUser
        if (environment != AppEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val request = ApiRequest(url, params, logInfo, headers)
        val response = HttpFetcher.fetchString(request, "Get updated XML for Page") as String
        return ModelParser.parseArSets(response)
    }

    /**
     * Fetches quick-filter options for a chart. The config must be JSON. appId, formid and
     * quickFilterIds are read with optString, so missing keys are sent as empty strings.
     * criteriaFileId takes precedence, and DelugeCriteria is sent only when criteriaFileId is
     * absent. A bad config and an unparsable response both throw the same ServiceException.
     */
    suspend fun fetchChartFilterOptions(component: AppComponent, config: String): ArrayList<*> {
        val app = component.app
        val params = ApiUrls.commonParams(false, false)
        val request: ApiRequest
        try {
            val json = JSONObject(config)
            params.add(RequestParam("appId", json.optString("appId")))
            params.add(RequestParam("formId", json.optString("formid")))
            params.add(RequestParam("quickFilterIds", json.optString("quickFilterIds")))
            if (json.has("criteriaFileId")) {
                params.add(RequestParam("criteriaFileId", json.optString("criteriaFileId")))
            } else if (json.has("DelugeCriteria")) {
                params.add(RequestParam("DelugeCriteria", json.optString("DelugeCriteria")))
            }
            val url = ApiUrls.baseUrl() + "/api/v2/" + component.appOwner() + "/" + component.appLinkName() + "/page/" +
                component.linkName + "/getChartFilterOptions"
            val logInfo = ApiLogInfo("Chart filter options api", app, null)
            val environment = app.environment
            val demoUser = app.demoUser
            val headers: HashMap<String, String>?
            if (environment != AppEnvironment.PRODUCTION) {
                headers = HashMap()
                headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
                if (demoUser != null) {
                    val demoUserId = demoUser.id
                    if (demoUserId != "-1") {
                        headers["demo_user_id"] = demoUserId
                    }
                }
            } else {
                headers = null
            }
            request = ApiRequest(url, params, logInfo, headers)
        } catch (e: JSONException) {
            throw ServiceException(StringResolver.get("an_error_has_occured"), null, 5, 12)
        }
        val response = HttpFetcher.fetchString(request, "Chart filter options api") as String
        val options = ResponseParsers.parseFilterOptions(response)
        if (options == null) {
            throw ServiceException(StringResolver.get("an_error_has_occured"), null, 5, 12)
        }
        return options
    }

    /**
     * Load-more form of fetchChartFilterOptions: quickFilterIds comes from the caller instead of
     * the config, and digestValue is added. Only the first parsed filter is returned, or null when
     * the response cannot be parsed.
     */
    suspend fun loadMoreChartFilterOptions(component: AppComponent, config: String, digest: String, quickFilterIds: String): ChartFilter? {
        val app = component.app
        val params = ApiUrls.commonParams(false, false)
        var request: ApiRequest?
        try {
            val json = JSONObject(config)
            params.add(RequestParam("appId", json.optString("appId")))
            params.add(RequestParam("formId", json.optString("formid")))
            params.add(RequestParam("quickFilterIds", quickFilterIds))
            params.add(RequestParam("digestValue", digest))
            if (json.has("criteriaFileId")) {
                params.add(RequestParam("criteriaFileId", json.optString("criteriaFileId")))
            } else if (json.has("DelugeCriteria")) {
                params.add(RequestParam("DelugeCriteria", json.optString("DelugeCriteria")))
            }
            val url = ApiUrls.baseUrl() + "/api/v2/" + component.appOwner() + "/" + component.appLinkName() + "/page/" +
                component.linkName + "/getChartFilterOptions"
            val logInfo = ApiLogInfo("Chart filter options load more api", app, null)
            val environment = app.environment
            val demoUser = app.demoUser
            val headers: HashMap<String, String>?
            if (environment != AppEnvironment.PRODUCTION) {
                headers = HashMap()
                headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
                if (demoUser != null) {
                    val demoUserId = demoUser.id
                    if (demoUserId != "-1") {
                        headers["demo_user_id"] = demoUserId
                    }
                }
            } else {
                headers = null
            }
            request = ApiRequest(url, params, logInfo, headers)
        } catch (e: JSONException) {
            throw ServiceException(StringResolver.get("an_error_has_occured"), null, 5, 12)
        }
        val response = HttpFetcher.fetchString(request!!, "Chart filter options load more api") as String
        val options = ResponseParsers.parseFilterOptions(response)
        return if (options != null) options[0] as ChartFilter? else null
    }

    /**
     * Fetches plot data for a chart using the current filter selections and returns the raw
     * response. pageParameters defaults to {}. A malformed config throws JSONException here rather
     * than a ServiceException.
     */
    suspend fun fetchChartFilteredData(id: String, config: String, component: AppComponent, filters: ArrayList<ChartFilter>): String {
        val app = component.app
        val params = ArrayList<RequestParam>()
        val json = JSONObject(config)
        params.add(RequestParam("id", id))
        params.add(RequestParam("pageParams", json.optString("pageParameters", "{}")))
        // Selected option values grouped by filter field
        val selected = HashMap<String, MutableList<String>>()
        val size = filters.size
        for (i in 0 until size) {
            val filter = filters[i]
            val options = filter.options
            val optionCount = options.size
            for (j in 0 until optionCount) {
                val option = options[j]
                if (option.isSelected) {
                    // A null field name is grouped under an empty key, and a null value is sent as
                    // an empty string. Example: filter region with East and West selected gives
                    // filter {"region":["East","West"]}. Filters with nothing selected add no key.
                    val key = filter.fieldName ?: ""
                    val values = selected.getOrPut(key) { ArrayList() }
                    values.add(option.value ?: "")
                }
            }
        }
        val filterJson = JSONObject()
        for ((key, values) in selected) {
            filterJson.put(key, JSONArray(values))
        }
        params.add(RequestParam("filter", filterJson.toString()))
        val url = "${ApiUrls.baseUrl()}/api/v2/${component.appOwner()}/${component.appLinkName()}/page/${component.linkName}/getChartPlotData"
        val logInfo = ApiLogInfo("Chart filtered data api", app, null)
        val environment = app.environment
        val demoUser = app.demoUser
        val headers: HashMap<String, String>?
        if (environment != AppEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = EnvironmentMapper.toHeaderValue(environment)
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        } else {
            headers = null
        }
        val request = ApiRequest(url, params, logInfo, headers)
        val response = HttpFetcher.fetchString(request, "Chart filtered data api") as String
        val result = JSONObject(response)
        // Any code other than 3000, including a missing code, throws. The error uses the server's
        // message when one is present, otherwise the generic error text.
        if (result.optInt("code") != 3000) {
            val message = result.optString("message", CreatorUtil.resources().getString("an_error_has_occured"))
            throw ServiceException(message, null, 5, 12)
        }
        return response
    }

    /**
     * The text depends on type. Types 22 and 25 name a creation-extras key with the hex hash code
     * and a class display name, 23 gives the eager sharing text, and any other type uses the
     * default form.
     */
    override fun toString(): String {
        return when (type) {
            22 -> {
                val hashText = hashCode().toString(16)
                "CreationExtras.Key@" + hashText + "<" + ClassRegistry.instance.classOf(StateOwner::class.java).displayName() + ">"
            }
            23 -> "SharingStarted.Eagerly"
            25 -> {
                val hashText = hashCode().toString(16)
                "CreationExtras.Key@" + hashText + "<" + ClassRegistry.instance.classOf(Application::class.java).displayName() + ">"
            }
            else -> super.toString()
        }
    }

    /**
     * Fetches an HTML page component and extracts its markup from the response XML. Components
     * that are not pages are rejected before any request. The response must be a document whose
     * root is zml, and the text comes from the first dsp child.
     */
    suspend fun fetchHtmlPage(component: AppComponent): Any {
        if (component.type != ComponentType.PAGE) {
            val message = StringResolver.get("an_error_has_occured")
            val detail = CreatorUtil.resources().getString("trying_to_fetch_view_details_but_not_a_view")
            throw ServiceException(message, detail, 2, 8)
        }
        val params = CreatorUtil.parseParams(component.queryString, true)
        if (component.appOwner() == "exampleowner" && !hasDeviceInfo(params)) {
            params.add(RequestParam("zc_deviceinfo", "Android"))
        }
        val request = PageRequestFactory.create(component, params)
        val response = HttpFetcher.fetchString(request, "Html Page content fetch api") as String
        var content: String? = null
        try {
            // Both entity features are set off before any document builder is created.
            val factory = DocumentBuilderFactory.newInstance()
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: ParserConfigurationException) {
                // The platform parser does not support these features
            }
            val builder = factory.newDocumentBuilder()
            val reader = StringReader(response)
            val documentElement = builder.parse(InputSource(reader)).documentElement
            if (documentElement.nodeName == "zml") {
                val childNodes = documentElement.childNodes
                val length = childNodes.length
                // Inside the first dsp element, the first character-data child with non-blank text
                // becomes the content. If there is none, content is set to empty and the search
                // ends. Without a zml root or a dsp child, content stays null and the
                // tag-not-found error follows.
                search@ for (i in 0 until length) {
                    val node = childNodes.item(i)
                    if (node.nodeName == "dsp") {
                        val innerNodes = node.childNodes
                        val innerLength = innerNodes.length
                        for (j in 0 until innerLength) {
                            if (innerNodes.item(j) is CharacterData) {
                                val text = (innerNodes.item(j) as CharacterData).data
                                if (text != null && text.trim().length > 0) {
                                    content = text
                                    break@search
                                }
                            }
                        }
                        content = ""
                        break
                    }
                }
            }
        } catch (e: Exception) {
            val message = StringResolver.get("an_error_has_occured")
            throw ServiceException(message, "Error occured while parsing HTML Page v2 api response", 2, 8)
        }
        if (content == null) {
            val message = StringResolver.get("an_error_has_occured")
            throw ServiceException(message, "Error occured while parsing HTML Page v2 api response - tag not found", 2, 8)
        }
        // Content reporting that no such view exists is treated as an error. Empty content passes
        // this check and yields a page with empty content.
        if (!content.contains("There is no such view in", false)) {
            val page = HtmlPage(component.appOwner(), component.appLinkName(), component.type, component.displayName,
                component.linkName)
            page.content = content
            return page
        }
        val message = StringResolver.get("an_error_has_occured")
        val detail = CreatorUtil.resources().getString("error_unable_to_get") +
            CreatorUtil.describeRequest(request.url, params)
        val error = ServiceException(message, detail, 7, 8)
        error.title = "Fetch html page"
        error.logInfo = request.logInfo
        throw error
    }

    /**
     * Returns false for every class, including null.
     */
    override fun zzb(cls: Class<*>?): Boolean {
        return false
    }

    /**
     * Always throws IllegalStateException, whatever class is passed.
     */
    override fun zzc(cls: Class<*>?): MessageSchemaInfo {
        throw IllegalStateException("This should never be called.")
    }
}
