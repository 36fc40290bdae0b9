/*
 * Loads a page component through ZMLPageViewModel and draws each page the view model posts to
 * pageState. onCreate builds the view model and the URL interceptor. onCreateView reads the
 * component from saved state or its session, creates the helper and ZMLPageBuilder, picks a
 * container helper, wires the observers, and fetches only when the view model holds no page yet.
 * showPage picks one layout from the page's first leaf element: an embed fragment in a child
 * container, a full-page HTML fragment swapped into the parent container, a full-page snippet or
 * widget view, or the scrollable tree built by ZMLPageBuilder. Refreshes go through refreshPage
 * and fetchPage to the view model and return through the same observer, while related-element
 * updates, custom function results and chart filter results arrive on the view model's other event
 * streams.
 */
package com.zoho.creator.ui.page

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import com.zoho.creator.ui.base.ZCToast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomLinearLayout
import com.zoho.creator.ui.base.CustomSwipeRefreshLayout
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetInterface
import com.zoho.creator.ui.base.common.addIfAbsent
import com.zoho.creator.ui.base.common.observeNonNull
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableComponent
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptor
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.ContextExtensionsKt
import com.zoho.creator.ui.base.theme.palette
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.google.android.material.snackbar.Snackbar
import android.widget.FrameLayout
import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.ZMLPageBuilder
import com.zoho.creator.zml.android.model.PageChart
import com.zoho.creator.zml.android.model.RelatedElement
import com.zoho.creator.zml.android.util.CustomNestedScrollView
import kotlinx.coroutines.launch
import com.zoho.creator.ui.page.container.PageFragmentActivityContainerUIHelper
import com.zoho.creator.zml.android.model.Viewer
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import unnamed.CreatorApiClient
import com.zoho.creator.zml.android.model.PageEmbed
import com.zoho.creator.ui.page.container.PageFragmentEmbedContainerUIHelper
import unnamed.ExtendedLayoutParams
import unnamed.InvalidInputException
import com.zoho.creator.framework.model.components.page.ZCCustomFunctionResponse
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.zml.android.model.PageAction
import com.zoho.creator.ui.page.container.PageFragmentContainerUIHelper
import com.zoho.creator.ui.page.jschart.JSChartHelper
import com.zoho.creator.zml.android.model.PageElement
import unnamed.PageOpenUrlInterceptor
import unnamed.OnScrollChangedListener
import unnamed.PageStateRestorationHelper
import com.zoho.creator.ui.page.viewmodel.ZMLPageViewModel
import com.zoho.creator.ui.page.viewmodel.PageViewModelFactory
import com.zoho.creator.zml.android.model.PageSnippet
import com.zoho.creator.zml.android.util.ZMLUtil
import com.zoho.creator.framework.model.components.ZCComponent as ViewComponent
import com.zoho.creator.zml.android.model.PageWidget
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType
import com.zoho.creator.zml.android.model.ZMLPage
import com.zoho.creator.zml.android.model.PageElementContainer

/**
 * Hosts one page component and renders it in one of two ways: a view tree built by
 * ZMLPageBuilder from the page ZMLPageViewModel loads, or a single child fragment or full-page
 * view when the page holds just one embed, snippet or widget.
 */
