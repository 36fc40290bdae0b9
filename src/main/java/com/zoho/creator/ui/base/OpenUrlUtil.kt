/*
 * Turns open-url actions into opened screens or links, and builds the web links that point back at
 * forms, reports, pages and records. A call goes through a chain of methods. openUrl wraps a raw
 * url in a ZCOpenUrl. openUrlWithUiHelper attaches the default Callback. executeOpenUrls orders a
 * batch and lets each interceptor of an OpenUrlInterceptorDelegate drop or claim urls.
 * dispatchOpenUrl parses the chosen url with a DefaultOpenUrlHandler and hands the result to that
 * handler, and it re-enters executeOpenUrls when same-window interception changes the batch. The
 * nested classes carry the parse results and the per-dispatch state, and the other helpers turn
 * loose strings into Uri values and environments into path segments.
 */
package com.zoho.creator.ui.base

import android.net.Uri

import androidx.fragment.app.Fragment

import com.zoho.creator.ui.base.interfaces.ComponentUIHelper
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorDelegate

import java.util.ArrayList
import java.util.LinkedHashSet

import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import unnamed.AppHelper
import unnamed.CreatorApiClient
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import unnamed.ActionHandler6
import unnamed.HostActivity
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType

object OpenUrlUtil {
    /**
     * What a parsed url asks to be done with the component it names; OpenUrlInfo starts at NONE.
     */
    enum class ComponentAction {
        NONE,
        RECORD_SUMMARY,
        REPORT_PDF,
        REPORT_PRINT,
        EXPORT,
        APPROVAL_SUMMARY
    }

    /**
     * Script commands a url can carry instead of a location; dispatchOpenUrl skips same-window
     * interception whenever OpenUrlInfo.scriptAction is set.
     */
    enum class ScriptAction {
        PAGE_BACK,
        PAGE_CLOSE,
        PAGE_REFRESH,
        PAGE_RELOAD,
        DIALOG_CLOSE,
        DIALOG_CLOSE_ALL,
        PAGE_PARENT_BACK,
        PAGE_PARENT_CLOSE,
        PAGE_PARENT_REFRESH,
        PAGE_PARENT_RELOAD,
        PAGE_OPEN_URL
    }

    /**
     * Shared shape of every parse result: the raw url and its target window, which is a var and
     * can be reassigned after parsing.
     */
    abstract class BaseUrlInfo(
        @JvmField val url: String,
        @JvmField var target: WindowType
    )

    /**
     * Parse result for a url that maps to no known component; it is open, so other kinds can
     * extend it.
     */
    open class UnHandledUrl(url: String, target: WindowType) : BaseUrlInfo(url, target)

    /**
     * Parse result for a url naming an app component or a script action; fields the url leaves out
     * keep their defaults, such as page 1 and the production environment.
     */
    class OpenUrlInfo(url: String, target: WindowType) : BaseUrlInfo(url, target) {
        @JvmField var scriptValue: String? = null
        @JvmField var scriptAction: ScriptAction? = null
        @JvmField var isInIframe = false
        @JvmField var isPopup = false
        @JvmField var urlPath: String = ""
        @JvmField var environment: ZCEnvironment = ZCEnvironment.PRODUCTION
        @JvmField var displayName: String? = ""
        @JvmField var linkName: String = ""
        @JvmField var linkId: String = ""
        @JvmField var linkLabel: String = ""
        @JvmField var linkValue: String? = null
        @JvmField var type: ComponentType = ComponentType.UNKNOWN
        @JvmField var pageNumber: Int = 1
        @JvmField var reportName: String? = null
        @JvmField var componentAction: ComponentAction = ComponentAction.NONE
        @JvmField var recordId: String? = null
        @JvmField var formName: String? = null
        @JvmField var recordPath: String? = ""
        @JvmField var reportPath: String? = null
        @JvmField var callerContext: ActionHandler6? = null
        @JvmField var request: ZCOpenUrl? = null

        // The app the url names, built once from its owner, link name and environment.
        @JvmField val lazyUrl = lazy {
            // Built on first read, so urlPath, linkName and environment must be set before lazyUrl
            // is touched; changes made to them after that read are not seen.
            ZCApplication(urlPath, linkName, linkName, false, null).also { it.currentEnvironment = environment }
        }

