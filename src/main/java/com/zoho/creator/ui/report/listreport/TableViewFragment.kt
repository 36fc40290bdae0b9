/*
 * Shows a list report as a table: a row of column headers above a RecyclerView, both inside a
 * horizontal scroller, with pull-to-refresh, paged loading, bulk selection, a footer menu and an
 * optional record-summary bottom sheet. onCreate takes the TableViewListReportViewModel from the
 * container view model. onViewCreated binds the views, registers the LiveData observers, then
 * republishes a report already fetched or starts a cache or network fetch. Each successful report
 * result runs performReportUpdate, which rebuilds the action handler, the header row, the adapter,
 * the footer helper and the footer menu, then hands off to performActionsAfterRecordsUpdate to
 * refill rows and set the empty-state, header and footer visibility. Paging, record counts, action
 * results and activity results all end either in that redraw or in
 * initiateReportRefreshAfterClearingRecordsInUI, and the async properties' action ID tells the
 * observers which kind of request a result belongs to.
 */
package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.customviews.customrecyclerview.itemdecorator.SectionBasedAdapterItemDividerDecoration
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.creator.ui.report.base.CustomHorizontalScrollView
import com.zoho.creator.ui.report.base.RecordsCountViewModel
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.quickview.ReportFooterMenuLayoutBuilder
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.listreport.viewmodels.TableViewListReportViewModel
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.quickview.RecordListAdapterHeaderFooterImpl
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import androidx.lifecycle.Observer
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.base.ZCBaseUtilKt.doDefaultScreenHandlingForResource
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.actions.ListReportZCActionUIHolder
import com.zoho.creator.ui.report.base.actions.ReportUIActionHolder
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.aggregatesummary.ReportAggregateSummaryFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.widget.Toast
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.UIActionInfo
import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCFragment
import android.content.res.Configuration
import androidx.core.view.ViewCompat
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import kotlin.math.max
import android.content.res.ColorStateList
import android.view.ViewStub
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.report.base.TabletReportActionsDialogFragment
import com.zoho.creator.ui.report.base.interfaces.OnCustomFilterListener
import com.zoho.creator.framework.model.components.report.ZCCustomFilter
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel

/**
 * Several overrides below only forward to one parent interface through super<...>, because Kotlin
 * requires a class to choose explicitly when more than one inherited interface supplies a default
 * body for the same member.
 */
