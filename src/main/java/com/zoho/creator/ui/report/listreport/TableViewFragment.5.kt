package com.zoho.creator.ui.report.listreport

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.aggregatesummary.ReportAggregateSummaryFragment
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.UIActionInfo
import com.zoho.creator.ui.report.base.quickview.RecordListAdapterHeaderFooterImpl
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper

open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(), ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor, FontScaleChangeHelper {

    private var actionHandler: ReportActionHandler? = null
    private var bottomSheetLayoutHandler: TableViewListReportBottomSheetLayoutHandler? = null
    private lateinit var footerMenuLayout: LinearLayout
    private var fragmentContainerUIBuilderImpl: ListReportFragmentContainerUIBuilderHelper? = null
    private lateinit var fragmentContext: Context
    private var headerFooterImpl: CustomRecyclerViewHeaderFooterHelper? = null
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var shadowView: View
    protected lateinit var viewModel: TableViewListReportViewModel
    private var fragmentHelper = ListReportFragmentHelperImpl()

    /**
     * The footer menu takes the given visibility. The shadow follows it only when footer shadows
     * are enabled and is otherwise always GONE.
     */
    private fun updateFooterMenuLayoutVisibility(visibility: Int) {
        footerMenuLayout.visibility = visibility
        if (customProperties.isFooterShadowEnabled) {
            shadowView.visibility = visibility
        } else {
            shadowView.visibility = View.GONE
        }
    }

    open fun onRecordsUpdated() {
        // The report must already be loaded and must be a list report; both null and another type
        // throw here.
        val listReport = viewModel.reportFromLiveData!! as ZCListReport
        val help = headerFooterImpl
        if (help is RecordListAdapterHeaderFooterImpl) {
            // An empty list shows none of the footers, so a "load more" is never offered with no
            // records.
            if (listReport.records.isEmpty()) {
                help.isLoadMoreFooterEnabled = false
                help.isNetworkErrorFooterEnabled = false
                help.isZiaSearchBtnFooterEnabled = false
            } else {
                // Load-more stays on until the last page is reached. The network error footer is
                // reset on every update.
                help.isLoadMoreFooterEnabled = !listReport.isLastReached()
                help.isNetworkErrorFooterEnabled = false
                // The search footer is left unchanged when search is not allowed for this report;
                // when allowed, it appears only after the last page and only if the report can
                // show it.
                if (ZCReportUIUtil.isZiaSearchAllowed(listReport)) {
                    help.isZiaSearchBtnFooterEnabled = listReport.isLastReached() && ZCViewUtil.canShowZiaSearchInReport(listReport)
                }
            }
        }
    }


    open fun provideHeaderFooterImpl(report: ZCReport): CustomRecyclerViewHeaderFooterHelper {
        val config = RecordListAdapterHeaderFooterImpl.Configuration()
        // 12 is passed as both top and bottom padding of the search footer.
        config.setZiaFooterTopPadding(12)
        config.setZiaFooterBottomPadding(12)
        val result = RecordListAdapterHeaderFooterImpl(
                fragmentContext,
                report, config)
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The footer row is sized to the fragment view's current width, so this must run after the
        // view exists; view!! throws otherwise.
        params.width = view!!.width
        result.setLayoutParams(params)
        result.setCallback(object : RecordListAdapterHeaderFooterImpl.Callback {
            override fun onLoadMoreLayoutClicked() {
                initiateLoadMore()
            }

            override fun onRetryLayoutClicked() {
                // Retry swaps the error footer for the load-more footer and redraws before loading
                // again; offline, only a toast is shown and the footers stay as they are.
                if (ZCBaseUtil.isNetworkAvailable(fragmentContext)) {
                    result.isLoadMoreFooterEnabled = true
                    result.isNetworkErrorFooterEnabled = false
                    recyclerView.adapter?.notifyDataSetChanged()
                    initiateLoadMore()
                } else {
                    ZCToast.makeText(fragmentContext,
                            fragmentContext.resources.getString(R.string.commonerror_nonetwork), Toast.LENGTH_SHORT).show(true)
                }
            }
        })
        return result
    }

    // MARK: - Menu and Menu Item actions

    @SuppressLint("RestrictedApi")
    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is built only once a report is loaded and a container builder is set, because
        // the builder needs the app, component and view, all forced non-null here.
        val  report:ZCListReport? = viewModel.reportFromLiveData as ZCListReport?
        if (report != null && fragmentContainerUIBuilderImpl != null) {
            fragmentContainerUIBuilderImpl!!.onCreateOptionsMenu(menu, inflater, viewModel.zcApp!!, zcComponent!!, report, view!!, fragmentHelper)
        }
    }





    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Aggregate summary children take this fragment's UI mode as they attach.
        if (childFragment is ReportAggregateSummaryFragment) {
            childFragment.applyUiMode(uiMode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment can be detached when a result arrives; the stored activity is finished
        // instead of handling the result against a missing host.
        if (activity == null) {
            mActivity.finish()
            return
        }
        val container = fragmentContainer
        // The container gets first refusal on every result; if it consumes the request code, none
        // of the report handling below runs.
        if (container != null && container.interceptOnActivityResult(requestCode, resultCode, data)) {
            return
        }

        // Script actions and pending URLs are resolved before the generic handling, and a
        // destroyed view model stops everything after this point, since each later branch reads
        // it.
        if (ReportBaseFragment.isViewModelDestroyed(viewModel) || ZCReportUIUtil.handleScriptActionsOrPendingUrlsInReport(mActivity, this, requestCode, resultCode, data, viewModel)) {
            return
        }
        // Results can arrive before the list is built; without an initialized recycler view and
        // adapter there is nothing to refresh, so the codes below are ignored.
        if (!this::recyclerView.isInitialized || recyclerView.adapter == null) {
            return
        }
        ZCBaseUtilKt.executeDefaultHandlingActionsForOnActivityResult(mActivity, this, requestCode, resultCode, data)
        // A cancelled child screen may still report a failure through IS_ERROR_OCCURED; then the
        // list is cleared and reloaded, otherwise only the post-update steps run. Code 10 is also
        // handled below for RESULT_OK, so both blocks can apply to it on different result codes.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 10 || requestCode == 11 || requestCode == 22 || requestCode == 13 || requestCode == 14 || requestCode == 15 || requestCode == 16) {
                if (data != null) {
                    val isErrorOccured = data.getBooleanExtra("IS_ERROR_OCCURED", false)
                    if (isErrorOccured == true) {
                        initiateReportRefreshAfterClearingRecordsInUI()
                        return
                    }
                    val listReport = viewModel.reportFromLiveData as ZCListReport?
                    if (listReport != null) {
                        performActionsAfterRecordsUpdate()
                    }
                }
            }
        }
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // With OPENURL_AND_FINISH_THIS set, the returned Intent itself is launched and
                // this screen closes, so no refresh is done.
                if (data != null && data.getBooleanExtra("OPENURL_AND_FINISH_THIS", false)) {
                    mActivity.startActivity(data)
                    mActivity.finish()
                } else {
                    val listReport = viewModel.reportFromLiveData as ZCListReport?
                    if (listReport != null) {
                        onReportDataChangeActionCompleted()
                        performActionsAfterRecordsUpdate()
                    }
                }
            }
        }

        // These codes reload only on success; a cancel was already covered above.
        if (requestCode == 11 || requestCode == 22 || requestCode == 13 || requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        }
        // Unlike codes 11 to 14, these also mark the data-change action as completed before
        // reloading.
        if (requestCode == 15 || requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                onReportDataChangeActionCompleted()
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        }

        // Refreshes for any result code unless the open-url flow was cancelled
        if (requestCode == 21 || requestCode == 25 || requestCode == 27) {
            // A missing Intent counts as not cancelled, so a null data still triggers the refresh;
            // only an explicit true for isCancelledOpenUrl skips it.
            if (if (data != null) !data.getBooleanExtra("isCancelledOpenUrl", false) else true) {
                onReportDataChangeActionCompleted()
                initiateReportRefreshAfterClearingRecordsInUI()
            }
        }


        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                // The bulk action screen is closed first so the reload does not leave stale
                // selection UI.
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
            if (bottomSheetLayoutHandler != null) {
                // The summary is updated only when a bottom sheet exists; actionHandler is assumed
                // to be set whenever it does.
                bottomSheetLayoutHandler!!.updateRecordSummaryFragment(actionHandler!!)
            }

        }
    }


    // MARK: - ReportActionClientUIHelper implementation
    override fun executeReportActionAsync(action: ZCAction) {
        val listReport = viewModel.reportFromLiveData!! as ZCListReport
        val asyncProperties = asyncProperties(viewModel) {
            // Loader type 999 is shared by all three action paths here. Network availability is
            // read at call time and passed along with the action.
            loaderType = 999
            loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, listReport, action.type)
        }
        viewModel.executeAction(action, asyncProperties, ZCBaseUtil.isNetworkAvailable(fragmentContext))
    }

    override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {
        val listReport = viewModel.reportFromLiveData!! as ZCListReport
        val asyncProperties = asyncProperties(viewModel) {
            loaderType = 999
            loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, listReport, action.type)
            // Unlike the single-action path, the multi-record path asks for an alert dialog when
            // an error occurs.
            showAlertDialogForErrorOccurredCase = true
        }
        viewModel.executeAction(action, records, asyncProperties, ZCBaseUtil.isNetworkAvailable(fragmentContext))
    }

    override fun executeReportUIActionAsync(action: ReportUIAction, actionInfo: UIActionInfo) {
        val asyncProperties = asyncProperties(viewModel) {
            loaderType = 999
            // The loader text is the generic loading label with "..." appended, not an
            // action-specific message.
            loaderText = mActivity.resources.getString(com.zoho.creator.ui.report.base.R.string.ui_label_loading) + "..."
            showAlertDialogForErrorOccurredCase = true
        }
        viewModel.executeUIAction(action, actionInfo, asyncProperties)
    }

    override fun showOptionForBulkSelection(action: ZCAction) {
        showOrHideBulkActionScreen(true, action, true)
    }


    /**
     * Adapter between the shared report helper and this fragment: refreshes, selection and actions
     * are forwarded to the outer fragment.
     */
    private inner class ListReportFragmentHelperImpl : ReportFragmentHelper {

        override fun onReportRefresh(force: Boolean) {
            this@TableViewFragment.refreshReport(force,false)
        }

        override fun onReportRefreshWithoutAPICall() {
            // Pending data is injected and the first-visible flag cleared before the list is
            // redrawn without a network call.
            injectPendingData()
            setIsDataFirstVisible(false)
            this@TableViewFragment.refreshReportWithoutAPICall()
        }

        override fun selectionChanged() {
            // selectionChanged must be set before any selection event, or this throws.
            selectionChanged!!.onSelectionChanged()
        }

        override fun recordSelectionEnabled(isEnabled: Boolean) {
            recordSelectionChanged(isEnabled)
        }

        override fun multiRecordSelectionEnabled(isEnabled: Boolean) {
            recordsMultiSelectionChanged(isEnabled, null)
        }

        override fun onActionRefresh(action: ZCAction) {
            initiateReportRefreshAfterClearingRecordsInUI()
        }

        override val actionClientUIHelper: ReportActionClientUIHelper?
            get() {
                return this@TableViewFragment
            }

        /**
         * A view counts as selected only while a selected view exists; child matches are looked up
         * in childSelectedViewMap, which must then be non-null.
         */
        override fun isRecordSelectedInECV(view: View?): Int {
            if (selectedView != null) {
                if (view === selectedView) {
                    return ReportFragmentHelper.SELECTED_VIEW
                }
                if (childSelectedViewMap!!.containsKey(view)) {
                    return ReportFragmentHelper.CHILD_SELECTED_VIEW
                }
            }
            return ReportFragmentHelper.VIEW_NOT_SELECTED
        }

        override val mActivity: Activity?
            get() {
                return this@TableViewFragment.mActivity
            }

        override val contextApp: ZCApplication?
            get() {
                return viewModel.zcApp
            }

        /**
         * This helper never supplies a criteria path or info list; both are always null.
         */
        override val contextCriteriaPath: String?
            get() {
                return null
            }

        override val contextInfoList: ArrayList<String>?
            get() {
                return null
            }

        override fun handleVerticalScroll(dy: Int) {
            this@TableViewFragment.handleVerticalScroll(dy)
        }

        override fun hideBackToTopFabBtn(shouldAnimate: Boolean, hideAlone: Boolean) {
            this@TableViewFragment.hideBackToTopFabBtn(shouldAnimate, hideAlone)
        }

        override fun executeReportActionAsync(action: ZCAction) {
            this@TableViewFragment.executeReportActionAsync(action)
        }

        override fun executeReportUIActionAsync(action: ReportUIAction, actionInfo: UIActionInfo) {
            this@TableViewFragment.executeReportUIActionAsync(action, actionInfo)
        }

        override fun getZCApp(appLinkName: String?): ZCApplication? {
            return viewModel.getZCApp(appLinkName)
        }

        override val mZCComponent: ZCComponent?
            get() {
                return zcComponent
            }
    }
}
