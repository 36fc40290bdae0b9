package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.report.base.CustomDrawerLayout
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import kotlin.math.max

open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(), ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor, FontScaleChangeHelper {

    private lateinit var fragmentContext: Context
    private lateinit var fragmentView: CustomDrawerLayout
    private lateinit var swiperefreshview: SwipeRefreshLayout
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var cacheRefreshView: View
    private var actionHandler: ReportActionHandler? = null
    private var bottomSheetLayoutHandler: TableViewListReportBottomSheetLayoutHandler? = null
    private lateinit var fieldNameHeaderContainer: LinearLayout
    private lateinit var tableHeaderParentLayout: FrameLayout

    companion object

    private fun updateBottomSheetOnConfigChange(configuration: Configuration) {
        // The property is copied to a local so the null check holds through the block (smart
        // cast).
        val bottomSheetLayoutHandler = bottomSheetLayoutHandler
        if (bottomSheetLayoutHandler != null) {
            val bottomSheetLayout = fragmentView.findViewById<BottomSheetLayout>(R.id.summary_bottom_sheet_container)
            if (bottomSheetLayout != null) {
                bottomSheetLayoutHandler.setBottomSheetOrientation(configuration)
                if (bottomSheetLayoutHandler.isBottomSheetShowing) {
                    // Posted so the resize runs after the orientation change has been laid out and
                    // sizes are available.
                    bottomSheetLayout.post {
                        adjustScrollviewContainerSize(configuration, bottomSheetLayout)
                    }
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The offline-service callback is unregistered here so the helper keeps no reference to a
        // destroyed fragment.
        val applicationUIHelper = ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java)
        applicationUIHelper.unRegisterOfflineServiceCallback(this)
    }

    private fun initiateBackgroundRefresh() {
        observerEvent(viewModel.updatedReport, this) {
            // showLoading is false because this refresh runs in the background while the cached
            // report is already on screen.
            val resource = asyncProperties(viewModel) {
                showLoading = false
                progressbarId = R.id.relativelayout_progressbar
                networkErrorId = R.id.networkerrorlayout
            }
            when(it.status) {
                ResourceStatus.LOADING -> {
                    // The refresh bar stays visible until SUCCESS or ERROR dismisses it.
                    cacheRefreshView.visibility = View.VISIBLE
                }
                ResourceStatus.SUCCESS -> {
                    // The callback may arrive after the fragment is detached, and then the refresh
                    // bar and the report are left untouched.
                    if(activity != null) {
                        val report = it.data as ZCListReport?
                        ZCViewUtil.dismissRefreshBar(fragmentContext, cacheRefreshView)
                        if(report != null && isAdded) {
                            // The report is published with the flag false, together with the
                            // refreshed resource, and other report observers are then notified.
                            viewModel.reportLiveData.value = Resource.success(ReportBaseViewModel.ReportObjectHolder(report, false), resource)
                            ZCViewUtil.notifyReportUpdateObservers(report)
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    // An ERROR resource is expected to always carry an exception. A null one
                    // throws here.
                    val error = it.zcException!!
                    ZCViewUtil.dismissRefreshBar(fragmentContext, cacheRefreshView)
                    viewModel.reportLiveData.value = Resource.failure(error, resource)
                }
            }
        }
        // The observer is registered before the fetch starts so no status update is missed.
        viewModel.executeReportFetchTask()
    }

    override fun onToggleOfflineAndOnlineMode(slideToRight: Boolean, isChecked: Boolean) {
        super.onToggleOfflineAndOnlineMode(slideToRight, isChecked)
    }

    fun getScrollViewContainer(): View {
        return swiperefreshview
    }

    private fun buildHeaderForTableReport() {
        val listReport = viewModel.requireReportFromLiveData() as ZCListReport
        val columns = listReport.recordListingColumns
        // This assumes at least one quick-view datablock. An empty list throws here.
        val datablock = listReport.quickViewDatablocksList[0] as ZCDatablock
        val columnWithAction = ArrayList<Any>()
        val rowAction = datablock.datablockActionsMap[7] as ZCRecordAction?
        if (columns != null) {
            columnWithAction.addAll(columns)
            if (rowAction != null && ZCReport.canAddCustomButton(listReport.zcHtmlTag)) {
                val actions = rowAction.actions
                for (action in actions) {
                    // Each action is inserted at its buttonPosition in the list as it stands at
                    // that moment, so positions count the columns and the actions already
                    // inserted. Actions are applied in list order, and a position larger than the
                    // current size throws IndexOutOfBoundsException.
                    columnWithAction.add(action.buttonPosition, action)
                }
            }
            // Hidden columns are dropped only after the actions are placed, so buttonPosition
            // indexes include hidden columns.
            val iterator = columnWithAction.iterator()
            while (iterator.hasNext()) {
                val obj = iterator.next()
                if(obj is ZCColumn) {
                    if (obj.isHidden) {
                        iterator.remove()
                    }
                }
            }


            // Group-by columns are left out of the header. Every matching entry is removed, not
            // just the first.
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
        fieldNameHeaderContainer.removeAllViews()
        tableHeaderParentLayout.setBackgroundColor(customProperties.tableHeaderColor)
        fieldNameHeaderContainer.visibility =View.VISIBLE

        // Sum of the header widths before any stretching. It is passed to the adapter as the row
        // width and is not updated when the cells are widened below.
        var position = 0
        val dimens = ArrayList<Int>()

        val inflater = LayoutInflater.from(fragmentContext)

        for(obj in columnWithAction) {
            val headerView = inflater.inflate(R.layout.layout_for_table_report_header, fieldNameHeaderContainer, false) as ZCCustomTextView
            headerView.setTextColor(customProperties.tableHeaderTextColor)

            val minimumWidth: Int
            if (obj is ZCAction) {
                headerView.text = obj.actionName
                // -1 means no minimum, so the measured text width is used as it is.
                minimumWidth = -1
            } else if (obj is ZCColumn) {
                val column = obj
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
            // measure(0, 0) uses UNSPECIFIED specs and gives the text's natural width, which sets
            // the column width.
            headerView.measure(0, 0)

            var measuredWidth = headerView.measuredWidth
            if (minimumWidth > 0) {
                measuredWidth = max(measuredWidth, minimumWidth)
            }

            // dimens holds one width per entry of columnWithAction, in the same order. The adapter
            // relies on this to align cells with the headers.
            dimens.add(measuredWidth)
            headerView.minimumWidth = measuredWidth
            position += measuredWidth
            fieldNameHeaderContainer.addView(headerView)
        }
        fieldNameHeaderContainer.measure(0, 0)

        // Before the first layout pass the view width is 0, so the screen width is used instead.
        val containerWidth = if(view!!.width > 0) {
            view!!.width
        } else {
            resources.displayMetrics.widthPixels
        }
        val minimumHeaderWidth  = headerLayoutMinimumWidth

        if(position < minimumHeaderWidth) {
            fieldNameHeaderContainer.minimumWidth = minimumHeaderWidth
        }
        // Narrow headers are stretched so the cells share the available width evenly
        if(position < containerWidth) {
            if(fieldNameHeaderContainer.childCount > 0) {
                // Integer division drops the remainder. For example, 1080 px over 7 headers gives
                // 154 px each, and 6 px stay unused. Every header gets this even width, including
                // ones that measured wider.
                val minimumChildWidth = containerWidth / fieldNameHeaderContainer.childCount
                for (j in 0 until fieldNameHeaderContainer.childCount) {
                    val childView = fieldNameHeaderContainer.getChildAt(j)
                    childView.minimumWidth = minimumChildWidth
                    dimens[j] = minimumChildWidth
                }
            }
        }

        // actionHandler must be set before the header is built, or this throws.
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
}
