/*
 * Shows a pivot report as a web page inside a report fragment: the view model supplies the report
 * URL through live data, and the fragment loads that URL into a WebView. onCreate binds the view
 * model and seeds its data once, and onViewCreated wires the views, theme, WebView and observer
 * before it either uses a URL passed in the arguments or asks the view model to fetch one.
 * handleResourceStatus routes loading, error and success states. On success it stores the resource
 * and loads the URL, and the WebView's page-finished callback later applies that stored resource
 * and shows the title. The view model's isReportInitialLoadingCompleted flag marks the end of the
 * first load, whether it ends in error or in a rendered page.
 */
package com.zoho.creator.ui.report.pivot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.container.ReportFragmentActivityContainerUIBuilderHelperImpl
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.pivot.staterestoration.PivotReportStateRestorationModuleHelperImpl
import kotlinx.coroutines.launch

/**
 * The lateinit view fields are set in onViewCreated, so the WebView callback and the handlers that
 * touch them can only run after the view exists.
 */
class PivotReportFragment : ReportBaseFragment<ReportCustomProperties>() {

    /**
     * This is assigned in onCreate from the view model provided by provideContainerViewModel, so
     * it is scoped to this fragment and outlives view recreation.
     */
    lateinit var viewModel: PivotReportViewModel
    // ZCFragment.getFragmentView() returns the same root view; this getter is named apart so the two do not clash.
    @get:JvmName("getFragmentRootView") @set:JvmName("setFragmentRootView")
    lateinit var fragmentView: View
    private lateinit var pivotWebView: WebView
    private lateinit var titleTextView: ZCCustomTextView
    private lateinit var titleBarDivider: View
    private var container: ViewGroup? = null
    /**
     * Set on success and read once by the WebView's onPageFinished, this field carries the
     * resource between the two callbacks.
     */
    @JvmField var resource: Resource<*>? = null
    private var viewHelper: ReportFragmentContainerUIBuilderHelper? = null
    /**
     * This is fixed at true, so each check on it in this class takes the branch that shows the
     * title and divider.
     */
    val isEnabled: Boolean = true

    /**
     * Returns null when the view model has no component or the builder is not a report value
     * builder; otherwise the report's screen name gets the pivot chart constant appended.
     */
    fun getScreenName(): String? {
        val reportModel = viewModel.zcComponent ?: return null
        val builder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder()
            .createCreatorComponentBuilder()
            ?.createValueBuilder(CreatorAnalyticsScreenNameUtil.CreatorComponentType.REPORT_L1) as? ComponentValueBuilder.ReportValueBuilder
            ?: return null
        builder.setComponent(reportModel)
        val screenNameBuilder = builder.buildScreenName()
        screenNameBuilder.appendConstant(ContextSpecificScreenConstants.Report.L1.PIVOT_CHART)
        return screenNameBuilder.buffer.toString()
    }

    fun onReady() {}
    /**
     * ViewModelProvider(this) keys the view model to this fragment, so the same instance comes
     * back after a configuration change.
     */
    override fun provideContainerViewModel(): ZCComponentContainerViewModel =
        ViewModelProvider(this)[PivotReportViewModel::class]

    override fun getModuleHelper(): StateRestorationModuleHelper = PivotReportStateRestorationModuleHelperImpl
    val reportModel get() = viewModel.zcComponent

    /**
     * A success whose data is null, not a String or empty loads nothing, so the stored resource
     * waits for a later page finish.
     */
    fun handleResourceStatus(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // The page at the report's URL shows the pivot; its load finishing applies this resource.
                this.resource = resource
                (resource.data as? String)?.takeIf { it.isNotEmpty() }?.let { pivotWebView.loadUrl(it) }
            }

