/*
 * Wires a report's records into a RecyclerView list. The constructor makes sure a
 * LinearLayoutManager is present. updateReportAsync then builds a RecordItemLayoutBuilder on the
 * IO dispatcher, installs the action handler and the adapter back on the lifecycle scope, and
 * finally runs the caller's callback. updateRecordsInAdapter later pushes fresh records, plus
 * groups for reports that support grouping, into that adapter, so it must run only after
 * updateReportAsync has finished. ClientHelper supplies the action handler and may replace the
 * default RecordListAdapter.
 */
package com.zoho.creator.ui.report.base.listview

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.report.GroupingSupportedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.ListViewModelHelper
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import com.zoho.creator.ui.report.base.quickview.RecordListAdapter
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel.ReportObjectHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListViewImplHelperForRecyclerView(
    private val mActivity: ZCBaseActivity,
    private val fragment: ZCFragment?,
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: CustomRecyclerView,
    private val listViewModelHelper: ListViewModelHelper,
    private val clientHelper: ClientHelper) {

    /**
     * The fragment's context when one is attached, otherwise the activity.
     */
    private val uiContext: Context

    init {
        uiContext = fragment?.context ?: mActivity
        val layoutManager = recyclerView.layoutManager
        // An existing LinearLayoutManager, or a subclass of it, is kept; any other manager, or
        // none, is replaced with a vertical, non-reversed one.
        if (layoutManager !is LinearLayoutManager) {
            recyclerView.layoutManager = LinearLayoutManager(uiContext, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Stays null until initializeComponents runs; the default adapter path dereferences it with
     * !!.
     */
    private var actionHandler: ReportActionHandler? = null

    /**
     * Building the layout model runs off the main thread; the ready builder is returned to the
     * caller's coroutine.
     */
    private suspend fun buildLayoutBuilder(report: ZCReport) = withContext(Dispatchers.IO) {
        RecordItemLayoutBuilder(uiContext, report, 1)
            .apply {
                buildLayoutModel()
            }
    }

    fun updateReportAsync(reportObjectHolder: ReportObjectHolder, func: () -> Unit) {
        // Runs in the lifecycle scope, so the work and func are skipped if the owner is destroyed
        // before they finish.
        lifecycleOwner.lifecycleScope.launch {
            val report = reportObjectHolder.report as ZCReport

            val updatedZmlLayoutBuilder = buildLayoutBuilder(report)

            //Initialize the components
            initializeComponents(reportObjectHolder, updatedZmlLayoutBuilder)

            func()
        }
    }

    private fun initializeComponents(reportObjectHolder: ReportObjectHolder, zmlLayoutBuilder: RecordItemLayoutBuilder) {

        // Must come before the adapter is created, because the default RecordListAdapter is given
        // this handler.
        actionHandler = clientHelper.provideActionHandler(reportObjectHolder.report as ZCReport)
        recyclerView.setAdapter(getRecordListAdapter(reportObjectHolder, zmlLayoutBuilder))
    }

    fun updateRecordsInAdapter() {
        val reportLiveData = listViewModelHelper.reportViewModel.requireReportFromLiveData()
        // Expects the adapter installed by updateReportAsync; the cast throws if no adapter, or
        // one of another type, is set.
        val recordListAdapter = recyclerView.adapter as RecordListAdapter
        if(reportLiveData is GroupingSupportedReport)
            recordListAdapter.setRecords(reportLiveData.groups, getRecords())
        else
            recordListAdapter.setRecords(null, getRecords())
    }

    private fun getRecordListAdapter(reportObjectHolder: ReportObjectHolder, zmlLayoutBuilder: RecordItemLayoutBuilder): RecordListAdapter {
        //Get client specific recordlist adapter
        val recordListAdapter = clientHelper.getRecordListAdapter(reportObjectHolder, zmlLayoutBuilder)
        if (recordListAdapter != null) {
            return recordListAdapter
        }
        return RecordListAdapter(mActivity, fragment, reportObjectHolder.report as ZCReport, getRecords(), zmlLayoutBuilder,null, actionHandler!!)
    }

    private fun getRecords() = listViewModelHelper.getRecords()

    /**
     * Null before updateReportAsync has installed an adapter.
     */
    val adapter: RecordListAdapter?
        get() = recyclerView.adapter as RecordListAdapter?

    interface ClientHelper {
        // Returning null, as the default does, makes the helper build the standard
        // RecordListAdapter.
        fun getRecordListAdapter(reportObjectHolder: ReportObjectHolder, recordItemLayoutBuilder: RecordItemLayoutBuilder): RecordListAdapter? {
            return null
        }

        fun provideActionHandler(report: ZCReport): ReportActionHandler
    }

}
