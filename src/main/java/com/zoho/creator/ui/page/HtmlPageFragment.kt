/*
 * Shows an HTML page component, either as a whole page or as one snippet inside an enclosing ZML
 * page. onCreate obtains the view model and URL interceptor, and onCreateView inflates the layout
 * and fills the view model. The HTML is then either loaded at once or fetched, and the result
 * arrives through the htmlData observer into loadPageContent. Without embedded components, the
 * whole HTML goes into one web view. Otherwise each separated element becomes a frame container, a
 * child fragment or an inline web view, stacked in a scroll view. The view model holds the fetched
 * HTML, the element list and the embed containers, and iframeHeights keeps named iframe heights so
 * loadUrlInContainer can refill a named container later.
 */
package com.zoho.creator.ui.page

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCComponentUIState
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.observeUntilComplete
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.page.model.EmbedComponentDataHolder
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptor
import com.zoho.creator.zml.android.util.CustomNestedScrollView
import com.zoho.creator.zml.android.util.CustomWebView
import kotlinx.coroutines.launch
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import com.zoho.creator.framework.model.ZCApplication as AppDetails
import com.zoho.creator.zml.android.model.SolidColor as ColorBackground
import com.zoho.creator.ui.page.model.EmbedComponentInfo as ComponentBinding
import com.zoho.creator.ui.page.model.EmbedContainerType as ComponentKind
import com.zoho.creator.ui.page.model.EmbedContainerData
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import com.zoho.creator.framework.model.components.page.ZCHtmlTag as DecoratorSettings
import com.zoho.creator.framework.model.components.report.ReportProperties as DecoratorState
import com.zoho.creator.ui.page.viewmodel.PageViewModelFactory
import com.zoho.creator.framework.model.components.report.AddRecordProperties as FieldSetting
import com.zoho.creator.ui.page.model.InlineElementData as HtmlBlock
import org.jsoup.nodes.Element as HtmlElement
import com.zoho.creator.ui.page.model.HtmlElementData as HtmlString
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType as OpenUrlTarget
import com.zoho.creator.zml.android.util.CustomWebChromeClient
import com.zoho.creator.zml.android.model.PageSnippet as PageLayoutInfo
import unnamed.PageOpenUrlInterceptor
import unnamed.PageWebViewClient
import com.zoho.creator.ui.page.viewmodel.HTMLPageViewModel as PageViewModel
import com.zoho.creator.ui.base.ZCCustomWebViewClient
import com.zoho.android.library.print.PrintCallback
import unnamed.OnScrollChangedListener
import com.zoho.creator.zml.android.util.ZMLUtil
import com.zoho.creator.framework.model.components.ZCComponent as ViewComponent
import unnamed.ZcComponentViewModel

/** The name the dashboard, the print helpers and the page utilities use for this fragment. */
typealias HTMLPageFragment = HtmlPageFragment

/**
 * Besides loading, the fragment handles activity results, back presses, pausing media and
 * printing, and it refills named containers when a URL targets them.
 */
class HtmlPageFragment : PageBaseFragment<PageCustomProperties>() {