        fun updateType(value: ComponentType) {
            this.type = value
        }
    }

    /**
     * Parse result for an image download; the file name and the request headers may each be null.
     */
    class ImageDownloadUrl(
        url: String,
        target: WindowType,
        @JvmField val imageName: String?,
        @JvmField val headers: Map<String, String>?
    ) : BaseUrlInfo(url, target)

    class MobileImageDownloadUrl(url: String, target: WindowType) : BaseUrlInfo(url, target)

    class QueryParams

    /**
     * State that one dispatch hands to DefaultOpenUrlHandler: host screen, batch, position in it
     * and the caller's Callback. index stays -1 and urls stays empty unless dispatchOpenUrl sets
     * them.
     */
    class OpenUrlClientHelper(
        @JvmField val host: HostActivity
    ) {
        @JvmField var fragment: Fragment? = null
        @JvmField var index: Int = -1
        @JvmField var urls: List<ZCOpenUrl> = ArrayList()
        @JvmField var callback: Callback? = null
        @JvmField var isFromCallback: Boolean = false
        /**
         * Copied from isStoredInOffline when the current component is a ZCComponent; otherwise it
         * stays false.
         */
        @JvmField var ownerFlag: Boolean = false
    }

    /**
     * getAsyncCallback and isPassThrough default to null and false, so an implementer must supply
     * only the other four members.
     */
    interface Callback {
        fun onFinished()
        fun onPageUrl(url: String)
        fun shouldHandleUrl(url: String): Boolean
        fun getAsyncCallback(): OpenUrlAsyncCallHandling.Callback? = null
        fun getDownloadImageCallback(): ZCBaseUtil.DownloadImageCallback
        fun isPassThrough(): Boolean = false
    }

    fun dispatchOpenUrl(
        appContext: HostActivity,
        fragment: Fragment?,
        delegate: OpenUrlInterceptorDelegate,
        componentSpec: ZCOpenUrl,
        urls: List<ZCOpenUrl>?,
        index: Int,
        actionHandler: ActionHandler6?,
        callback: Callback?
    ) {
        if (componentSpec.openUrlValue.length == 0) {
            return
        }

        // A null batch becomes an empty list, so later code can copy and append to
        // clientHelper.urls without null checks.
        val clientHelper = OpenUrlClientHelper(appContext).apply {
            this.fragment = fragment
            this.index = index
            this.urls = urls ?: ArrayList()
            this.callback = callback
            this.isFromCallback = callback?.isPassThrough() == true
        }

        val owner = delegate.currentComponent()
        val interceptors = delegate.interceptors
        if (owner is ZCComponent) {
            clientHelper.ownerFlag = owner.isStoredInOffline
        }

        // First interceptor that supplies app details wins
        var appDetails: ZCApplication? = null
        // Interceptors are asked in list order; when none has a loaded app, the parser and the
        // handler both get null.
        for (interceptor in interceptors) {
            appDetails = interceptor.getCurrentLoadedApplication()
            if (appDetails != null) {
                break
            }
        }

        // Every later step reads from this handler: urlParser parses, urlContext and
        // interceptorDelegate feed a re-run, and openUrl does the final open.
        val actionHandlerInstance = DefaultOpenUrlHandler(
            appDetails,
            clientHelper,
            delegate,
            actionHandler
        )

        val targetString = componentSpec.openUrlValue
        val windowType = componentSpec.openUrlWindowType
        val openUrlInfo = actionHandlerInstance.urlParser.parseBaseUrl(targetString, windowType, appDetails)

        // Only same- or parent-window component urls with no script action get this interception
        // pass; every other result goes straight to the handler.
        if (openUrlInfo is OpenUrlInfo && (windowType == WindowType.SAME_WINDOW || windowType == WindowType.PARENT_WINDOW)) {
            if (openUrlInfo.scriptAction == null) {
                // The spec is appended to a copy, so with batch [A, C] and spec B the interceptors
                // see [A, C, B] while clientHelper.urls is left unchanged.
                val updatedUrls = clientHelper.urls.toMutableList().apply {
                    add(componentSpec)
                }
                var filteredUrls: MutableList<ZCOpenUrl> = updatedUrls
                // Each interceptor filters the previous result, and once the list is empty the
                // remaining interceptors are not asked.
                for (interceptor in interceptors) {
                    filteredUrls = interceptor.interceptSameWindowUrls(filteredUrls)
                    if (filteredUrls.isEmpty()) {
                        break
                    }
                }

                if (filteredUrls.isEmpty()) {
                    return
                }

                // When the size changed, the batch restarts through executeOpenUrls with no spec,
                // and the handler's urlContext stands in as the action handler. When the size is
                // unchanged, the original parse is opened below.
                if (filteredUrls.size != updatedUrls.size) {
                    val currentFragment = clientHelper.fragment
                    val idx = clientHelper.index
                    val targetParam = actionHandlerInstance.urlContext
                    val cb = clientHelper.callback
                    executeOpenUrls(
                        clientHelper.host,
                        currentFragment,
                        actionHandlerInstance.interceptorDelegate,
                        null,
                        filteredUrls,
                        idx,
                        targetParam,
                        cb
                    )
                    return
                }
            }
        }

        actionHandlerInstance.openUrl(openUrlInfo)
    }

