/*
 * Base class for list-style report fragments, which inflates a layout with a vertical RecyclerView
 * and fills it later from a report held by the view model. updateReportAsync builds the item
 * layout model on the IO dispatcher, then creates the action handler and the adapter and runs the
 * caller's callback. updateRecordsInAdapter and the adapter's use of actionHandler therefore
 * depend on that call having finished. Subclasses supply the action handler and the record list
 * for a report.
 */
package com.zoho.creator.ui.report.listreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.report.GroupingSupportedReport
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.UIActionInfo
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import com.zoho.creator.ui.report.base.quickview.RecordListAdapter
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractListReportFragment<customProperties : ReportCustomProperties> :
    ReportBaseFragment<customProperties>(),
    ReportActionClientUIHelper {

    /**
     * This stays null until initializeComponents runs, and getRecordListAdapter dereferences it
     * with !!, so the handler has to be set before any adapter is built.
     */
    protected var actionHandler: ReportActionHandler? = null
        private set

    /**
     * This is assigned in onViewCreated, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var recyclerView: CustomRecyclerView
    protected abstract fun provideActionHandler(report: ZCReport): ReportActionHandler
    protected abstract fun getRecords(report: ZCReport): List<*>

    /**
     * super<ReportActionClientUIHelper> names the interface's body explicitly, and the next three
     * overrides do the same.
     */
    override fun canExecuteAction(): Boolean {
        return super<ReportActionClientUIHelper>.canExecuteAction()
    }

    override fun executeReportUIActionAsync(action: ReportUIAction, info: UIActionInfo) {
        super<ReportActionClientUIHelper>.executeReportUIActionAsync(action, info)
    }

    override fun getCurrentRecordPositionInDetailView(
        report: ZCReport,
        record: ZCRecord
    ): Int {
        return super<ReportActionClientUIHelper>.getCurrentRecordPositionInDetailView(
            report,
            record
        )
    }

    override fun getListViewModelHelperClass(): String? {
        return super<ReportActionClientUIHelper>.getListViewModelHelperClass()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_abstract_listreport_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.list_report_recyclerview)
        recyclerView.layoutManager = CustomLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
    }

    /**
     * buildLayoutModel runs on Dispatchers.IO, and the finished builder is handed back to the
     * calling coroutine. requireContext throws if the fragment is no longer attached.
     */
    private suspend fun buildLayoutBuilder(report: ZCReport): RecordItemLayoutBuilder {
        return withContext(Dispatchers.IO) {
            RecordItemLayoutBuilder(
                requireContext(),
                report,
                1
            ).apply {
                buildLayoutModel()
            }
        }
    }

    protected fun updateReportAsync(
        reportObjectHolder: ReportBaseViewModel.ReportObjectHolder,
        func: () -> Unit
    ) {
        // The coroutine is tied to the view's lifecycle, so destroying the view cancels it and
        // func may then never run.
        viewLifecycleOwner.lifecycleScope.launch {
            val reportItemBuilder = buildLayoutBuilder(reportObjectHolder.report as ZCReport)
            initializeComponents(reportObjectHolder, reportItemBuilder)
            func()
        }
    }

    private fun initializeComponents(
        reportObjectHolder: ReportBaseViewModel.ReportObjectHolder,
        recordItemLayoutBuilder: RecordItemLayoutBuilder
    ) {
        // The handler is assigned before the adapter is created because getRecordListAdapter
        // passes actionHandler!! into the adapter.
        actionHandler = provideActionHandler(reportObjectHolder.report as ZCReport)
        recyclerView.adapter = getRecordListAdapter(reportObjectHolder, recordItemLayoutBuilder)
    }

    /**
     * The adapter is cast without a check, so this must be called after updateReportAsync has
     * installed a RecordListAdapter. Grouped reports also pass their groups, and all other reports
     * pass null.
     */
    fun updateRecordsInAdapter(report: ZCReport, refresh: Boolean) {
        val recordListAdapter: RecordListAdapter = recyclerView.adapter as RecordListAdapter
        if (report is GroupingSupportedReport) {
            recordListAdapter.setRecords(
                report.groups,
                getRecords(report) as List<ZCRecord>,
                refresh
            )
        } else {
            recordListAdapter.setRecords(null, getRecords(report) as List<ZCRecord>, refresh)
        }
    }

    /**
     * This is open so that subclasses can supply a different adapter. Groups are passed only when
     * the report supports grouping, and null otherwise.
     */
    protected open fun getRecordListAdapter(
        reportObjectHolder: ReportBaseViewModel.ReportObjectHolder,
        recordItemLayoutBuilder: RecordItemLayoutBuilder
    ): RecordListAdapter {
        return RecordListAdapter(
            mActivity,
            this,
            reportObjectHolder.report as ZCReport,
            getRecords(reportObjectHolder.report as ZCReport) as List<ZCRecord>,
            recordItemLayoutBuilder,
            (reportObjectHolder.report as? GroupingSupportedReport)?.groups,
            actionHandler!!
        )
    }
}