            ResourceStatus.ERROR -> {
                ZCBaseUtilKt.handleResourceState(hostActivity, this, fragmentView, resource, null)
                // This runs before the flag below is set, so notifyComponentState still sees the
                // first load as in progress when the first fetch fails.
                updateTitleVisibility(resource.error)
                viewModel.isReportInitialLoadingCompleted = true
            }
            ResourceStatus.LOADING -> {
                if (isEnabled) {
                    // INVISIBLE hides the title but keeps its layout space while loading, unlike
                    // the GONE used after errors.
                    getContentView().findViewById<View>(R.id.title_textview).visibility = View.INVISIBLE
                }
                ZCBaseUtilKt.handleResourceState(hostActivity, this, fragmentView, resource, null)
            }
        }
    }


    fun updateTitleVisibility(result: ZCException?) {
        // The last argument is true only until the first load completes, so the first result is
        // reported differently from later reloads.
        notifyComponentState(hostActivity, reportModel, result, !viewModel.isReportInitialLoadingCompleted)
        if (result == null) {
            val hasActions = isEnabled
            titleTextView.visibility = if (hasActions) View.VISIBLE else View.GONE
        } else {
            titleTextView.visibility = View.GONE
        }
    }

    override fun getContext() = hostActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getContainerViewModel() as PivotReportViewModel
        // The isDataInitialized guard means setData runs only once per view model, and a recreated
        // fragment reuses the existing data.
        viewModel.takeIf { !it.isDataInitialized }?.run {
            setData(getZCComponent())
            isDataInitialized = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is kept so the view helper can receive it along with the inflated view.
        this.container = container
        fragmentView = inflater.inflate(R.layout.fragment_pivot_report_layout, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pick the screen helper that matches the hosting container type
        viewHelper = viewHelper
            ?: when {
                viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER ||
                        arguments?.getBoolean("IS_ACTIVITY_CONTAINER", false) == true -> ReportFragmentActivityContainerUIBuilderHelperImpl(hostActivity)
                viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER -> PivotReportEmbedContainerUIBuilder(hostActivity)
                else -> null
            }
        viewHelper?.onFragmentViewCreated(view, container)
        pivotWebView = view.findViewById(R.id.pivot_webview)
        titleTextView = view.findViewById(R.id.title_textview)
        titleBarDivider = view.findViewById(R.id.report_titlebar_divider)

        // Without a helper, default custom properties are built from the report properties.
        val state = viewHelper?.getReportCustomProperties(reportProperties) ?: ReportCustomProperties(reportProperties)
        customProperties = state
        hostActivity.findThemeDetails()?.let { config ->
            config.colors.run {
                titleTextView.setTextColor(textColors.textColor)
                titleTextView.setTextStyleForNewTheme(config.typography.styles.titleStyle())
                if (isEnabled) {
                    titleBarDivider.visibility = View.VISIBLE
                    titleBarDivider.setBackgroundColor(border.strokeColor)
                }
            }
        }
        // The page is fitted to the view width in overview mode with zoom controls off, and
        // JavaScript and DOM storage are turned on for it.
        pivotWebView.settings.run {
            useWideViewPort = true
            builtInZoomControls = false
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        pivotWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The loaded resource is applied once the page has rendered, then cleared, so a
                // later page finish does nothing until a new resource is set.
                val loaded = resource ?: return
                ZCBaseUtilKt.handleResourceState(hostActivity, this@PivotReportFragment, fragmentView, loaded, null)
                updateTitleVisibility(null)
                viewModel.isReportInitialLoadingCompleted = true
                resource = null
            }
        }
        pivotWebView.webChromeClient = WebChromeClient()
        titleTextView.text = ZCBaseUtil.replaceUnderscores(reportModel?.componentName ?: "")

        val properties = AsyncProperties(viewModel)
        properties.progressBarId = R.id.relativelayout_progressbar
        properties.messageLayoutId = R.id.networkerrorlayout

        // Bound to viewLifecycleOwner, this observer stops when the view is destroyed, and it
        // receives the current value again after the view is recreated.
        viewModel.pivotReportUrlLiveData.observe(viewLifecycleOwner) { handleResourceStatus(it) }
        // When the arguments say the view was already fetched, their URL is posted as a success
        // and no network fetch is made.
        if (arguments?.getBoolean("IS_VIEW_ALREADY_FETCHED", false) == true) {
            val urlString = arguments?.getString("URL_STRING", null)
            viewModel.pivotReportUrlLiveData.value = Resource.success(urlString, properties)
        } else {
            viewModel.zcComponent?.run {
                ZCComponentUtil.setLoaderText(view, reportModel, properties)
                // The fetch is launched in viewModelScope, so it is not cancelled with the view,
                // and its result reaches live data for whichever view observes next.
                viewModel.viewModelScope.launch { viewModel.fetchPivotReportUrl(properties) }
            }
        }
    }

    fun getContentView(): View {
        return fragmentView
    }

    override fun getAnchorView(): View? {
        // This returns null before onCreateView has inflated the root view.
        return if (::fragmentView.isInitialized) fragmentView else null
    }

    override fun reloadComponent() {
        // Fetches the pivot URL again into the same live data the view observes.
        if (viewModel.zcComponent == null || !::fragmentView.isInitialized) return
        val properties = AsyncProperties(viewModel)
        properties.progressBarId = R.id.relativelayout_progressbar
        properties.messageLayoutId = R.id.networkerrorlayout
        ZCComponentUtil.setLoaderText(fragmentView, reportModel, properties)
        viewModel.fetchPivotReportUrl(properties)
    }
}