    fun isPrintOrExportUrl(url: String?): Boolean {
        return url != null && (
                url.contains("/print/", false) ||
                url.contains("/pdf/", false) ||
                url.contains("/csv/", false) ||
                url.contains("/xls/", false) ||
                url.contains("/record-pdf/", false) ||
                url.contains("/record-print/", false)
        )
    }

    fun parseToUri(url: String): Uri {
        var normalizedUrl = url
        if (normalizedUrl.startsWith("#", false) ||
            normalizedUrl.startsWith("/", false)
        ) {
            normalizedUrl = "${CreatorApiClient.scheme}://${AppHelper.getHostNoScheme()}$normalizedUrl"
        } else if (!normalizedUrl.startsWith("http://", false) &&
            !normalizedUrl.startsWith("https://", false)
        ) {
            val colonIndex = normalizedUrl.indexOf(":", 0, false)
            if (colonIndex != -1) {
                val delimiters = CharArray(6).apply {
                    for (i in 0 until 6) {
                        this[i] = when (i) {
                            0 -> '/'
                            1 -> '#'
                            2 -> '?'
                            3 -> '@'
                            4 -> '='
                            5 -> '&'
                            else -> throw IllegalStateException()
                        }
                    }
                }

                // A colon ahead of every delimiter means the string already carries a scheme
                val firstDelimiterIndex = normalizedUrl.indexOfAny(delimiters, 0, false)
                // Having no delimiter also counts as having a scheme, so 'tel:123' is parsed as it
                // is.
                if (firstDelimiterIndex == -1 || firstDelimiterIndex >= colonIndex) {
                    return Uri.parse(normalizedUrl)
                }
            }

            if (normalizedUrl.contains(".", false) || normalizedUrl.contains("/", false)) {
                normalizedUrl = "https://$normalizedUrl"
            }
        }

        return Uri.parse(normalizedUrl)
    }

    /**
     * Uri puts everything after '#' in the fragment, so '#Report:r?x=1' yields the fragment
     * 'Report:r?x=1'. This splits it into the fragment 'Report:r' and the query 'x=1', and that
     * query replaces any earlier one. A fragment that ends in '?' only loses the '?'.
     */
    fun parseUriMovingFragmentQuery(url: String): Uri {
        val uri = parseToUri(url)
        val builder = uri.buildUpon()
        val fragment = uri.encodedFragment
        if (fragment != null && fragment.contains("?", false)) {
            val queryIndex = fragment.indexOf("?", 0, false)
            if (fragment.length > queryIndex + 1) {
                builder.encodedQuery(fragment.substring(queryIndex + 1))
            }
            builder.encodedFragment(fragment.substring(0, queryIndex))
        }

        return builder.build()
    }

    /**
     * This segment sits between owner and app link name; production adds nothing, so its links
     * read '<owner>/<app>'.
     */
    fun getEnvironmentPath(environment: ZCEnvironment): String {
        return when (environment) {
            ZCEnvironment.DEVELOPMENT -> "/environment/development"
            ZCEnvironment.STAGE -> "/environment/stage"
            ZCEnvironment.PRODUCTION -> ""
        }
    }