    companion object {

        /**
         * Picks the child fragment for an embedded component by its type: forms, pages and ZML
         * pages, and reports each get their own helper, and any other type gets a
         * SectionFetchFragment. A non-empty element name, the iframe name, changes the passed
         * decoratorSettings in place: forms lose their record action, and pages lose their title
         * and refresh layout. The result is null only when componentInfo is null.
         */
        @JvmStatic
        fun createFragment(componentInfo: ViewComponent?, decoratorSettings: DecoratorSettings, reportLinkName: String?, elementName: String?): Fragment? {
            if (componentInfo == null) {
                return null
            }
            val isEmptyIframeName = TextUtils.isEmpty(elementName)
            if (ComponentType.FORM == componentInfo.type) {
                if (!isEmptyIframeName) {
                    decoratorSettings.recordAction = null
                }
                return EmbedPageHelper.createFormFragment(componentInfo, decoratorSettings, null)
            } else if (componentInfo.type == ComponentType.PAGE || componentInfo.type == ComponentType.ZML_PAGE) {
                if (!isEmptyIframeName) {
                    decoratorSettings.setHasTitle(false)
                    decoratorSettings.showRefreshLayout = false
                }
                return EmbedPageHelper.createComponentFragment(componentInfo, decoratorSettings, null)
            } else if (componentInfo.isReportComponent) {
                // Callers in this class pass the binding's record id as reportLinkName, so a bound
                // record opens the report fragment for that record.
                if (reportLinkName != null && !reportLinkName.isBlank()) {
                    return EmbedPageHelper.createReportFragment(componentInfo, decoratorSettings, reportLinkName, null)
                }
                // Without a link name, the report view gets fresh report properties whose
                // add-record settings have save-draft turned off.
                val decoratorState = DecoratorState()
                val fieldSetting = FieldSetting()
                decoratorState.addRecordProperties = fieldSetting
                fieldSetting.isSaveDraftEnabled = false
                return EmbedPageHelper.createReportViewFragment(componentInfo, decoratorSettings, decoratorState, null)
            }
            // Any other component type is wrapped with its settings and handed to
            // SectionFetchFragment, which loads it itself.
            val fragment = SectionFetchFragment()
            fragment.setComponentData(EmbedComponentDataHolder(componentInfo, decoratorSettings))
            return fragment
        }

        /**
         * Returns a height in pixels, or -1 when none is usable, and callers treat -1 as
         * unspecified. zc_mobileviewheight wins over height. Blank and percentage values give -1.
         * A value ending in pt is scaled by 4/3 to CSS pixels before the dp-to-px conversion, and
         * any other value is taken as pixels.
         */
        @JvmStatic
        fun parseViewHeight(
            htmlElement: HtmlElement
        ): Int {
            var specifiedHeight: String? = null
            if (htmlElement.hasAttr("zc_mobileviewheight")) {
                specifiedHeight = htmlElement.attr("zc_mobileviewheight")
            } else if (htmlElement.hasAttr("height")) {
                specifiedHeight = htmlElement.attr("height")
            }
            var returnSize = -1
            // for HTML "px" is default height unit
            if (specifiedHeight != null && !specifiedHeight.isBlank() && !specifiedHeight.endsWith("%")) {
                specifiedHeight = specifiedHeight.trim().lowercase()
                var actualHeight = 0.0f
                // For example, if "240pt" is read as 240, it becomes 320 and then dpToPx(320). A
                // plain "300" goes to dpToPx(300).
                actualHeight = if (specifiedHeight.endsWith("pt")) {
                    (ZMLUtil.stringToFloat(specifiedHeight, -1f) * 1.3333334f)
                } else {
                    ZMLUtil.stringToFloat(specifiedHeight, -1f)
                }
                // An unparsable value falls back to -1f, so it fails this check and the method
                // returns -1.
                if (actualHeight > 0) {
                    val height = ZMLUtil.dpToPx(actualHeight)
                    returnSize = height
                }
            }
            return returnSize
        }

        @JvmStatic
        fun normalizeUrl(url: String?): String {
            if (url == null) return ""
            return if (url.contains("?")) {
                // Split at the question mark index
                val queryIndex = url.indexOf("?") + 1
                val basePart = url.substring(0, queryIndex)
                val queryPart = url.substring(queryIndex)  // This part should not be altered

                // Apply regex to the base part only
                val processedBase = basePart.replace("(?<!(http:|https:))[//]+".toRegex(), "/")

                // Combine them back together
                processedBase + queryPart
            } else {
                // If there is no query string, process the whole URL
                url.replace("(?<!(http:|https:))[//]+".toRegex(), "/")
            }
        }

        /**
         * Pauses every audio and video element in a document. onPause runs it in the main web view
         * and every inline web view when the page reports audio or video.
         */
        private const val PAUSE_MEDIA_SCRIPT = "{\n" +
                " var avElements = document.querySelectorAll(\"audio, video\");\n" +
                "  for (let i = 0; i < avElements.length; i++) {\n" +
                "    avElements[i].pause();\n" +
                "  }\n" +
                "}"
    }

    /**
     * The root view inflated in onCreateView. destroyWebViews uses its initialization as the sign
     * that the other lateinit views were assigned too, since all are set together.
     */
    lateinit var fragmentView: ViewGroup
    /**
     * The parent passed to onCreateView. Its layout height decides the wrap-content sizing in
     * onCreateView and the result of shouldUseFullHeight.
     */
    var containerView: ViewGroup? = null
    /**
     * The single web view used when the page has no embedded components. It is hidden while the
     * inline list is shown.
     */
    lateinit var mWebView: CustomWebView
    lateinit var scrollView: CustomNestedScrollView
    /**
     * The vertical list, inside scrollView, that receives one view per separated HTML element.
     * loadPageContent empties it on every load.
     */
    lateinit var inlineViewContainer: LinearLayout
    lateinit var progressBarLayout: View
    lateinit var loaderTextView: View
    /**
     * Created in onCreate. getOpenUrlInterceptor force-unwraps it, so it must not be asked for
     * before onCreate has run.
     */
    var urlInterceptor: PageOpenUrlInterceptor? = null

    /**
     * The enclosing ZML page when this fragment is one of its snippets. It is used to toggle
     * pull-to-refresh and to stop its refresh spinner.
     */
    var zmlPageFragment: ZMLPageFragment? = null
    var stateListener: EmbeddableComponentStateListener? = null
    /**
     * Set by printWebView when the header is hidden for printing. onResume shows the header again
     * and clears the flag.
     */
    var headerHidden = false
    lateinit var viewModel: PageViewModel
    /**
     * Snippet layout info. When set before the first view creation, it marks the view model as an
     * HTML snippet and supplies its title and background.
     */
    var pageInfo: PageLayoutInfo? = null
    /**
     * Display density, read in onCreateView. loadUrlInContainer divides stored pixel heights by it
     * to write CSS heights into generated iframes.
     */
    var density = 1.0f
    /**
     * Container heights in pixels, keyed by iframe name. Only named iframes are recorded, during
     * loadPageContent.
     */
    val iframeHeights by lazy { HashMap<String, Int>() }

    override fun getOpenUrlInterceptor(): OpenUrlInterceptor? {
        return urlInterceptor!!
    }

    /**
     * Starts a fetch without showing the loader text.
     */
    fun initialize() {
        fetchPage(false)
    }

    fun releaseResources() {
        destroyWebViews()
    }

    override fun getCroutonContainer(): ViewGroup {
        return fragmentView as ViewGroup
    }

    override fun getAnchorView() = fragmentView

    override fun onDestroy() {
        super.onDestroy()
        destroyWebViews()
    }

    /**
     * Does nothing before the view exists, because the lateinit views would not be assigned yet.
     * Called from onDestroy and releaseResources.
     */
    override fun destroyWebViews() {
        if (::fragmentView.isInitialized) {
            mWebView.destroy()

            forEachInlineWebView { it.destroy() }
        }
    }