open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(), ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor, FontScaleChangeHelper {
    companion object {
        /**
         * Passed by reference to viewModel.asyncProperties in initiateReportRefresh, so a full
         * refresh names the fragment's progress bar layout and network-error layout as the views
         * its loader and error state use.
         */
        private fun initiateReportRefreshProperties(asyncProperties: AsyncProperties) {
            asyncProperties.setProgressbarId(R.id.relativelayout_progressbar)
            asyncProperties.setNetworkErrorId(R.id.networkerrorlayout)
        }

        /**
         * Load more runs behind the footer loader: action 1001, no full-screen progress.
         */
        private fun initiateLoadMoreProperties(asyncProperties: AsyncProperties) {
            // The same ID is checked in onUpdateRecordsFromResource, where a failed load-more
            // switches the footer to its network-error row, and in the recordsUpdated observer,
            // where a load-more in progress does not hide the footer menu.
            asyncProperties.setActionID(1001)
            asyncProperties.setShowProgress(false)
        }
    }


    /**
     * Chosen by provideFragmentContainerImpl from the view container type and null for other
     * types, so every use is null-checked and the title, custom filter, options menu and offline
     * toggle are then skipped.
     */
    private var fragmentContainerUIBuilderImpl: ListReportFragmentContainerUIBuilderHelper? =
        null

    private lateinit var swiperefreshview: SwipeRefreshLayout

    private lateinit var recyclerView: CustomRecyclerView

    /**
     * Rebuilt in every performReportUpdate for the current report object; many later paths
     * dereference it with !!, so they expect at least one report to have been shown.
     */
    private var actionHandler: ReportActionHandler? = null

    /**
     * Recreated on each report update; the record-count observer can fire before the first update,
     * which is why it is called with safe calls.
     */
    private var reportFooterMenuLayoutBuilder: ReportFooterMenuLayoutBuilder? =
        null

    /**
     * Set in performReportUpdate to a RecordListAdapterHeaderFooterImpl. Its load-more,
     * network-error and Zia search flags decide which footer row the adapter shows and whether
     * scrolling to the end may start another page load.
     */
    protected var headerFooterImpl: CustomRecyclerViewHeaderFooterHelper? = null
        private set

    /**
     * Created only when the custom properties ask for the summary in a bottom sheet; when null,
     * handleAction for a record summary returns false and the action takes its default path.
     */
    private var bottomSheetLayoutHandler: TableViewListReportBottomSheetLayoutHandler? = null

    /**
     * The same object as containerViewModel, cast in onCreate; provideContainerViewModel creates
     * it scoped to this fragment.
     */
    protected lateinit var viewModel: TableViewListReportViewModel

    /**
     * Like the other lateinit views below, this is bound in onViewCreated and must only be read
     * after that has run past its early return.
     */
    private lateinit var tableHeaderParentLayout: FrameLayout

    /**
     * Holds one header text view per column or row action; the widths measured here are handed to
     * the adapter so the body cells line up under the headers.
     */
    private lateinit var fieldNameHeaderContainer:LinearLayout

    private lateinit var noRecordsLayout: LinearLayout

    private lateinit var footerMenuLayout: LinearLayout

    private lateinit var horizontalScrollView: CustomHorizontalScrollView

    private lateinit var horizontalScrollContainer: ViewGroup

    /**
     * Root of the inflated layout; its end drawer hosts the aggregate summary fragment opened from
     * the footer's record count.
     */
    private lateinit var fragmentView: DrawerLayout

    private lateinit var ziaSearchButton:TextView

    private lateinit var bulkSelectionRecordsCountView: ZCCustomTextView

    /**
     * Captured in onCreate with requireContext, so callbacks that run later use a non-null
     * context.
     */
    private lateinit var fragmentContext: Context

    /**
     * Shown while a background refresh runs after cached data has been displayed, and dismissed
     * when that refresh succeeds or fails.
     */
    private lateinit var cacheRefreshView:View

    private lateinit var noRecordsTextView: ZCCustomTextView

    private lateinit var shadowView: View

    private lateinit var selectAllCheckBox: CheckBox

    /**
     * Asks the current adapter at call time through its listener rather than holding one, so it
     * keeps working after buildHeaderForTableReport installs a new adapter.
     */
    private lateinit var itemDividerDecorator: SectionBasedAdapterItemDividerDecoration

    private lateinit var progressBar: RelativeLayout

    /**
     * Handed to the container's onCreateOptionsMenu so menu items can read the bulk action state
     * and run actions through this fragment.
     */
    private var fragmentHelper = ListReportFragmentHelperImpl()

    /**
     *  canExecuteAction() is used to check whether the action to be executed or not.
     */
    override fun canExecuteAction(): Boolean {
        // Uses the ReportActionClientUIHelper default unchanged; subclasses can override to block
        // actions.
        return super<ReportActionClientUIHelper>.canExecuteAction()
    }

    override fun customizeIntentDataForAction(intent: Intent, action: ZCAction) {
        // Leaves the action intent as the interceptor default builds it; subclasses can override
        // to add extras before the action screen starts.
        super<ReportActionClientInterceptor>.customizeIntentDataForAction(intent, action)
    }

    /**
     * getCurrentRecordPositionInDetailView() is used to fetch the current record position in DetailView.
     *
     * @param zcReport : report of ZCReport type.
     * @param zcRecord : record of ZCRecord type.
     */
    override fun getCurrentRecordPositionInDetailView(zcReport: ZCReport, zcRecord: ZCRecord): Int {
        // Resolved by the ReportActionClientUIHelper default body.
        return super<ReportActionClientUIHelper>.getCurrentRecordPositionInDetailView(zcReport, zcRecord)
    }

    /**
     * getListViewModelHelperClass() is used to fetch the ListViewModelHelperClass
     *
     */
    override fun getListViewModelHelperClass(): String? {
        // Resolved by the ReportActionClientUIHelper default body; the returned class name may be
        // null.
        return super<ReportActionClientUIHelper>.getListViewModelHelperClass()
    }

    /**
     * <p>
     * onInitializedFromDB() method is used to handle the views, when the application is initialized from DB
     */
    override fun onInitializedFromDB() {
        // Keeps the OfflineServiceClientCallback default; this fragment reacts to finished offline
        // jobs in onJobFinished instead.
        super<OfflineServiceClientCallback>.onInitializedFromDB()
    }

    /**
     * <p>
     * onJobCancelled() method will execute once the job is cancelled.
     * @param zcApplication: Instance of the ZCApplication. @param zcComponent : Instance of the ZCComponent
     */
    override fun onJobCancelled(zcApplication: ZCApplication?, zcComponent: ZCComponent?) {
        super<OfflineServiceClientCallback>.onJobCancelled(zcApplication, zcComponent)
    }

    /**
     * Runs before the view exists, so it only sets up state held by the view model; all view work
     * waits for onViewCreated.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Lets the fragment add items through onCreateOptionsMenu, which delegates building them
        // to the container UI builder.
        setHasOptionsMenu(true)
        // The cast holds because provideContainerViewModel returns a TableViewListReportViewModel;
        // a subclass that overrides it must keep that type.
        viewModel = containerViewModel as TableViewListReportViewModel
        fragmentContext = requireContext()
        // Registered here and unregistered in onDestroy, so offline job callbacks such as
        // onJobFinished reach this fragment for its whole lifetime.
        ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java).registerOfflineServiceCallback(this)
        viewModel.zcApp = getZCApplication()
        viewModel.zcComponent = getZCComponent()
        // When the framework's static objects have been cleared, the records-count model and
        // open-url interceptor are not set up; zcApp may then be null, and onViewCreated returns
        // early in that case.
        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }
        if (viewModel.zcApp != null && viewModel.zcComponent != null) {
            // The record count lives in an activity-scoped RecordsCountViewModel, so it outlives
            // this fragment and is reachable by other fragments of the same activity.
            viewModel.setRecordsCountViewModel(ViewModelProvider(mActivity).get(RecordsCountViewModel::class.java))
        }
        initializeOpenUrlInterceptor(viewModel)
    }

    /**
     * <p>
     * onCreateView() inflates the layout of the fragment.
     * </p>
     * @param inflater inflater will be used to inflate views in the fragment.
     * @param viewGroup parent of the inflated view.
     * @param bundle saved state of the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The layout root must be the DrawerLayout that onViewCreated casts the view to.
        return inflater.inflate(R.layout.fragment_listreport_table_layout, viewGroup, false)
    }

    /**
     * Binds views, configures scrolling, refresh and dividers, picks the container UI builder and
     * custom properties, registers observers, and finally decides whether to republish an already
     * fetched report, read from cache or fetch from the network.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no application set in onCreate no view is bound, so every lateinit view stays unset
        // for this view instance.
        if (viewModel.zcApp == null) {
            return
        }

        val bundle = arguments
        // The cast throws if the layout root is anything other than a DrawerLayout.
        fragmentView = view as DrawerLayout

        horizontalScrollView = view.findViewById(R.id.table_horizontal_scrollview)
        recyclerView = view.findViewById(R.id.table_recycler_view)
        progressBar = view.findViewById(R.id.relativelayout_progressbar)
        noRecordsLayout = view.findViewById(R.id.no_records_msg_container)
        footerMenuLayout = view.findViewById(R.id.footer_menu_layout)
        shadowView = view.findViewById(R.id.footer_menu_shadow_view)
        swiperefreshview = view.findViewById(R.id.tablet_view_swiperefresh_layout)
        noRecordsTextView = view.findViewById(R.id.textview_to_display_no_records_available)
        bulkSelectionRecordsCountView = view.findViewById(R.id.bulk_selection_count_view)
        cacheRefreshView = view.findViewById(R.id.reportcache_refreshnow_layout)
        ziaSearchButton = view.findViewById(R.id.zia_search_button)
        horizontalScrollContainer = view.findViewById(R.id.scroll_view_container)
        tableHeaderParentLayout = view.findViewById(R.id.table_header_parent_layout)
        fieldNameHeaderContainer = view.findViewById(R.id.table_header_scrollview)
        selectAllCheckBox  = view.findViewById(R.id.table_report_bulkaction_select_all_checkbox)
        // Stays invisible until buildHeaderForTableReport fills it with header cells.
        fieldNameHeaderContainer.visibility = View.INVISIBLE
        // The tag marks this fragment as the font-scale helper for the header; onFontScaleChanged
        // rebuilds the header, and onDestroyView clears the tag.
        fieldNameHeaderContainer.setTag(R.id.fontScaleHelper, this)

        // Threshold is the checkbox width unless bulk selection or quick view record actions are active
        horizontalScrollView.setHorizontalScrollController(object: CustomHorizontalScrollView.OnHorizontalScrollController {
            // Read once when the controller is created, in pixels.
            private val checkboxWidth: Int = fragmentContext.resources.getDimension(R.dimen.tableview_checkbox_width).toInt()

            // Example: a report without quick-view record menu actions, outside bulk mode and with
            // no bulk animation running, returns the checkbox width; before the table adapter is
            // set, or with no report loaded, it returns 0.
            override fun getHorizontalScrollThresholdValue(): Int {
                val adapter = if (recyclerView.adapter is TableViewListReportAdapter) {
                    recyclerView.adapter as TableViewListReportAdapter
                } else null

                if(adapter == null) {
                    return 0
                }

                val report = viewModel.getReportFromLiveData() as ZCListReport?
                return if(report != null) {
                    if(adapter.isRunAnimationForBulkSelection || adapter.isBulkActionMode) return 0
                    if(report.isRecordMenuActionsForQuickViewAvailable) return 0
                    checkboxWidth
                } else 0
            }
        })
        // Only scroll changes are used; scroll state changes are ignored.
        horizontalScrollView.setOnScrollListener(object : CustomHorizontalScrollView.onScrollListener {
            override fun onScrollStateChanged(scrollState: Int) {
            }

            // Applies the horizontal scroll offset to the footer row of the header/footer helper;
            // performReportUpdate applies the same offset to each newly created helper.
            override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                headerFooterImpl.let {
                    (it as? RecordListAdapterHeaderFooterImpl)?.let {
                        it.setTranslationXForFooter(scrollX.toFloat())
                    }
                }
            }
        })
        // The spinner background and arrow colors come from a table color resource and the theme
        // text color.
        swiperefreshview.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(
            fragmentContext, R.color.table_report_swiperefresh_bgcolor))
        swiperefreshview.setColorSchemeColors(ZCBaseUtilKt.getThemeTextColor(fragmentContext))
        noRecordsTextView.setIsFixedFontSize(false)
        // Kept off until the custom properties are read further down; the scroll listener then
        // enables it only while the first row is fully visible.
        swiperefreshview.isEnabled = false
        swiperefreshview.setOnRefreshListener {
            pullToRefreshAction()
        }

        // The divider decoration and load-more logic cast this manager to LinearLayoutManager, so
        // it must stay a linear layout.
        recyclerView.layoutManager = CustomLinearLayoutManager(fragmentContext)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.setTag(R.id.fontScaleHelper, this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Both casts are unchecked, so this listener expects the table adapter and a
                // linear layout manager to be in place before any scroll event.
                val adapter = rv.adapter as TableViewListReportAdapter
                val layoutManager = rv.layoutManager as LinearLayoutManager
                val position: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                // During a refresh the enabled state is left as it is. Example: first fully
                // visible position 0, or -1 when no row is fully visible, enables pull-to-refresh
                // if the custom properties allow it; position 3 disables it.
                if (!swiperefreshview.isRefreshing) {
                    swiperefreshview.isEnabled = customProperties.isPullToRefreshEnabled &&
                            position <= 0
                }
                // recordsSize becomes -1 when there is no report or no record list, which fails
                // the recordsSize > 0 test below.
                val componentReport = viewModel.getReportFromLiveData() as ZCListReport?
                val recordsSize: Int = componentReport?.records?.size ?: -1
                val headerFooterImpl = headerFooterImpl
                // Load more needs records shown, more pages left, no refresh running, the helper's
                // load-more loader enabled and no network-error footer; then reaching the last
                // adapter position triggers it, for example itemCount 21 with last fully visible
                // position 20.
                if (componentReport != null && !swiperefreshview.isRefreshing && recordsSize > 0 &&
                    !componentReport.isLastReached && (headerFooterImpl is RecordListAdapterHeaderFooterImpl) &&
                    headerFooterImpl.showLoaderForLoadMore && !headerFooterImpl.isNetworkErrorFooterEnabled) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                        initiateLoadMore()
                    }
                }
            }
        })

        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Consuming touches blocks scrolling and taps while layout is suppressed or a
                // pull-to-refresh runs; pullToRefreshAction sets both states and the report
                // observer clears them when the result arrives.
                if (recyclerView.isLayoutSuppressed || swiperefreshview.isRefreshing) {
                    return true
                }
                return false
            }

        })

        // Draws dividers between rows in the record divider color and marks section headers in the
        // section header color, asking the adapter whether it is section-based and which positions
        // are headers.
        itemDividerDecorator = SectionBasedAdapterItemDividerDecoration(fragmentContext,
            ContextCompat.getColor(fragmentContext, R.color.table_report_record_divider_color),
            ContextCompat.getColor(fragmentContext, R.color.table_report_section_header_color),
            object : SectionBasedAdapterItemDividerDecoration.AdapterListener {
                override fun isSectionBasedAdapter(): Boolean {
                    val adapter = if (recyclerView.adapter is TableViewListReportAdapter) {
                        recyclerView.adapter as TableViewListReportAdapter
                    } else null

                    // false while the RecyclerView holds no table adapter, so no section styling
                    // is applied.
                    return adapter?.isSectionBasedAdapter() ?: false
                }

                override fun isSectionHeader(position: Int): Boolean {
                    val adapter = if (recyclerView.adapter is TableViewListReportAdapter) {
                        recyclerView.adapter as TableViewListReportAdapter
                    } else null

                    return adapter?.isSectionHeader(position) ?: false
                }
            }
        )
        // No divider for the last section item
        itemDividerDecorator.setLastSectionItemDividerEnabled(false)
        recyclerView.addItemDecoration(itemDividerDecorator)

        // Hidden by default; performActionsAfterRecordsUpdate shows it for an empty report with a
        // criteria applied where Zia search is allowed.
        ziaSearchButton.visibility = View.GONE
        if (ZCBaseUtil.isZiaSearchEnabled()) {
            ziaSearchButton.setTextColor(ZCBaseUtilKt.getThemeTextColor(fragmentContext))
            ziaSearchButton.text = fragmentContext.resources.getString(R.string.ziasearch_searchacrossapps)
            ziaSearchButton.background = ZCViewUtil.getZiaSearchButtonRipple(fragmentContext,ziaSearchButton)
            ziaSearchButton.setOnClickListener {
                // Does nothing until a report has loaded.
                val report = viewModel.getReportFromLiveData() as ZCListReport? ?: return@setOnClickListener
                ZCViewUtil.doZiaSearch(report)
            }
        }

        if (viewModel.zcComponent != null) {
            // Keeps a builder that already exists on this instance and asks
            // provideFragmentContainerImpl only when none is set.
            fragmentContainerUIBuilderImpl = fragmentContainerUIBuilderImpl
                ?: provideFragmentContainerImpl(bundle)

            // Must run after the container builder is known, since getCustomProperties prefers the
            // container's properties; later code reads these for pull-to-refresh, the footer
            // shadow, header colors and the bottom sheet.
            customProperties = getCustomProperties(reportProperties)

            // The layout root and its parent group are passed to the container; a root without a
            // ViewGroup parent passes null as the parent.
            fragmentContainerUIBuilderImpl?.let {
                (view as? DrawerLayout)?.let { layout ->
                    it.onFragmentViewCreated(view, layout.parent as? ViewGroup)
                }
            }

            // Sets the title to the component name at once; performReportUpdate sets it again from
            // the loaded report when no custom filter is selected.
            fragmentContainerUIBuilderImpl?.configureTitleView(viewModel.zcComponent!!.componentName)

            swiperefreshview.isEnabled = customProperties.isPullToRefreshEnabled
            // The bottom sheet stub is inflated only in this case, so bottomSheetLayoutHandler
            // stays null otherwise.
            if (customProperties.showSummaryInBottomSheet) {
                initializeBottomSheetLayoutAndHandler(view);
            }
            updateSelectAllCheckBoxColor(selectAllCheckBox)
            // Acts only in bulk mode: it selects every record when not all are selected and clears
            // the selection otherwise, then redraws the rows and the selection count.
            selectAllCheckBox.setOnClickListener {
                val adapter = recyclerView.adapter as TableViewListReportAdapter? ?: return@setOnClickListener
                if (adapter.isBulkActionMode) {
                    adapter.toggleSelectionForAllRecords(!adapter.isAllRecordsSelected)
                    adapter.notifyDataSetChanged()
                    updateBulkSelectionBottomBarLayout()
                }
            }

            // Observers are attached before any report is posted or fetched below, so those
            // results are delivered to them.
            initializeObservers(view)
            // isInternalRequest marks the initial-load properties; the action ID is changed to
            // 1003 below when the report comes from cache.
            val properties = asyncProperties(viewModel) {
                isInternalRequest = true
            }

            val isFormCreatedOffline = mActivity.intent.getBooleanExtra("FROM_SAVE_OFFLINE", false)
            if (!isFormCreatedOffline) {
                mActivity.intent.getBooleanExtra("IS_FROM_FILES_DOWNLOADING_NOTIFICATION", false)
            }

            // Sets the loading text shown in the view from the component and these properties.
            ZCComponentUtil.setLoaderText(view, viewModel.zcComponent!!, properties)

            var isRequestForCachedData = false

            var isForceLoadOfflineView = false
            var isViewAlreadyFetched = false
            // bundle holds the fragment arguments. When they say the view was already fetched and
            // the container model still holds a list report, that report is republished instead of
            // fetched again.
            bundle?.let {
                val isViewFetched = bundle.getBoolean("IS_VIEW_ALREADY_FETCHED", false)
                val isFetchedFromCache = bundle.getBoolean("IS_FETCHED_VIEW_FROM_CACHE", false)
                isRequestForCachedData = bundle.getBoolean("IS_OFFLINE_VIEW_CAN_LOAD", false) || mActivity.intent.getBooleanExtra("ISCACHED", false)
                isForceLoadOfflineView = bundle.getBoolean("IS_FORCE_LOAD_OFFLINE_VIEW", false)

                // A previously fetched report held by the container model is reused as a new
                // holder whose cache flag comes from the arguments.
                if (isViewFetched) {
                    (viewModel.getComponentUIModelHolder()?.report as ZCListReport?)?.let {
                        val holder = ReportBaseViewModel.ReportObjectHolder(it, false, isFetchedFromCache)
                        if (isFetchedFromCache) {
                            // With 1003 the report observer treats the result as cached and starts
                            // a background refresh if the report is marked as cached.
                            properties.setActionID(1003)
                        }
                        // The count is copied only when no count request is running; a missing
                        // count becomes -1, which the record-count observer treats as unknown and
                        // animates while loading.
                        if ((viewModel.getRecordCountLiveData().value as Resource<*>?)?.status != ResourceStatus.LOADING) {
                            it.totalNoOfRecords = (((viewModel.getRecordCountLiveData().value as Resource<*>?)
                                ?.data as Int?) ?: -1)
                        }
                        // postValue delivers on the main thread later, after the observers
                        // attached above are active.
                        viewModel.reportLiveData.postValue(Resource.success(holder, properties))
                        isViewAlreadyFetched = true
                    }
                }
            }

            // Runs before the check below, which asks isUserViewingOfflineView.
            viewModel.configureOfflineDetailsForComponent(getZCComponent()!!,isRequestForCachedData,isForceLoadOfflineView)

            // Fetches only when nothing is held yet; a report already in reportLiveData, or one
            // republished above, is reused.
            if (viewModel.reportLiveData.value == null && !isViewAlreadyFetched) {
                if (!viewModel.isUserViewingOfflineView() && !isForceLoadOfflineView) {
                    // Online case: the cache is read first when the offline utility says so,
                    // tagged 1003 so a background refresh follows; otherwise the network is
                    // fetched directly.
                    if (ZCOfflineUtil.shouldLoadFromCache(getZCComponent()!!)) {
                        properties.setActionID(1003)
                        viewModel.fetchReportFromCache(getZCComponent()!!, ZCBaseUtil.isNetworkAvailable(fragmentContext), properties)
                    } else {
                        viewModel.fetchReportFromNetwork(getZCComponent()!!, ZCBaseUtil.isNetworkAvailable(fragmentContext), properties)
                    }
                } else {
                    // Offline case: the container switches to offline mode and the fetch is made
                    // with the network flag false.
                    fragmentContainerUIBuilderImpl?.let {
                        it.toggleOfflineAndOnlineMode(true, ZCBaseUtil.isNetworkAvailable(fragmentContext))
                    }
                    viewModel.fetchReportFromNetwork(getZCComponent()!!,false, properties)
                }
            }
        }
    }

    /**
     * Null until onCreate has assigned viewModel, so callers in early lifecycle stages get null
     * instead of an exception.
     */
    protected val zcComponent: ZCComponent?
        get() = if (this::viewModel.isInitialized) {
            this.viewModel.zcComponent
        } else null

    /**
     * Valid only after onViewCreated has bound the DrawerLayout root.
     */
    override fun getFragmentView(): View {
        return fragmentView
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view and is attached
     * again when the view is recreated.
     */
    private fun initializeObservers(view: View) {
        this.viewModel.getRecordCountLiveData().observe(this.viewLifecycleOwner, Observer<Resource<Int?>> { resource ->
            val report = viewModel.getReportFromLiveData() as ZCListReport?
            if (resource.status !== ResourceStatus.LOADING) {
                // A finished count is written into the report model before the footer and bulk bar
                // read it, so both show the new total.
                viewModel.updateRecordsCountInModel(resource.data)
            }
            reportFooterMenuLayoutBuilder?.updateRecordsCount()
            updateBulkSelectionBottomBarLayout()
            if (resource.status === ResourceStatus.LOADING) {
                // The loading animation starts only while the total is unknown (-1); a known total
                // stays on screen while it is recounted.
                if (report != null && report.totalNoOfRecords == -1) {
                    reportFooterMenuLayoutBuilder?.initiateRecordCountLoadAnimation()
                }
            } else {
                reportFooterMenuLayoutBuilder?.endRecordCountLoadAnimation()
            }
        })
        // Handles every report load: initial, cached, pull-to-refresh, full refresh and the
        // background refresh result.
        this.viewModel.reportLiveData.observe(this.viewLifecycleOwner, Observer<Resource<ReportBaseViewModel.ReportObjectHolder?>>() { resource ->
            var isfromCachedData = resource.properties.actionID == 1003
            if (resource.status !== ResourceStatus.LOADING) {
                // Ends the layout suppression set by pullToRefreshAction once any result, success
                // or error, arrives.
                recyclerView.suppressLayout(false)
            }
            // On success, isfromCachedData is narrowed from any 1003 result to one whose report is
            // actually marked as cached.
            if (resource.status === ResourceStatus.SUCCESS) {
                doDefaultScreenHandlingForResource(mActivity, this@TableViewFragment, view, resource)
                val reportObjectHolder = resource.data
                isfromCachedData = isfromCachedData && reportObjectHolder != null && (reportObjectHolder.report as ZCListReport?)?.isCachedReport == true
                // actionID 1002 is the pull-to-refresh load; the spinner is cleared and the list
                // re-enabled when it finishes.
                if (resource.properties.actionID == 1002) {
                    swiperefreshview.setRefreshing(false)
                    recyclerView.setEnabled(true)
                } else if (resource.properties.actionID == 1003 && isfromCachedData) {
                    // The report was shown from cache, so fetch fresh data in the background
                    initiateBackgroundRefresh()
                }
                val reportObjectHolder1 = resource.data
                val report = reportObjectHolder1?.report as ZCListReport?
                performReportUpdate()
                // Open URLs queued on the component are opened once the report is shown.
                if (viewModel.zcComponent != null && !viewModel.zcComponent!!.openUrlList.isEmpty()) {
                    ZCBaseUtil.openUrl("", mActivity, this@TableViewFragment, null, ZCOpenUrl.WindowType.NEW_WINDOW, "", 25, viewModel.zcComponent!!.openUrlList)
                }

                // The last flag is true only for the first non-cached result after a cached one or
                // at start. Example: a cached load gives false and sets the completed flag false;
                // the following network load gives true and sets it true.
                dispatchReportLoadedState(fragmentContext, report, null, !isfromCachedData && !viewModel.isInitialFetchCompleted)
                viewModel.isInitialFetchCompleted = !isfromCachedData


                // Present when older downloaded tables were found; the user is prompted, and the
                // list is then set to null so the same holder does not prompt again.
                val oldTableNamesList = reportObjectHolder1?.oldTableNamesList
                if (oldTableNamesList != null) {
                    ZCReportUIUtil.checkAndPromptUserActionsForDownloadedViews(oldTableNamesList as MutableList<String>, mActivity, this@TableViewFragment, report!!, actionHandler!!)
                    reportObjectHolder1!!.oldTableNamesList = null
                }
            } else {
                doDefaultScreenHandlingForResource(mActivity, this@TableViewFragment, view, resource)
                if (resource.status === ResourceStatus.ERROR) {
                    // A failed pull-to-refresh also clears the spinner and re-enables the list.
                    if (resource.properties.actionID == 1002) {
                        swiperefreshview.setRefreshing(false)
                        recyclerView.setEnabled(true)
                    }
                    dispatchReportLoadedState(fragmentContext, null, resource.error, !isfromCachedData && !viewModel.isInitialFetchCompleted)
                    viewModel.isInitialFetchCompleted = !isfromCachedData
                }
            }
        })

        // Handles record-page results; initiateLoadMore reads the latest value of this stream to
        // avoid a second load while one is running.
        this.viewModel.recordsUpdated.observerEvent(this.viewLifecycleOwner) { resource: Resource<*> ->
            doDefaultScreenHandlingForResource(mActivity, this@TableViewFragment, view, resource)
            // A 998 loader hides the footer menu, except for load-more (1001), which keeps the
            // footer menu on screen.
            if (resource.status === ResourceStatus.LOADING && resource.properties.loaderType == 998 && resource.properties.actionID != 1001) {
                updateFooterMenuLayoutVisibility(View.GONE)
            }
            if (resource.status !== ResourceStatus.LOADING) {
                // Expects a report to be shown, since new records are appended to it.
                val report = viewModel.getReportFromLiveData()!! as ZCListReport
                onUpdateRecordsFromResource(resource)
                val responseParsedModel = resource.data as ReportDataParsedModel?
                if (resource.status === ResourceStatus.SUCCESS && responseParsedModel != null) {
                    // New records are appended to the shown report before the adapter is refilled
                    // from it.
                    report.addRecords(responseParsedModel)
                    performActionsAfterRecordsUpdate()
                }
            }
        }
        this.viewModel.actionResultLiveData.observerEvent(this.viewLifecycleOwner) { resource: Resource<ListReportZCActionUIHolder> ->
            doDefaultScreenHandlingForResource(mActivity, this@TableViewFragment, view, resource)
            // A 998 loader hides the footer menu while the action runs.
            if (resource.status === ResourceStatus.LOADING && resource.properties.loaderType == 998) {
                updateFooterMenuLayoutVisibility(View.GONE)
            }
            if (resource.status === ResourceStatus.SUCCESS && resource.data != null) {
                // false here means the result is applied to local records rather than refetching
                // the report (see handleActionAfterExecutingZCAction).
                handleActionAfterExecutingZCAction(resource.data!!, false, resource.properties)
            }
        }

        this.viewModel.reportLevelActionLiveData.observerEvent(this.viewLifecycleOwner) { resource: Resource<ZCAction> ->
            doDefaultScreenHandlingForResource(mActivity, this@TableViewFragment, view, resource)
            if (resource.status === ResourceStatus.SUCCESS) {
                // When the handler reports success, the options menu is rebuilt so report-level
                // items reflect the change.
                actionHandler!!.handleReportLevelActionResult(resource.data!!) { success ->
                    if (success) {
                        mActivity.invalidateOptionsMenu()
                    }
                }
            }
        }
        this.viewModel.uiActionResultViewModel.observerEvent(this.viewLifecycleOwner) { resource: Resource<ReportUIActionHolder> ->
            doDefaultScreenHandlingForResource(mActivity, this@TableViewFragment, view, resource)
            if (resource.status === ResourceStatus.SUCCESS && resource.data != null) {
                // Results on this stream are always handled as blueprint transitions.
                handleActionAfterExecutingReportUIAction(ZCActionType.BLUEPRINT_TRANSITION, resource.data!!, resource.properties)
            }
        }
    }

    /**
     * Example: in the default activity container, or when the saved arguments carry
     * IS_ACTIVITY_CONTAINER true, an activity-style builder is used; in the default embed
     * container, an embed builder that needs zcComponent; any other container gets null.
     * Subclasses may override to supply their own builder.
     */
    protected open fun provideFragmentContainerImpl(savedInstance: Bundle?): ListReportFragmentContainerUIBuilderHelper? {
        if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER || savedInstance != null && savedInstance.getBoolean("IS_ACTIVITY_CONTAINER", false)) {
            return TableReportAbstractActivityContainerUIBuilder(mActivity, this)
        } else if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
            return TableReportEmbedContainerUIBuilder(fragmentContext, this, zcComponent!!)
        }
        return null
    }

    /**
     * A reload requested from outside discards the shown records before refetching.
     */
    override fun reloadComponent() {
        initiateReportRefreshAfterClearingRecordsInUI()
    }

    /**
     * Runs for each successful report result and on a list font-scale change; it reads the report
     * from reportLiveData and throws if none is held. The action handler is built before
     * buildHeaderForTableReport, which passes it to the new adapter, and the header must be built
     * before the adapter is read back from the RecyclerView.
     */
    @Suppress("UNCHECKED_CAST")
    private fun performReportUpdate() {
        val reportViewModel: TableViewListReportViewModel =
            viewModel
        val reportObjectHolderResource: Resource<ReportBaseViewModel.ReportObjectHolder> =
            reportViewModel.reportLiveData.getValue()!! as Resource<ReportBaseViewModel.ReportObjectHolder>
        val reportObjectHolder: ReportBaseViewModel.ReportObjectHolder =
            reportObjectHolderResource.data!!
        val report: ZCListReport = reportObjectHolder.report as ZCListReport
        val customFilters: Collection<*>? =
            report.customFilters
        // With a custom filter selected, the title is not reset to the report name.
        if (report.selectedCustomFilter == null) {
            val configureCustomFilterDropDownView: ListReportFragmentContainerUIBuilderHelper? =
                fragmentContainerUIBuilderImpl
            configureCustomFilterDropDownView?.configureTitleView(report.componentName)
        }
        actionHandler = ReportActionHandler(
            mActivity,
            this,
            viewModel.zcComponent,
            report,
            this,
            customProperties as ReportCustomProperties,
            this
        )
        buildHeaderForTableReport()
        val adapter: RecyclerView.Adapter<*>? = recyclerView.getAdapter()
        val listReportAdapter: TableViewListReportAdapter =
            adapter as TableViewListReportAdapter
        val recordListHeaderFooterImpl: RecordListAdapterHeaderFooterImpl =
            provideHeaderFooterImpl(report) as RecordListAdapterHeaderFooterImpl
        headerFooterImpl = recordListHeaderFooterImpl
        // A new helper starts at the current horizontal offset, matching what the scroll listener
        // applies later.
        recordListHeaderFooterImpl.setTranslationXForFooter(horizontalScrollView.getScrollX().toFloat())
        listReportAdapter.setHeaderFooterHelper(headerFooterImpl)
        listReportAdapter.setAdapterItemListener(
            AdapterItemListenerImpl(
                listReportAdapter,
                this
            )
        )
        // Text for the empty state, built by ZCViewUtil from the report and the common no-records
        // string resource.
        noRecordsTextView.setText(
            ZCViewUtil.getMessage(
                fragmentContext,
                report,
                R.string.commonerror_norecords
            )
        )
        val recordAction: ZCRecordAction? = report.headerMenuAction
        // Built for each report update with the report's header menu action; its Helper opens the
        // aggregate summary when the record count area is tapped.
        reportFooterMenuLayoutBuilder = ReportFooterMenuLayoutBuilder(
            fragmentContext,
            zcComponent!!,
            report,
            recordAction,
            actionHandler!!,
            footerMenuLayout,
            object : ReportFooterMenuLayoutBuilder.Helper {
                public override fun onRecordCountLayoutClicked() {
                    val summaryFragment: Fragment = ReportAggregateSummaryFragment()
                    val bundle: Bundle = Bundle()
                    // The component session id is added to the arguments before they are attached
                    // to the summary fragment.
                    addZCCompSessionId(bundle)
                    summaryFragment.setArguments(bundle)
                    // commitAllowingStateLoss lets the replace go through even after the state has
                    // been saved, at the cost of the change not being restored with it.
                    childFragmentManager.beginTransaction().replace(
                        R.id.aggregate_summary_container,
                        summaryFragment
                    ).commitAllowingStateLoss()
                    // 5 is Gravity.END
                    fragmentView.openDrawer(5)
                }
            }
        )
        reportFooterMenuLayoutBuilder?.initialize()
        reportFooterMenuLayoutBuilder?.buildFromRecordAction()
        // Filter choices appear only when the report defines custom filters and is not showing its
        // offline copy; choosing one stores it on the report and refetches into a cleared list.
        if (customFilters != null && !customFilters.isEmpty()
            && !report.isShowingOfflineView
        ) {
            fragmentContainerUIBuilderImpl?.setCustomFilterView(report, object : OnCustomFilterListener {
                override fun onCustomFilterSelected(customFilter: ZCCustomFilter?) {
                    report.selectedCustomFilter = customFilter
                    initiateReportRefreshAfterClearingRecordsInUI()
                }
            })
        } else {
            fragmentContainerUIBuilderImpl?.removeCustomFilterView(report)
        }
        // Hides a visible bulk selection count bar without animation whenever the report is
        // rebuilt.
        displayBulkSelectionCountView(false, false)
        val uiBuilderIfExists: ListReportFragmentContainerUIBuilderHelper? =
            fragmentContainerUIBuilderImpl
        uiBuilderIfExists?.toggleOfflineAndOnlineMode(
            report.isShowingOfflineView,
            ZCBaseUtil.isNetworkAvailable(fragmentContext)
        )
        // Hook for subclasses, called after the report UI is rebuilt and before the records are
        // pushed to the adapter.
        onReportUpdated()
        performActionsAfterRecordsUpdate()
    }

    /**
     * Called for every finished recordsUpdated result. Only a failed or empty load-more (1001)
     * changes the footer: the load-more row becomes the network-error row, which also stops the
     * scroll listener from loading, and its retry callback in provideHeaderFooterImpl restores it.
     * Other failures leave the footer flags as they are.
     */
    open fun onUpdateRecordsFromResource(recordsResource: Resource<*>) {
        val helper: CustomRecyclerViewHeaderFooterHelper? = headerFooterImpl
        if (helper is RecordListAdapterHeaderFooterImpl
            && (recordsResource.status != ResourceStatus.SUCCESS || recordsResource.data == null)
        ) {
            if (recordsResource.properties
                    .getActionID() == 1001
            ) {
                helper.isLoadMoreFooterEnabled = false
                helper.isNetworkErrorFooterEnabled = true
                helper.isZiaSearchBtnFooterEnabled = false
                val adapter: RecyclerView.Adapter<*>? =
                    recyclerView.getAdapter()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The central redraw after any change to the shown report's records; it throws if no report is
     * held. It refills the adapter, sets empty-state and footer visibility, updates footer flags
     * through onRecordsUpdated, starts or keeps the record count request, refreshes bulk selection
     * and the options menu, and updates the summary bottom sheet.
     */
    internal fun performActionsAfterRecordsUpdate() {
        val reportFromLiveData = viewModel.getReportFromLiveData()
        val report: ZCListReport = reportFromLiveData!! as ZCListReport
        val adapter: RecyclerView.Adapter<*>? = recyclerView.getAdapter()
        (adapter as TableViewListReportAdapter).setRecords(
            (report as ZCReport).groups,
            report.records
        )
        if (report.records.isEmpty()) {
            noRecordsLayout.visibility = View.VISIBLE
            val reportBaseViewModel: TableViewListReportViewModel =
                viewModel
            // An empty result caused by a criteria still shows the header, footer menu and AI
            // search so the criteria can be changed; with no criteria, all three are hidden.
            if (reportBaseViewModel.isCriteriaAppliedForReport(report)) {
                tableHeaderParentLayout.visibility = View.VISIBLE
                updateFooterMenuLayoutVisibility(
                    if (ZCReportUIUtil.canShowFooterMenu(report)) 0 else 8
                )
                if (ZCReportUIUtil.isZiaSearchAllowed(report)) {
                    ziaSearchButton.visibility = View.VISIBLE
                }
            } else {
                tableHeaderParentLayout.visibility = View.GONE
                updateFooterMenuLayoutVisibility(8)
                ziaSearchButton.visibility = View.GONE
            }
        } else {
            noRecordsLayout.visibility = View.GONE
            ziaSearchButton.visibility = View.GONE
            tableHeaderParentLayout.visibility = View.VISIBLE
            updateFooterMenuLayoutVisibility(
                if (ZCReportUIUtil.canShowFooterMenu(report)) 0 else 8
            )
        }
        // Passes true only when the report has records.
        fragmentContainer?.configureContainerIfHeaderLayoutAvailable(!report.records.isEmpty())
        // With the last page reached and AI search shown below the rows, the final divider is
        // dropped so no line sits between the last record and the search footer.
        if (report.isLastReached && ZCViewUtil.canShowZiaSearchInReport(report)) {
            itemDividerDecorator.setLastItemDividerEnabled(false)
        } else {
            itemDividerDecorator.setLastItemDividerEnabled(true)
        }
        onRecordsUpdated()
        reportFooterMenuLayoutBuilder?.refreshLayout()
        val resourceFromLiveData: Resource<*>? =
            viewModel.getRecordCountLiveData().getValue()
        // A count request already running keeps its animation; otherwise a new count is requested,
        // and the record-count observer writes its result into the report.
        if ((resourceFromLiveData?.status) === ResourceStatus.LOADING) {
            reportFooterMenuLayoutBuilder!!.initiateRecordCountLoadAnimation()
        } else {
            viewModel.fetchRecordCount()
        }
        updateBulkSelectionBottomBarLayout()
        // Runs the report data model's UI-related actions against the activity after the rows are
        // redrawn.
        ZCReportUIUtil.handleUIRelatedActionForReportDataModel(mActivity, report)
        enableActions()
        // A full redraw after the footer flags and divider settings above have changed.
        recyclerView.getAdapter()?.notifyDataSetChanged()
        // An open summary bottom sheet, when one exists, is refreshed with the current action
        // handler.
        bottomSheetLayoutHandler?.updateRecordSummaryFragment(actionHandler!!)
    }

    /**
     * The footer shadow follows the footer menu only when enabled in the custom properties;
     * otherwise it is hidden whatever the footer does.
     */
    private fun updateFooterMenuLayoutVisibility(visibility: Int) {
        footerMenuLayout.visibility = visibility
        if (customProperties.isFooterShadowEnabled) {
            shadowView.visibility = visibility
        } else {
            shadowView.visibility = View.GONE
        }
    }

    /**
     * Derives the footer flags from the report. Example: 30 records with isLastReached false shows
     * the load-more footer; once the last page is reached load-more goes away, and if Zia search
     * is allowed its footer shows when it can be shown in the report. If search is not allowed its
     * flag keeps its old value; an empty report clears all three.
     */
    open fun onRecordsUpdated() {
        val listReport = viewModel.getReportFromLiveData()!! as ZCListReport
        val help = headerFooterImpl
        if (help is RecordListAdapterHeaderFooterImpl) {
            if (listReport.records.isEmpty()) {
                help.isLoadMoreFooterEnabled = false
                help.isNetworkErrorFooterEnabled = false
                help.isZiaSearchBtnFooterEnabled = false
            } else {
                help.isLoadMoreFooterEnabled = !listReport.isLastReached
                help.isNetworkErrorFooterEnabled = false
                if (ZCReportUIUtil.isZiaSearchAllowed(listReport)) {
                    help.isZiaSearchBtnFooterEnabled = listReport.isLastReached && ZCViewUtil.canShowZiaSearchInReport(listReport)
                }
            }
        }
    }

    /**
     * Creates the helper that supplies the table's footer rows, with Zia footer paddings of 12.
     * The row width is fixed to the fragment view's current width instead of the wider scrolled
     * content, so the view must already exist when this runs.
     */
    open fun provideHeaderFooterImpl(report: ZCReport): CustomRecyclerViewHeaderFooterHelper {
        val config = RecordListAdapterHeaderFooterImpl.Configuration()
        config.ziaFooterTopPadding = 12
        config.ziaFooterBottomPadding = 12
        val result = RecordListAdapterHeaderFooterImpl(
                fragmentContext,
                report, config)
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = view!!.width
        result.layoutParams = params
        result.callback = object : RecordListAdapterHeaderFooterImpl.Callback {
            override fun onLoadMoreLayoutClicked() {
                initiateLoadMore()
            }

            // Retry restores the loader and loads again only when a network is available;
            // otherwise it shows a toast and keeps the error footer.
            override fun onRetryLayoutClicked() {
                if (ZCBaseUtil.isNetworkAvailable(fragmentContext)) {
                    result.isLoadMoreFooterEnabled = true
                    result.isNetworkErrorFooterEnabled = false
                    recyclerView.adapter?.notifyDataSetChanged()
                    initiateLoadMore()
                } else {
                    ZCToast.makeText(fragmentContext,
                            fragmentContext.resources.getString(R.string.commonerror_nonetwork), Toast.LENGTH_SHORT).show()
                }
            }
        }
        return result
    }

    // MARK: - Menu and Menu Item actions

    @SuppressLint("RestrictedApi")
    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu items are built by the container only once a report has loaded; enableActions and
        // bulk mode changes call invalidateOptionsMenu so they are built again.
        super.onCreateOptionsMenu(menu, inflater)
        val  report:ZCListReport? = viewModel.getReportFromLiveData() as ZCListReport?
        if (report != null && fragmentContainerUIBuilderImpl != null) {
            fragmentContainerUIBuilderImpl!!.onCreateOptionsMenu(menu, inflater, viewModel.zcApp!!, zcComponent!!, report, view!!, fragmentHelper)
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // The summary drawer child uses the same night mode override as this fragment.
        if (childFragment is ReportAggregateSummaryFragment) {
            childFragment.setNightModeOverride(nightModeOverride)
        }
    }

    /**
     * Results pass through gates in order: a lost activity finishes, the container may consume the
     * result, a destroyed view model or a script or pending-URL result ends handling, and no
     * adapter means nothing to update. After that the request code chooses between redrawing local
     * records and refetching into a cleared list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // activity is null once the fragment is detached; the stored mActivity is finished then.
        if (activity == null) {
            mActivity.finish()
            return
        }
        val container = fragmentContainer
        if (container != null && container.interceptOnActivityResult(requestCode, resultCode, data)) {
            return
        }

        if (ReportBaseFragment.isViewModelDestroyed(viewModel) || ZCReportUIUtil.handleScriptActionsOrPendingUrlsInReport(mActivity, this, requestCode, resultCode, data, viewModel)) {
            return
        }
        if (!this::recyclerView.isInitialized || recyclerView.adapter == null) {
            return
        }
        ZCBaseUtilKt.executeDefaultHandlingActionsForOnActivityResult(mActivity, this, requestCode, resultCode, data)
        // A cancelled child screen for these request codes refetches when it reports an error, and
        // otherwise only redraws the current records.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 10 || requestCode == 11 || requestCode == 22 || requestCode == 13 || requestCode == 14 || requestCode == 15 || requestCode == 16) {
                if (data != null) {
                    val isErrorOccured = data.getBooleanExtra("IS_ERROR_OCCURED", false)
                    if (isErrorOccured == true) {
                        initiateReportRefreshAfterClearingRecordsInUI()
                        return
                    }
                    val listReport = viewModel.getReportFromLiveData() as ZCListReport?
                    if (listReport != null) {
                        performActionsAfterRecordsUpdate()
                    }
                }
            }
        }
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned intent can ask to be started in place of this screen, which then
                // finishes.
                if (data != null && data.getBooleanExtra("OPENURL_AND_FINISH_THIS", false)) {
                    mActivity.startActivity(data)
                    mActivity.finish()
                } else {
                    val listReport = viewModel.getReportFromLiveData() as ZCListReport?
                    if (listReport != null) {
                        // An OK result for request 10 redraws from local records after notifying
                        // listeners, without refetching.
                        onReportDataChangeActionCompleted()
                        performActionsAfterRecordsUpdate()
                    }
                }
            }
        }

        // These codes refetch into a cleared list on success; 11 is also the request code
        // handleAction sets for the search, filter, group-by and sort dialog.
        if (requestCode == 11 || requestCode == 22 || requestCode == 13 || requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        }
        if (requestCode == 15 || requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                onReportDataChangeActionCompleted()
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        }

        // Refreshes for any result code unless the open-url flow was cancelled
        if (requestCode == 21 || requestCode == 25 || requestCode == 27) {
            // A null data intent counts as not cancelled, so it also refreshes.
            if (if (data != null) !data.getBooleanExtra("isCancelledOpenUrl", false) else true) {
                onReportDataChangeActionCompleted()
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        }


        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                // Leaves bulk mode without animation before refetching.
                showOrHideBulkActionScreen(false, null, false)
                onReportDataChangeActionCompleted()
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        }

        if (requestCode == 29 || requestCode == 54 || requestCode == 55) {
            if (resultCode == Activity.RESULT_OK) {
                onReportDataChangeActionCompleted()
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        }

        if (requestCode == 30) {
            // Only the bottom sheet summary is refreshed here; records are not refetched.
            if (bottomSheetLayoutHandler != null) {
                bottomSheetLayoutHandler!!.updateRecordSummaryFragment(actionHandler!!)
            }

        }
    }

    // MARK: - ReportActionClientUIHelper implementation
    override fun executeReportActionAsync(action: ZCAction) {
        // Runs a report-level action with a 999 loader whose text depends on the action type;
        // throws if no report is loaded.
        val listReport = viewModel.getReportFromLiveData()!! as ZCListReport
        val asyncProperties = asyncProperties(viewModel) {
            loaderType = 999
            loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, listReport, action.type)
        }
        viewModel.executeAction(action, asyncProperties, ZCBaseUtil.isNetworkAvailable(fragmentContext))
    }

    /**
     * Record-level variant: the given records go with the action, and errors are shown in an alert
     * dialog.
     */
    override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {
        val listReport = viewModel.getReportFromLiveData()!! as ZCListReport
        val asyncProperties = asyncProperties(viewModel) {
            loaderType = 999
            loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, listReport, action.type)
            isShowAlertDialogForErrorOccurredCase = true
        }
        viewModel.executeAction(action, records, asyncProperties, ZCBaseUtil.isNetworkAvailable(fragmentContext))
    }

    /**
     * Loader text is the shared loading label followed by an ellipsis, and errors are shown in an
     * alert dialog.
     */
    override fun executeReportUIActionAsync(action: ReportUIAction, actionInfo: UIActionInfo) {
        val asyncProperties = asyncProperties(viewModel) {
            loaderType = 999
            loaderText = mActivity.resources.getString(com.zoho.creator.ui.report.base.R.string.ui_label_loading) + "..."
            isShowAlertDialogForErrorOccurredCase = true
        }
        viewModel.executeUIAction(action, actionInfo, asyncProperties)
    }

    /**
     * Enters bulk mode for the given action with the user-triggered animation.
     */
    override fun showOptionForBulkSelection(action: ZCAction) {
        showOrHideBulkActionScreen(true, action, true)
    }

    /**
     * Gives the container's menu code access to this fragment's bulk selection state and action
     * handler.
     */
    private inner class ListReportFragmentHelperImpl : ReportFragmentHelper {

    override fun getCustomNavigationMenuAction(): ZCRecordAction? {
      return super.getCustomNavigationMenuAction()
    }

    /**
     * null when not in bulk mode or before a table adapter exists.
     */
    override fun getBulkActionIfBulkAction(): ZCAction? {
        val repoExpressionListAdapter = this@TableViewFragment.recyclerView.adapter as TableViewListReportAdapter?
        if(repoExpressionListAdapter != null && repoExpressionListAdapter.isBulkActionMode){
          return repoExpressionListAdapter.currentBulkAction
        }
        return null
      }

    /**
     * Runs the bulk action on the selected records; outside bulk mode it throws
     * IllegalStateException, so callers must check getBulkActionIfBulkAction first.
     */
    override fun onClickForBulkActionExecutionAfterSelection(zcAction: ZCAction) {
      val repoExpressionListAdapter = this@TableViewFragment.recyclerView.adapter as TableViewListReportAdapter
      if(repoExpressionListAdapter.isBulkActionMode){
        this@TableViewFragment.actionHandler?.executeAction(zcAction,repoExpressionListAdapter.getSelectedRecords())
      }else{
        throw IllegalStateException()
      }
    }

    /**
     * Does nothing before a report has built the action handler.
     */
    override fun onClickForActionExecution(zcAction: ZCAction) {
      this@TableViewFragment.actionHandler?.executeAction(zcAction)
    }
    }

    // ------------------------------------------------------------------------
    // Bulk selection
    // ------------------------------------------------------------------------

    private fun cancelBulkSelection(isBackPressed: Boolean) {
        // isBackPressed is passed as the user-selection flag, so leaving with back animates and
        // other exits do not.
        showOrHideBulkActionScreen(false, null, isBackPressed)
    }

    /**
     * Closes any summary sheet first. Entering bulk mode always runs; leaving acts only while the
     * adapter is in bulk mode, so a repeated cancel does nothing. For a user-triggered change the
     * adapter's animation flag is set for this redraw and cleared in a posted runnable, so only
     * this redraw animates and the scroll threshold returns to its normal value.
     */
    private fun showOrHideBulkActionScreen(
        isToShow: Boolean,
        action: ZCAction?,
        isSelectionByUser: Boolean,
    ) {
        bottomSheetLayoutHandler?.closeBottomSheet(true)
        val adapter = (recyclerView.adapter as TableViewListReportAdapter)
        if (isToShow) {
            adapter.setBulkActionMode(true, action)
            adapter.isRunAnimationForBulkSelection = isSelectionByUser
            recyclerView.adapter?.notifyDataSetChanged()
            // Entering bulk mode starts the table from its leftmost column.
            horizontalScrollView.scrollX = 0
            if (isSelectionByUser) {
                recyclerView.post { adapter.isRunAnimationForBulkSelection = false }
            }
            mActivity.invalidateOptionsMenu()
            displayBulkSelectionCountView(true, isSelectionByUser)
        } else {
            if (adapter.isBulkActionMode) {
                adapter.setBulkActionMode(false)
                adapter.isRunAnimationForBulkSelection = isSelectionByUser
                recyclerView.adapter?.notifyDataSetChanged()
                if (isSelectionByUser) {
                    recyclerView.post { adapter.isRunAnimationForBulkSelection = false }
                }
                mActivity.invalidateOptionsMenu()
                displayBulkSelectionCountView(false, isSelectionByUser)
            }
        }
    }

    /**
     * Does nothing without a table adapter, without a report, or outside bulk mode; otherwise it
     * writes the selected count text and syncs the select-all checkbox.
     */
    internal fun updateBulkSelectionBottomBarLayout() {
        val adapter = recyclerView.adapter as TableViewListReportAdapter? ?: return
        val listReport = viewModel.getReportFromLiveData() as ZCListReport? ?: return
        if (adapter.isBulkActionMode) {
            ZCViewUtil.setBulkSelectionRecordsCountInTextview(
                fragmentContext,
                listReport,
                bulkSelectionRecordsCountView,
                adapter.selectedRecordsCount,
            )
            selectAllCheckBox.isChecked = adapter.isAllRecordsSelected
        }
    }

    /**
     * The snackbar is anchored to the count bar so it appears above it.
     */
    internal fun showMaximumRecordsSelectedErrorMessage(maximumRecordCanBeSelected: Int) {
        val errorMessage = getString(
            R.string.recordlisting_bulkselection_selection_limit_reached_error,
            maximumRecordCanBeSelected.toString(),
        )
        val snackbar = Snackbar.make(bulkSelectionRecordsCountView, errorMessage, Snackbar.LENGTH_SHORT)
        snackbar.setAnchorView(bulkSelectionRecordsCountView)
        snackbar.show()
    }

    /**
     * User-triggered changes animate the checkbox in or out; others only set its visibility.
     */
    private fun showOrHideSelectAllCheckBox(isToShow: Boolean, isSelectionByUser: Boolean) {
        if (isSelectionByUser) {
            if (isToShow) {
                ZCViewUtil.runAnimationForRecordListBulkSelection(fragmentContext, selectAllCheckBox, true)
            } else {
                ZCViewUtil.runCloseAnimationForRecordListBulkSelection(fragmentContext, selectAllCheckBox, true)
            }
        } else {
            selectAllCheckBox.visibility = if (isToShow) View.VISIBLE else View.GONE
        }
    }

    // ------------------------------------------------------------------------
    // Execution
    // ------------------------------------------------------------------------

    private fun handleActionAfterExecutingZCAction(
        holder: ListReportZCActionUIHolder,
        isReportRefreshRequired: Boolean,
        asyncPropertiesForUpdate: AsyncProperties,
    ) {
        // If the action handler deals with the result itself, nothing else happens; otherwise the
        // shared response handler shows the outcome, and its confirmation either refetches through
        // the view model or merges refreshed records locally.
        if (actionHandler!!.handleReportActionResult(holder)) return

        val listReport = viewModel.requireReportFromLiveData() as ZCListReport
        // Example: 3 record IDs pass 3; a single record passes 0.
        val totalRecords = if (holder.recordIds.size > 1) holder.recordIds.size else 0
        val isNetworkRefreshNeeded = isReportRefreshRequired

        ZCReportUIUtil.handleActionResponse(
            mActivity,
            this,
            listReport,
            holder.action.type,
            totalRecords,
            holder.actionResult!!,
            object : ZCReportUIUtil.HandleActionHandlingCallback {
                override fun onSuccessBtnClick(reload_data: Boolean, navigate_back: Boolean) {
                    // The callback can arrive after the fragment is removed, and then it does
                    // nothing.
                    if (!isAdded) return
                    // A failed action reloads nothing; a successful one shows the records as they
                    // are after it.
                    if (!reload_data) {
                        enableActions()
                    } else {
                        onReportDataChangeActionCompleted()
                        if (isNetworkRefreshNeeded) {
                            // 1000 tags the post-action refresh, and hideLoaderOnComplete asks for
                            // its loader to close when it finishes.
                            asyncPropertiesForUpdate.setActionID(1000)
                            asyncPropertiesForUpdate.hideLoaderOnComplete = true
                            viewModel.onReportActionsExecuted(asyncPropertiesForUpdate)
                        } else {
                            // Records returned with the action result replace or extend the local
                            // copy before bulk mode ends and the table redraws.
                            if (holder.refreshedRecords != null) {
                                listReport.addRecords(holder.refreshedRecords!!)
                            }
                            cancelBulkSelection(false)
                            bottomSheetLayoutHandler?.closeBottomSheet(true)
                            performActionsAfterRecordsUpdate()
                        }
                    }
                }

                override fun beforeExecutingOpenUrl() {}
                override fun isFromHtmlView(): Boolean = false
            },
        )
    }

    /**
     * Takes the report from reportLiveData and casts it without a null check, so a report must be
     * loaded; the shared response handler shows the outcome of the UI action.
     */
    private fun handleActionAfterExecutingReportUIAction(
        actionType: ZCActionType,
        holder: ReportUIActionHolder,
        asyncPropertiesForUpdate: AsyncProperties,
    ) {
        val listReport = viewModel.getReportFromLiveData() as ZCReport

        ZCReportUIUtil.handleActionResponse(
            mActivity,
            this,
            listReport,
            actionType,
            holder.actionResult!!,
            object : ZCReportUIUtil.HandleActionHandlingCallback {
                override fun onSuccessBtnClick(oAuthScopesReAuthRequired: Boolean, hideActionMenu: Boolean) {
                    if (!isAdded) return
                    // The view model reloaded the report's records along with the transition, so
                    // the list is only redrawn from them.
                    if (!oAuthScopesReAuthRequired && !hideActionMenu) {
                        performActionsAfterRecordsUpdate()
                    }
                }

                override fun beforeExecutingOpenUrl() {}
                override fun isFromHtmlView(): Boolean = false
            },
        )
    }

    /**
     * Back first leaves bulk mode with animation, then closes an open summary sheet; only when
     * neither applies does the base class decide.
     */
    override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        val adapter = recyclerView.adapter as TableViewListReportAdapter?
        if (adapter != null && adapter.isBulkActionMode) {
            cancelBulkSelection(true)
            return true
        }
        if (bottomSheetLayoutHandler?.isBottomSheetShowing() == true) {
            bottomSheetLayoutHandler?.closeBottomSheet(true)
            return true
        }
        return super.interceptBackPress(callback)
    }

    /**
     * Rebuilding the options menu is how actions become available again after a report or action
     * update.
     */
    private fun enableActions() {
        mActivity.invalidateOptionsMenu()
    }

    // ------------------------------------------------------------------------
    // View model
    // ------------------------------------------------------------------------

    private fun initiateReportRefreshAfterClearingRecordsInUI() {
        // Clears records in the view model and in the adapter, leaves bulk mode without animation,
        // turns off the footers through afterClearingRecordsInUI, then refetches. Used after a
        // filter change, after child screens report data changes, on reload and after printing.
        viewModel.clearRecords()
        (recyclerView.adapter as? TableViewListReportAdapter)?.let { adapter ->
            adapter.setRecords(null, null)
            cancelBulkSelection(false)
            adapter.notifyDataSetChanged()
        }
        afterClearingRecordsInUI()
        initiateReportRefresh()
    }

    /**
     * Subclass hook; the default turns off all three footer rows while the list is empty and
     * refetching.
     */
    open fun afterClearingRecordsInUI() {
        (headerFooterImpl as? RecordListAdapterHeaderFooterImpl)?.let {
            it.isNetworkErrorFooterEnabled = false
            it.isLoadMoreFooterEnabled = false
            it.isZiaSearchBtnFooterEnabled = false
        }
    }

    /**
     * The refresh goes through fetchRecords with the full-screen progress and error layouts and
     * the current connectivity as its network flag.
     */
    private fun initiateReportRefresh() {
        val properties = viewModel.asyncProperties(::initiateReportRefreshProperties)
        viewModel.fetchRecords(ZCBaseUtil.isNetworkAvailable(fragmentContext), properties)
    }

    /**
     * Called from the scroll listener at the end of the list, from the load-more footer tap and
     * from retry; the guard reads the latest recordsUpdated result.
     */
    protected fun initiateLoadMore() {
        // A load that is already running is not started again
        val resource = viewModel.recordsUpdated.value?.peekContent()
        if (resource?.status == ResourceStatus.LOADING) {
            return
        }

        val properties = viewModel.asyncProperties(::initiateLoadMoreProperties)
        viewModel.loadMoreRecords(ZCBaseUtil.isNetworkAvailable(fragmentContext), properties)
    }

    /**
     * Reacts only when the finished offline job is for this component: owner, app link name and
     * component link name must all match, so a job for another report of the same app does
     * nothing.
     */
    override fun onJobFinished(zcApp: ZCApplication, zcComp: ZCComponent, e: Exception?) {
        super.onJobFinished(zcApp, zcComp, e)
        val component = getZCComponent()
        if (component != null && zcApp.appOwner == component.appOwner
            && zcApp.appLinkName == component.appLinkName
            && zcComp.componentLinkName == component.componentLinkName) {
            changeZCViewDownloadDetails()
        }
    }

    /**
     * Lets the action handler update the saved-offline state; when it reports the view as added,
     * the menu is rebuilt.
     */
    private fun changeZCViewDownloadDetails() {
        val actionHandler = actionHandler
        actionHandler?.handleZCViewOfflineAction(ZCActionType.SAVE_OFFLINE) { isAdded: Boolean ->
            if (isAdded) {
                mActivity.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Action ID 1002 with loading hidden lets the report observer stop the spinner and re-enable
     * the list. Before fetching, layout is suppressed and the list disabled so rows cannot change
     * or be touched mid-refresh; without a network, a snackbar that stays until dismissed offers a
     * retry that calls this method again.
     */
    private fun pullToRefreshAction() {
        val asyncProperties = asyncProperties(viewModel) { setActionID(1002)
            setShowLoading(false) }
        if (ZCBaseUtil.isNetworkAvailable(fragmentContext)) {
            bottomSheetLayoutHandler?.closeBottomSheet(true)
            recyclerView.suppressLayout(true)
            recyclerView.isEnabled = false
            swiperefreshview.isRefreshing = true
            viewModel.fetchReportFromNetwork(getZCComponent()!!, true, asyncProperties, true)
        } else {
            Snackbar.make(view!!, fragmentContext.resources.getString(R.string.commonerror_nonetwork), Snackbar.LENGTH_INDEFINITE)
                .setAction(fragmentContext.resources.getString(R.string.Retry)) { pullToRefreshAction() }.show()
        }
    }

    /**
     * Acts only on a change: showing needs the bar GONE, hiding needs it VISIBLE. When the header
     * menu has no actions and the component hides the record count, the bar slides up by the
     * footer height and then hides the footer menu; otherwise it fades in. Hiding mirrors this
     * with a slide down or fade out over 225 ms, or hides at once without animation.
     */
    private fun displayBulkSelectionCountView(isVisible: Boolean, animate: Boolean) {
        val zcListReport = viewModel.requireReportFromLiveData() as ZCListReport
        var headerMenuAction: ZCRecordAction? = null
        val zcViewAdapter = recyclerView.adapter as TableViewListReportAdapter
        val zcHtmlTag: ZCHtmlTag? = getZCComponent()?.zcHtmlTag
        if (isVisible) {
            // Already visible means already shown, so a second show call neither animates nor
            // recounts.
            if (bulkSelectionRecordsCountView.visibility == View.GONE) {
                updateBulkSelectionBottomBarLayout()
                bulkSelectionRecordsCountView.visibility = View.VISIBLE
                bulkSelectionRecordsCountView.bringToFront()
                headerMenuAction = zcListReport.headerMenuAction
                if (headerMenuAction?.actions?.size == 0 && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount) {
                    bulkSelectionRecordsCountView.translationY = fragmentContext.resources.getDimension(R.dimen.footer_height)
                    ViewCompat.animate(bulkSelectionRecordsCountView).withEndAction {
                        footerMenuLayout.visibility = View.INVISIBLE
                        bulkSelectionRecordsCountView.bringToFront()
                    }.translationY(0f).setDuration(225L).start()
                } else {
                    bulkSelectionRecordsCountView.alpha = 0.4f
                    bulkSelectionRecordsCountView.animate().alphaBy(1.0f).setDuration(225L).start()
                }
                showOrHideSelectAllCheckBox(true, animate)
            }
        } else if (bulkSelectionRecordsCountView.visibility == View.VISIBLE) {
            if (!animate) {
                headerMenuAction = zcListReport.headerMenuAction
                if (headerMenuAction != null) {
                    val headerList = headerMenuAction.actions
                    if (headerList != null && headerList.size == 0 && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount) {
                        footerMenuLayout.visibility = View.GONE
                    }
                }
                bulkSelectionRecordsCountView.visibility = View.GONE
            } else {
                headerMenuAction = zcListReport.headerMenuAction
                if (headerMenuAction?.actions?.size == 0 && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount) {
                    footerMenuLayout.visibility = View.GONE
                    ViewCompat.animate(bulkSelectionRecordsCountView).withEndAction {
                        bulkSelectionRecordsCountView.visibility = View.GONE
                    }.translationY(bulkSelectionRecordsCountView.measuredHeight.toFloat()).setDuration(225L).start()
                } else {
                    ViewCompat.animate(bulkSelectionRecordsCountView).alpha(0f).withEndAction {
                        bulkSelectionRecordsCountView.visibility = View.GONE
                    }.setDuration(225L).start()
                }
            }
            showOrHideSelectAllCheckBox(false, animate)
        }
    }

    /**
     * Flags set elsewhere are consumed once here: a print from this view ends bulk mode, a pending
     * close shuts any open swipe menu, and refreshAfterPrint triggers a full refetch.
     */
    override fun onResume() {
        super.onResume()
        if (ZCViewUtil.isPrintFromViewFragment) {
            cancelBulkSelection(false)
            ZCViewUtil.isPrintFromViewFragment = false
        }
        if (ZCViewUtil.doCloseMenu) {
            (recyclerView.adapter as TableViewListReportAdapter?)?.smoothCloseSwipeMenu()
            ZCViewUtil.doCloseMenu = false
        }
        if (refreshAfterPrint) {
            refreshAfterPrint = false
            initiateReportRefreshAfterClearingRecordsInUI()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomSheetOnConfigChange(newConfig)
    }

    /**
     * Acts only when a bottom sheet handler and its layout exist; for an open sheet the table is
     * resized in a posted runnable, so the sheet's position is read later rather than during the
     * configuration change.
     */
    private fun updateBottomSheetOnConfigChange(configuration: Configuration) {
        val bottomSheetLayoutHandler = bottomSheetLayoutHandler
        if (bottomSheetLayoutHandler != null) {
            val bottomSheetLayout = fragmentView.findViewById<BottomSheetLayout>(R.id.summary_bottom_sheet_container)
            if (bottomSheetLayout != null) {
                bottomSheetLayoutHandler.setBottomSheetOrientation(configuration)
                if (bottomSheetLayoutHandler.isBottomSheetShowing()) {
                    bottomSheetLayout.post {
                        adjustScrollviewContainerSize(configuration, bottomSheetLayout)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val applicationUIHelper = ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java)
        // Pairs with the registration in onCreate, so offline job callbacks stop after the
        // fragment is destroyed.
        applicationUIHelper.unRegisterOfflineServiceCallback(this)
    }

    /**
     * Observes updatedReport with this fragment as owner, then starts the fetch. Loading shows the
     * cache refresh bar; success, while attached and added, publishes the fresh report with
     * properties that hide loading and notifies report update observers; an error publishes a
     * failure. Both outcomes dismiss the refresh bar.
     */
    private fun initiateBackgroundRefresh() {
        observerEvent(viewModel.updatedReport, this) {
            val resource = asyncProperties(viewModel) {
                showLoading = false
                progressbarId = R.id.relativelayout_progressbar
                networkErrorId = R.id.networkerrorlayout
            }
            when(it.status) {
                ResourceStatus.LOADING -> {
                    cacheRefreshView.visibility = View.VISIBLE
                }
                ResourceStatus.SUCCESS -> {
                    if(activity != null) {
                        val report = it.data as ZCListReport?
                        ZCViewUtil.dismissRefreshBar(fragmentContext, cacheRefreshView)
                        if(report != null && isAdded) {
                            viewModel.reportLiveData.value = Resource.success(ReportBaseViewModel.ReportObjectHolder(report, false), resource)
                            ZCViewUtil.notifyReportUpdateObservers(report)
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    val error = it.error!!
                    ZCViewUtil.dismissRefreshBar(fragmentContext, cacheRefreshView)
                    viewModel.reportLiveData.value = Resource.failure(error, resource)
                }
            }
        }
        viewModel.executeReportFetchTask()
    }

    override fun onToggleOfflineAndOnlineMode(slideToRight: Boolean, isChecked: Boolean) {
        super.onToggleOfflineAndOnlineMode(slideToRight, isChecked)
    }

    /**
     * The SwipeRefreshLayout is the container resized around the summary bottom sheet.
     */
    fun getScrollViewContainer(): View {
        return swiperefreshview
    }

    /**
     * Builds the header row and installs a new adapter. Row actions from the first quick-view
     * datablock's action map entry under key 7 are inserted into the column list when custom
     * buttons are allowed; hidden columns and, for grouped reports, group-by columns are then
     * removed. Each cell is measured at its natural width, with minimums of 250dp for AR and media
     * fields and 164dp for image fields.
     */
    private fun buildHeaderForTableReport() {
        val listReport = viewModel.requireReportFromLiveData() as ZCListReport
        val columns = listReport.recordListingColumns
        // Throws if the report has no quick-view datablock.
        val datablock = listReport.quickViewDatablocksList[0] as ZCDatablock
        val columnWithAction = ArrayList<Any>()
        val rowAction = datablock.datablockActionsMap[7] as ZCRecordAction?
        if (columns != null) {
            columnWithAction.addAll(columns)
            if (rowAction != null && ZCReport.canAddCustomButton(listReport.zcHtmlTag)) {
                val actions = rowAction.actions
                for (action in actions) {
                    // Each action is placed at its buttonPosition in the list as it stands after
                    // earlier inserts; a position past the current size makes ArrayList.add throw.
                    columnWithAction.add(action.buttonPosition, action)
                }
            }
            val iterator = columnWithAction.iterator()
            while (iterator.hasNext()) {
                val headerItem = iterator.next()
                if(headerItem is ZCColumn) {
                    if (headerItem.isHidden) {
                        iterator.remove()
                    }
                }
            }


            if (listReport.isGrouped) {
                val groupByColumns = listReport.groupByColumns
                if (groupByColumns != null) {
                    for (column in groupByColumns) {
                        val gbIterator = columnWithAction.iterator()
                        while (gbIterator.hasNext()) {
                            val nextItem = gbIterator.next()
                            if (nextItem is ZCColumn && nextItem == column) {
                                gbIterator.remove()
                            }
                        }
                    }
                }
            }
        }
        // Old cells are removed so a rebuild, such as after a font-scale change, does not
        // duplicate headers.
        fieldNameHeaderContainer.removeAllViews()
        tableHeaderParentLayout.setBackgroundColor(customProperties.tableHeaderColor)
        fieldNameHeaderContainer.visibility =View.VISIBLE

        var position = 0
        val dimens = ArrayList<Int>()

        val inflater = LayoutInflater.from(fragmentContext)

        for(headerItem in columnWithAction) {
            val headerView = inflater.inflate(R.layout.layout_for_table_report_header, fieldNameHeaderContainer, false) as ZCCustomTextView
            headerView.setTextColor(customProperties.tableHeaderTextColor)

            val minimumWidth: Int
            if (headerItem is ZCAction) {
                headerView.text = headerItem.actionName
                minimumWidth = -1
            } else if (headerItem is ZCColumn) {
                val column = headerItem
                headerView.text = column.displayName
                if (ZCFieldType.AR_FIELD == column.type) {
                    minimumWidth = ZCBaseUtil.dp2px(250, fragmentContext)
                } else if (ZCFieldType.isImageField(column.type)) {
                    minimumWidth = ZCBaseUtil.dp2px(164, fragmentContext)
                } else if (ZCFieldType.isMediaField(column.type)) {
                    minimumWidth = ZCBaseUtil.dp2px(250, fragmentContext)
                } else {
                    minimumWidth = -1
                }
            } else {
                minimumWidth = -1
            }
            // measure(0, 0) passes unspecified measure specs, which gives the text's natural
            // width.
            headerView.measure(0, 0)

            var measuredWidth = headerView.measuredWidth
            if (minimumWidth > 0) {
                measuredWidth = max(measuredWidth, minimumWidth)
            }

            dimens.add(measuredWidth)
            headerView.minimumWidth = measuredWidth
            position += measuredWidth
            fieldNameHeaderContainer.addView(headerView)
        }
        // position is the sum of cell widths. Example: cells of 120, 300 and 180 px give 600; in a
        // 1080 px view with a 60 px checkbox width the container minimum becomes 1140, and since
        // 600 < 1080 each cell is raised to 1080 / 3 = 360 px with dimens [360, 360, 360], while
        // position stays 600.
        fieldNameHeaderContainer.measure(0, 0)

        // Falls back to the screen width before the view has been laid out.
        val containerWidth = if(view!!.width > 0) {
            view!!.width
        } else {
            resources.displayMetrics.widthPixels
        }
        val minimumHeaderWidth  = getHeaderLayoutMinimumWidth()

        if(position < minimumHeaderWidth) {
            fieldNameHeaderContainer.minimumWidth = minimumHeaderWidth
        }
        // Narrow headers are stretched so the cells share the available width evenly
        if(position < containerWidth) {
            if(fieldNameHeaderContainer.childCount > 0) {
                val minimumChildWidth = containerWidth / fieldNameHeaderContainer.childCount
                for (j in 0 until fieldNameHeaderContainer.childCount) {
                    val childView = fieldNameHeaderContainer.getChildAt(j)
                    childView.minimumWidth = minimumChildWidth
                    dimens[j] = minimumChildWidth
                }
            }
        }

        // A new adapter replaces the old one on each header build, so bulk mode and selection held
        // by the old adapter are not carried over.
        val adapter = TableViewListReportAdapter(
            fragmentContext,
            this,
            listReport,
            listReport.groups,
            listReport.records,
            columnWithAction,
            actionHandler!!,
            dimens,
            position
        )
        recyclerView.adapter = adapter

    }

  /**
   * Fragment width, or screen width before layout, plus the checkbox width. Example: 1080 px plus
   * a 60 px checkbox width gives 1140.
   */
  private fun getHeaderLayoutMinimumWidth(): Int {
    val mesaureWidth: Int
    if (fragmentView.width > 0) {
      mesaureWidth = fragmentView.width
    } else {
      mesaureWidth = fragmentContext.resources.displayMetrics.widthPixels
    }

    return (mesaureWidth + fragmentContext.resources.getDimension(R.dimen.tableview_checkbox_width)).toInt()
  }

  /**
   * Inflates the summary sheet stub; a ViewStub can be inflated only once, and this is called once
   * from onViewCreated. While dragging or opening, the table container fills its parent; when
   * dragging or opening ends, it is resized to the space beside or above the sheet.
   */
  private fun initializeBottomSheetLayoutAndHandler(fragmentView: View) {
    val bottomSheet = (fragmentView.findViewById<View>(R.id.bottom_summary_viewstub) as ViewStub).inflate() as BottomSheetLayout

    val bottomSheetInterface = object : BottomSheetLayout.BottomSheetInterface {
      override fun onDrag() {
      }

      override fun onDragStart() {
        if (fragmentContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
          getScrollViewContainer().layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
          getScrollViewContainer().layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        getScrollViewContainer().requestLayout()
      }

      override fun onDragEnd() {
        adjustScrollviewContainerSize(fragmentContext.resources.configuration, bottomSheet)
      }
    }
    val bottomSheetHandlerListener = object : TableViewListReportBottomSheetLayoutHandler.BottomSheetHandlerListener {
      override fun onAnimationStart(opening: Boolean) {
        val orientation = fragmentContext.resources.configuration.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        if (opening) {
          if (isLandscape) {
            getScrollViewContainer().layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
          } else {
            getScrollViewContainer().layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
          }
          getScrollViewContainer().requestLayout()
        }
      }

      override fun onAnimationEnd(opening: Boolean) {
        if (opening) {
          adjustScrollviewContainerSize(fragmentContext.resources.configuration, bottomSheet)
        }
      }

      override fun updateRecordShowingInSummaryStatus(record: ZCRecord, isShowingInSummary: Boolean) {
        val adapter = recyclerView.adapter as TableViewListReportAdapter
        // Redraws only the row whose in-summary state changed.
        adapter.notifyItemChanged(adapter.getAdapterPositionOfZCRecord(record))
      }

    }

    val bottomSheetLayoutHandler = TableViewListReportBottomSheetLayoutHandler(mActivity, this, viewModel, fragmentView, bottomSheet, bottomSheetHandlerListener)
    this.bottomSheetLayoutHandler = bottomSheetLayoutHandler
    bottomSheetLayoutHandler.initBottomSheet(bottomSheetInterface)
  }

  /**
   * Search, filter, group-by and sort open the tablet actions dialog with this fragment as target
   * under request code 11, so an OK result it sends back refetches in onActivityResult; true is
   * returned even when the fragment is not added and no dialog opens. Other actions return false
   * for default handling.
   */
  override fun handleAction(action: ZCAction): Boolean {
    val zcActionType = action.type
    when (zcActionType) {
      ZCActionType.SEARCH, ZCActionType.FILTER, ZCActionType.GROUP_BY, ZCActionType.SORT -> {
        val fragmentManager = if (isAdded) parentFragmentManager else null
        if (fragmentManager != null) {
          val dialogFragment = TabletReportActionsDialogFragment()
          val args = Bundle()
          args.putSerializable("ZC_ACTION_TYPE", action.type)
          addZCCompSessionId(args)
          dialogFragment.arguments = args
          dialogFragment.setTargetFragment(this, 11)
          dialogFragment.show(fragmentManager, null)
        }
        return true
      }
      else -> return false
    }
  }

  /**
   * Record summaries open in the bottom sheet for the first given record when the sheet is
   * enabled; everything else returns false.
   */
  override fun handleAction(action: ZCAction, records: List<ZCRecord>): Boolean {
    if (action.type == ZCActionType.RECORD_SUMMARY && this.customProperties.showSummaryInBottomSheet) {
      bottomSheetLayoutHandler?.openRecordSummary(records[0] as ZCRecord, actionHandler!!)
      return true
    }
    return false
  }

  /**
   * Portrait gives the table the height above the sheet's top. Landscape gives it the width to the
   * sheet's left, or in right-to-left layouts the fragment width minus the sheet width; for
   * example a 1200 px fragment with a 400 px sheet leaves 800 px.
   */
  private fun adjustScrollviewContainerSize(orientation: Configuration, bottomSheet: BottomSheetLayout) {
    if (orientation.orientation == Configuration.ORIENTATION_PORTRAIT) {
      val top = bottomSheet.top
      adjustScrollviewContainerSize(top, false)
    } else {
      var left: Int
      if (ZCBaseUtil.isRTL(fragmentContext)) {
        left = fragmentView.width - bottomSheet.bottomSheetWidth
        adjustScrollviewContainerSize(left, true)
      } else {
        left = bottomSheet.left
        adjustScrollviewContainerSize(left, true)
      }
    }
  }

  /**
   * The vertical case never goes below the header height, so the column headers stay visible.
   * Example: sheet top at 80 px with a 120 px header gives 120.
   */
  private fun adjustScrollviewContainerSize(viewSize: Int, horizontal: Boolean) {
    val scrollViewContainerLayoutParams = getScrollViewContainer().layoutParams
    if (!horizontal) {
      if (viewSize > fieldNameHeaderContainer.measuredHeight) {
        scrollViewContainerLayoutParams.height = viewSize
      } else {
        scrollViewContainerLayoutParams.height = fieldNameHeaderContainer.measuredHeight
      }
      scrollViewContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    } else {
      scrollViewContainerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
      scrollViewContainerLayoutParams.width = viewSize
    }
    getScrollViewContainer().layoutParams = scrollViewContainerLayoutParams
  }

  /**
   * Notifies listeners that an action changed the report's data; skipped when no report is loaded.
   */
  protected open fun onReportDataChangeActionCompleted() {
    val zcListReport = viewModel.getReportFromLiveData() as ZCListReport?
    if(zcListReport != null) {
      dispatchReportDataChangeActionEvent(fragmentContext, zcListReport)
    }
  }

  /**
   * Uses the container's custom properties when it offers them, otherwise builds defaults from the
   * fragment's reportProperties. A container returning properties of another type makes the cast
   * throw.
   */
  public open fun getCustomProperties(properties: ReportProperties?): TableReportCustomProperties {
    val fragmentContainerUIBuilderImpl = fragmentContainerUIBuilderImpl
    if (fragmentContainerUIBuilderImpl != null) {
      val reportCustomProperties = fragmentContainerUIBuilderImpl.getReportCustomProperties(reportProperties)
      var castedReprotCustomProperties: TableReportCustomProperties? = null

      if (reportCustomProperties != null)
        castedReprotCustomProperties = reportCustomProperties as TableReportCustomProperties

      if (castedReprotCustomProperties != null) {
        return castedReprotCustomProperties
      }
    }

    return TableReportCustomProperties(fragmentContext, reportProperties)
  }

  /**
   * Clears the font-scale tags set in onViewCreated; the check skips views never bound when
   * onViewCreated returned early.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    if (this::recyclerView.isInitialized) {
      this.recyclerView.setTag(R.id.fontScaleHelper, null)
      this.fieldNameHeaderContainer.setTag(R.id.fontScaleHelper, null)
    }
  }

  /**
   * A header font change rebuilds the header and with it a new adapter; a list font change reruns
   * the full report update, but only once a table adapter exists.
   */
  override fun onFontScaleChanged(view: View, oldFontScale: Float, newFontScale: Float) {
    when {
      view.id == R.id.table_header_scrollview -> {
        buildHeaderForTableReport()
      }
      view.id == R.id.table_recycler_view -> {
        (recyclerView.adapter as TableViewListReportAdapter?)?.let {
          performReportUpdate()
        }
      }
    }
  }

  /**
   * Tints by state: disabled uses the decision box thumb color, checked uses the header text color
   * or the theme's on-color in dark mode, unchecked uses the header text color. The first matching
   * state wins, so a disabled checked box gets the disabled color.
   */
  private fun updateSelectAllCheckBoxColor(checkBox: CheckBox) {
    val context = checkBox.context
    var tableHeaderTextColor = this.customProperties.tableHeaderTextColor
    if (ZCBaseUtilKt.isDarkModeApplied(context)) {
      context.getZCAndroidTheme()?.apply { tableHeaderTextColor = this.colorOnTheme }
    }
    val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled.unaryMinus()),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked.unaryMinus())
    )
    val colors = intArrayOf(ContextCompat.getColor(checkBox.context, com.zoho.creator.ui.base.R.color.decision_box_thumb_color),
            tableHeaderTextColor, this.customProperties.tableHeaderTextColor)
    val colorStateList = ColorStateList(states, colors)
    checkBox.buttonTintList = colorStateList
  }

  /**
   * Scoped to this fragment; onCreate casts containerViewModel to this type.
   */
  override fun provideContainerViewModel(): ZCComponentContainerViewModel {
    return ViewModelProvider(this).get(TableViewListReportViewModel::class.java)
  }

  /**
   * Empty hook called near the end of performReportUpdate, after the footer menu, filters and
   * offline toggle are set.
   */
  protected open fun onReportUpdated(){

  }
}