    /**
     * Only the exact lowercase names match; any other text, 'Stage' included, falls back to
     * production.
     */
    fun parseEnvironment(value: String): ZCEnvironment {
        return when (value) {
            "stage" -> ZCEnvironment.STAGE
            "development" -> ZCEnvironment.DEVELOPMENT
            else -> ZCEnvironment.PRODUCTION
        }
    }

    /**
     * Picks the route by type, in this order: forms, report components, pages and ZML pages, chat
     * agents, then pending and completed approvals. Any other type gives null. For example, form
     * 'orders' in app 'crm' of owner 'acme' in stage yields
     * '<host>/acme/environment/stage/crm/#Form:orders'.
     */
    fun buildItemUrl(component: NavigableComponent): String? {
        val apiClient = CreatorApiClient.instance
        val baseUrl = AppHelper.getHostNoScheme()
        val componentName = component.linkName
        val urlPath: String?

        if (component.type == ComponentType.FORM) {
            urlPath = buildEnvironmentUrl(component.zcApp).let {
                "$it/#Form:$componentName"
            }
        } else if (component is ZCComponent && component.isReportComponent) {
            urlPath = buildEnvironmentUrl(component.zcApp).let {
                "$it/#Report:$componentName"
            }
        } else {
            val componentType = (component as? ZCComponent)?.type
            if (component is ZCComponent && componentType != null &&
                (componentType == ComponentType.PAGE || componentType == ComponentType.ZML_PAGE)
            ) {
                urlPath = buildEnvironmentUrl(component.zcApp).let {
                    "$it/#Page:$componentName"
                }
            } else if (component is ZCComponent && component.type == ComponentType.CHAT_AGENT) {
                urlPath = buildEnvironmentUrl(component.zcApp).let {
                    "$it/#Chat:$componentName"
                }
            } else {
                val componentsType = component.type
                if (componentsType == ComponentType.APPROVALS_PENDING) {
                    urlPath = buildEnvironmentUrl(component.zcApp).let {
                        "$it/#Approvals:Pending"
                    }
                } else if (componentsType == ComponentType.APPROVALS_COMPLETED) {
                    urlPath = buildEnvironmentUrl(component.zcApp).let {
                        "$it/#Approvals:Completed"
                    }
                } else {
                    urlPath = null
                }
            }
        }

        if (urlPath == null) {
            return null
        }

        return "$baseUrl/$urlPath"
    }

    /** Opens a batch of open-url tasks (a report action's) in order, under the open-url request code 21. */
    fun openUrls(appContext: HostActivity, fragment: Fragment?, urls: List<*>): OpenUrlActionResult =
        openUrl(appContext, fragment, null, null, null, urls.filterIsInstance<ZCOpenUrl>().toMutableList(), 21, null, false, false)

    /** The web link of a component, as [buildItemUrl] builds it; empty for types with no route. */
    fun constructURLForComponent(component: NavigableComponent): String = buildItemUrl(component).orEmpty()

    /**
     * The web link of one record's summary in a report:
     * "<host>/<owner>[/environment/<env>]/<app>/record-summary/<report>/<record id>", the form
     * DefaultOpenUrlParser reads back as a RECORD_SUMMARY action.
     */
    fun constructURLForRecord(report: ZCComponent, recordId: String): String =
        "${AppHelper.getHostNoScheme()}/${buildEnvironmentUrl(report.zcApp)}/record-summary/${report.linkName}/$recordId"

    /**
     * App 'crm' of owner 'acme' in development gives 'acme/environment/development/crm'. The
     * result has no leading slash, so callers add one after the host.
     */
    fun buildEnvironmentUrl(d: ZCApplication): String {
        val environmentPath = getEnvironmentPath(d.currentEnvironment)
        return "${d.appOwner}$environmentPath/${d.appLinkName}"
    }