    /**
     * Searches exactly two levels: direct children of the inline container, and direct children of
     * those that are view groups. A web view nested deeper, such as inside an attached child
     * fragment's own layout, is not visited.
     */
    private fun forEachInlineWebView(action: (WebView) -> Unit) {
        // Inline WebViews sit in the inline container or directly inside one of its frame containers.
        for (i in 0 until inlineViewContainer.childCount) {
            val childAt = inlineViewContainer.getChildAt(i)
            if (childAt is WebView) {
                action(childAt)
            } else if (childAt is ViewGroup) {
                for (j in 0 until childAt.childCount) {
                    val nested = childAt.getChildAt(j)
                    if (nested is WebView) {
                        action(nested)
                    }
                }
            }
        }
    }

    /**
     * Back presses are offered to the child fragments attached in the inline containers.
     */
    override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        return dispatchOnBackPressedToChilds(callback)
    }

    /**
     * Only an enclosing ZMLPageFragment can refresh a related element. Under any other parent the
     * request is reported as not handled.
     */
    override fun refreshRelatedElement(component: ZCComponentBaseFragment<*>, newElement: ViewComponent?): Boolean {
        val parent = parentFragment
        if (parent is ZMLPageFragment) {
            return parent.refreshRelatedElement(component, newElement)
        }
        return false
    }

    override fun setTouchEnabled(isEnabled: Boolean) {
    }

    /** The page is fetched again, showing the loader. */
    override fun reloadComponent() {
        fetchPage(true)
    }

    /**
     * URLs the view model collected on load are opened together in a new window, using request
     * code 50000, which is one of the codes onActivityResult checks for a print URL. Child pages'
     * pending URLs run afterwards, even when this page had none.
     */
    override fun executePendingOpenUrlAction() {
        val pendingUrls = viewModel.onLoadOpenUrls
        if (pendingUrls != null && pendingUrls.size > 0) {
            OpenUrlUtil.openUrl(hostActivity, this, "", OpenUrlTarget.NEW_WINDOW, "", pendingUrls, 50000, null, false, false)
        }
        executePendingOpenUrlsInChildPages()
    }

    /**
     * This page's named containers are added before the base class adds its own, so they come
     * first in the list.
     */
    override fun getEmbedContainerListForPopupOpenUrl(list: ArrayList<EmbedContainerData>) {
        if (::viewModel.isInitialized) {
            list.addAll(viewModel.embedContainers)
        }
        super.getEmbedContainerListForPopupOpenUrl(list)
    }

    /**
     * The first call marks the component ready and reports it as not a repeat load, and later
     * calls report a repeat load. Pending open URLs run only on the first call.
     */
    fun loadPageOnce() {
        val isFirstLoad = ! viewModel.componentReady
        viewModel.componentReady = true
        notifyComponentState(hostActivity, viewModel.zcComponent, null, !isFirstLoad)
        if (isFirstLoad) {
            // Reload now unless a nested parent is still being created
            val parent = parentFragment
            // A parent page still being set up is in some other state, so in that case the pending
            // URLs are not opened from here.
            if (parent !is PageBaseFragment<*> || parent.uiState == ZCComponentUIState.CREATED) {
                executePendingOpenUrlAction()
            }
        }
    }

    /**
     * After a script action that asks for a refresh, the page is fetched again without the loader,
     * and the result is consumed here.
     */
    override fun interceptEmbedFragmentOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (isScriptRefreshActionPerformed(data)) {
            fetchPage(false)
            return true
        }
        return false
    }

    /**
     * The fetched HTML comes back through viewModel.htmlData, which dataObserver feeds into
     * loadPageContent. The ids tell the shared async code which progress and network-error layouts
     * in fragmentView to show.
     */
    fun fetchPage(withLoader: Boolean) {
        val params = AsyncProperties(viewModel)
        params.progressBarId = R.id.relativelayout_progressbar
        params.networkErrorLayoutId = R.id.networkerrorlayout
        params.actionType = 998
        params.loaderType = 2
        params.forceFetch = false
        // The error layout's retry runs the same fetch again.
        params.retryFun = { viewModel.fetchHTMLPage(params) }
        // Only a visible reload sets loader text taken from the component. Silent refetches keep
        // the current content on screen until new HTML arrives.
        if (withLoader) {
            ZCComponentUtil.setLoaderText(
                    fragmentView,
                    viewModel.zcComponent,
                    params
            )
        }
        viewModel.fetchHTMLPage(params)
    }

    /**
     * Null values are ignored, so clearing htmlData does not wipe the shown page.
     */
    val dataObserver = Observer<String> { component ->
        if (component != null) {
            loadPageContent(component)
        }
    }

    /**
     * Rebuilds the whole display from the fetched HTML, so it can run again on every refetch. It
     * also wires the enclosing page's pull-to-refresh to this page's scroll position.
     */
    fun loadPageContent(content: String) {
        // Each listed URL is handed to the download helper before the page is shown.
        viewModel.downloadImageUrls?.forEach { component ->
            ZCBaseUtilKt.downloadCreatorFile(component, hostActivity)
        }
        // An embedded page that is not inside another page restarts the counter that
        // createContainerLayout takes container ids from.
        if (viewModel.zcComponent.isEmbedded && parentFragment !is PageBaseFragment<*>) {
            resetEmbedViewIndex()
        }
        fragmentView.minimumHeight = 0
        // Inline web views are destroyed before being removed, so old pages do not keep running
        // after a reload.
        forEachInlineWebView { it.destroy() }
        inlineViewContainer.removeAllViews()
        val layout = viewModel.hasEmbedComponent
        // Without embedded components, the whole HTML goes into mWebView, with the live URL from
        // ZCPageUtil as base so relative links resolve against it.
        if (! layout) {
            progressBarLayout.visibility = View.GONE
            scrollView.visibility = View.GONE
            mWebView.visibility = View.VISIBLE
            configureWebView(mWebView, true)
            mWebView.loadDataWithBaseURL(ZCPageUtil.getCreatorLiveUrl(), content, "text/html", "UTF-8", "")
        } else {
            progressBarLayout.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
            mWebView.visibility = View.GONE
            // Each element in order becomes a view. Divs become containers holding a component
            // fragment, iframes become containers, other tags become empty placeholders, and plain
            // HTML strings become inline web views.
            for (element in viewModel.seperatedHtmlElements) {
                when (element) {
                    is HtmlBlock -> {
                        val view: View?
                        val htmlElement = element.element
                        if (htmlElement.tagName() == "div") {
                            if (htmlElement.tagName() == "div") {
                                // A page made only of embedded components, allowed full height,
                                // gives the container the fragment's measured height. Otherwise
                                // the parsed height is used, with WRAP_CONTENT when none is given.
                                var height = parseViewHeight(htmlElement)
                                if (viewModel.isHtmlHasEmbedComponentOnly && shouldUseFullHeight()) {
                                    height = fragmentView.measuredHeight
                                } else if (height <= 0) {
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                                // The container is added to the hierarchy before any fragment is
                                // committed into it, because replace finds its container by id in
                                // the attached views.
                                val container = createContainerLayout(height, ComponentKind.DEFAULT, htmlElement.attr("name"))
                                inlineViewContainer.addView(container)
                                // An empty or missing zcDivUrl gives no binding. Otherwise the
                                // component comes from the view model's URL map.
                                val binding = htmlElement.attr("zcDivUrl").let { divUrl -> if (divUrl.isNotEmpty()) viewModel.componentsUrlMap.get(divUrl) else null }
                                if (binding != null) {
                                    // A cached component is preferred. Without one, a component is
                                    // built only when the binding names a type, so an unknown type
                                    // ends in the error view.
                                    val componentInfo = resolvePage(binding.zcApplication, binding.componentLinkName) ?: binding.componentType?.let { ViewComponent(binding.zcApplication, it, binding.componentLinkName, binding.componentLinkName) }
                                    val fragment = createFragment(componentInfo, binding.zcHtmlTag ?: DecoratorSettings(), null, null)
                                    if (fragment != null) {
                                        val transaction = childFragmentManager.beginTransaction()
                                        transaction.replace(container.id, fragment, null)
                                        transaction.commitNowAllowingStateLoss()
                                    } else {
                                        val textView = createErrorView()
                                        container.addView(textView)
                                    }
                                } else {
                                    // When the URL is not in the map, it is looked up again in a
                                    // coroutine. The fragment or error view is then attached
                                    // later, into the container already placed in the list.
                                    lifecycleScope.launch {
                                        // The component is looked up again from the div's embed url.
                                        val loadedBinding = htmlElement.attr("zcDivUrl").let { divUrl -> if (divUrl.isNotEmpty()) viewModel.getEmbedComponentInfo(divUrl) else null }
                                        if (loadedBinding != null) {
                                            val componentInfo = resolvePage(loadedBinding.zcApplication, loadedBinding.componentLinkName) ?: loadedBinding.componentType?.let { ViewComponent(loadedBinding.zcApplication, it, loadedBinding.componentLinkName, loadedBinding.componentLinkName) }
                                            val fragment = createFragment(componentInfo, loadedBinding.zcHtmlTag ?: DecoratorSettings(), null, null)
                                            if (fragment != null) {
                                                val transaction = childFragmentManager.beginTransaction()
                                                transaction.replace(container.id, fragment, null)
                                                transaction.commitNowAllowingStateLoss()
                                            } else {
                                                container.addView(createErrorView())
                                            }
                                        } else {
                                            container.addView(createErrorView())
                                        }
                                    }
                                }
                                view = container
                            } else {
                                view = null
                            }
                        } else if (htmlElement.tagName() != "iframe") {
                            // Tags other than div and iframe become an empty placeholder view,
                            // added at the end of this branch.
                            view = View(hostActivity)
                        } else if (htmlElement.tagName() == "iframe") {
                            val iframeSrc = htmlElement.attr("src")
                            val iframeName = htmlElement.attr("name")
                            val isIframeNameEmpty = TextUtils.isEmpty(iframeName)
                            // External app URIs get no component lookup. An unnamed one gets an
                            // empty container with no error view.
                            val isExternalAppUri = ZCBaseUtilKt.isExternalAppUri(iframeSrc)
                            val binding = if (isExternalAppUri) null else viewModel.getEmbedComponentInfo(iframeSrc)
                            val parsedHeight = parseViewHeight(htmlElement)
                            var height = if (parsedHeight > 0) parsedHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                            val container: FrameLayout
                            if (isIframeNameEmpty) {
                                container = createContainerLayout(height, ComponentKind.IFRAME, null)
                            } else {
                                // A named iframe with no usable height gets the fragment's
                                // measured height when full height is allowed, or else 480dp. At
                                // density 2, for example, that is 960px, stored under the iframe's
                                // name.
                                if (parsedHeight < 0) {
                                    height = if (shouldUseFullHeight()) {
                                        fragmentView.measuredHeight
                                    } else {
                                        ZCBaseUtil.dpToPxInt(hostActivity, 480)
                                    }
                                }
                                iframeHeights[iframeName] = height
                                container = createContainerLayout(height, ComponentKind.IFRAME, iframeName)
                            }
                            view = container
                            inlineViewContainer.addView(container)
                            if (binding != null) {
                                val componentInfo = resolvePage(binding.zcApplication, binding.componentLinkName) ?: binding.componentType?.let { ViewComponent(binding.zcApplication, it, binding.componentLinkName, binding.componentLinkName) }
                                // The record id is passed as the report link name, and the iframe
                                // name lets createFragment strip titles or record actions.
                                val fragment = createFragment(componentInfo, binding.zcHtmlTag ?: DecoratorSettings(), binding.recordId, iframeName)
                                if (fragment != null) {
                                    val transaction = childFragmentManager.beginTransaction()
                                    transaction.replace(view.id, fragment, null)
                                    transaction.commitNowAllowingStateLoss()
                                } else {
                                    val textView = createErrorView()
                                    container.addView(textView)
                                }
                            } else if (!isIframeNameEmpty) {
                                // A named but unbound iframe shows its inner HTML in a web view.
                                // Its container can later be refilled by loadUrlInContainer
                                // through its tag.
                                addHtmlView(htmlElement.html(), container)
                            } else if (! isExternalAppUri) {
                                val textView = createErrorView()
                                container.addView(textView)
                            }
                        } else {
                            view = null
                        }
                        // Containers were added when created, so only the placeholder views reach
                        // this add.
                        if (view != null && view.parent == null) {
                            inlineViewContainer.addView(view)
                        }
                    }
                    is HtmlString -> {
                        addHtmlView(element.html, inlineViewContainer)
                    }
                }
            }
            // Launched on the lifecycle scope, so it runs after the current layout work and does
            // not run once the fragment is destroyed.
            lifecycleScope.launch {
                loadPageOnce()
            }
        }
        // Only applies when the enclosing page shows a single snippet and this is a single
        // snippet. Pull-to-refresh is allowed only while the scrolling view is at the top:
        // scrollView for the inline list, mWebView otherwise. Each return skips the reset below.
        val layoutInfo = viewModel.htmlSnippet
        if (layoutInfo != null) {
            val zmlPageFragment = this.zmlPageFragment
            if (zmlPageFragment != null && zmlPageFragment.isSingleSnippetLayout && layoutInfo.isSingleSnippet) {
                if (viewModel.isPullToRefreshEnabledInParentPage) {
                    zmlPageFragment.setRefreshEnabled(true)
                    if (viewModel.hasEmbedComponent) {
                        scrollView.onScrollListener = OnScrollChangedListener { zmlPageFragment.setRefreshEnabled(scrollView.scrollY == 0) }
                        return
                    }
                    mWebView.scrollListener = { scrollY -> zmlPageFragment.setRefreshEnabled(scrollY == 0) }
                    return
                }
                // With pull-to-refresh off in the parent, refresh stays disabled and both scroll
                // listeners are cleared.
                zmlPageFragment.setRefreshEnabled(false)
                mWebView.scrollListener = null
                scrollView.onScrollListener = null
            }
        }
    }

    /**
     * WRAP_CONTENT is -2 and MATCH_PARENT is -1, so the check accepts MATCH_PARENT and any fixed
     * height. For example, a parent height of -2 gives false. An embedded page under a parent
     * height of -1 gives true. A top-level snippet that is not embedded always gives false.
     */
    fun shouldUseFullHeight(): Boolean {
        val layoutParams = containerView?.layoutParams
        // A missing layout is treated as WRAP_CONTENT, so only MATCH_PARENT or a fixed height
        // can allow full height.
        val layoutH = if (layoutParams == null) { ViewGroup.LayoutParams.WRAP_CONTENT } else { layoutParams.height }
        if (layoutH >= ViewGroup.LayoutParams.MATCH_PARENT) {
            if (viewModel.isHtmlSnippet && ! viewModel.zcComponent.isEmbedded) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * An empty link name gives null without a lookup. Otherwise the component is looked up in the
     * view model's cache.
     */
    fun resolvePage(app: AppDetails, componentPath: String): ViewComponent? {
        return if (componentPath.isEmpty()) null else viewModel.getComponentFromCache(app, componentPath, true)
    }

    /**
     * Makes a full-width frame to hold one embedded element. Its id comes from the root page's
     * embed counter through EmbedPageHelper, with a generated id used when the helper returns -1.
     * A named container is tagged as kind_name, for example "IFRAME_frameA", which is how
     * loadUrlInContainer finds it. An unnamed container cannot be targeted that way.
     */
    fun createContainerLayout(height: Int, type: ComponentKind, name: String?): FrameLayout {
        val frameLayout = FrameLayout(hostActivity)
        frameLayout.isNestedScrollingEnabled = true
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // Give the container an id so a child fragment can be attached to it
        // The counter is taken from the root component so ids stay distinct across nested pages;
        // the value before incrementing is used.
        val result = getEmbedViewIndexForRootPage()
        val viewId = EmbedPageHelper.getComponentViewId(result)
        if (viewId != - 1) {
            frameLayout.id = viewId
        } else {
            frameLayout.id = View.generateViewId()
        }
        if (name != null && ! name.isBlank()) {
            frameLayout.tag = "${type.name}_$name"
            // Structured tag, read back by getIframeName()
            val containerTag = EmbedContainerData(name, type)
            // The structured tag is also recorded in the view model, so popup open-URL handling
            // can list this page's containers.
            frameLayout.setTag(R.id.fragment_container, containerTag)
            viewModel.embedContainers.add(containerTag)
        }
        return frameLayout
    }

    /**
     * Adds an inline web view sized to its content into the given container, with the same
     * settings and base URL as the main web view.
     */
    fun addHtmlView(html: String, container: ViewGroup) {
        val customWebView = CustomWebView(hostActivity)
        customWebView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.addView(customWebView)
        configureWebView(customWebView, isScrollable = true)
        customWebView.loadDataWithBaseURL(ZCPageUtil.getCreatorLiveUrl(), html, "text/html", "UTF-8", "")
    }

    /**
     * Configures a web view without attaching it. The caller must place it in a layout.
     */
    fun createChildWebView(): CustomWebView {
        val customWebView = CustomWebView(hostActivity)
        configureWebView(customWebView, false)
        return customWebView
    }

    fun createErrorView(): ZCCustomTextView {
        val textView = ZCCustomTextView(hostActivity, null)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.minHeight = ZCBaseUtil.dpToPxInt(hostActivity, 150)
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        val padding = ZCBaseUtil.dpToPxInt(hostActivity, 16)
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextColor(hostActivity.getColor(R.color.inlineview_error_textcolor))
        textView.text = hostActivity.resources.getString(R.string.commonerror_erroroccured)
        return textView
    }

    /**
     * Applies this page's settings to any web view it shows. The settings enable JavaScript and
     * DOM storage, let media autoplay, allow pinch zoom without on-screen controls, block file
     * access, and fix text zoom at 100 so the system font scale does not resize the page. The
     * page's scripts can reach the bridge as ZCAndroid.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun configureWebView(webView: WebView, isScrollable: Boolean) {
        if (viewModel.isHtmlSnippet) {
            viewModel.htmlSnippet?.let { info ->
                val background = info.bgColor
                // A snippet background that is not a solid color gives color 0, which is fully
                // transparent.
                val color = (background as? ColorBackground)?.color ?: 0
                webView.setBackgroundColor(color)
            }
            // A snippet placed directly in a page shows no overscroll glow.
            if (! viewModel.zcComponent.isEmbedded) {
                webView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        val jsBridge = ComponentJsBridge(this, hostActivity)
        EmbedPageHelper.setupWebView(viewModel.zcComponent.zcApp, webView, hostActivity)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = viewModel.isViewportEnabled
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.allowFileAccess = false
        webSettings.textZoom = 100
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportMultipleWindows(true)
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        // The initial scale is set only in viewport mode, where wide viewport is also on.
        if (viewModel.isViewportEnabled) {
            webView.setInitialScale(viewModel.webViewScale)
        }
        webView.addJavascriptInterface(jsBridge, "ZCAndroid")
        // File uploads, geolocation and media permission prompts are answered through this page
        // (PageBaseFragment is the chrome client's helper).
        val pageChromeClient = CustomWebChromeClient(this)
        webView.setWebChromeClient(pageChromeClient)
        webView.webViewClient = ZCCustomWebViewClient(viewModel.zcComponent.zcApp)
    }

    fun onWebViewReady(webView: WebView) {}

    /**
     * Reads the name of the iframe container this fragment sits in, or returns null. A snippet
     * looks at the view holding its parent fragment's view. A page looks at its own container.
     */
    fun getIframeName(): String? {
        val parent: ViewParent? = if (viewModel.isHtmlSnippet) {
            parentFragment?.view?.parent
        } else {
            containerView ?: view?.parent
        }
        if (parent is View) {
            val tag = parent.getTag(R.id.fragment_container) as? EmbedContainerData
            if (tag != null && tag.containerType === ComponentKind.IFRAME) {
                return tag.containerName
            }
        }
        return null
    }

    /**
     * Replaces the contents of the named container of the given kind, and returns false only when
     * no such container exists. A null binding shows the URL in a generated iframe. An external
     * app URI is opened outside the page. Otherwise the bound component's fragment is attached.
     * Failures leave an error text in the container but still return true.
     */
    fun loadUrlInContainer(url: String, containerName: String, kind: ComponentKind, binding: ComponentBinding?): Boolean {
        val containerTag = "${kind.name}_$containerName"
        val container = fragmentView.findViewWithTag<FrameLayout>(containerTag) ?: return false
        val fragmentManager = childFragmentManager
        val existingFragment = fragmentManager.findFragmentById(container.id)
        // A fragment committed into the container by id is removed, and its view goes with it.
        if (existingFragment != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(existingFragment)
            transaction.commitAllowingStateLoss()
        } else {
            // Remove fragments whose views sit inside this container
            val attachedFragments = ArrayList<Fragment>()
            for (fragment in childFragmentManager.fragments) {
                val childView = fragment.view ?: continue
                var parent = childView.parent
                while (parent != null) {
                    if (parent == container) {
                        attachedFragments.add(fragment)
                        break
                    }
                    parent = parent.parent
                }
            }
            if (attachedFragments.isNotEmpty()) {
                val transaction = fragmentManager.beginTransaction()
                for (fragment in attachedFragments) {
                    transaction.remove(fragment)
                }
                transaction.commitAllowingStateLoss()
            }
            container.removeAllViews()
        }
        val iframeHeight = iframeHeights[containerName]
        if (binding == null) {
            var decodedUrl: String
            try {
                // A URL that cannot be decoded is used as given.
                decodedUrl = URLDecoder.decode(url, "UTF-8")
            } catch (e: Exception) {
                decodedUrl = url
            }
            var encodedUrl: String
            try {
                // A url that already parses as a URI keeps its existing escapes.
                encodedUrl = URI(url).toASCIIString()
            } catch (e: Exception) {
                try {
                    val parsedUrl = URL(decodedUrl)
                    encodedUrl = URI(parsedUrl.protocol, parsedUrl.userInfo, parsedUrl.host, parsedUrl.port, parsedUrl.path,
                            parsedUrl.query, parsedUrl.ref).toASCIIString()
                } catch (e: Exception) {
                    encodedUrl = url
                }
            }
            // A stored height of 960px at density 2 gives 480.0, in CSS pixels. An unknown
            // container name uses 200px.
            val frameHeight: Any = if (iframeHeight != null) iframeHeight / density else "200px"
            // The URL is HTML-escaped so quotes in it cannot end the src attribute.
            addHtmlView("<html><body style='margin:0px;'><iframe width=\"100%\" height=\""
                    + frameHeight.toString() + "\" src=\"" + TextUtils.htmlEncode(encodedUrl)
                    + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>", container)
            return true
        }
        val settings = binding.zcHtmlTag
        val linkName = binding.componentLinkName
        val app = binding.zcApplication
        // External app URIs leave the app even with a binding. The container has already been
        // cleared at this point.
        if (ZCBaseUtilKt.isExternalAppUri(url)) {
            OpenUrlUtil.openUrl(hostActivity, this, normalizeUrl(url), OpenUrlTarget.NEW_WINDOW, "", null, 27, null, false, false)
            return true
        }
        // Without a cached component, one is built from the binding with UNKNOWN as its type when
        // none is given, and the binding's settings are attached.
        val componentInfo = resolvePage(app, linkName)
                ?: ViewComponent(app, binding.componentType ?: ComponentType.UNKNOWN, linkName, linkName).also { it.zcHtmlTag = settings }
        val fragment = createFragment(componentInfo, settings ?: DecoratorSettings(), binding.recordId, containerName)
        if (fragment != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(container.id, fragment, null)
            transaction.commitNowAllowingStateLoss()
            return true
        }
        // This error view is shorter than the one from createErrorView: it wraps its height with a
        // 100dp minimum and has horizontal padding only.
        val textView = ZCCustomTextView(hostActivity, null)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.minHeight = ZCBaseUtil.dpToPxInt(hostActivity, 100)
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        textView.setPadding(ZCBaseUtil.dpToPxInt(hostActivity, 12), 0, ZCBaseUtil.dpToPxInt(hostActivity, 12), 0)
        textView.setTextColor(Color.parseColor("#AA000000"))
        textView.text = hostActivity.getText(R.string.commonerror_erroroccured)
        container.addView(textView)
        return true
    }

    /**
     * The result is offered in order to the fragment container, to the shared script and
     * pending-URL handler (which refetches through the lambda), and then to the base class. The
     * page is refetched after a script refresh. A print URL returned for request codes 27, 2701 or
     * 50000 is opened in a new window. Without an activity, the activity is finished.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity != null) {
            if (viewModel.zcComponent != null) {
                val container = fragmentContainer
                if (container == null || ! container.handleActivityResult(requestCode, resultCode, data)) {
                    if (! ZCBaseUtilKt.handleScriptActionsOrPendingUrlsInComponent(hostActivity, this, requestCode, resultCode, data) { fetchPage(false) }) {
                        super.onActivityResult(requestCode, resultCode, data)
                        if (isScriptRefreshActionPerformed(data)) {
                            fetchPage(withLoader = false)
                            return
                        }
                        if ((requestCode == 27 || requestCode == 2701 || requestCode == 50000)
                                && data != null && data.hasExtra("PRINT_OPEN_URL")
                        ) {
                            val url = data.getStringExtra("PRINT_OPEN_URL")
                            OpenUrlUtil.openUrl(hostActivity, this, url, OpenUrlTarget.NEW_WINDOW, "", null, 27, null, false, false)
                        }
                    }
                }
                return
            }
        }
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off remote debugging of web contents for the process.
        WebView.setWebContentsDebuggingEnabled(false)
        val application = hostActivity.application
        // The page view model factory picks the HTML page view model for this class.
        val componentViewModel: ZcComponentViewModel = ViewModelProvider(this, PageViewModelFactory(application)).get(PageViewModel::class.java)
        viewModel = componentViewModel as PageViewModel
        // The interceptor shares the view model, so URLs opened from the page go through the same
        // state.
        urlInterceptor = PageOpenUrlInterceptor(hostActivity, this, viewModel)
    }

    /**
     * Binds the views, then fills the view model once on first creation. Its HTML is then shown
     * from the view model if already present, or fetched with the loader.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(R.layout.layout_htmlpage_fragment, container, false) as ViewGroup
        containerView = container
        mWebView = fragmentView.findViewById(R.id.webview)
        scrollView = fragmentView.findViewById(R.id.inline_scrollview)
        inlineViewContainer = fragmentView.findViewById(R.id.inline_linearlayout)
        progressBarLayout = fragmentView.findViewById(R.id.relativelayout_progressbar)
        loaderTextView = fragmentView.findViewById(R.id.loader_textview)
        scrollView.needToAvoidHorizontalScroll = true
        density = hostActivity.resources.displayMetrics.density
        if (! viewModel.isInitialzied) {
            // A page opened on its own screen finds its component through the session its screen hands on;
            // an embedded page is given it.
            val currentComponent = component ?: getZCComponent()
            val app = currentComponent?.zcApp
            if (app == null) {
                // Without an app, the view model stays uninitialized, so no observers are
                // registered and the page stays empty.
                return fragmentView
            }
            viewModel.setPageData(app, currentComponent!!)
            val layoutInfo = pageInfo
            viewModel.isHtmlSnippet = layoutInfo != null
            viewModel.densityRatio = density / 4f
            viewModel.htmlSnippet = layoutInfo
            viewModel.title = layoutInfo?.title ?: viewModel.title
            val iframeName = getIframeName()
            // The page counts as embedded in an iframe only when its container carries a non-blank
            // iframe name.
            viewModel.isEmbedInIframe = !(iframeName == null || iframeName.isBlank())
            viewModel.iframeContainerName = getIframeName()
            viewModel.appThemeColor = ZCBaseUtil.getThemeColor(hostActivity)
            val fontDownloadUrl = viewModel.fontDownloadUrl
            // The font URL the page's @font-face rules use is looked up only when none is known yet.
            if (fontDownloadUrl == null || fontDownloadUrl.length == 0) {
                // The font URL is fetched in a coroutine, so a page loaded before it arrives does
                // not have it yet.
                lifecycleScope.launch {
                    viewModel.fontDownloadUrl = TypefaceManager.INSTANCE.getFontStyleDownloadUrl(hostActivity, ZCCustomTextStyle.NORMAL)
                }
            }
        }
        // Under a wrap-content parent, a snippet makes its root, web view and scroll view wrap
        // their content too. A full page lets EmbedPageHelper adjust the embed height instead.
        if (containerView?.layoutParams != null && containerView?.layoutParams?.height == -2) {
            if (viewModel.isHtmlSnippet) {
                if (containerView?.layoutParams != null && containerView?.layoutParams?.height == -2) {
                    fragmentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    mWebView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    scrollView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            } else {
                EmbedPageHelper.adjustEmbedHeight(hostActivity, fragmentView, container)
            }
        }
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
        // are registered again with each new view.
        if (viewModel.isInitialzied) {
            ZCBaseUtilKt.observeScreenResource(hostActivity, this, viewModel, fragmentView, null, viewLifecycleOwner)
            viewModel.htmlData.observe(viewLifecycleOwner, dataObserver)
            // A refreshed single snippet ends the enclosing page's pull-to-refresh, which the page
            // leaves running while it asks this fragment to reload the snippet.
            viewModel.htmlSnippetRefreshCompletionEvent.observerEvent(viewLifecycleOwner) {
                zmlPageFragment?.swipeRefreshLayout?.isRefreshing = false
            }
            // HTML kept in the view model is shown at once, without a new fetch.
            val html = viewModel.htmlData.value
            if (html != null) {
                loadPageContent(html)
            } else {
                fetchPage(withLoader = true)
            }
        }
        return fragmentView
    }

    override fun onPause() {
        // Media is paused before the base class pause, in the main web view and each inline web
        // view.
        if (viewModel.isHtmlHasAudioVideo) {
            mWebView.evaluateJavascript(PAUSE_MEDIA_SCRIPT, null)
            forEachInlineWebView { it.evaluateJavascript(PAUSE_MEDIA_SCRIPT, null) }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The header is shown again only in single web view mode. In embedded mode, printing used
        // a detached view, so there is nothing to restore. The flag is cleared in both cases.
        if (headerHidden) {
            if (! viewModel.hasEmbedComponent) {
                headerHidden = false
                mWebView.evaluateJavascript("document.getElementById(\"zc-htmlpage-header\").style.display = \"\"", null)
            }
        }
        headerHidden = false
    }

    /**
     * In embedded mode, the detached web view is handed to PageWebViewClient with the action and
     * callback, and printing starts from there.
     */
    fun runPrintOrPdf(action: String, callback: PrintCallback?) {
        if (viewModel.hasEmbedComponent) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                // The inline views can't be printed as one document, so the page's html is loaded
                // into a detached web view and that is printed once it has loaded.
                val printView = WebView(hostActivity)
                printView.webViewClient = PageWebViewClient(this, action, callback, viewModel.zcComponent.zcApp)
                printView.loadDataWithBaseURL(ZCPageUtil.getCreatorLiveUrl(), viewModel.htmlData.value ?: "", "text/html", "UTF-8", "")
            }
        } else {
            dispatchPrintOrPdf(action, mWebView, callback)
        }
    }

    /**
     * "print" and "pdf" both post the job to the main thread, and only "pdf" renames the output
     * file. Any other action does nothing.
     */
    fun dispatchPrintOrPdf(action: String, printView: WebView, callback: PrintCallback?) {
        when (action) {
            "print" -> {
                val handler = Handler(Looper.getMainLooper())
                handler.post { printWebView(printView, callback, false) }
            }
            "pdf" -> {
                val handler = Handler(Looper.getMainLooper())
                handler.post { printWebView(printView, callback, true) }
            }
        }
    }

    /**
     * Hides the page header through JavaScript and only then starts the print job; onResume shows
     * the header again. A pdf job renames the output file.
     */
    private fun printWebView(printView: WebView, callback: PrintCallback?, renameFile: Boolean) {
        headerHidden = true
        // Printing starts in the script's result callback, so the job begins only after the header
        // has been hidden.
        printView.evaluateJavascript("document.getElementById(\"zc-htmlpage-header\").style.display = \"none\"") {
            val printOrPDFHelper = PrintOrPDFHelper(hostActivity, printView)
            printOrPDFHelper.setPrintCallback(callback)
            printOrPDFHelper.doPrint(renameFile)
        }
    }
}
