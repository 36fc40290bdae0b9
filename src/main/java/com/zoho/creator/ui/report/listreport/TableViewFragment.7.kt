package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.listreport.viewmodels.TableViewListReportViewModel

open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(), ReportActionClientUIHelper,
    OfflineServiceClientCallback, ReportActionClientInterceptor, FontScaleChangeHelper {
    private var actionHandler: ReportActionHandler? = null
    protected lateinit var viewModel: TableViewListReportViewModel
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var swiperefreshview: SwipeRefreshLayout
    private lateinit var footerMenuLayout: LinearLayout
    private lateinit var bulkSelectionRecordsCountView: ZCCustomTextView
    private lateinit var fragmentContext: Context
    private var bottomSheetLayoutHandler: TableViewListReportBottomSheetLayoutHandler? = null

    override fun onJobFinished(zcApp: ZCApplication, zcComp: ZCComponent, e: Exception?) {
        super.onJobFinished(zcApp, zcComp, e)
        val component = getZcComponent()
        // Refreshes the offline state only when the finished job belongs to this fragment's
        // application and component; jobs for other reports are ignored.
        if (component != null && zcApp.appOwner == component.appOwner
            && zcApp.appLinkName == component.appLinkName
            && zcComp.componentLinkName == component.componentLinkName) {
            changeZCViewDownloadDetails()
        }
    }

    private fun changeZCViewDownloadDetails() {
        val actionHandler = actionHandler
        // The options menu is rebuilt only when the report was added for offline use, so a menu
        // item can reflect that state.
        actionHandler?.handleZCViewOfflineAction(ZCActionType.SAVE_OFFLINE) { isAdded: Boolean ->
            if (isAdded) {
                mActivity.invalidateOptionsMenu()
            }
        }
    }

    private fun pullToRefreshAction() {
        // The request runs without the usual loading indicator because the swipe refresh spinner
        // shows progress instead.
        val asyncProperties = asyncProperties(viewModel) { setActionID(1002)
            setShowLoading(false) }
        if (ZCBaseUtil.isNetworkAvailable(fragmentContext)) {
            bottomSheetLayoutHandler?.closeBottomSheet(true)
            // The list is frozen and disabled while the network fetch runs, so the user cannot
            // scroll or tap rows whose data is about to be replaced.
            recyclerView.suppressLayout(true)
            recyclerView.isEnabled = false
            swiperefreshview.isRefreshing = true
            viewModel.fetchReportFromNetwork(getZcComponent()!!, true, asyncProperties, true)
        } else {
            // The snackbar stays until dismissed, and Retry runs the same check again, so a
            // refresh starts only once a network is available.
            Snackbar.make(view!!, fragmentContext.resources.getString(R.string.commonerror_nonetwork), Snackbar.LENGTH_INDEFINITE)
                .setAction(fragmentContext.resources.getString(R.string.Retry)) { pullToRefreshAction() }.show()
        }
    }

    private fun displayBulkSelectionCountView(isVisible: Boolean, animate: Boolean) {
        val zcListReport = viewModel.requireReportFromLiveData() as ZCListReport
        var headerMenuAction: ZCRecordAction? = null
        val zcViewAdapter = recyclerView.adapter as TableViewListReportAdapter
        val zcHtmlTag: ZCHtmlTag? = getZcComponent()?.zcHtmlTag
        if (isVisible) {
            // Acts only when the visibility actually changes, so repeated calls for the same state
            // do not restart the animations.
            if (bulkSelectionRecordsCountView.visibility == View.GONE) {
                updateBulkSelectionBottomBarLayout()
                bulkSelectionRecordsCountView.visibility = View.VISIBLE
                bulkSelectionRecordsCountView.bringToFront()
                headerMenuAction = zcListReport.headerMenuAction
                // When the report has no header actions and the records count is hidden, the count
                // bar slides up over the footer from one footer height below and the footer is
                // hidden once it lands; otherwise it only fades in.
                if (headerMenuAction?.actions?.size == 0 && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount) {
                    bulkSelectionRecordsCountView.translationY = fragmentContext.resources.getDimension(R.dimen.footer_height)
                    ViewCompat.animate(bulkSelectionRecordsCountView).withEndAction {
                        footerMenuLayout.visibility = View.INVISIBLE
                        bulkSelectionRecordsCountView.bringToFront()
                    }.translationY(0f).setDuration(225L).start()
                } else {
                    // alphaBy adds 1.0 to the starting 0.4, giving 1.4, which Android clamps to a
                    // fully opaque view.
                    bulkSelectionRecordsCountView.alpha = 0.4f
                    bulkSelectionRecordsCountView.animate().alphaBy(1.0f).setDuration(225L).start()
                }
                showOrHideSelectAllCheckBox(true, animate)
            }
        } else if (bulkSelectionRecordsCountView.visibility == View.VISIBLE) {
            // Without animation the bar and, when the same condition holds, the footer are hidden
            // at once instead of after an animation end action.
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
                // Reverses the slide-in: the footer is hidden straight away and the bar slides
                // down by its measured height before being set to GONE.
                if (headerMenuAction?.actions?.size == 0 && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount) {
                    footerMenuLayout.visibility = View.GONE
                    ViewCompat.animate(bulkSelectionRecordsCountView).withEndAction {
                        bulkSelectionRecordsCountView.visibility = View.GONE
                    }.translationY(bulkSelectionRecordsCountView.measuredHeight.toFloat()).setDuration(225L).start()
                } else {
                    // Hiding only in the end action keeps the bar visible while it fades out.
                    ViewCompat.animate(bulkSelectionRecordsCountView).alpha(0f).withEndAction {
                        bulkSelectionRecordsCountView.visibility = View.GONE
                    }.setDuration(225L).start()
                }
            }
            showOrHideSelectAllCheckBox(false, animate)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each one-shot flag is cleared right after it is handled, so its action runs on the first
        // resume only.
        if (ZCViewUtil.isPrintFromViewFragment) {
            cancelBulkSelection(false)
            ZCViewUtil.isPrintFromViewFragment = false
        }
        if (ZCViewUtil.doCloseMenu) {
            (recyclerView.adapter as TableViewListReportAdapter?)?.smoothCloseSwipeMenu()
            ZCViewUtil.doCloseMenu = false
        }
        // The flag is cleared before the refresh starts, so a resume during that refresh does not
        // start it again.
        if (refreshAfterPrint) {
            refreshAfterPrint = false
            initiateReportRefreshAfterClearingRecordsInUI()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The bottom sheet layout is adjusted after the base class has applied the new
        // configuration.
        updateBottomSheetOnConfigChange(newConfig)
    }
}
