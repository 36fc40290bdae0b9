/*
 * Adapts one object, held in the untyped delegate field, to many callback and visitor interfaces:
 * each override casts delegate to the type it expects and forwards the event, so an instance
 * serves only the roles that match what it was built with. The kind constructor picks the wrapped
 * object itself (a pending-request list, a month-year formatter, a main-thread handler or a
 * class-resolver chain), while the other constructors take one from the caller. Besides
 * forwarding, it fetches component metadata over HTTP, parses the JSON reply, and writes app info
 * and component lists to local storage. The handler-based overrides share a token scheme:
 * scheduleCallback posts with the selection target as token, and onMenuItemSelected removes by
 * that same token.
 */
package unnamed

import android.graphics.Typeface
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.appbar.AppBarLayout
import com.zoho.creator.app.GalleryAppsListActivity
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.ui.base.JsEvaluationListener
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponent
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.media.model.ImageResult
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import com.zoho.creator.ui.report.kanban.KanbanReportBaseFragment
import java.io.Serializable
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import org.json.JSONException
import org.json.JSONObject

class MultiRoleDelegate : NodeStateListener, WindowInsetsListener, ZCAppEnvironmentSwitchHelperForComponent,
    TypefaceCallback, ValueFunction, ValueConsumer, DayFormatter, MenuHoverListener, DeclarationVisitor,
    DescriptorVisitor, FileUploadListener, CallableVisitor, SearchUICallback, JsEvaluationListener,
    CodecErrorListener, SelectionHolder, HttpCallback {

    // kind selects which object this instance wraps
    constructor(kind: Int) {
        // Each branch assigns delegate exactly once; any kind other than 9, 15 or 16 builds the
        // resolver chain.
        when (kind) {
            9 -> {
                // Sixteen empty slots give the list its starting capacity; cancelPendingRequests
                // and resumePendingRequests later cast delegate back to this list.
                val arr = arrayOfNulls<PendingRequest>(16)
                delegate = PrimitiveArrayList(arr)
            }
            15 -> {
                // The pattern yields a stand-alone month name followed by a four-digit year in the
                // device locale, which is what format2 produces from a calendar day.
                delegate = SimpleDateFormat("LLLL yyyy", Locale.getDefault())
            }
            16 -> {
                // A main-looper handler lets posted work run on the UI thread.
                delegate = ComposeUtils.createHandler(Looper.getMainLooper())
            }
            else -> {
                // The protobuf resolver is looked up by reflection, so its absence or any failure
                // while invoking getInstance falls back to FALLBACK_INSTANCE rather than failing
                // construction.
                val descriptorResolver = try {
                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance")
                        .invoke(null) as ClassResolver
                } catch (ex: Exception) {
                    FALLBACK_INSTANCE
                }
                // The chain holds the default fallback resolver first and the descriptor-based (or
                // fallback) resolver second.
                val chain = ClassResolverChain().apply {
                    resolvers = arrayOf<ClassResolver>(FallbackClassResolver.DEFAULT, descriptorResolver)
                }
                val charset: Charset = InternalCharsets.DEFAULT
                delegate = chain
            }
        }
    }

    /**
     * Leaves delegate null; only methods that tolerate a null delegate (such as loadClass's
     * optional caching) can run on such an instance.
     */
    constructor()

    constructor(obj: Any?) {
        delegate = obj
    }

    /**
     * Every override casts this to its own expected type, so calling a method whose role does not
     * match the wrapped object throws ClassCastException.
     */
    var delegate: Any? = null

    override fun onChanged(value: AccountInfo2) {
        val model = delegate as SectionListViewModel
        // Stores the new value with no second part; clearCallback resets the same field and
        // getValue reads the selected section from the same model.
        model.pendingSelection = PendingSelection(value, null)
    }

    /**
     * Collects the package fragments for the class id, then asks each delegating fragment in list
     * order; the first non-null answer wins and null means no fragment resolved it.
     */
    override fun resolveTarget(platformClassId: PlatformClassId): ClassDescriptor? {
        val resolver = delegate as PackageProvider
        val resolverClassId = platformClassId.classId
        val fragments = mutableListOf<PackageFragment>()
        resolver.collectRules(resolverClassId, fragments)
        for (frag in fragments) {
            if (frag is DelegatingPackageFragment) {
                val resolved = frag.forward.resolveTarget(platformClassId)
                if (resolved != null) return resolved
            }
        }
        return null
    }

    override fun onApplyWindowInsets(
        v: View?,
        insets: WindowInsetsCompat?
    ): WindowInsetsCompat? {
        val appBar = delegate as AppBarLayout
        // Insets are kept only when the app bar fits system windows; otherwise null is recorded so
        // a later change of that flag still counts as a change.
        val fits = if (appBar.fitsSystemWindows) insets else null
        // Comparing with the last stored insets skips redundant relayouts when the same insets
        // arrive again.
        if (appBar.lastInsets != fits) {
            appBar.lastInsets = fits
            // Drawing is enabled only when a status-bar foreground exists and there is a positive
            // top inset to paint it into; in every other case the view skips onDraw.
            var drawPending = true
            if (appBar.statusBarForeground != null) {
                if (appBar.topInset > 0) drawPending = false
            }
            appBar.setWillNotDraw(drawPending)
            appBar.requestLayout()
        }
        // The incoming insets are returned unchanged, so this listener observes them without
        // consuming any.
        return insets
    }

    override fun onStateChanged(node: NodeItem, stateChanged: Boolean) {
        val activity = delegate as SelectableFieldBase
        SelectableFieldBase.setValueIfSelected(activity, node, stateChanged)
    }

    override fun clearCallback() {
        val model = delegate as SectionListViewModel
        model.pendingSelection = null
    }

    override fun scheduleCallback(
        targetTime: SelectionTarget,
        callback: CallbackInfo
    ) {
        val holder = delegate as HandlerHolder
        val handler: Handler = holder.handler
        // Clears every pending callback and message, not only those for this target, so at most
        // one scheduled callback is alive afterward.
        handler.removeCallbacksAndMessages(null)

        val entries = holder.entries
        var idx = -1
        for ((i, entry) in entries.withIndex()) {
            // Matches by identity, so an equal but distinct target object is not found and nothing
            // is scheduled.
            if (targetTime === entry.target) {
                idx = i
                break
            }
        }
        if (idx == -1) return

        val nextIdx = idx + 1
        // The entry after the match is handed to the callback, or null when the target is the last
        // entry.
        val next = if (nextIdx < entries.size) entries[nextIdx] else null
        // Example: with uptime at 10,000 ms the callback runs at 10,200 ms.
        val delay = SystemClock.uptimeMillis() + 200L
        val callbackRunnable = ScheduledCallback(this, next, callback, targetTime, 0)
        // The target is the token, which lets onMenuItemSelected cancel this exact post.
        handler.postAtTime(callbackRunnable, targetTime, delay)
    }

    override fun onMenuItemSelected(captured: SelectionTarget, item: MenuItem) {
        val holder = delegate as HandlerHolder
        val token = captured
        // Removes only what was posted with this target as token, undoing a pending
        // scheduleCallback for it.
        holder.handler.removeCallbacksAndMessages(token)
    }

    override fun onTaskComplete(call: HttpCall, httpResult: HttpResult) {
        val result = httpResult.result
        // A failed task resumes the continuation with a failure that wraps the whole result, so
        // callers receive an exception instead of a value.
        val successful = if (httpResult.task.isSuccessful()) result else ResultFailure(ErrorCodeException(httpResult))
        val cont = delegate as Continuation3
        cont.resumeWith(successful)
    }

    override fun format2(input: CalendarDay2): CharSequence {
        val formatter = delegate as SimpleDateFormat
        return formatter.format(input.toDate())
    }

    override fun onFileUploaded(payload: FileUploadActivityResult) {
        val callback = delegate as FileUploadCallback
        callback.invoke(payload)
    }

    override fun onFailure(call: HttpCall, throwable: Throwable) {
        val failure = ResultFailure(throwable)
        val cont = delegate as Continuation3
        // Transport failures resume the same continuation with the thrown error as a failure.
        cont.resumeWith(failure)
    }

    override fun createPropertyHandler(
        info: PropertyDescriptor,
        data: Any?
    ): Any? {
        val host = delegate as PropertyHost
        // Determine accessor flags
        val fieldFlag = if (info.getter != null) 1 else 0
        val setterFlag = if (info.setter != null) 1 else 0
        val flags = fieldFlag + setterFlag
        if (info.isFinal) {
            when (flags) {
                0 -> return FinalGetter(host, info)
                1 -> return FinalSetter(host, info)
                2 -> return FinalAccessor(host, info)
            }
        } else {
            when (flags) {
                0 -> return LazyRequest(host, info)
                1 -> return LazySetter(host, info)
                2 -> return LazyAccessor(host, info)
            }
        }
        // Reached only if neither when block returned; it reports the descriptor with this prefix
        // before the null return.
        MultiFunctionAdapter.failWithObjectPrefix(info, "Unsupported property: ")
        return null
    }

    /**
     * Nested classes resolve through their declaring class: the outer class is resolved
     * recursively, then the name is looked up in its static scope, so the recursion ends at a
     * top-level class.
     */
    fun resolveJavaClass(javaClass: CameraInfo): ValueParameterHolder? {
        val cid = javaClass.classId

        if (cid == null || OriginKind.SOURCE != null) {
            val outerClass = javaClass.klass.declaringClass?.let { CameraInfo(it) }
            if (outerClass != null) {
                val parentClass = resolveJavaClass(outerClass)
                val scope = parentClass?.getStaticScope()
                val cls = scope?.getContributedClass(
                    javaClass.name,
                    LookupLocation.FROM_JAVA_LOADER
                )
                if (cls is ValueParameterHolder) {
                    return cls
                }
            } else if (cid != null) {
                val resolver = delegate as PackageResolver
                val fragment = ListUtils3.firstOrNull(
                    ListUtils4.listOf(resolver.findPackage(cid.packageFqName))
                ) as JavaPackageFragment?
                if (fragment != null) {
                    val d = fragment.context.classFinder
                    return d.findClass(javaClass.name, javaClass)
                }
            }
        }
        return null
    }

    /**
     * Requests the named components of an app in one HTTP call, builds a ViewComponent for each
     * name found in the reply, persists app info and the component list, and returns the
     * components as an ArrayList.
     */
    suspend fun loadClass(app: AppDetails, strings: List<String>): Serializable {
        val appId = app.appId
        val descLang = app.appDescriptionText
        val requestParams = AppHelper.getAppLinkParams(false, false)
        // id_required
        requestParams.add(NameValuePair("id_required", "true"))
        // complete
        requestParams.add(NameValuePair("complete", "true"))
        // components param
        val joined = ListUtils3.joinToString(strings, ",", null, null, null, 62)
        // Component names are sent comma-separated in a single parameter, for example
        // "orders,customers".
        requestParams.add(NameValuePair("components", joined))
        // If API version 2.0.0+ then add locale params
        val headerVer = AppVersionRef.V2_0_0
        val version: AppVersionRef = CreatorApiClient.apiVersion
        // Locale, version and app-info parameters are added only when the client API version is at
        // least 2.0.0.
        if (version.compareTo(headerVer) >= 0) {
            if (!app.isLocked) {
                val str = "true"
                ListUtil.addParam("need_app_info", str, requestParams)
            }
            requestParams.add(NameValuePair("zcversion", "2.1"))
            val defLoc = CreatorApiClient.defaultLocale.language
            requestParams.add(NameValuePair("zc_locale", defLoc))
            val headers = CreatorApiClient.headers
            // A language parameter is sent only when a localized value exists for this app.
            if (ChildViews.getLocalizedValue(descLang, "_", appId, headers) != null) {
                val localized = ChildViews.getLocalizedValue(descLang, "_", appId, headers) as String
                requestParams.add(NameValuePair("zc_language", localized))
            }
        }
        val serverUrl = AppHelper.getServerUrl()
        val urlBuilder = StringFormatter.format(serverUrl, "/api/v2/", appId, "/", descLang)
        val path = urlBuilder.append("/components").toString()
        val supportInfo = SupportInfo(null, app, null)
        val requestStage = app.requestedStage
        val remoteConfig = app.remoteConfig
        var headers2: HashMap<String, String>? = null
        // Non-production stages send an environment header, plus a demo user header when the
        // remote config user id is not "-1"; production sends no extra headers.
        if (requestStage != Environment3.PRODUCTION) {
            headers2 = HashMap()
            ToastUtil.putEnvironment(
                Environment2.Companion,
                requestStage,
                headers2,
                "environment"
            )
            if (remoteConfig != null) {
                val userId = remoteConfig.userId
                if (userId != "-1") {
                    headers2["demo_user_id"] = userId
                }
            }
        }
        val request = HttpRequest(path, requestParams, supportInfo, headers2)
        // Taken before the request so the cache and fetch markers record when the request started.
        val timestamp = System.currentTimeMillis()
        val responseStr = CreatorHttpHelper.executeRequest(request, "") as String

        // An empty body is treated as an error before any JSON parsing.
        if (responseStr.length == 0) {
            val msg = ObjectUtils.getStringResource("an_error_has_occured")
            throw ApiException(msg, "Response is empty", 2, 8)
        }

        val registry = ConverterRegistry2.instance
        val components = ArrayList<ViewComponent>()
        var appInfoModelData: AppInfo? = null
        try {
            val json = JSONObject(responseStr)
            val code = json.optInt("code", -1)
            // Only code 3000 counts as success; a missing code reads as -1 and fails here with the
            // server message or a generic one.
            if (code != 3000) {
                val msg = json.optString("message", CreatorApiClient.getResourceBundle().getString("an_error_has_occured"))
                throw ApiException(msg, "Response code: $code", 5, 8)
            }
            var appInfoData: AppData? = null
            val appInfoObj = json.optJSONObject("app_info")
            if (appInfoObj != null) {
                appInfoData = ApiResponseParser.parseAppInfo(appInfoObj, app)
            }
            var offlineInfo: OfflineInfo? = null
            val featuresObj = json.optJSONObject("features")
            if (featuresObj != null) {
                val off = featuresObj.optBoolean("offline", false)
                val menu = featuresObj.optBoolean("is_app_menu_enabled", true)
                offlineInfo = OfflineInfo(off, menu)
            }
            val componentsNode = json.optJSONObject("components")
            if (componentsNode != null) {
                // Iterating the requested names keeps the result in request order; names absent
                // from the reply are skipped, so the list may be shorter than the input.
                for (compName in strings) {
                    val compJson = componentsNode.optJSONObject(compName)
                    if (compJson != null) {
                        val displayName = compJson.optString("display_name", compName)
                        val addTitle = compJson.optString("add_record_title", "")
                        val editTitle = compJson.optString("edit_record_title", "")
                        val rt = compJson.optInt("report_type", -1)
                        val tp = compJson.optInt("type", -1)
                        // Page type is derived from both the type and the report type, with -1
                        // standing in when either is missing.
                        val resolvedType = ComponentType.Companion.resolvePageType(tp, rt)
                        val compId = compJson.optString("component_id", "-1")
                        val newComp = ViewComponent(
                            app,
                            compId,
                            CoroutineLauncher.getTypeCode(resolvedType),
                            null,
                            compName,
                            displayName,
                            null
                        )
                        newComp.isNewComponent = true
                        if (resolvedType == ComponentType.FORM) {
                            // Form options are attached only to forms that have at least one
                            // non-empty add or edit title.
                            if (addTitle.length > 0 || editTitle.length > 0) {
                                newComp.formOptions = MultiTypeHolder(addTitle, editTitle, false, 16)
                            }
                        }
                        components.add(newComp)
                    }
                }
            }
            // App info is built if either the app_info or the features section was present;
            // otherwise nothing is persisted below.
            appInfoModelData = if (appInfoData != null || offlineInfo != null) {
                AppInfo(null, appInfoData, offlineInfo)
            } else null
        } catch (ex: JSONException) {
            val msg = ObjectUtils.getStringResource("an_error_has_occured")
            val errDetails = ex.message
            throw ApiException(msg, errDetails, 5, 8)
        }

        // App info is written in a database transaction when local storage exists, then saved and
        // the app is marked fetched at the request timestamp.
        if (appInfoModelData != null) {
            val api = CreatorApiClient.instance
            val provider = CreatorApiClient.getSectionListProvider()
            val localStorage = provider.localStorage as ServiceHelper?
            if (localStorage != null) {
                val saveTransaction = SaveAppTransaction(localStorage, app, appInfoModelData, timestamp)
                val db = localStorage.database as ZCDatabase
                val didSave = db.runInTransaction(saveTransaction) as Boolean
            }
            ListUtils4.saveAppInfo(app, appInfoModelData)
            CreatorApiClient.apiClientHolder.getCache().markFetched(app, timestamp)
        }

        // Components are cached only when a delegate exists and a record group id is found for the
        // app; with a null delegate the list is just returned.
        delegate?.let { delegateHolder ->
            val safeList = ListUtils.toSafeList(components)
            val repo = delegateHolder as MultiTypeHolder
            val local = repo.tertiary as SpaceDao
            val db = local.database as ZCDatabase
            val recordGroupId = ComposeUtils.findRecordId(db, app)
            if (recordGroupId != null) {
                local.cacheSection(recordGroupId, null, safeList, timestamp)
            }
        }
        return components
    }

    fun access(app: AppDetails, linkName: String): CacheEntry2? {
        val component = delegate as MultiTypeHolder
        // Looks up a cached entry for the link name through the wrapped holder.
        return component.findLogoInfo(app, linkName)
    }

    fun getCachedComponent(app: AppDetails, linkName: String): AccountInfo2? {
        val entry = access(app, linkName)
        // A miss returns null, so callers cannot tell an empty cache from an entry with no value.
        if (entry != null) {
            return entry.value
        }
        return null
    }

    suspend fun loadRecord(app: AppDetails, componentName: String): AccountInfo2? {
        // Delegates to loadClass but returns first entry
        val names = ListUtils4.listOf(componentName)
        val list = loadClass(app, names)
        // Takes the first element of the single-name request, or null when the reply did not
        // contain that component.
        return ListUtils3.getOrNull(0, list as List<*>) as AccountInfo2?
    }

    /**
     * Fetches one component by link name, optionally narrowed by category, and caches the parsed
     * entry under the app's record group id with -1 as the third argument.
     */
    suspend fun fetchRecord(app: AppDetails, linkName: String, category: String?): CacheEntry2? {
        val appId = app.appId
        val appPublicKey = app.appDescriptionText
        val appParams = RequestHeaders.buildParams(app)
        ListUtil.addParam("linkname", linkName, appParams)
        // category is optional
        if (category != null && category.length != 0) {
            ListUtil.addParam("category", category, appParams)
        }
        val serverUrl = AppHelper.getServerUrl()
        val pathBuilder = StringFormatter.format(serverUrl, "/api/v2/", appId, "/", appPublicKey)
        val path = pathBuilder.append("/component").toString()
        val supportInfo = SupportInfo(null, app, null)
        val requestStage = app.requestedStage
        val remoteConfig = app.remoteConfig
        var headers: HashMap<String, String>? = null
        if (requestStage != Environment3.PRODUCTION) {
            headers = HashMap()
            ToastUtil.putEnvironment(
                Environment2.Companion,
                requestStage,
                headers,
                "environment"
            )
            if (remoteConfig != null) {
                val userId = remoteConfig.userId
                if (userId != "-1") headers["demo_user_id"] = userId
            }
        }

        val ownerHash = HttpRequest(path, appParams, supportInfo, headers)
        val timestamp = System.currentTimeMillis()
        // For unlocked apps, app info is fetched and saved before the component request runs.
        if (!app.isLocked) {
            val apiClient = CreatorApiClient.instance
            val provider = CreatorApiClient.getSectionListProvider()
            val appInfo = provider.fetchAppInfo(app, true) as AppInfo?
            if (appInfo != null) {
                ListUtils4.saveAppInfo(app, appInfo)
            }
        }

        val responseStr = CreatorHttpHelper.executeRequest(ownerHash, "") as String
        val parser: ResponseParser = JsonResultParser(app, 1)
        // The parser is built for this app with 1 as its second argument; a null result skips
        // caching and is returned as is.
        val entry = parser.parseResponse(responseStr) as CacheEntry2?
        if (entry != null) {
            // A null delegate is allowed here and simply skips local caching.
            val holder = delegate as MultiTypeHolder?
            if (holder != null) {
                val local = holder.tertiary as SpaceDao
                val db = local.database as ZCDatabase
                val recordGroupId = ComposeUtils.findRecordId(db, app)
                if (recordGroupId != null) {
                    val cached = Collections.singletonList(
                        ListUtils5.createCacheEntry(recordGroupId, null, -1, entry.value, timestamp)
                    )
                    CreatorUtils.persistRecordGroups(db, cached)
                }
            }
        }
        return entry
    }

    override fun onError(error: Throwable) {
        // Codec exceptions are reported with code 1 and all other errors with code 0; both paths
        // hand the original throwable to the encoder.
        if (error is MediaCodec.CodecException) {
            val encoder = delegate as ProxyCallbacks
            val videoEncoder = encoder.target as VideoEncoder
            videoEncoder.reportError(error.message, 1, error)
        } else {
            val encoder2 = delegate as ProxyCallbacks
            val videoEncoder = encoder2.target as VideoEncoder
            videoEncoder.reportError(error.message, 0, error)
        }
    }

    override fun onImageResult(result: ImageResult) {
        // The result must be a multi-image result; any other image result type fails the cast.
        val multi = result as MultiImageResult
        val fieldView = delegate as com.zoho.creator.ui.form.FormFieldView
        MultiImageIntentBuilder.applyResult(multi, fieldView)
    }

    override fun onVisibilityChanged(
        isVisible: Boolean,
        soItLooksLike: Boolean
    ) {
        val report = delegate as KanbanReportBaseFragment
        // Work runs only while the fragment is attached and the flag isVisible is false.
        if (!report.isAdded || isVisible) return

        report.reloadView()
        // With soItLooksLike true, the previously selected node is swapped for the node found by
        // its subtitle in the reloaded report, keeping the old selection if no match exists.
        if (soItLooksLike) {
            val kanbanReport = report.getKanbanViewModel().getReport()
            val node = kanbanReport.selectedNode
            val title = node?.subtitle
            val updatedNode = kanbanReport.findNode(title)
            if (updatedNode != null) {
                kanbanReport.selectedNode = updatedNode
            }
        } else {
            val updatedReport = report.getKanbanViewModel().getReport()
            // Otherwise the listener is told the record was updated, with -1 as the index.
            report.notifyRecordUpdated(updatedReport, -1)
        }
    }

    override fun onSearchStarted() {
        val activity = delegate as GalleryAppsListActivity
        val imm = activity.getSystemService("input_method") as InputMethodManager
        // The keyboard is hidden only when the input method is accepting text; with no focused
        // view the window token is null.
        if (imm.isAcceptingText()) {
            val focused = activity.getCurrentFocus()
            imm.hideSoftInputFromWindow(focused?.windowToken, 0)
        }
    }

    fun cancelPendingRequests(cause: CancellationException) {
        val state = delegate as PrimitiveArrayList
        var index = 0
        val count = state.size
        // The continuations are copied first so that cancellation can change the list while the
        // loop still visits every original request.
        val continuations = Array(count) { i ->
            (state.content[i] as PendingRequest).continuation
        }
        while (index < count) {
            continuations[index].cancel(cause)
            index += 1
        }
        // After every cancellation the list is expected to be empty; any entry left behind
        // triggers the illegal-state error.
        if (state.size != 0) {
            ErrorUtil.throwIllegalState("uncancelled requests present")
        }
    }

    fun resumePendingRequests() {
        val state = delegate as PrimitiveArrayList
        // For an empty list the range is 0 until 0, so first is 0 and last is -1 and the loop body
        // never runs.
        val range = RangeUtils.until(0, state.size)
        var index = range.first
        val last = range.last
        if (index <= last) {
            while (true) {
                (state.content[index] as PendingRequest).continuation.resumeWith(Unit)
                if (index == last) {
                    break
                }
                index++
            }
        }
        // Clearing afterward keeps any request from being resumed twice.
        state.clear()
    }

    override fun onStart(
        classDescriptor: ValueParameterHolder,
        data: Any?
    ): Any? {
        return null
    }

    suspend fun refreshComponent(target: ViewComponent) {
        val appDetails = target.appDetails
        // If the app's short name and sort key and the component id are all known (none equal
        // "-1"), no network call is made.
        if (appDetails.shortName != "-1"
            && appDetails.sortKey != "-1"
            && target.componentId != "-1"
        ) {
            return
        }
        val compName = target.componentName
        val componentInfo = loadRecord(appDetails, compName)
        // Only the id and label are copied from the fetched component; a null or non-ViewComponent
        // result leaves the target unchanged.
        if (componentInfo is ViewComponent) {
            target.componentId = componentInfo.componentId
            target.componentLabel = componentInfo.componentLabel
        }
    }

    override fun createCollector(function: FunctionDescriptor, data: Any?): Any? {
        // Getters, constructors and setters below all route here, so each gets a FunctionHandler
        // bound to the same property host.
        return FunctionHandler(delegate as PropertyHost, function)
    }

    override fun createGetterAction(getter: PropertyGetterDescriptor, data: Any?): Any? {
        return createCollector(getter, data)
    }

    override fun createConstructorAction(constructor: ConstructorDescriptor, data: Any?): Any? {
        return createCollector(constructor, data)
    }

    fun onDetach(listener: ListenerRegistry) {
        // no-op
    }

    override fun onLoaded(result: LoadResult, data: Any?): Any? {
        return null
    }

    fun onCancel(listener: ListenerRegistry) {
        // no-op
    }

    fun getSessionId(): UUID? {
        return SessionIds.sessionId
    }

    fun getState(): Int {
        return 1
    }

    override fun getType(): Int {
        return 2
    }

    override fun onSearchQueryChanged(text: String) {
        val queryText = text
        val activity = delegate as GalleryAppsListActivity
        val model = activity.viewModel
        val filtered = mutableListOf<GalleryApp>()
        val filterType = model.filterState
        // With neither a query nor a category filter the full gallery list is searched; otherwise
        // only the already filtered list is.
        val bigList: List<GalleryApp> = if (filterType.query == null && filterType.category == null) {
            model.internalGalleryApplicationList
        } else {
            model.filteredAppList
        }
        for (app in bigList) {
            // Keeps apps whose name starts with the query, with the true flag passed to the prefix
            // check; order follows the source list.
            if (StringUtils.startsWith(app.appName, queryText, true)) {
                filtered.add(app)
            }
        }
        // Publishing the filtered list replaces what observers of this live data show.
        model.installStateLiveData.setValue(filtered)
    }

    override fun getValue(): AccountInfo2? {
        val model = delegate as SectionListViewModel
        return model.getSelectedSection()
    }

    override fun createAction(
        descriptor: PropertySetterDescriptorImpl,
        data: Any?
    ): Any? {
        return createCollector(descriptor, data)
    }

    override fun onSearchClosed() {
        val activity = delegate as GalleryAppsListActivity
        activity.invalidateOptionsMenu()
    }

    override fun onSuccess(result: Any?) {
    }

    override fun apply(input: Any?): Any? {
        // Returns the wrapped object as the result regardless of input.
        return delegate as PendingAction?
    }

    override suspend fun awaitState(): Any? {
        val holder = delegate as StateHolder
        val stateFlow = holder.stateFlow
        // The state flow is wrapped with 2 as the second argument before waiting for a value.
        val safeFlow = StateFlowWrapper(stateFlow, 2)
        // Suspends until the wrapped flow yields the value returned to the caller.
        val flowCollection = FlowConvert.awaitValue(safeFlow)
        return flowCollection
    }

    override fun onSkip(stubInfo: SkipInfo, data: Any?): Any? {
        return null
    }

    override fun visitVariable(variable: VariableDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitPackageView(view: PackageViewDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitPackageFragment(fragment: PackageFragmentDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitTypeParameter(parameter: TypeParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameter(receiver: ReceiverDeclaration, data: Any?): Any? {
        return null
    }

    override fun onTypefaceRetrieved(t: Typeface) {
        val holder = delegate as FontHolder
        // Refreshes with false only when the holder reports that the new typeface needs an update,
        // avoiding redundant redraws.
        if (holder.needsUpdate(t)) {
            holder.refresh(false)
        }
    }

    fun getBinding(): CodedIOException? {
        val stack = delegate as CodedIOException?
        return stack
    }

    // ------ Companion object for fallback class resolution ------
    companion object {
        /**
         * Used by the kind constructor whenever the protobuf descriptor resolver cannot be
         * obtained.
         */
        val FALLBACK_INSTANCE = FallbackClassResolver(1)
    }

    fun getDefaultConfig(): FireTvDetector? {
        return null
    }

}