    /**
     * With no batch, the single spec is resolved, offered to each interceptor and dispatched
     * unless one of them claims it. With a batch, the spec joins at the front and the caller's
     * list is emptied. The last same- or parent-window spec is set aside to be opened, the rest
     * pass through every interceptor, and dispatchOpenUrl gets the chosen spec together with the
     * urls that are left.
     */
    fun executeOpenUrls(
        appContext: HostActivity,
        fragment: Fragment?,
        delegate: OpenUrlInterceptorDelegate,
        componentSpec: ZCOpenUrl?,
        urls: MutableList<ZCOpenUrl>?,
        index: Int,
        actionHandler: ActionHandler6?,
        callback: Callback?
    ): OpenUrlActionResult {
        val interceptors = delegate.interceptors
        val owner = delegate.currentComponent()

        // NOT_FOUND only when there is neither a batch nor a spec; the first interceptor that
        // returns true ends the loop with URLS_EXECUTED_IN_IFRAME.
        if (urls == null || urls.isEmpty()) {
            if (componentSpec == null) {
                return OpenUrlActionResult(OpenUrlActionResult.Status.NOT_FOUND)
            }

            ZCBaseUtil.resolveRelativeUrl(owner, componentSpec)

            for (interceptor in interceptors) {
                if (interceptor.interceptUrl(componentSpec)) {
                    return OpenUrlActionResult(OpenUrlActionResult.Status.URLS_EXECUTED_IN_IFRAME)
                }
            }

            dispatchOpenUrl(
                appContext,
                fragment,
                delegate,
                componentSpec,
                null,
                index,
                actionHandler,
                callback
            )

            return OpenUrlActionResult(OpenUrlActionResult.Status.SCHEDULED)
        }

        // contains uses ZCOpenUrl equality, so a spec equal to one already in the batch is not
        // added again; a new spec goes first.
        if (componentSpec != null && !urls.contains(componentSpec)) {
            urls.add(0, componentSpec)
        }

        // Work goes on a copy, and the list passed in is always empty after this call.
        val urlList = ArrayList(urls)
        urls.clear()
        val initialSize = urlList.size

        for (url in urlList) {
            ZCBaseUtil.resolveRelativeUrl(owner, url)
        }

        // The last same/parent-window URL is opened directly; the rest go through the interceptors
        var childSpec: ZCOpenUrl? = null
        // The scan runs from the end: for [A new, B same, C parent] it takes C and leaves [A, B]
        // for the interceptors. Only one spec is set aside.
        for (i in (urlList.size - 1) downTo 0) {
            val spec = urlList[i]
            val target = spec.openUrlWindowType
            if (target == WindowType.SAME_WINDOW || target == WindowType.PARENT_WINDOW) {
                childSpec = spec
                urlList.removeAt(i)
                break
            }
        }

        var currentUrls: List<ZCOpenUrl> = urlList
        // Unlike the same-window pass in dispatchOpenUrl, this chain never stops early, and each
        // interceptor gets the previous result even when that result is empty.
        for (interceptor in interceptors) {
            currentUrls = interceptor.interceptUrls(currentUrls)
        }

        if (!currentUrls.isEmpty()) {
            var counter = 0
            val openedUrlSet = LinkedHashSet<ZCOpenUrl>()
            currentUrls.forEach { if (openedUrlSet.add(it)) counter++ }
        }

        // Without a same-window spec, the first remaining url is opened, and it also stays in the
        // list handed to dispatchOpenUrl.
        val primary = childSpec ?: currentUrls.firstOrNull()
        if (primary == null) {
            return if (currentUrls.isEmpty() && initialSize > 0) {
                OpenUrlActionResult(OpenUrlActionResult.Status.URLS_EXECUTED_IN_IFRAME)
            } else {
                OpenUrlActionResult(OpenUrlActionResult.Status.NOT_FOUND)
            }
        }

        dispatchOpenUrl(
            appContext,
            fragment,
            delegate,
            primary,
            currentUrls,
            index,
            actionHandler,
            callback
        )

        // SCHEDULED only says a spec reached dispatchOpenUrl, which still drops it when its url
        // value is empty.
        return OpenUrlActionResult(OpenUrlActionResult.Status.SCHEDULED)
    }

