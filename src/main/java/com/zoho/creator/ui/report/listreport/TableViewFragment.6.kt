package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.report.base.CustomHorizontalScrollView
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ListReportZCActionUIHolder
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.actions.ReportUIActionHolder
import com.zoho.creator.ui.report.base.quickview.RecordListAdapterHeaderFooterImpl

open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(),
    ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor,
    FontScaleChangeHelper {

    private lateinit var selectAllCheckBox: CheckBox
    private lateinit var bulkSelectionRecordsCountView: ZCCustomTextView
    private lateinit var horizontalScrollView: CustomHorizontalScrollView
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var fragmentContext: Context
    private var headerFooterImpl: CustomRecyclerViewHeaderFooterHelper? = null

    private var actionHandler: ReportActionHandler? = null
    private var bottomSheetLayoutHandler: TableViewListReportBottomSheetLayoutHandler? = null

    // ------------------------------------------------------------------------
    // Bulk selection
    // ------------------------------------------------------------------------

    private fun cancelBulkSelection(isBackPressed: Boolean) {
        showOrHideBulkActionScreen(false, null, isBackPressed)
    }

    private fun showOrHideBulkActionScreen(
        isToShow: Boolean,
        action: ZCAction?,
        isSelectionByUser: Boolean,
    ) {
        // Any open bottom sheet is closed first, whether bulk mode is being entered or left.
        bottomSheetLayoutHandler?.closeBottomSheet(true)
        val adapter = (recyclerView.adapter as TableViewListReportAdapter)
        if (isToShow) {
            adapter.setBulkActionMode(true, action)
            adapter.setRunAnimationForBulkSelection(isSelectionByUser)
            recyclerView.adapter?.notifyDataSetChanged()
            // Rows rebind with a leading selection column, so the table is scrolled back to its
            // left edge to keep that column in view.
            horizontalScrollView.scrollX = 0
            if (isSelectionByUser) {
                // The animation flag is cleared on the next frame so only the rebind triggered
                // above animates; later rebinds of recycled rows draw without it.
                recyclerView.post { adapter.setRunAnimationForBulkSelection(false) }
            }
            mActivity.invalidateOptionsMenu()
            displayBulkSelectionCountView(true, isSelectionByUser)
        } else {
            // Leaving bulk mode is a no-op when it is not active, so repeated cancels do not
            // rebind the list or invalidate the menu.
            if (adapter.isBulkActionMode()) {
                adapter.setBulkActionMode(false)
                adapter.setRunAnimationForBulkSelection(isSelectionByUser)
                recyclerView.adapter?.notifyDataSetChanged()
                if (isSelectionByUser) {
                    // Cleared after the rebind for the same reason as when entering bulk mode, so
                    // scrolling afterwards does not replay the close animation.
                    recyclerView.post { adapter.setRunAnimationForBulkSelection(false) }
                }
                mActivity.invalidateOptionsMenu()
                displayBulkSelectionCountView(false, isSelectionByUser)
            }
        }
    }

    internal fun updateBulkSelectionBottomBarLayout() {
        // Returns quietly when the adapter is not yet set or the report has not loaded.
        val adapter = recyclerView.adapter as TableViewListReportAdapter? ?: return
        val listReport = viewModel.getReportFromLiveData() as ZCListReport? ?: return
        if (adapter.isBulkActionMode()) {
            ZCViewUtil.setBulkSelectionRecordsCountInTextview(
                fragmentContext,
                listReport,
                bulkSelectionRecordsCountView,
                adapter.getSelectedRecordsCount(),
            )
            // Keeps the select-all box in step with the selection after each individual toggle.
            selectAllCheckBox.isChecked = adapter.isAllRecordsSelected()
        }
    }

    internal fun showMaximumRecordsSelectedErrorMessage(maximumRecordCanBeSelected: Int) {
        val errorMessage = getString(
            R.string.recordlisting_bulkselection_selection_limit_reached_error,
            maximumRecordCanBeSelected.toString(),
        )
        val snackbar = Snackbar.make(bulkSelectionRecordsCountView, errorMessage, Snackbar.LENGTH_SHORT)
        // Anchoring to the count view keeps the message above the bulk selection bar instead of
        // covering it.
        snackbar.setAnchorView(bulkSelectionRecordsCountView)
        snackbar.show()
    }

    /**
     * An animated transition is used only for user-driven changes; programmatic changes switch
     * visibility directly.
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
        // The handler may consume the result itself; in that case no response dialog or refresh
        // follows.
        if (actionHandler!!.handleReportActionResult(holder)) return

        val listReport = viewModel.requireReportFromLiveData() as ZCListReport
        // A single-record action passes 0 as the total; only multi-record actions report their
        // count to the response handler.
        val totalRecords = if (holder.getRecordIds().size > 1) holder.getRecordIds().size else 0
        val isNetworkRefreshNeeded = isReportRefreshRequired

        ZCReportUIUtil.handleActionResponse(
            mActivity,
            this,
            listReport,
            holder.getAction().getType(),
            totalRecords,
            holder.getActionResult()!!,
            object : ZCReportUIUtil.HandleActionHandlingCallback {
                override fun onSuccessBtnClick(oAuthScopesReAuthRequired: Boolean, hideActionMenu: Boolean) {
                    // The dialog callback can arrive after the fragment is detached; touching the
                    // activity or view model then would fail.
                    if (!isAdded) return
                    if (oAuthScopesReAuthRequired) {
                        enableActions()
                    } else {
                        onReportDataChangeActionCompleted()
                        if (hideActionMenu) {
                            enableActions()
                        } else {
                            if (isNetworkRefreshNeeded) {
                                // Marks the refresh as triggered by an action and dismisses the
                                // loading indicator once the view model finishes reloading.
                                asyncPropertiesForUpdate.setActionID(1000)
                                asyncPropertiesForUpdate.setDismissLoading(true)
                                viewModel.onReportActionsExecuted(asyncPropertiesForUpdate)
                            } else {
                                // Without a network refresh, any records returned with the action
                                // result are merged into the report locally before the list is
                                // redrawn.
                                if (holder.getRefreshedRecords() != null) {
                                    listReport.addRecords(holder.getRefreshedRecords()!!)
                                }
                                cancelBulkSelection(false)
                                bottomSheetLayoutHandler?.closeBottomSheet(true)
                                performActionsAfterRecordsUpdate()
                            }
                        }
                    }
                }

                override fun beforeExecutingOpenUrl() {}
                override fun isFromHtmlView(): Boolean = false
            },
        )
    }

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
            holder.getActionResult()!!,
            ReportUIActionHandlingCallback(holder, listReport, this),
        )
    }

    /**
     * Back first leaves bulk mode, then closes the bottom sheet, and only then falls through to
     * the default handling.
     */
    override fun interceptBackPressed(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        val adapter = recyclerView.adapter as TableViewListReportAdapter?
        if (adapter != null && adapter.isBulkActionMode()) {
            cancelBulkSelection(true)
            return true
        }
        if (bottomSheetLayoutHandler?.isBottomSheetShowing() == true) {
            bottomSheetLayoutHandler?.closeBottomSheet(true)
            return true
        }
        return super.interceptBackPressed(callback)
    }

    private fun enableActions() {
        mActivity.invalidateOptionsMenu()
    }

    // ------------------------------------------------------------------------
    // View model
    // ------------------------------------------------------------------------

    private fun initiateReportRefreshAfterClearingRecordsInUI() {
        // Records are cleared in the view model before the adapter is emptied so the adapter is
        // not rebound with stale data.
        viewModel.clearRecords()
        (recyclerView.adapter as? TableViewListReportAdapter)?.let { adapter ->
            adapter.setRecords(null, null)
            // Bulk selection refers to the cleared records, so it is cancelled without animation.
            cancelBulkSelection(false)
            adapter.notifyDataSetChanged()
        }
        afterClearingRecordsInUI()
        initiateReportRefresh()
    }

    /**
     * Subclasses may override to reset their own footers; the default disables every footer so
     * none shows over an empty list.
     */
    open fun afterClearingRecordsInUI() {
        (headerFooterImpl as? RecordListAdapterHeaderFooterImpl)?.let {
            it.setNetworkErrorFooterEnabled(false)
            it.setLoadMoreFooterEnabled(false)
            it.setZiaSearchBtnFooterEnabled(false)
        }
    }

    private fun initiateReportRefresh() {
        val properties = viewModel.asyncProperties(::initiateReportRefreshProperties)
        // Network availability is passed in so the view model can choose between a network fetch
        // and offline data.
        viewModel.fetchRecords(ZCBaseUtil.isNetworkAvailable(fragmentContext), properties)
    }

    protected fun initiateLoadMore() {
        // A load that is already running is not started again
        val resource = viewModel.getRecordsUpdated().value?.peekContent()
        // Checking the latest emitted status avoids issuing a duplicate page request while one is
        // in flight.
        if (resource?.status == ResourceStatus.LOADING) {
            return
        }

        val properties = viewModel.asyncProperties(::initiateLoadMoreProperties)
        viewModel.loadMoreRecords(ZCBaseUtil.isNetworkAvailable(fragmentContext), properties)
    }

    companion object {
        /**
         * Refresh shows the full-screen progress and network-error layouts rather than the
         * load-more footer.
         */
        private fun initiateReportRefreshProperties(asyncProperties: AsyncProperties) {
            asyncProperties.setProgressbarId(R.id.relativelayout_progressbar)
            asyncProperties.setNetworkErrorId(R.id.networkerrorlayout)
        }
    }
}
