package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.customviews.customrecyclerview.itemdecorator.SectionBasedAdapterItemDividerDecoration
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.report.base.CustomDrawerLayout
import com.zoho.creator.ui.report.base.CustomHorizontalScrollView
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.aggregatesummary.ReportAggregateSummaryFragment
import com.zoho.creator.ui.report.base.quickview.RecordListAdapterHeaderFooterImpl
import com.zoho.creator.ui.report.base.quickview.ReportFooterMenuLayoutBuilder
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper

open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(),
    ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor,
    FontScaleChangeHelper {
    private var actionHandler: ReportActionHandler? = null
    private var bottomSheetLayoutHandler: TableViewListReportBottomSheetLayoutHandler? = null
    private lateinit var footerMenuLayout: LinearLayout
    private var fragmentContainerUIBuilderImpl: ListReportFragmentContainerUIBuilderHelper<out Any?>? =
        null
    private lateinit var fragmentContext: Context
    private lateinit var fragmentView: CustomDrawerLayout
    private var headerFooterImpl: CustomRecyclerViewHeaderFooterHelper? = null
    private lateinit var horizontalScrollView: CustomHorizontalScrollView
    private lateinit var itemDividerDecorator: SectionBasedAdapterItemDividerDecoration
    private lateinit var noRecordsLayout: LinearLayout
    private lateinit var noRecordsTextView: ZCCustomTextView
    private lateinit var recyclerView: CustomRecyclerView
    private var reportFooterMenuLayoutBuilder: ReportFooterMenuLayoutBuilder? =
        null
    private lateinit var tableHeaderParentLayout: FrameLayout
    private lateinit var ziaSearchButton: TextView

    @Suppress("UNCHECKED_CAST")
    private fun performReportUpdate() {
        val reportViewModel: TableViewListReportViewModel =
            getViewModel()
        // Assumes report data is already loaded; a null live-data value or null data throws here.
        val reportObjectHolderResource: Resource<ReportBaseViewModel.ReportObjectHolder> =
            reportViewModel.getReportLiveData().getValue()!! as Resource<ReportBaseViewModel.ReportObjectHolder>
        val reportObjectHolder: ReportBaseViewModel.ReportObjectHolder =
            reportObjectHolderResource.getData()!!
        val report: ZCListReport = reportObjectHolder.getReport() as ZCListReport
        val customFilters: Collection<*>? =
            report.getCustomFilters()
        // With no custom filter selected, the title shows the report name.
        if (report.getSelectedCustomFilter() == null) {
            val configureCustomFilterDropDownView: ListReportFragmentContainerUIBuilderHelper<out Any?>? =
                fragmentContainerUIBuilderImpl
            configureCustomFilterDropDownView?.configureTitleView(report.getComponentName())
        }
        // Built before the footer menu builder and the record summary update, which both
        // dereference it with !!.
        actionHandler = ReportActionHandler(
            getMActivity(),
            this,
            getViewModel().getZcComponent(),
            report,
            this,
            getCustomProperties() as ReportCustomProperties,
            this
        )
        // Header is built before the adapter gets its header/footer helper, so the helper is based
        // on the current report's columns.
        buildHeaderForTableReport()
        val adapter: RecyclerView.Adapter<*>? = recyclerView.getAdapter()
        val listReportAdapter: TableViewListReportAdapter =
            adapter as TableViewListReportAdapter
        val recordListHeaderFooterImpl: RecordListAdapterHeaderFooterImpl =
            provideHeaderFooterImpl(report) as RecordListAdapterHeaderFooterImpl
        headerFooterImpl = recordListHeaderFooterImpl
        // Footer offset is synced to the current horizontal scroll so it lines up with columns
        // already scrolled sideways.
        recordListHeaderFooterImpl.setTranslationXForFooter(horizontalScrollView.getScrollX())
        listReportAdapter.setHeaderFooterHelper(headerFooterImpl)
        listReportAdapter.setAdapterItemListener(
            PerformReportUpdateListener(
                listReportAdapter,
                this
            )
        )
        noRecordsTextView.setText(
            ZCViewUtil.getMessage(
                fragmentContext,
                report,
                R.string.commonerror_norecords
            )
        )
        val recordAction: ZCRecordAction? = report.headerMenuAction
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
                    // The summary fragment gets the component session ID so it can reach the same
                    // report session.
                    addZCCompSessionId(bundle)
                    summaryFragment.setArguments(bundle)
                    // State loss is allowed because the drawer can be opened after state is saved;
                    // the summary is rebuilt on the next tap anyway.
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
        if (customFilters != null && !customFilters.isEmpty()
            && !report.isShowingOfflineView
        ) {
            // Picking a filter clears the records already shown before refreshing, so rows from
            // the previous filter are never mixed with the new result.
            fragmentContainerUIBuilderImpl?.setCustomFilterView(report) { customFilter ->
                report.setSelectedCustomFilter(customFilter)
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        } else {
            // With no custom filters, or while the offline view is showing, the filter view is
            // removed so a selector left from an earlier report state does not stay on screen.
            fragmentContainerUIBuilderImpl?.removeCustomFilterView(report)
        }
        displayBulkSelectionCountView(false, false)
        val uiBuilderIfExists: ListReportFragmentContainerUIBuilderHelper<out Any?>? =
            fragmentContainerUIBuilderImpl
        uiBuilderIfExists?.toggleOfflineAndOnlineMode(
            report.isShowingOfflineView,
            ZCBaseUtil.isNetworkAvailable(fragmentContext)
        )
        // Report-level callbacks run first, then record-level updates, which read the same report
        // from live data.
        onReportUpdated()
        performActionsAfterRecordsUpdate()
    }

    open fun onUpdateRecordsFromResource(recordsResource: Resource<*>) {
        val helper: CustomRecyclerViewHeaderFooterHelper? = headerFooterImpl
        // Runs only when the load failed or returned no data, and only once a record-list
        // header/footer helper has been set by a report update.
        if (helper is RecordListAdapterHeaderFooterImpl
            && (recordsResource.getStatus() != ResourceStatus.SUCCESS || recordsResource.getData() == null)
        ) {
            // Only action ID 1001 switches the footer to the network error state; failures with
            // any other action ID leave the footer unchanged.
            if (recordsResource.getAsyncProperties()
                    .getActionID() == 1001
            ) {
                helper.setLoadMoreFooterEnabled(false)
                helper.setNetworkErrorFooterEnabled(true)
                helper.setZiaSearchBtnFooterEnabled(false)
                val adapter: RecyclerView.Adapter<*>? =
                    recyclerView.getAdapter()
                // The footer flags are read when rows are bound, so the whole list is rebound to
                // show the error footer.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    internal fun performActionsAfterRecordsUpdate() {
        val reportFromLiveData = getViewModel().getReportFromLiveData()
        val report: ZCListReport = reportFromLiveData!! as ZCListReport
        val adapter: RecyclerView.Adapter<*>? = recyclerView.getAdapter()
        (adapter as TableViewListReportAdapter).setRecords(
            report.getGroups(),
            report.records
        )
        if (report.records.isEmpty()) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            noRecordsLayout.visibility = 0
            val reportBaseViewModel: TableViewListReportViewModel =
                getViewModel()
            // An empty result caused by a criteria still shows the header, footer menu and Zia
            // search so the criteria can be changed; with no criteria, all three are hidden.
            if (reportBaseViewModel.isCriteriaAppliedForReport(report)) {
                tableHeaderParentLayout.visibility = 0
                updateFooterMenuLayoutVisibility(
                    if (ZCReportUIUtil.canShowFooterMenu(report)) 0 else 8
                )
                if (ZCReportUIUtil.isZiaSearchAllowed(report)) {
                    ziaSearchButton.visibility = 0
                }
            } else {
                tableHeaderParentLayout.visibility = 8
                updateFooterMenuLayoutVisibility(8)
                ziaSearchButton.visibility = 8
            }
        } else {
            noRecordsLayout.visibility = 8
            ziaSearchButton.visibility = 8
            tableHeaderParentLayout.visibility = 0
            updateFooterMenuLayoutVisibility(
                if (ZCReportUIUtil.canShowFooterMenu(report)) 0 else 8
            )
        }
        // The container is told whether a header row exists, which is true only when at least one
        // record is present.
        fragmentContainer?.configureContainerIfHeaderLayoutAvailable(!report.records.isEmpty())
        // With the last page reached and Zia search shown below the rows, the final divider is
        // dropped so no line sits between the last record and the search footer.
        if (report.isLastReached && ZCViewUtil.canShowZiaSearchInReport(report)) {
            itemDividerDecorator.setLastItemDividerEnabled(false)
        } else {
            itemDividerDecorator.setLastItemDividerEnabled(true)
        }
        onRecordsUpdated()
        reportFooterMenuLayoutBuilder?.refreshLayout()
        val resourceFromLiveData: Resource<*>? =
            getViewModel().getRecordCountLiveData().getValue()
        // While a count request is still loading, only the animation is restarted; fetching again
        // here would start a second count request for the same report.
        if ((resourceFromLiveData?.getStatus()) === ResourceStatus.LOADING) {
            reportFooterMenuLayoutBuilder!!.initiateRecordCountLoadAnimation()
        } else {
            getViewModel().fetchRecordCount()
        }
        updateBulkSelectionBottomBarLayout()
        ZCReportUIUtil.handleUIRelatedActionForReportDataModel(getMActivity(), report)
        enableActions()
        recyclerView.getAdapter()?.notifyDataSetChanged()
        // Assumes actionHandler was set by performReportUpdate; calling this first throws.
        bottomSheetLayoutHandler?.updateRecordSummaryFragment(actionHandler!!)
    }
}