open class ZMLPageFragment : PageBaseFragment<PageCustomProperties>(),
    SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener,
    FontScaleChangeHelper {

    /**
     * The container handed to onCreateView. showPage needs its id to put a full-page HTML snippet
     * fragment in place of this fragment.
     */
    var parentContainer: ViewGroup? = null

    /**
     * The inflated root view, assigned in onCreateView. It is the anchor view, the parent of the
     * crouton container and the view the title is configured on, and a single embed replaces all
     * of its children.
     */
    lateinit var fragmentView: ViewGroup

    /**
     * Its isRefreshing flag is read at the start of showPage to tell a render that answers a
     * pull-to-refresh from a plain render.
     */
    lateinit var swipeRefreshLayout: CustomSwipeRefreshLayout

    /**
     * Rendered page views are added after its first child; clearPageViews removes everything from
     * index 1 on and keeps that first child.
     */
    lateinit var zmlLayoutContainer: LinearLayout

    lateinit var backToTopLayout: LinearLayout

    /**
     * The view holding the current page content: the FrameLayout root of a single embed, the
     * nested scroll view of a built page, or the linear layout of a full-page snippet or widget.
     * It is null until the first render, and related-element refreshes, chart updates, printing
     * and back-to-top all use it.
     */
    var pageLayout: ViewGroup? = null

    /**
     * Created in onCreate from this fragment's own ViewModelStore, so the loaded page outlives a
     * recreated view.
     */
    lateinit var viewModel: ZMLPageViewModel

    /**
     * Assigned in onCreateView only after the view model has a component. showPage, fetchPage and
     * the chart and print paths all use it.
     */
    lateinit var mBuilder: ZMLPageBuilder

    lateinit var mHelper: ZMLHelperImpl

    /**
     * Chosen in onCreateView from the view container type unless it was set before then. It stays
     * null for container types other than the default activity and embed containers, and every use
     * checks for that.
     */
    var pageContainer: PageFragmentContainerUIHelper? = null

    /**
     * Created in onCreate. getOpenUrlInterceptor asserts it is non-null, so that method must not
     * run before onCreate.
     */
    var urlInterceptor: PageOpenUrlInterceptor? = null

    /**
     * Set by onKeyboardShown and cleared by onKeyboardVisibilityChanged. It keeps back-to-top
     * hidden while the keyboard is up, and the insets listener compares against it so the hooks
     * fire only on a change.
     */
    var isSoftKeyboardShown: Boolean = false

    /**
     * True once showPage has drawn the full-page snippet or widget layout. A pull-to-refresh while
     * it is true hands the new snippet to the existing HtmlPageFragment instead of rebuilding
     * views.
     */
    var isSingleSnippetLayout: Boolean = false

    /**
     * Set to the negation of showPage's isComplete argument and consumed by
     * executePendingOpenUrlAction.
     */
    var isOpenUrlPending: Boolean = false

    /**
     * Recomputed on every showPage. It is true only when the page has exactly one leaf element
     * that is a form or report embed, a snippet or a widget.
     */
    var isSingleFormOrReport: Boolean = false

    /**
     * Filled by addARViewerWidget while a page is built. Each widget is cleared and the list
     * emptied at the next render.
     */
    var arViewerWidgets: ArrayList<ARViewerWidgetInterface>? = null

    /**
     * Set in onCreateView when theme details are found. It selects insets-based keyboard detection
     * and the fade-in of a first render.
     */
    var hasCustomTheme: Boolean = false

    /**
     * Taken with requireContext in onCreate, so it is available from then on.
     */
    lateinit var fragmentContext: Context

    val embedSupported: Boolean = true

    /**
     * Created on first read of value, which onAttachFragment does when a chart filter sheet
     * attaches. It needs hostActivity, so it is read only once the fragment is attached.
     */
    val chartFilterHandler = lazy { JSChartHelper(hostActivity, this) }

    fun getScreenName(): String? {
        // Returns null when the view model has no component yet or when the builder chain does not
        // yield a page value builder. Otherwise it appends the page constant to the name built
        // from the component.
        if (viewModel.zcComponent != null) {
            val component = viewModel.getZcComponent()
            val builder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder()
                .createCreatorComponentBuilder()
                ?.createValueBuilder(CreatorAnalyticsScreenNameUtil.CreatorComponentType.PAGE) as? ComponentValueBuilder.PageValueBuilder
                ?: return null
            builder.setComponent(component)
            val screenBuilder = builder.buildScreenName()
            screenBuilder.appendConstant(ContextSpecificScreenConstants.Page.L1.PAGE)
            return screenBuilder.buffer.toString()
        }
        return null
    }

    final override fun getOpenUrlInterceptor(): OpenUrlInterceptor {
        // Throws a NullPointerException when called before onCreate has created the interceptor.
        return urlInterceptor!!
    }

    final override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        // Back presses go to the child fragments first; the result says whether one of them
        // consumed it.
        return dispatchOnBackPressedToChilds(callback)
    }

    fun onRefreshRequested() {
        // A plain refresh: the page views are cleared first and the fetch runs without the network
        // check that a pull-to-refresh gets.
        refreshPage(false)
    }

    final override fun onFontScaleChanged(view: View, oldFontScale: Float, newFontScale: Float) {
        // The current page is drawn again so the built views take the new font size. Nothing
        // happens before a page has loaded, and isComplete is passed as true so no open-URL action
        // becomes pending.
        val pageData = viewModel.currentPageData()
        if (pageData != null) {
            showPage(pageData, true)
        }
    }

    final override fun getStateRestorationHelper(): StateRestorationModuleHelper {
        // A new helper is returned on every call.
        return PageStateRestorationHelper()
    }

    final override fun getCroutonContainer(): ViewGroup {
        return fragmentView.findViewById<ViewGroup>(R.id.page_layout_container)
    }

    /** The page loads again the way a refresh request does. */
    override fun reloadComponent() {
        refreshPage(false)
    }

    final override fun executePendingOpenUrlAction() {
        // The flag is cleared before the URLs open, so a second call before the next showPage
        // opens nothing.
        if (isOpenUrlPending) {
            isOpenUrlPending = false
            openPendingUrls()
            executePendingOpenUrlsInChildPages()
        }
    }

    final override fun findCurrentInteractedARViewer(fragment: PageBaseFragment<*>, interacted: Boolean): ARViewerWidgetInterface? {
        // A request coming from this same page returns null. A request from another fragment
        // returns the first of this page's AR viewers that is being interacted with.
        if (fragment != this) {
            val widgets = arViewerWidgets
            if (widgets != null) {
                for (widget in widgets) {
                    if (widget.isBeingInteracted()) {
                        return widget
                    }
                }
            }
        }
        return null
    }

    final override fun setTouchEnabled(enabled: Boolean) {
        // Only swipe-to-refresh is switched, and setRefreshEnabled also requires a loaded page.
        setRefreshEnabled(enabled)
    }

    final override fun interceptEmbedFragmentOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // A result from an embedded fragment that performed a script refresh reloads the whole
        // page and is reported as handled.
        if (isScriptRefreshActionPerformed(data)) {
            refreshPage(false)
            return true
        }
        return false
    }

    final override fun isNestingAllowed(): Boolean {
        // Child components may nest only when the page holds just one form, report, snippet or
        // widget.
        return isSingleFormOrReport
    }

    /**
     * Registers an AR viewer built for this page, so it is told when another viewer starts its
     * camera and is released when the page is rendered again.
     */
    fun addARViewerWidget(widget: ARViewerWidgetInterface) {
        // The list is created on the first registration.
        val widgets = arViewerWidgets ?: ArrayList<ARViewerWidgetInterface>().also { arViewerWidgets = it }
        widgets.add(widget)
    }

    final override fun onARCameraStarted(widget: ARViewerWidgetInterface) {
        val widgets = arViewerWidgets
        if (widgets != null) {
            for (existing in widgets) {
                // Compared by identity, so every viewer except the one that started its camera is
                // told; the base class is notified afterwards.
                if (widget !== existing) {
                    existing.onARCameraStarted(widget)
                }
            }
        }
        super.onARCameraStarted(widget)
    }

    final override fun refreshRelatedElement(
        fragment: ZCComponentBaseFragment<*>,
        relatedElement: ViewComponent?
    ): Boolean {
        val component = relatedElement ?: return false
        // Only form and report components name a container here; related mappings are matched
        // against that link name.
        val containerLink: String = if (ComponentType.FORM == component.type) {
            component.componentLinkName
        } else if (ViewComponent.isReportComponent(component.type)) {
            component.componentLinkName
        } else {
            ""
        }

        // Elements of the page's related-component entries naming this container are refreshed;
        // an element listed under several entries is refreshed once.
        val pageData = viewModel.currentPageData()
        val components: List<RelatedElement>
        if (pageData != null) {
            val allComponents = ArrayList<RelatedElement>()
            for (mapping in pageData.relatedComponents) {
                if (containerLink == mapping.componentLinkName) {
                    for (sharedComponent in mapping.relatedElements) {
                        // For example, if two mappings for the same container list elements A, B
                        // and B, C, the result is A, B, C.
                        addIfAbsent(sharedComponent, allComponents)
                    }
                }
            }
            components = allComponents
        } else {
            components = emptyList()
        }

        if (!components.isEmpty()) {
            // The request runs without a progress indicator.
            val asyncProperties = AsyncProperties(viewModel)
            asyncProperties.showProgress = false
            asyncProperties.actionType = 993
            // While a page load is running nothing is drawn, but the method still reports true
            // because matching elements exist.
            if (!viewModel.isLoading) {
                // With no layout drawn yet the method returns false even though elements matched.
                val container = pageLayout ?: return false
                // The builder is called on the current layout with the true flag and the
                // requesting fragment before the view model is asked for fresh data.
                mBuilder.refreshRelatedElements(pageData, container, components, true, fragment)
                val latestViewModel = viewModel
                val config = mBuilder.properties
                val currentData = latestViewModel.currentPageData()
                if (currentData != null) {
                    // The view model fetches the elements' updated ZML into the page; the
                    // messageEvents observer redraws them.
                    latestViewModel.refreshRelatedElements(asyncProperties, components, currentData, config)
                    return true
                }
            }
            return true
        }
        return false
    }

    final override fun onKeyboardVisibilityChanged(shown: Boolean) {
        // The keyboard is recorded as hidden, and the bottom navigation is shown again when the
        // app has one.
        isSoftKeyboardShown = false
        val helper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper?
        if (helper != null && helper.hasBottomNavigation(hostActivity)) {
            helper.setBottomNavigationVisible(hostActivity, true, true)
        }
    }

    fun showPage(zmlPageData: ZMLPage, isComplete: Boolean) {
        // Read before anything below changes it. The swipe listener sets it to true, so true here
        // means this render answers a pull-to-refresh.
        val isRefreshing = swipeRefreshLayout.isRefreshing
        val nodes = ArrayList<PageElement>()
        // The rows are flattened into their leaf elements in page order, both to count them and to
        // inspect a single element.
        for (section in zmlPageData.pageRows) {
            collectElements(section, nodes)
        }
        // For example, a page whose only leaf is a report embed gives true, a single HTML snippet
        // gives true, and a page with a form embed and a chart gives false.
        isSingleFormOrReport = if (nodes.size == 1) {
            val node = nodes[0]
            if (node is PageEmbed) {
                node.type == "form" || node.type == "report"
            } else {
                node is PageSnippet || node is PageWidget
            }
        } else {
            false
        }

        if (!isRefreshing && hasCustomTheme) {
            // The container starts at 0.25 alpha and fades to full at the end of the render;
            // refreshes and default-themed pages skip the fade.
            zmlLayoutContainer.alpha = 0.25f
        }

        if (parentFragment !is PageBaseFragment<*>) {
            // Only a page not nested in another page resets the embed view index.
            resetEmbedViewIndex()
        }

        // A pull-to-refresh of a single HTML snippet updates the existing snippet fragment's view
        // model with the new snippet and keeps the current views.
        if (isSingleSnippetLayout && isRefreshing) {
            val snippet = firstElement(zmlPageData) as? PageSnippet
            if (snippet != null) {
                if (childFragmentManager.findFragmentByTag("SINGLE_HTML_SNIPPET_FRAGMENT") is HtmlPageFragment) {
                    val htmlPageFragment =
                        childFragmentManager.findFragmentByTag("SINGLE_HTML_SNIPPET_FRAGMENT") as HtmlPageFragment?
                    if (htmlPageFragment != null) {
                        val params = AsyncProperties(htmlPageFragment.viewModel)
                        params.progressLayoutId = R.id.relativelayout_progressbar
                        params.networkErrorLayoutId = R.id.networkerrorlayout
                        params.actionType = 2
                        params.showProgress = false
                        val snippetViewModel = htmlPageFragment.viewModel
                        snippetViewModel.updateHtmlSnippet(snippet, params)
                    }
                    // When the page data is not yet complete, the pending URLs are opened here,
                    // because the method returns before the flag at the end is set.
                    if (!isComplete) {
                        openPendingUrls()
                    }
                    return
                }
                // Without the snippet fragment the spinner is stopped and the page is not redrawn.
                swipeRefreshLayout.isRefreshing = false
                return
            }
        }

        if (isRefreshing) {
            // Child components are refreshed before the spinner stops, on every refresh that
            // reaches this point.
            refreshChildComponents()
            swipeRefreshLayout.isRefreshing = false
        }

        // Reset here; only the full-page snippet or widget branch below sets it again.
        isSingleSnippetLayout = false
        pageContainer?.configureTitleView(fragmentView, viewModel.getZcComponent())
        // The previous render's AR viewers are released before its views go away; the new render
        // registers its own through addARViewerWidget.
        val widgets = arViewerWidgets
        if (widgets != null) {
            for (widget in widgets) {
                widget.onCleared()
            }
            widgets.clear()
        }

        clearPageViews()

        val component = firstElement(zmlPageData)
        val isSnippet = component is PageSnippet
        if (isSnippet) {
            val snippet = component as PageSnippet
            // A full-page snippet replaces this whole fragment in the parent container. This needs
            // a container with an id and an attached fragment; without a host
            // no transaction runs, but the method still returns.
            if (snippet.isHtmlPage) {
                val container = parentContainer
                if (container != null && container.id != View.NO_ID) {
                    val sessionId = componentSessionId()
                    val fragment = HtmlPageFragment()
                    val args = Bundle()
                    args.putString("ZC_COMPONENT_SESSION_ID", sessionId)
                    fragment.arguments = args
                    fragment.zmlPageFragment = null
                    fragment.pageInfo = snippet
                    // host is null when the fragment is not attached, and then no transaction is
                    // run.
                    val fragmentManager = if (host != null) {
                        parentFragmentManager
                    } else {
                        null
                    }
                    if (fragmentManager != null) {
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(container.id, fragment, null)
                        transaction.commitAllowingStateLoss()
                    }
                    return
                }
            }
        }

        // The choice looks at the first leaf only: an iframe snippet whose URL resolves to an
        // embed model, or a page embed, gets an embed fragment, and anything else gets null.
        val fragmentToAdd: Fragment? = when {
            component is PageSnippet && component.type == SnippetType.IFRAME_EMBED -> {
                val embedNode = mHelper.getEmbedModelFromURL(component.url)
                if (embedNode != null) {
                    mHelper.getEmbedFragment(embedNode, true)
                } else {
                    null
                }
            }
            component is PageEmbed -> mHelper.getEmbedFragment(component, false)
            else -> null
        }

        // Every child of fragmentView is removed and replaced by this root, so this render shows
        // only the embed. The "ZML-Layout" tag is what printing looks up.
        if (fragmentToAdd != null) {
            val rootView = FrameLayout(hostActivity)
            rootView.id = R.id.pageRootView
            rootView.tag = "ZML-Layout"
            rootView.layoutParams = ExtendedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            fragmentView.removeAllViews()
            fragmentView.addView(rootView)

            val embedContainer = FrameLayout(hostActivity)
            embedContainer.id = R.id.embed_container_id
            embedContainer.layoutParams = ExtendedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            rootView.addView(embedContainer)
            pageLayout = rootView

            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(embedContainer.id, fragmentToAdd, null)
            transaction.commitAllowingStateLoss()

            // On tablets the page behind a single embed gets its own background colour.
            if (ZCBaseUtil.isTablet(hostActivity)) {
                fragmentView.setBackgroundColor(fragmentContext.getColor(R.color.single_embed_fragment_page_bg_Color))
            }
        } else {
            // HTML snippets, unresolved iframe embeds and widgets fill the whole page instead of scrolling
            val isFullPageSnippet = component is PageSnippet &&
                (component.type == SnippetType.HTML_SNIPPET ||
                    (component.type == SnippetType.IFRAME_EMBED &&
                        mHelper.getEmbedModelFromURL(component.url) == null))

            // Only pages that are neither a full-page snippet nor a widget get the built,
            // scrollable view tree.
            if (!isFullPageSnippet && component !is PageWidget) {
                // The built page scrolls inside a nested scroll view filling the page.
                val pageView = mBuilder.getPageView(zmlPageData)
                val converterView = CustomNestedScrollView(hostActivity, null, 0)
                converterView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                converterView.addView(pageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                converterView.clipToPadding = false
                // Card pages get 32dp of bottom padding and all other pages get 48dp;
                // clipToPadding false lets content scroll into that padding.
                if (hasBottomInset(zmlPageData)) {
                    converterView.setPadding(0, 0, 0, ZCBaseUtil.dpToPx(32f, hostActivity))
                } else {
                    converterView.setPadding(0, 0, 0, ZCBaseUtil.dpToPx(48f, hostActivity))
                }
                pageLayout = converterView

                // Scrolling, back-to-top and pull-to-refresh are set up only when the built view
                // has at least one child; for an empty page they keep their previous state.
                if ((pageView as? ViewGroup)?.getChildAt(0) != null) {
                    converterView.id = R.id.pageScrollView
                    converterView.needToAvoidHorizontalScroll = true
                    // Back-to-top shows once the page is scrolled away from its top.
                    converterView.onScrollListener = OnScrollChangedListener {
                        updateBackToTop(converterView.scrollY > 0)
                    }
                    // Back-to-top starts hidden, since a new page begins at its top.
                    updateBackToTop(false)
                    setRefreshEnabled(true)
                }

                // The marker scan is attempted only when this render registered AR viewers.
                val currentWidgets = arViewerWidgets
                if (currentWidgets != null && !currentWidgets.isEmpty()) {
                    converterView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Runs once: the first widget with marker input starts its scan when no
                            // widget of the page tree is in use and it shows on screen.
                            converterView.removeOnLayoutChangeListener(this)
                            if (host == null) return
                            val widgetList = arViewerWidgets ?: return
                            if (widgetList.any { it.isBeingInteracted() }) return
                            val selected = widgetList.firstOrNull { it.hasMarkerInput() } ?: return
                            if (getRootPage().getCurrentARViewer(this@ZMLPageFragment, true) != null) return
                            val widgetView = selected.getARContentView() ?: return
                            val contentView = hostActivity.findViewById<View>(android.R.id.content) ?: return
                            val contentRect = android.graphics.Rect()
                            val widgetRect = android.graphics.Rect()
                            contentView.getGlobalVisibleRect(contentRect)
                            widgetView.getGlobalVisibleRect(widgetRect)
                            if (android.graphics.Rect.intersects(contentRect, widgetRect)) {
                                selected.startMarkerScan()
                            }
                        }
                    })
                }
                // The scroll view goes after the container's first child, and back-to-top is
                // brought in front of it.
                zmlLayoutContainer.addView(converterView)
                backToTopLayout.bringToFront()
            } else {
                // Full-page snippet or widget: one vertical layout filling the page holds the
                // single view.
                isSingleSnippetLayout = true
                val layout = CustomLinearLayout(fragmentContext)
                layout.id = R.id.pageRootView
                layout.tag = "ZML-Layout"
                layout.orientation = LinearLayout.VERTICAL
                val params: ViewGroup.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                if (isSnippet && (component as PageSnippet).type == SnippetType.IFRAME_EMBED) {
                    val size = component.height
                    // The converted height is used only when it lies between 1 and the fragment's
                    // measured height. For example, with a measured height of 1800, a value of 600
                    // sets the height to 600, while 2400, 0 or the -1 fallback keep MATCH_PARENT.
                    val heightPx = ZMLUtil.stringToPX(size, -1)
                    val fragmentHeight = fragmentView.measuredHeight
                    if (heightPx in 1..fragmentHeight) {
                        params.height = heightPx
                    }
                }

                layout.layoutParams = params

                val view: View? = if (isSnippet &&
                    ((component as PageSnippet).type == SnippetType.HTML_SNIPPET ||
                        component.type == SnippetType.IFRAME_EMBED)
                ) {
                    mHelper.getHTMLSnippetView(component, 1000)
                } else if (component is PageWidget) {
                    // The widget view is forced to full height so it fills the page.
                    val widgetView = mBuilder.getSingleWidgetView(zmlPageData, component, true)
                    widgetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    widgetView
                } else {
                    null
                }

                layout.addView(view)
                pageLayout = layout
                zmlLayoutContainer.addView(layout)

                // Full-page snippets and widgets never use swipe-to-refresh or back-to-top;
                swipeRefreshLayout.isEnabled = false
                backToTopLayout.visibility = View.GONE
            }
        }

        // The options menu is rebuilt so onCreateOptionsMenu sees the page just drawn.
        hostActivity.invalidateOptionsMenu()

        // An incomplete page leaves its open-URL actions for executePendingOpenUrlAction.
        isOpenUrlPending = !isComplete

        if (!isRefreshing && hasCustomTheme) {
            zmlLayoutContainer.animate()
                .alpha(1.0f)
                .setDuration(400L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }

        // The component and the cache flag are captured before the coroutine starts; the flag
        // passed on is true when the page came from the cache.
        val currentComponent = viewModel.getZcComponent()
        val isFirstLoad = !viewModel.isFromCache
        val lifecycleScope = lifecycle.coroutineScope
        // Once shown, the page's listeners are told it loaded and its on-load URLs are opened
        // (unless a parent page is still loading).
        lifecycleScope.launch {
            notifyComponentState(hostActivity, currentComponent, null, !isFirstLoad)
            checkandExecuteOnLoadOpenUrlAction()
        }
    }

    fun updateChartFilters(isReset: Boolean, chart: PageChart, isApplied: Boolean) {
        // The filter count is the number of selected options across all of the chart's groups. For
        // example, groups with two and one selected options give 3.
        val filterGroups = viewModel.chartFilters[chart.elementId]
        if (filterGroups != null) {
            chart.filterCount = filterGroups.sumOf { group -> group.values.count { option -> option.isSelected } }
        }
        // The bottom sheet is updated only while it is shown and has a view.
        val bottomSheet = childFragmentManager.findFragmentByTag("ChartBottomSheetFragment")
        if (bottomSheet != null) {
            val sheetView = bottomSheet.view
            if (sheetView != null) {
                if (isReset) {
                    mBuilder.updateChartBottomSheet(chart, sheetView, true, false)
                } else {
                    mBuilder.updateChartBottomSheet(chart, sheetView, false, isApplied)
                }
            }
        }
        val container = pageLayout
        if (container != null) {
            // A reset redraws the chart with the reset flag and isApplied false; otherwise the
            // applied flag is passed through.
            if (isReset) {
                mBuilder.updateChartView(chart, container, true, false)
                return
            }
            mBuilder.updateChartView(chart, container, false, isApplied)
            return
        }
    }

    fun loadWidget(callback: PageAction) {
        // The callback's custom function runs with the page's progress and network error layouts.
        val params = AsyncProperties(viewModel)
        params.progressLayoutId = R.id.relativelayout_progressbar
        params.networkErrorLayoutId = R.id.networkerrorlayout
        params.actionType = 997
        params.loaderType = 999
        val currentViewModel = viewModel
        currentViewModel.executeCustomFunction(callback, params)
    }

    fun openPendingUrls() {
        val urlsToOpen = ArrayList<ZCOpenUrl>()
        val pendingUrls = viewModel.pendingOpenUrls

        // The component's own URLs come first, then the view model's pending ones. For example,
        // one component URL and two pending URLs open as three URLs in that order.
        if (!viewModel.getZcComponent().openUrlList.isEmpty()) {
            urlsToOpen.addAll(viewModel.getZcComponent().openUrlList)
        }
        if (pendingUrls != null) {
            val urls = pendingUrls.openUrlList
            if (!urls.isEmpty()) {
                urlsToOpen.addAll(urls)
            }
        }
        // When both lists are empty nothing is opened.
        if (urlsToOpen.size > 0) {
            OpenUrlUtil.openUrl(
                hostActivity,
                this,
                "",
                WindowType.NEW_WINDOW,
                "",
                urlsToOpen,
                50000,
                null,
                false,
                false
            )
        }
    }

    fun fetchPage(shouldRefresh: Boolean, showLoading: Boolean) {
        // The page is fetched with the shared progress and network error layouts; the resulting
        // page arrives through the pageState observer.
        val params = AsyncProperties(viewModel)
        params.progressLayoutId = R.id.relativelayout_progressbar
        params.networkErrorLayoutId = R.id.networkerrorlayout
        params.actionType = 999
        // A refresh gets its own loader and action type; a first load keeps the plain ones.
        if (shouldRefresh) {
            params.loaderType = 1000
            params.actionType = 998
        } else {
            params.actionType = 999
        }
        // The retry is set before the task starts, so the error layout's retry button runs the
        // same fetch again.
        params.retryFun = { viewModel.fetchZMLPage(params, mBuilder) }
        if (showLoading) {
            // The loader text is set only for a fetch that shows the loading layout, which
            // onCreateView requests.
            ZCComponentUtil.setLoaderText(fragmentView, viewModel.getZcComponent(), params)
        }
        viewModel.fetchZMLPage(params, mBuilder)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With no activity or no component the host activity is finished instead.
        if (activity != null && viewModel.zcComponent != null) {
            val container = fragmentContainer
            // The container helper gets the first chance at the result; only an unhandled result
            // goes further.
            if (container == null || !container.handleActivityResult(requestCode, resultCode, data)) {
                // A result carrying a script refresh or URLs still to open is handled by the
                // open-URL layer, which asks the page to refresh.
                if (!ZCBaseUtilKt.handleScriptActionsOrPendingUrlsInComponent(
                        hostActivity,
                        this,
                        requestCode,
                        resultCode,
                        data
                    ) { refreshPage(false) }
                ) {
                    super.onActivityResult(requestCode, resultCode, data)
                    if (isScriptRefreshActionPerformed(data)) {
                        refreshPage(false)
                        return
                    }
                    // A print result can carry a URL, which opens in a new window and ends the
                    // handling.
                    if (data != null && data.hasExtra("PRINT_OPEN_URL")) {
                        val openUrl = data.getStringExtra("PRINT_OPEN_URL")
                        OpenUrlUtil.openUrl(
                            hostActivity,
                            this,
                            openUrl,
                            WindowType.NEW_WINDOW,
                            "",
                            null,
                            27,
                            null,
                            false,
                            false
                        )
                        return
                    }
                    // 2701 is the request code openUrlList passes. Only
                    // a "refresh" back navigation reloads the page.
                    if (requestCode == 2701 && resultCode == Activity.RESULT_OK && data != null) {
                        val backNavigation = data.getStringExtra("backNavigation")
                        if (backNavigation != null && backNavigation == "refresh") {
                            refreshPage(false)
                        }
                    }
                }
            }
            return
        }
        finishActivity()
    }

    final override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // An HTML snippet fragment in this child manager gets a back reference to the page.
        if (childFragment is HtmlPageFragment) {
            childFragment.zmlPageFragment = this
        }
        // A chart filter sheet creates the lazy chart handler and receives the view model's chart
        // filters.
        if (childFragment is ChartFilterBottomSheet) {
            chartFilterHandler.value
            childFragment.chartFilters = viewModel.chartFilters
            mBuilder
            return
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The options menu is requested here; onCreateOptionsMenu delegates it to the container
        // helper.
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        fragmentContext = requireContext()
        val application = hostActivity.application
        val factory = PageViewModelFactory(application)
        // The view model is bound to this fragment's own store, so it survives configuration
        // changes.
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(ZMLPageViewModel::class.java)
        urlInterceptor = PageOpenUrlInterceptor(hostActivity, this, viewModel)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The container helper adds the page's menu items only when a page is loaded and a helper
        // exists.
        super.onCreateOptionsMenu(menu, inflater)
        val pageData = viewModel.currentPageData()
        if (pageData != null) {
            val containerHelper = pageContainer
            if (containerHelper != null) {
                containerHelper.onCreateOptionsMenu(menu, inflater, viewModel.getZcComponent(), pageData, fragmentView)
                return
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parentContainer = container
        // Inflated without attaching, and the root is kept as a ViewGroup.
        val rootView = inflater.inflate(R.layout.layout_zmlpage_fragment, container, false)
        fragmentView = rootView as ViewGroup

        val theme = ContextExtensionsKt.findThemeDetails(fragmentContext)
        if (theme != null) {
            hasCustomTheme = true
            fragmentView.background = ColorDrawable(theme.palette.backgroundPalette.base)
        }

        zmlLayoutContainer = fragmentView.findViewById<View>(R.id.zmlLayoutContainer) as LinearLayout
        swipeRefreshLayout = fragmentView.findViewById<View>(R.id.swipeRefreshLayout) as CustomSwipeRefreshLayout
        backToTopLayout = fragmentView.findViewById<View>(R.id.back_to_top_layout) as LinearLayout

        // The container helper is picked once and kept when the view is created again.
        var containerHelper = pageContainer
        if (containerHelper == null) {
            containerHelper = when (viewContainer.type) {
                ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER ->
                    PageFragmentActivityContainerUIHelper(hostActivity)
                ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER ->
                    PageFragmentEmbedContainerUIHelper(hostActivity)
                else -> null
            }
        }
        pageContainer = containerHelper

        val flags: PageCustomProperties
        // Without a container helper, a new flags object is created with pull-to-refresh and
        // back-to-top both enabled.
        if (containerHelper != null) {
            flags = containerHelper.getCustomProperties()
        } else {
            hostActivity
            flags = PageCustomProperties(hostActivity)
            flags.isPullToRefreshEnabled = true
            flags.isScrollToTopOptionEnabled = true
        }
        customProperties = flags

        // On the first view creation the component is taken from saved state or its session.
        // Without one, the bare view is returned with no builder, observers or fetch.
        if (!viewModel.isInitialized) {
            val component = readComponent(savedInstanceState) ?: return fragmentView
            viewModel.zcComponent = component
            viewModel.isInitialized = true
        }
        if (!viewModel.isInitialized) {
            return fragmentView
        }

        // The helper and builder exist from here on, so showPage, fetchPage and the chart paths
        // can use them.
        mHelper = ZMLHelperImpl(hostActivity, viewModel.getZcComponent(), this)

        val activity = hostActivity
        val builderProperties = ZMLBuilderProperties()
        builderProperties.linkTextColor = ZCBaseUtil.getThemeColor(activity)
        val builder = ZMLPageBuilder(activity, builderProperties)
        mBuilder = builder
        builder.setZMLHelper(mHelper)

        // Only a top-level page registers itself as the font-scale helper on its view;
        // onDestroyView removes the tag.
        if (parentFragment !is PageBaseFragment<*>) {
            fragmentView.setTag(R.id.fontScaleHelper, this)
        }

        pageContainer?.onFragmentViewCreated(fragmentView, container)
        pageContainer?.configureTitleView(fragmentView, viewModel.getZcComponent())

        if (hasCustomTheme) {
            ViewCompat.setOnApplyWindowInsetsListener(fragmentView) { _, insets ->
                // The keyboard hooks fire only when the IME visibility changes; the insets are
                // returned unconsumed, so child views still receive them.
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                if (isSoftKeyboardShown != imeVisible) {
                    if (imeVisible) onKeyboardShown() else onKeyboardVisibilityChanged(false)
                }
                insets
            }
        } else {
            // Without a custom theme the window resizes for the keyboard, and the root layout
            // reports keyboard changes when it supports that.
            hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            if (fragmentView is SoftKeyboardHandledLinearLayout) {
                (fragmentView as SoftKeyboardHandledLinearLayout).setOnSoftKeyboardVisibilityChangeListener(this)
            }
        }

        // Pull-to-refresh stays off until a rendered page enables it through setRefreshEnabled.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            swipeRefreshLayout.context.getColor(R.color.page_swiperefresh_bgcolor)
        )
        swipeRefreshLayout.setColorSchemeColors(*ZCBaseUtilKt.getSwipeRefreshColors(hostActivity))
        // A pull refreshes with the network check and keeps the current views while loading.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = true
            refreshPage(true)
        }

        backToTopLayout.setOnClickListener {
            // Stops any fling first so the smooth scroll to the top is not overridden.
            val scrollView = pageLayout
            if (scrollView is CustomNestedScrollView) {
                scrollView.fling(0)
                scrollView.smoothScrollTo(0, 0)
            }
        }

        // Loading, error and retry layouts of the page's requests follow the view model's screen
        // resource.
        ZCBaseUtilKt.observeScreenResource(
            hostActivity,
            this,
            viewModel,
            fragmentView,
            null,
            viewLifecycleOwner
        )
        // Every page posted by the view model is drawn as complete.
        viewModel.pageState.observe(viewLifecycleOwner) { pageData ->
            if (pageData != null) {
                showPage(pageData, true)
            }
        }

        // Custom function results from page buttons show their messages and URLs.
        viewModel.actionEvents.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                showCustomFunctionResult(response)
            }
        }
        viewModel.messageEvents.observe(viewLifecycleOwner) { refresh ->
            // Only a refresh of the page still shown is drawn, and only once a layout exists.
            val layout = pageLayout
            if (refresh != null && refresh.page === viewModel.currentPageData() && layout != null) {
                mBuilder.refreshRelatedElements(refresh.page, layout, refresh.relatedElements, false, null)
            }
        }
        // Updated values of related elements need no cache here: the view model parses them into
        // the page itself, and the messageEvents observer above redraws those elements.
        viewModel.openUrlEvents.observe(viewLifecycleOwner) { result ->
            // A chart's filters were applied: a failure is reported, and the chart and its filter
            // sheet show the outcome either way.
            if (result != null) {
                val failed = result.first
                if (failed) {
                    ZCToast(Toast.makeText(requireContext(), getString(R.string.commonerror_erroroccured, 1), Toast.LENGTH_SHORT)).show()
                }
                updateChartFilters(false, result.second, failed)
            }
        }

        // A page that survived recreation is rendered again by the observer above without a
        // fetch; only a missing page triggers a fetch with the loading layout.
        if (viewModel.currentPageData() == null) {
            fetchPage(false, true)
        }

        return fragmentView
    }

    final override fun onDestroyView() {
        // The font-scale tag is cleared before the view is destroyed so the view no longer refers
        // to this fragment.
        fragmentView.setTag(R.id.fontScaleHelper, null)
        super.onDestroyView()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val contentView = pageLayout
        // Only the print and PDF items are handled, and only once a page layout exists; all other
        // items return false.
        if (contentView == null || (item.itemId != R.id.zml_page_print && item.itemId != R.id.zml_page_pdf)) {
            return false
        }
        try {
            CreatorApiClient.logEvent(10005)
            // A single HTML snippet prints or exports through its own fragment in the chosen
            // format.
            if (childFragmentManager.findFragmentByTag("SINGLE_HTML_SNIPPET_FRAGMENT") is HtmlPageFragment) {
                val child = childFragmentManager.findFragmentByTag("SINGLE_HTML_SNIPPET_FRAGMENT")
                val htmlPageFragment = child as? HtmlPageFragment
                val format = if (item.itemId == R.id.zml_page_pdf) "pdf" else "print"
                htmlPageFragment?.runPrintOrPdf(format, null)
            } else {
                val builder = mBuilder
                val context = hostActivity.primaryBaseContext
                // Other pages print the view tagged "ZML-Layout", with a not-supported message
                // that depends on the item.
                val layoutView = contentView.findViewWithTag<View>("ZML-Layout")
                val message = getString(
                    if (item.itemId == R.id.zml_page_print) {
                        R.string.permissions_errormessage_printnotsupported
                    } else {
                        R.string.permissions_errormessage_pdfnotsupported
                    }
                )
                builder.printPage(context, layoutView, null, message, viewModel.getZcComponent().displayName)
            }
        } catch (e: InvalidInputException) {
            // An InvalidInputException is only logged, and the item still counts as handled.
            e.printStackTrace()
        }
        return true
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (viewModel.zcComponent != null) {
            // Saved under the key that readComponent reads first when the fragment is recreated.
            outState.putParcelable("Saved Component", viewModel.getZcComponent())
            return
        }
    }

    /**
     * Runs the custom function of a page button; its messages and URLs come back through the view
     * model's actionEvents.
     */
    fun executeCustomFunction(action: PageAction) {
        val params = AsyncProperties(viewModel)
        params.progressLayoutId = R.id.relativelayout_progressbar
        params.networkErrorLayoutId = R.id.networkerrorlayout
        // Unlike loadWidget, this shows the standard progress indicator.
        params.showProgress = true
        viewModel.executeCustomFunction(action, params)
    }

    /**
     * A success message is shown as an HTML dialog whose button opens the function's URLs; else an
     * info message is shown in a simple dialog whose button opens them; with neither the URLs open
     * at once.
     */
    fun showCustomFunctionResult(response: ZCCustomFunctionResponse) {
        if (response.successMessage.isNotEmpty()) {
            ZCBaseUtil.showHtmlDialog(hostActivity, response.successMessage, View.OnClickListener { openUrlList(response) })
            // When both messages exist, the info dialog also appears, and its button does not open
            // the URLs.
            if (response.infoMsg.isNotEmpty()) {
                AlertDialogUtil.createSimpleDialog(hostActivity, response.infoMsg, "", true)
            }
        } else if (response.infoMsg.isNotEmpty()) {
            val dialog = AlertDialogUtil.createSimpleDialog(hostActivity, response.infoMsg, "", true)
            // The neutral button is replaced so that a tap dismisses the dialog and then opens the
            // URLs.
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEUTRAL)?.setOnClickListener {
                dialog.dismiss()
                openUrlList(response)
            }
        } else {
            openUrlList(response)
        }
    }

    fun openUrlList(labelledItems: ZCCustomFunctionResponse) {
        // The URLs open with request code 2701, which onActivityResult checks for a "refresh" back
        // navigation.
        val urls = labelledItems.getOpenUrlList().toMutableList()
        if (!urls.isEmpty()) {
            OpenUrlUtil.openUrl(
                hostActivity,
                this,
                "",
                WindowType.NEW_WINDOW,
                "",
                urls,
                2701,
                null,
                false,
                false
            )
        }
    }

    final override fun onKeyboardShown() {
        // The keyboard is recorded as shown, back-to-top is hidden and the bottom navigation is
        // hidden when the app has one.
        isSoftKeyboardShown = true
        updateBackToTop(false)
        val helper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper?
        if (helper != null && helper.hasBottomNavigation(hostActivity)) {
            helper.setBottomNavigationVisible(hostActivity, false, false)
        }
    }

    fun refreshPage(isReentry: Boolean) {
        // Only a plain refresh clears the drawn page first; a pull-to-refresh keeps it visible
        // while loading.
        if (!isReentry) {
            clearPageViews()
        }
        // A pull-to-refresh while offline shows an indefinite notice with a retry action, stops
        // the spinner, resets the view model's refreshing flag and does not fetch.
        if (isReentry && !ZCBaseUtil.isNetworkAvailable(hostActivity)) {
            val noticeBar = Snackbar.make(
                requireView(),
                fragmentContext.resources.getString(R.string.commonerror_nonetwork),
                Snackbar.LENGTH_INDEFINITE
            )
            noticeBar.setAction(
                fragmentContext.resources.getString(R.string.Retry),
                View.OnClickListener {
                    // The spinner is turned on before the refresh starts so it shows while loading.
                    swipeRefreshLayout.isRefreshing = true
                    refreshPage(isReentry)
                }
            )
            noticeBar.show()
            swipeRefreshLayout.isRefreshing = false
            viewModel.isRefreshing.value = false
            return
        }
        // The isReentry value also decides whether the fetch uses the refresh loader.
        fetchPage(isReentry, false)
    }

    fun clearPageViews() {
        // The first child of the container is kept. For example, with three children, indices 1
        // and 2 are removed; with one child the count is 0 and nothing is removed.
        zmlLayoutContainer.removeViewsInLayout(1, zmlLayoutContainer.childCount - 1)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        // Nothing changes before a page has loaded; afterwards pull-to-refresh needs both the flag
        // and enabled to be true.
        if (viewModel.currentPageData() != null) {
            swipeRefreshLayout.isEnabled = (customProperties as PageCustomProperties).isPullToRefreshEnabled && enabled
            return
        }
    }

    fun updateBackToTop(hasPendingUpdate: Boolean) {
        // Back-to-top shows only when enabled by the flags, an update is pending and the keyboard
        // is hidden; every other case hides it.
        if (!(customProperties as PageCustomProperties).isScrollToTopOptionEnabled) {
            backToTopLayout.visibility = View.GONE
            return
        }
        if (hasPendingUpdate && !isSoftKeyboardShown) {
            if (backToTopLayout.visibility == View.GONE) {
                backToTopLayout.visibility = View.VISIBLE
                return
            }
            return
        }
        backToTopLayout.visibility = View.GONE
    }

    final override fun getAnchorView(): View {
        // Snackbars and similar views anchor to the fragment's root view.
        return fragmentView
    }

    /**
     * Reports embedded in a page that holds just that report scroll by themselves; inside a
     * longer page the page does the scrolling.
     */
    fun isAutoScrollingEnabledForEmbedReport(): Boolean = isSingleFormOrReport

    /** The component session id this page was opened with (its "ZC_COMPONENT_SESSION_ID" argument). */
    fun getCompSessionId(): String? = arguments?.getString("ZC_COMPONENT_SESSION_ID")

    /** The session id handed to pages opened from this one; a session is created when none was given. */
    private fun componentSessionId(): String =
        getCompSessionId() ?: ZCAppSessionManagement.createComponentSession(viewModel.getZcComponent()).sessionId

    /**
     * The page component: the one saved with the instance state, else the one of the component
     * session named in the arguments; null when neither is there.
     */
    @Suppress("DEPRECATION")
    private fun readComponent(savedInstanceState: Bundle?): ViewComponent? {
        val saved = savedInstanceState?.getParcelable<ViewComponent>("Saved Component")
        if (saved != null) {
            return saved
        }
        val sessionId = getCompSessionId() ?: return null
        // The session is looked up without a referrer, and a missing session gives null.
        return ZCAppSessionManagement.NO_REFERRER.getComponentSession(sessionId)?.sessionObject as ViewComponent?
    }

    fun canShowEmbed(): Boolean {
        // Always true, since embedSupported is a constant.
        return embedSupported
    }

    companion object {
        @JvmStatic
        fun containsArComponent(group: PageElementContainer): Boolean {
            // Nested containers are searched depth first; the search returns true at the first
            // Viewer whose viewerType is 1 and false when none exists.
            val iterator = group.childIterator
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (element is Viewer && element.viewerType == 1) {
                    return true
                }
                if (element is PageElementContainer && containsArComponent(element)) {
                    return true
                }
            }
            return false
        }
    }
}

/**
 * Adds the leaf elements under element to nodes in page order; an element that holds no children
 * (anything but a row, column or panel) is added itself.
 */
private fun collectElements(element: PageElement, nodes: MutableList<PageElement>) {
    if (element is PageElementContainer) {
        for (child in element.childIterator) {
            collectElements(child, nodes)
        }
    } else {
        nodes.add(element)
    }
}

/**
 * Card pages already end with the cards' bottom margin (the builder pads their root), so they
 * need less padding below the scrolled content.
 */
private fun hasBottomInset(page: ZMLPage): Boolean = page.displayType == "card"

/** The first leaf element of the page, or null for a page without elements. */
private fun firstElement(page: ZMLPage): PageElement? {
    // The whole page is flattened even though only the first leaf is returned.
    val nodes = ArrayList<PageElement>()
    for (row in page.pageRows) {
        collectElements(row, nodes)
    }
    return nodes.firstOrNull()
}

/** PageSnippet.type values: inline HTML content, or a URL shown in an iframe. */
private object SnippetType {
    const val HTML_SNIPPET = 100
    const val IFRAME_EMBED = 101
}