    /**
     * A null or empty url gives no spec, so only the batch runs. A missing target means
     * NEW_WINDOW, and a non-empty split selects the three-argument ZCOpenUrl constructor. Relative
     * urls in the new spec are resolved against the delegate's current component.
     */
    fun openUrl(
        appContext: HostActivity,
        fragment: Fragment?,
        url: String?,
        target: WindowType?,
        split: String?,
        urls: MutableList<ZCOpenUrl>?,
        index: Int,
        actionHandler: ActionHandler6?,
        showSnapToast: Boolean,
        isActionIndicatorVisible: Boolean
    ): OpenUrlActionResult {
        val delegate = OpenUrlInterceptorDelegate(appContext, fragment)
        val componentSpec = if (url != null && url.length > 0) {
            val windowType = target ?: WindowType.NEW_WINDOW
            val spec = if (split != null && split.length > 0) {
                ZCOpenUrl(url, windowType, split)
            } else {
                ZCOpenUrl(url, windowType)
            }

            ZCBaseUtil.resolveRelativeUrl(delegate.currentComponent(), spec)
            spec
        } else {
            null
        }

        return openUrlWithUiHelper(
            appContext,
            fragment,
            delegate,
            componentSpec,
            urls,
            index,
            actionHandler,
            showSnapToast,
            isActionIndicatorVisible
        )
    }

    /**
     * The callback of an open-url action started from a screen: the lookups it needs run in the
     * background with the screen's loader (shown when asked), and every url is handled by the
     * default handler. The module helper is the one of the screen's module (forms by default).
     */
    fun getDefaultCallback(
        handler: ComponentUIHelper?,
        appContext: HostActivity,
        fragment: Fragment?,
        isActionIndicatorVisible: Boolean,
        showOverLappingView: Boolean
    ): Callback {
        // onFinished, onPageUrl and both download results do nothing, shouldHandleUrl declines
        // every url, and isPassThrough keeps its false default.
        return object : Callback {
            override fun onFinished() {
            }

            override fun onPageUrl(url: String) {
            }

            override fun shouldHandleUrl(url: String): Boolean = false

            override fun getAsyncCallback(): OpenUrlAsyncCallHandling.Callback {
                return object : OpenUrlAsyncCallHandling.Callback {
                    // No view model of its own: OpenUrlAsyncCallHandling binds a default one to the screen.
                    override fun getViewModel(): BaseViewModel? = null

                    /**
                     * Without a view model there are no async properties. The loader shows when
                     * either flag is set, and it goes in a dialog only with showOverLappingView,
                     * so the flags (true, false) give loader on and dialog off.
                     */
                    override fun getAsyncProperties(viewModel: BaseViewModel?): AsyncProperties? {
                        if (viewModel == null) {
                            return null
                        }
                        return AsyncProperties(viewModel).apply {
                            showLoader = isActionIndicatorVisible || showOverLappingView
                            showInDialog = showOverLappingView
                        }
                    }
                }
            }

            override fun getDownloadImageCallback(): ZCBaseUtil.DownloadImageCallback {
                return object : ZCBaseUtil.DownloadImageCallback {
                    override fun onSuccess() {
                    }

                    override fun onFailure() {
                    }
                }
            }
        }
    }

    fun openUrlWithUiHelper(
        appContext: HostActivity,
        fragment: Fragment?,
        delegate: OpenUrlInterceptorDelegate,
        componentSpec: ZCOpenUrl?,
        urls: MutableList<ZCOpenUrl>?,
        index: Int,
        actionHandler: ActionHandler6?,
        showSnapToast: Boolean,
        isActionIndicatorVisible: Boolean
    ): OpenUrlActionResult {
        // showSnapToast is passed as isActionIndicatorVisible, and isActionIndicatorVisible is
        // passed as showOverLappingView. So the loader shows when either is true, and it sits in a
        // dialog only when isActionIndicatorVisible is true.
        val uiCallback = getDefaultCallback(
            handler = ZCBaseDelegate.getImplementation(FormModuleUIHelper::class.java),
            appContext = appContext,
            fragment = fragment,
            isActionIndicatorVisible = showSnapToast,
            showOverLappingView = isActionIndicatorVisible
        )

        return executeOpenUrls(
            appContext,
            fragment,
            delegate,
            componentSpec,
            urls,
            index,
            actionHandler,
            uiCallback
        )
    }
}
