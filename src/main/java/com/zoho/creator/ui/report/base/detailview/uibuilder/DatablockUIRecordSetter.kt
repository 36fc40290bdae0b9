/*
 * Binds a record to one datablock section of a detail view. A datablock either fills an existing
 * layout builder directly or shows the records of a related report. Related records are drawn from
 * the report's cache when they are already fetched. Otherwise they are loaded through the callback
 * on the IO dispatcher, while a progress bar shows, and a retry footer or an error view appears
 * when the load fails. The holder passed in keeps the lazily created views and the layout builder
 * between binds, so the same holder can be bound again without duplicating views.
 */
package com.zoho.creator.ui.report.base.detailview.uibuilder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractZmlLayoutBuilder
import com.zoho.creator.ui.report.base.layoutbuilder.DetailViewTableLayoutBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Holds no per-record state of its own; everything that changes between binds lives on the
 * DataBlockUIHolder, apart from viewContainerInfo.
 */
open class DatablockUIRecordSetter(
    private val context: Context,
    private val layoutBuilderHelper: LayoutBuilderHelper,
    private val datablockUIConstructor: DatablockUIConstructor,
    private val config: LayoutBuilderConfig,
    private val callback: DatablockUIBuilder.Callback
)
{
    /**
     * Must be assigned before any asynchronous fetch when config.runAsyncTaskSerially is false,
     * because addDatablockViewAsync dereferences it with a non-null assertion and uses its view
     * lifecycle owner's scope.
     */
    var viewContainerInfo : DetailViewViewContainerInfo? = null
    /**
     * Hides leftover retry and error views from an earlier bind first, then branches on the
     * datablock's block type; any block type other than 1 or 2 leaves the section as it is.
     */
    fun setRecordToDatablock(baseRecordContextHolder: BaseRecordContextHolder,dataBlockUIHolder: DataBlockUIHolder, report: ZCReport, record: ZCRecord)
    {
        val datablockSingleItemParentLinearLayout = dataBlockUIHolder.datablockSingleItemParentLinearLayout
        val datablock = dataBlockUIHolder.datablock
        dataBlockUIHolder.retryLayout?.visibility = View.GONE
        dataBlockUIHolder.errorTextView?.visibility = View.GONE

        if (datablock.blockType == 1)
        {
            // For block type 1 the holder is expected to already carry a layout builder; a null
            // one throws here.
            val layoutBuilder = dataBlockUIHolder.layoutBuilder!!
            setRecordToLayoutBuilder(datablockSingleItemParentLinearLayout, report, record, layoutBuilder, datablock)
        }
        else if (datablock.blockType == 2)
        {
            // The cache is keyed by both the datablock's view ID and the record ID, so the same
            // datablock under another base record is fetched again.
            if (report.isRecordsFetchedForRelatedDatablock(datablock.getViewID(), record.recordId))
            {
                val relatedReport = report.getRelatedReportForViewId(datablock.getViewID(), record.recordId)
                setRecordForRelatedDatablock(dataBlockUIHolder, report, record, relatedReport as ZCRelatedReport)
            }
            else
            {
                // Every existing child is hidden while loading, so only the progress bar stays
                // visible until the fetch result rebinds the section.
                for (index in 0 until datablockSingleItemParentLinearLayout.childCount)
                {
                    datablockSingleItemParentLinearLayout.getChildAt(index).visibility = View.GONE
                }
                dataBlockUIHolder.progressBarLayout?.visibility = View.VISIBLE

                if (ZCBaseUtil.isNetworkAvailable(context))
                {
                    addDatablockViewAsync(baseRecordContextHolder, dataBlockUIHolder, report, record)
                }
                else
                {
                    dataBlockUIHolder.progressBarLayout?.visibility = View.GONE
                    showRetryLayoutForDatablock(baseRecordContextHolder, dataBlockUIHolder, report, record)
                }
            }
        }
    }

    /**
     * Fills one row layout. A table builder writes into the table layout, while a ZML builder
     * writes into the first child of the ZML container. The view that is not used is hidden. The
     * row is then tagged with its builder, and that tag is what setRecordForRelatedDatablock uses
     * to find and remove old rows on the next bind.
     */
    protected fun setRecordToLayoutBuilder(datablockSingleRecordLayout:LinearLayout, datablockReport:ZCReport, record:ZCRecord, layoutBuilder:AbstractLayoutBuilder, datablock:ZCDatablock?)
    {
        val tableLayout = datablockSingleRecordLayout.findViewById<TableLayout>(R.id.tablelayoutInRelatedDataBlock)
        val zmlLayout = datablockSingleRecordLayout.findViewById<LinearLayout>(R.id.zmlLayout)

        if (layoutBuilder is DetailViewTableLayoutBuilder)
        {
            layoutBuilder.setRecord(tableLayout, record)
            tableLayout.visibility = View.VISIBLE
            zmlLayout.visibility = View.GONE
        }
        else if (layoutBuilder is AbstractZmlLayoutBuilder)
        {
            // The ZML container is assumed to already hold the inflated record view as its first
            // child.
            val layout = zmlLayout.getChildAt(0)
            layoutBuilder.setRecordValuesForViews(layout, record, datablock, datablockReport)
            tableLayout.visibility = View.GONE
            zmlLayout.visibility = View.VISIBLE
        }

        datablockSingleRecordLayout.tag = layoutBuilder
    }

    private fun setRecordForRelatedDatablock(
        holder: DataBlockUIHolder,
        report: ZCReport,
        record: ZCRecord,
        relatedReport: ZCRelatedReport
    ) {
        // The builder is built once per holder and cached on it, so rebinding the holder skips
        // reconstruction; a null result from the constructor throws.
        val layoutBuilder = holder.layoutBuilder ?: datablockUIConstructor.getLayoutBuilder(
            holder.datablockSingleItemParentLinearLayout,
            report,
            holder.datablock,
            relatedReport,
            config
        )!!.also { holder.layoutBuilder = it }

        holder.progressBarLayout?.visibility = View.GONE
        setRecordForRelatedDatablock(holder, record, layoutBuilder, relatedReport)
    }

    /**
     * Rebuilds the rows only when the related report has at least one datablock, and only its
     * first one is used to bind each row.
     */
    open fun setRecordForRelatedDatablock(dataBlockUIHolder: DataBlockUIHolder, baseRecord:ZCRecord, layoutBuilder:AbstractLayoutBuilder, reportToConstruct:ZCRelatedReport)
    {
        val datablockSingleItemParentLinearLayout = dataBlockUIHolder.datablockSingleItemParentLinearLayout
        val datablock = dataBlockUIHolder.datablock
        val records = reportToConstruct.records
        val relatedDatablocksList = reportToConstruct.detailViewDatablocksList
        val relatedDatablock = relatedDatablocksList.getOrNull(0)
        if (relatedDatablock != null)
        {
            // Walks backwards so removing a child does not shift the indices still to be visited;
            // only views tagged with a layout builder, which are rows and dividers, are removed,
            // and the holder's other views stay.
            for (index in datablockSingleItemParentLinearLayout.childCount - 1 downTo 0)
            {
                if (datablockSingleItemParentLinearLayout.getChildAt(index).tag is AbstractLayoutBuilder)
                {
                    datablockSingleItemParentLinearLayout.removeViewAt(index)
                }
            }
            val recordsSize = records.size
            for (recordIndex in 0 until recordsSize)
            {
                var datablockSingleRecordLayout = datablockUIConstructor.getDatablockSingleItemLayoutForLayoutBuilder(layoutBuilder)
                datablockSingleItemParentLinearLayout.addView(datablockSingleRecordLayout)
                val record = records[recordIndex]
                setRecordToLayoutBuilder(datablockSingleRecordLayout,reportToConstruct, record, layoutBuilder, relatedDatablock)

                // Dividers go between rows only, and each is tagged with the builder so the next
                // rebind removes it along with the rows.
                if (recordIndex != records.size - 1)
                {
                    datablockSingleItemParentLinearLayout.addView(datablockUIConstructor.getDividerView().also { it.tag = layoutBuilder })
                }

                // Unless all views are requested, stop after the fifth record and offer a "view more" link
                if (!config.constructAllViewForDatablock && (records.size - 1) > recordIndex && recordIndex == 4)
                {
                    // The holder is reused across binds, so the link view is created only once and
                    // moved after the newest rows; the click listener is still replaced each time so it captures the
                    // current base record and related report.
                    if (dataBlockUIHolder.viewMoreTextView == null)
                    {
                        dataBlockUIHolder.viewMoreTextView = datablockUIConstructor.getViewMoreRelatedRecordsView()
                    }
                    datablockSingleItemParentLinearLayout.removeView(dataBlockUIHolder.viewMoreTextView)
                    datablockSingleItemParentLinearLayout.addView(dataBlockUIHolder.viewMoreTextView)
                    dataBlockUIHolder.viewMoreTextView?.visibility = View.VISIBLE

                    // The click listener carries the linking JSON for the related report, the
                    // datablock identifier and the base record ID into the list screen, started
                    // through the helper with request code 55.
                    dataBlockUIHolder.viewMoreTextView?.setOnClickListener {
                        ZOHOCreator.addJAnalyticsEvent(14000)
                        val finalIntent = Intent(context, RelatedRecordsListActivity::class.java)
                        finalIntent.putExtra(
                            "LINKED_VIEW_JSON",
                            ZCReportBusinessUtil.getJsonForLinkingField(reportToConstruct, baseRecord.getRecordId())
                        )
                        finalIntent.putExtra("DATABLOCK_IDENTIFIER", datablock.getBaseIdentifier())
                        finalIntent.putExtra("BASE_RECORD_ID", baseRecord.getRecordId())
                        layoutBuilderHelper.startActivityForResultForSameComponent(finalIntent, 55)
                    }
                    // Example: with 8 records, rows 0 to 4 are added, each followed by a divider
                    // because none is the last. At index 4 the condition holds (7 > 4), so the
                    // link follows the fifth divider and the loop stops. With exactly 5 records
                    // the check 4 > 4 fails, so all five are shown with no link.
                    break
                }
            }

            // The empty-state view is created and added only the first time a bind has no records;
            // later binds just toggle its visibility.
            if (records.isEmpty() && dataBlockUIHolder.noRecordsTextView == null) {
                dataBlockUIHolder.noRecordsTextView = datablockUIConstructor.getNoRecordsTextView()
                datablockSingleItemParentLinearLayout.addView(dataBlockUIHolder.noRecordsTextView)
            }
            dataBlockUIHolder.noRecordsTextView?.visibility = if (records.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun showRetryLayoutForDatablock(mappedRecordHolder: BaseRecordContextHolder,
                                            datablockUIHolder: DataBlockUIHolder, report: ZCReport, record: ZCRecord)
    {
        var networkerrorfooterlayout = datablockUIHolder.networkerrorfooterlayout
        // The retry footer is created once per holder; later calls reuse it, attach it again if
        // it was removed, show it and rebind its click listener.
        if (networkerrorfooterlayout == null)
        {
            networkerrorfooterlayout = datablockUIConstructor.createRetryLayoutForParentRelativeLayout()
            datablockUIHolder.networkerrorfooterlayout = networkerrorfooterlayout
            datablockUIHolder.datablockSingleItemParentLinearLayout.addView(networkerrorfooterlayout)
        }
        // A retry click removes the footer from its parent, so a later failure has to attach it
        // again.
        if (networkerrorfooterlayout.parent == null)
        {
            datablockUIHolder.datablockSingleItemParentLinearLayout.addView(networkerrorfooterlayout)
        }
        networkerrorfooterlayout.visibility = View.VISIBLE
        var retryLayout = networkerrorfooterlayout.findViewById<View>(R.id.retryLayout)
        retryLayout.visibility = View.VISIBLE

        val currentDatablockUIHolder = datablockUIHolder
        // Checks the network again at click time: online, the footer goes away and the fetch
        // restarts with the progress bar visible; offline, only a toast is shown and the footer
        // stays.
        retryLayout.setOnClickListener {
            if (ZCBaseUtil.isNetworkAvailable(context))
            {
                currentDatablockUIHolder.datablockSingleItemParentLinearLayout.removeView(networkerrorfooterlayout)
                currentDatablockUIHolder.progressBarLayout?.visibility = View.VISIBLE
                addDatablockViewAsync(mappedRecordHolder, datablockUIHolder, report, record)
            }
            else
            {
                ZCToast.makeText(context, context.resources.getString(R.string.commonerror_nonetwork), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The error view is added to the section once and then only made visible again; nothing in
     * this class hides it except setRecordToDatablock at the start of a bind.
     */
    private fun showErrorOccurredView(
        holder: DataBlockUIHolder,
        currentRecord: ZCRecord
    )
    {
        var errorTextView = holder.errorTextView
        if (errorTextView == null)
        {
            errorTextView = datablockUIConstructor.createErrorOccurredView()
            holder.datablockSingleItemParentLinearLayout.addView(errorTextView)
            holder.errorTextView = errorTextView
        }
        errorTextView.visibility = View.VISIBLE
    }

    /**
     * In serial mode runBlocking holds the calling thread until the fetch and binding finish.
     * Otherwise the work runs in the view lifecycle owner's lifecycleScope, so it is cancelled
     * when that lifecycle is destroyed.
     */
    private fun addDatablockViewAsync(
        baseRecordContextHolder: BaseRecordContextHolder,
        datablockUIHolder: DataBlockUIHolder, report: ZCReport, record: ZCRecord
    ) {
        if(config.runAsyncTaskSerially){
            runBlocking {
                fetchRelatedDatablock(baseRecordContextHolder, datablockUIHolder, report, record)
            }
        } else {
            var viewContainerInfo = viewContainerInfo!!
            viewContainerInfo.viewLifecycleOwner.lifecycleScope.launch {
                fetchRelatedDatablock(baseRecordContextHolder, datablockUIHolder, report, record)
            }
        }
    }

    private suspend fun fetchRelatedDatablock(
        baseRecordContextHolder: BaseRecordContextHolder,
        datablockUIHolder: DataBlockUIHolder,
        report: ZCReport,
        record: ZCRecord
    ) {
        var relatedDatablockReport: ZCRelatedReport? = null
        try {
            // Only the callback's fetch runs on the IO dispatcher; the result is handled back on
            // the coroutine's original context, where views can be touched.
            relatedDatablockReport = withContext(Dispatchers.IO){
                callback.fetchRelatedDatablockSync(datablockUIHolder.datablock, record) as ZCRelatedReport?
            }
        } catch (exception: ZCException) {
            exception.printStackTrace()
            onRelatedDatablockReportFetched(baseRecordContextHolder, datablockUIHolder, report,
                record, null, exception)
            return
        }

        // A ZCException thrown while binding the fetched report is also sent to the error path;
        // exceptions of other types propagate out of the coroutine.
        try {
            onRelatedDatablockReportFetched(baseRecordContextHolder, datablockUIHolder, report,
                record, relatedDatablockReport, null)
        } catch (exception: ZCException) {
            exception.printStackTrace()
            onRelatedDatablockReportFetched(baseRecordContextHolder, datablockUIHolder, report,
                record, null, exception)
        }
    }

    private fun onRelatedDatablockReportFetched(
        baseRecordContextHolder: BaseRecordContextHolder,
        datablockUIHolder: DataBlockUIHolder,
        report: ZCReport,
        record: ZCRecord,
        relatedDatablockReport: ZCRelatedReport?,
        exception: ZCException?
    ) {
        // If the holder now maps a different record, it has been rebound while the fetch ran, so
        // the result is dropped rather than drawn over the newer record's section.
        val isReportRefreshed = baseRecordContextHolder.mappedRecord != record
        if (isReportRefreshed)
        {
            return
        }

        if (exception != null)
        {
            datablockUIHolder.progressBarLayout?.visibility = View.GONE
            // An exception of type 1 gets the retry footer; every other type gets the static error
            // view, which has no retry action.
            if (exception.type == 1)
            {
                showRetryLayoutForDatablock(baseRecordContextHolder, datablockUIHolder, report, record)
            }
            else
            {
                showErrorOccurredView(datablockUIHolder, record)
            }
        }
        else
        {
            datablockUIHolder.progressBarLayout?.visibility = View.GONE
            setRecordForRelatedDatablock(datablockUIHolder, report, record, relatedDatablockReport!!)
        }
    }
}
