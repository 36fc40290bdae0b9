package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.customviews.customrecyclerview.itemdecorator.SectionBasedAdapterItemDividerDecoration
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.report.base.CustomDrawerLayout
import com.zoho.creator.ui.report.base.CustomHorizontalScrollView
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.quickview.RecordListAdapterHeaderFooterImpl
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.listreport.viewmodels.TableViewListReportViewModel

open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(), ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor, FontScaleChangeHelper {
    private lateinit var itemDividerDecorator: SectionBasedAdapterItemDividerDecoration
    private var fragmentContainerUIBuilderImpl: ListReportFragmentContainerUIBuilderHelper? = null

    private lateinit var tableHeaderParentLayout: FrameLayout
    private lateinit var horizontalScrollView: CustomHorizontalScrollView
    private lateinit var horizontalScrollContainer: ViewGroup
    private lateinit var fieldNameHeaderContainer:LinearLayout
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var swiperefreshview: SwipeRefreshLayout
    private lateinit var noRecordsLayout: LinearLayout
    private lateinit var progressBar: RelativeLayout
    private lateinit var footerMenuLayout: LinearLayout
    private lateinit var shadowView: View
    private lateinit var selectAllCheckBox: CheckBox
    private lateinit var noRecordsTextView: ZCCustomTextView

    protected var headerFooterImpl: CustomRecyclerViewHeaderFooterHelper? = null
    private lateinit var bulkSelectionRecordsCountView: ZCCustomTextView
    private lateinit var fragmentView: CustomDrawerLayout
    private lateinit var fragmentContext: Context
    private lateinit var cacheRefreshView:View
    private lateinit var ziaSearchButton:TextView

    protected lateinit var viewModel: TableViewListReportViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an app on the view model nothing below is bound, and every lateinit view stays
        // unset.
        if (viewModel.zcApp == null) {
            return
        }

        val bundle = arguments
        fragmentView = view as CustomDrawerLayout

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
        // The field-name header starts invisible rather than gone, so it still takes layout space
        // until it is shown.
        fieldNameHeaderContainer.visibility = View.INVISIBLE
        fieldNameHeaderContainer.setTag(R.id.fontScaleHelper, this)

        // Threshold is the checkbox width unless bulk selection or quick view record actions are active
        horizontalScrollView.setHorizontalScrollController(object: CustomHorizontalScrollView.OnHorizontalScrollController {
            private val checkboxWidth: Int = fragmentContext.resources.getDimension(R.dimen.tableview_checkbox_width).toInt()

            // A threshold of 0 is returned when there is no table adapter or no report, during
            // bulk selection or its animation, or when quick view record actions exist. In every
            // other case the threshold is the checkbox width read from resources.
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
        horizontalScrollView.setOnScrollListener(object : CustomHorizontalScrollView.onScrollListener {
            override fun onScrollStateChanged(scrollState: Int) {
            }

            override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The footer is shifted by the same horizontal offset as the table. This keeps it
                // lined up with the scrolled columns; other header/footer helpers are ignored.
                headerFooterImpl.let {
                    (it as? RecordListAdapterHeaderFooterImpl)?.let {
                        it.setTranslationXForFooter(scrollX)
                    }
                }
            }
        })
        swiperefreshview.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(
            fragmentContext, R.color.table_report_swiperefresh_bgcolor))
        swiperefreshview.setColorSchemeColors(ZCBaseUtilKt.getThemeTextColor(fragmentContext))
        noRecordsTextView.setIsFixedFontSize(false)
        // Pull to refresh stays off until the component is known and the custom properties have
        // been read below.
        swiperefreshview.isEnabled = false
        swiperefreshview.setOnRefreshListener {
            pullToRefreshAction()
        }

        recyclerView.layoutManager = CustomLinearLayoutManager(fragmentContext)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.setTag(R.id.fontScaleHelper, this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val adapter = rv.adapter as TableViewListReportAdapter
                val layoutManager = rv.layoutManager as LinearLayoutManager
                val position: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                // While a refresh is running the enabled state is left alone, so scrolling cannot
                // cancel it. Otherwise pull to refresh is allowed only at the top (first fully
                // visible position 0, or -1 when nothing is fully visible) and only when the
                // custom properties allow it.
                if (!swiperefreshview.isRefreshing) {
                    swiperefreshview.isEnabled = customProperties.isPullToRefreshEnabled &&
                            position <= 0
                }
                val componentReport = viewModel.getReportFromLiveData() as ZCListReport?
                val recordsSize: Int = componentReport?.records?.size ?: -1
                val headerFooterImpl = headerFooterImpl
                if (componentReport != null && !swiperefreshview.isRefreshing && recordsSize > 0 &&
                    !componentReport.isLastReached && (headerFooterImpl is RecordListAdapterHeaderFooterImpl) &&
                    headerFooterImpl.showLoaderForLoadMore && !headerFooterImpl.isNetworkErrorFooterEnabled) {
                    // Load more starts only when the very last adapter item is fully visible. The
                    // record count must be positive, the report must not have reached its last
                    // page, no refresh may be running, and the footer must be showing its loader
                    // with no network error, so a failed page is not retried by plain scrolling.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                        initiateLoadMore()
                    }
                }
            }
        })

        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Consuming the touch while layout is suppressed or a refresh runs stops the list
                // from taking scrolls or taps that would act on stale rows.
                if (recyclerView.isLayoutSuppressed || swiperefreshview.isRefreshing) {
                    return true
                }
                return false
            }

        })

        itemDividerDecorator = SectionBasedAdapterItemDividerDecoration(fragmentContext,
            ContextCompat.getColor(fragmentContext, R.color.table_report_record_divider_color),
            ContextCompat.getColor(fragmentContext, R.color.table_report_section_header_color),
            object : SectionBasedAdapterItemDividerDecoration.AdapterListener {
                override fun isSectionBasedAdapter(): Boolean {
                    val adapter = if (recyclerView.adapter is TableViewListReportAdapter) {
                        recyclerView.adapter as TableViewListReportAdapter
                    } else null

                    return adapter?.isSectionBasedAdapter ?: false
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

        ziaSearchButton.visibility = View.GONE
        if (ZCBaseUtil.isZiaSearchEnabled()) {
            ziaSearchButton.setTextColor(ZCBaseUtilKt.getThemeTextColor(fragmentContext))
            ziaSearchButton.text = fragmentContext.resources.getString(R.string.ziasearch_searchacrossapps)
            ziaSearchButton.background = ZCViewUtil.getZiaSearchButtonRipple(fragmentContext,ziaSearchButton)
            ziaSearchButton.setOnClickListener {
                val report = viewModel.getReportFromLiveData() as ZCListReport? ?: return@setOnClickListener
                ZCViewUtil.doZiaSearch(report)
            }
        }

        if (viewModel.getZcComponent() != null) {
            // An existing container helper is kept, so a recreated view reuses it instead of
            // building a new one.
            fragmentContainerUIBuilderImpl = fragmentContainerUIBuilderImpl
                ?: provideFragmentContainerImpl(bundle)

            // The custom properties must be set here, before the refresh enable and bottom sheet
            // checks that read them.
            customProperties = getCustomProperties(reportProperties)

            fragmentContainerUIBuilderImpl?.let {
                (view as? CustomDrawerLayout)?.let { layout ->
                    it.onFragmentViewCreated(view, layout.parent as? ViewGroup)
                }
            }

            fragmentContainerUIBuilderImpl?.configureTitleView(viewModel.getZcComponent()!!.componentName)

            swiperefreshview.isEnabled = customProperties.isPullToRefreshEnabled
            if (customProperties.showSummaryInBottomSheet) {
                initializeBottomSheetLayoutAndHandler(view);
            }
            updateSelectAllCheckBoxColor(selectAllCheckBox)
            selectAllCheckBox.setOnClickListener {
                val adapter = recyclerView.adapter as TableViewListReportAdapter? ?: return@setOnClickListener
                // Select all does nothing outside bulk action mode. In that mode it flips between
                // selecting every record and clearing them all, then rebinds every row and the
                // bottom bar count.
                if (adapter.isBulkActionMode) {
                    adapter.toggleSelectionForAllRecords(!adapter.isAllRecordsSelected)
                    adapter.notifyDataSetChanged()
                    updateBulkSelectionBottomBarLayout()
                }
            }

            // Observers are attached before any report is posted or fetched below, so the first
            // result is not missed.
            initializeObservers(view)
            val properties = asyncProperties(viewModel) {
                isInternalRequest = true
            }

            val isFormCreatedOffline = mActivity.intent.getBooleanExtra("FROM_SAVE_OFFLINE", false)
            if (!isFormCreatedOffline) {
                mActivity.intent.getBooleanExtra("IS_FROM_FILES_DOWNLOADING_NOTIFICATION", false)
            }

            ZCComponentUtil.customizeLoadingUIForComponent(view, viewModel.getZcComponent()!!, properties)

            var isRequestForCachedData = false

            var isForceLoadOfflineView = false
            var isViewAlreadyFetched = false
            bundle?.let {
                val isViewFetched = bundle.getBoolean("IS_VIEW_ALREADY_FETCHED", false)
                val isFetchedFromCache = bundle.getBoolean("IS_FETCHED_VIEW_FROM_CACHE", false)
                // Cached data is requested if either the bundle flag or the activity's ISCACHED
                // extra is set.
                isRequestForCachedData = bundle.getBoolean("IS_OFFLINE_VIEW_CAN_LOAD", false) || mActivity.intent.getBooleanExtra("ISCACHED", false)
                isForceLoadOfflineView = bundle.getBoolean("IS_FORCE_LOAD_OFFLINE_VIEW", false)

                // A report that was already fetched is posted from the UI model holder instead of
                // being requested again. When it came from cache, action ID 1003 is set, the same
                // ID used for the cache fetch below.
                if (isViewFetched) {
                    (viewModel.getComponentUIModelHolder()?.report as ZCListReport?)?.let {
                        val holder = ReportBaseViewModel.ReportObjectHolder(it, false, isFetchedFromCache)
                        if (isFetchedFromCache) {
                            properties.setActionID(1003)
                        }
                        // The total is copied from the record-count live data only once that count
                        // has stopped loading; a null count or null data leaves -1 on the report,
                        // so the total reads as unknown rather than zero.
                        if ((viewModel.getRecordCountLiveData().value as Resource<*>?)?.status != ResourceStatus.LOADING) {
                            it.totalNoOfRecords = (((viewModel.getRecordCountLiveData().value as Resource<*>?)
                                ?.data as Int?) ?: -1)
                        }
                        viewModel.getReportLiveData().postValue(Resource.success(holder, properties))
                        isViewAlreadyFetched = true
                    }
                }
            }

            // Offline details are configured before the fetch choice, because that choice reads
            // isUserViewingOfflineView.
            viewModel.configureOfflineDetailsForComponent(getZcComponent()!!,isRequestForCachedData,isForceLoadOfflineView)

            // A fetch runs only when the live data holds no report and none was posted from the
            // holder above. Without this check, a recreated view would reload a report it already
            // has.
            if (viewModel.getReportLiveData().value == null && !isViewAlreadyFetched) {
                // When online viewing is allowed, the cache is used if the component says so, and
                // the network is used otherwise. For an offline view, or a forced offline load,
                // the container switches to offline mode and the network fetch is passed false as
                // its availability.
                if (!viewModel.isUserViewingOfflineView && !isForceLoadOfflineView) {
                    if (ZCOfflineUtil.shouldLoadFromCache(getZcComponent()!!)) {
                        properties.setActionID(1003)
                        viewModel.fetchReportFromCache(getZcComponent()!!, ZCBaseUtil.isNetworkAvailable(fragmentContext), properties)
                    } else {
                        viewModel.fetchReportFromNetwork(getZcComponent()!!, ZCBaseUtil.isNetworkAvailable(fragmentContext), properties)
                    }
                } else {
                    fragmentContainerUIBuilderImpl?.let {
                        it.toggleOfflineAndOnlineMode(true, ZCBaseUtil.isNetworkAvailable(fragmentContext))
                    }
                    viewModel.fetchReportFromNetwork(getZcComponent()!!,false, properties)
                }
            }
        }
    }

    companion object
}
