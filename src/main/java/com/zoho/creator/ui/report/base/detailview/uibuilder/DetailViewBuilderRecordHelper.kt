/*
 * Binds one record to an already inflated detail-view layout whose root tag is a
 * DetailViewUIContextHolder and whose datablock children each carry a DataBlockUIHolder tag. The
 * main setRecord stores a fresh BaseRecordContextHolder. It then either renders a custom PDF
 * summary, or shows the blueprint section and hands every datablock to DatablockUIBuilder, and
 * finally refreshes the comments-count label. The page-number helpers format the record position
 * indicator. The remaining methods build intents for the comments screen and for adding a related
 * record through a form, each launched through LayoutBuilderHelper with its own request code.
 */
package com.zoho.creator.ui.report.base.detailview.uibuilder

import java.io.File
import java.io.IOException
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.ui.report.base.CustomRecyclerView
import unnamed.PdfPageAdapter
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.blueprint.BluePrintUIBuilder
import com.zoho.creator.ui.report.base.comments.CommentsConfig
import com.zoho.creator.ui.report.base.comments.RecordCommentsActivity
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper

import java.util.Locale

/**
 * Keeps no per-record state of its own; record state lives in the tags of the views passed to it.
 */
class DetailViewBuilderRecordHelper(
    private val context: Context,
    private val report: ZCReport,
    private val actionHandler: ReportActionHandler,
    private val layoutBuilderHelper: LayoutBuilderHelper,
    private val datablockUIBuilder: DatablockUIBuilder,
    private val viewContainerInfo: DetailViewViewContainerInfo
) {

    fun setRecord(view : View,record : ZCRecord){
        val detailViewUIContextHolder = view.tag as DetailViewUIContextHolder
        // Replaced on every call, so the blueprint and datablock steps below, and later clicks,
        // see the record bound last.
        detailViewUIContextHolder.baseRecordContextHolder = BaseRecordContextHolder(record)
        // In the custom-summary flow no datablock is bound; only the PDF view and the comments
        // count are refreshed.
        if (datablockUIBuilder.getIsCustomRecordSummaryFlow()) {
            showCustomRecordSummaryView(view)
        } else {
            if (ZCReport.canAddBluePrintLayout(report.zcHtmlTag)) {
                showBluePrintForRecord(view, detailViewUIContextHolder.baseRecordContextHolder!!)
            }
            val datablocksLinearLayout = view.findViewById<LinearLayout>(R.id.datablocks_linear_layout)
            var datablock : ZCDatablock
            var datablockIndex = 0
            // Datablock views are matched to the report's datablock list by position, so the
            // container must hold one LinearLayout child per datablock, in the same order.
            for(datablocksIterator in report.detailViewDatablocksList){
                datablock = datablocksIterator
                val datablockView = datablocksLinearLayout.getChildAt(datablockIndex) as LinearLayout
                val datablockUiHolder = datablockView.tag as DataBlockUIHolder
                showDatablockAddRecordView(datablockUiHolder, report, datablock, record)
                datablockUIBuilder.setRecordToDatablock(
                    detailViewUIContextHolder.baseRecordContextHolder!!,
                    datablockUiHolder,
                    report,
                    record
                )
                datablockIndex += 1
            }
        }
        // Runs in both flows; the holder must already have its comment count view, since the !!
        // throws otherwise.
        updateCommentsCount(detailViewUIContextHolder.commentCountView!!, record)
    }

    fun setRecord(view : View,record : ZCRecord,pageNumber : Int,totalRecords : Int){
        // The page indicator is set before the record is bound.
        setPageNumber(view,pageNumber,totalRecords)
        setRecord(view,record)
    }

    fun setPageNumber(view: View, pageNumber: Int, totalRecords: Int) {
        val detailViewUIContextHolder = view.tag as DetailViewUIContextHolder
        val pageIndicatorTextView = detailViewUIContextHolder.pageNumberView!!
        setPageNumber(pageIndicatorTextView, pageNumber, totalRecords)
    }

    fun setPageNumber(
        page: ZCCustomTextView,
        pageNumber: Int,
        totalRecords: Int
    ) {
        // A zero or negative page number hides the indicator outright.
        if(pageNumber <= 0){
            page.visibility = View.GONE
            return
        }
        // A total of -1 means the count is unknown, giving for page 3 "3" plus the many label; a
        // known total of 10 gives "3", the of label and "10". A total of 1 yields an empty string,
        // which hides the indicator below. Numbers are formatted with the default locale.
        val pageIndicator = when(totalRecords != -1){
            true -> {
                when(totalRecords == 1){
                    true -> ""
                    false -> String.format(Locale.getDefault() , "%d", pageNumber) + " " + context.resources.getString(R.string.recordsummary_label_of) + " " + String.format(Locale.getDefault() , "%d", totalRecords)
                }
            }
            false -> String.format(Locale.getDefault() , "%d", pageNumber) + " " + context.resources.getString(R.string.recordsummary_label_many)
        }
        if(pageIndicator.isEmpty()){
            page.visibility = View.GONE
        }else{
            page.text = pageIndicator
            page.visibility = View.VISIBLE
        }
    }

    private fun showCustomRecordSummaryView(view: View) {
        val customSummaryRecyclerView = view.findViewById<CustomRecyclerView>(R.id.custom_record_summary_recyclerview)
        // The summary file comes from the view model's live data; when it is null or missing on
        // disk, nothing is shown and the recycler view is left as it was.
        val customSummaryFile = viewContainerInfo.viewModel!!.customSummaryLiveData.value?.data as File?
        if(customSummaryFile != null && customSummaryFile.exists()){
            val fileDescriptor = ParcelFileDescriptor.open(customSummaryFile,
                ParcelFileDescriptor.MODE_READ_ONLY)
            // If the renderer cannot open the PDF, the descriptor is closed before the IOException
            // is rethrown; on success the descriptor stays open for the renderer that the adapter
            // uses.
            val renderer = try {
                PdfRenderer(fileDescriptor)
            } catch (e: IOException) {
                fileDescriptor.close()
                throw e
            }
            val customSummaryAdapter = PdfPageAdapter(context, renderer)
            customSummaryRecyclerView.adapter = customSummaryAdapter
            customSummaryRecyclerView.layoutManager = LinearLayoutManager(context)
            customSummaryRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showBluePrintForRecord(view: View, baseRecordContextHolder: BaseRecordContextHolder) {
        val blueprintUiFragmentContainer = view.findViewById<FrameLayout>(R.id.blueprint_fragment_container)
        // A mapped record must already be set on the holder; the !! throws otherwise.
        val mappedRecord = baseRecordContextHolder.mappedRecord!!
        if(mappedRecord.blueprint){
            val multiplication = context.resources.displayMetrics.density
            // The theme width is scaled by screen density into pixels for the left and right
            // padding; for example, 16 at density 2.0 gives 32 px.
            blueprintUiFragmentContainer.setPadding((multiplication * ZCTheme.recordSummaryLeftAndRightPaddingWidth).toInt(), 0, (multiplication * ZCTheme.recordSummaryLeftAndRightPaddingWidth).toInt(), 0)
            blueprintUiFragmentContainer.visibility = View.VISIBLE
            // The builder is cached in the container's tag, so the view is inflated and configured
            // only once, while blueprint info is reloaded for each bound record.
            var bluePrintUIBuilder = blueprintUiFragmentContainer.tag as BluePrintUIBuilder?
            if(bluePrintUIBuilder == null){
                bluePrintUIBuilder = BluePrintUIBuilder(context,report,actionHandler,viewContainerInfo)
                blueprintUiFragmentContainer.tag = bluePrintUIBuilder
                bluePrintUIBuilder.configureView(bluePrintUIBuilder.inflateView(LayoutInflater.from(context),blueprintUiFragmentContainer,true))
            }
            bluePrintUIBuilder.loadBluePrintInfo(baseRecordContextHolder)
        } else {
            blueprintUiFragmentContainer.visibility = View.GONE
        }
    }

    private fun showDatablockAddRecordView(
        datablockUIHolder: DataBlockUIHolder,
        report: ZCReport,
        datablock: ZCDatablock,
        record: ZCRecord
    ) {
        val datablockAddRecordTextView = datablockUIHolder.datablockAddRecordTextView
        // A listener is set only when the add-record view exists and is visible.
        if(datablockAddRecordTextView != null && datablockAddRecordTextView.visibility == View.VISIBLE){
            datablockUIHolder.datablockAddRecordTextView?.setOnClickListener(View.OnClickListener {
                // The new form gets a criterion that links it back to this record; for example,
                // related field "Customer" and record id 42 give "Customer=42".
                val onClickCriteria = datablock.relatedFieldName + "=" + record.recordId
                try {
                    val subForm = report.getSubformZCApplicationObject(datablock.appLinkName)
                    val subFormComp = ZCComponent(
                        subForm,
                        ZCComponentType.FORM,
                        datablock.formLinkName,
                        datablock.formLinkName,
                        onClickCriteria
                    )
                    relatedViewAddRecordAction(
                        report.zcApp,
                        subFormComp
                    )
                } catch (zcException: ZCException) {
                    zcException.message
                    // A ZCException from looking up the subform's application or building the
                    // component shows its message in a short toast instead of opening the form.
                    Toast.makeText(
                        context,
                        zcException.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })
        }
    }

    fun updateCommentsCount(view : View) {
        val detailViewUIContextHolder = view.tag as DetailViewUIContextHolder
        val commentCountView = detailViewUIContextHolder.commentCountView!!
        // Reads the mapped record from the holder, so a record must already have been bound to
        // this view.
        val recordSummaryContextHolder = detailViewUIContextHolder.mappedRecord!!
        updateCommentsCount(commentCountView, recordSummaryContextHolder)
    }

    private fun updateCommentsCount(commentCountView: ZCCustomTextView, record: ZCRecord) {
        // A hidden label is left untouched and gets no click listener.
        if (commentCountView.visibility == View.GONE)
            return
        // With no comments, the label shows the plural comments label when comments are read-only
        // and the add-comment prompt otherwise. One comment gets the singular label and larger
        // counts get the plural one, e.g. "3" plus the plural label.
        if (record.commentsCount < 1) {
            if (report.isReadOnlyComments) {
                commentCountView.text = context.resources!!.getString(R.string.recordsummary_comment_commentslabel)
            } else {
                commentCountView.text = context.resources!!.getString(R.string.recordsummary_comment_addcomment)
            }
        } else if (record.commentsCount == 1) {
            commentCountView.text = "" + 1 + " " + context.resources!!.getString(R.string.recordsummary_comment_commentlabel)
        } else {
            commentCountView.text = "" + record.commentsCount + " " + context.resources!!.getString(R.string.recordsummary_comment_commentslabel)
        }
        // The listener captures this record, so it is replaced on each update.
        commentCountView.setOnClickListener { openCommentsScreen(record) }
    }

    fun openCommentsScreen(record: ZCRecord, commentId: String? = null) {
        val intent = Intent(this.context, RecordCommentsActivity::class.java)
        // When a comment id is given, it is parsed to a Long for CommentsConfig; a non-numeric id
        // throws NumberFormatException.
        commentId?.let { CommentsConfig(it.toLong()) }?.let {
            intent.putExtra(
                "COMMENTS_CONFIG",
                it
            )
        }
        val inputJSONForLinkingField = ZCReportBusinessUtil.getJsonForLinkingField(
            report, record.recordId
        )
        // The linking JSON is added only when one exists for this report and record.
        if (inputJSONForLinkingField != null) {
            intent.putExtra(
                "LINKED_VIEW_JSON",
                inputJSONForLinkingField
            )
        }
        intent.putExtra(
            "RECORD_ID",
            record.recordId
        )
        // Request code 30 identifies the comments screen's result.
        layoutBuilderHelper.startActivityForResultForSameComponent(intent, 30)
    }

    private fun relatedViewAddRecordAction(
        zcAppObj: ZCApplication,
        subFormComp: ZCComponent
    ) {
        // The current session is reused only when the form belongs to the same application
        var appSessionId: String? = null
        if (zcAppObj == subFormComp.zcApp) {
            appSessionId = layoutBuilderHelper.appSessionId
        }
        // The form screen's activity class comes from the registered FormModuleUIHelper.
        val helper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java) as FormModuleUIHelper
        val intent = Intent(context, helper.getIntentClass(ZCComponentType.FORM))
        intent.putExtra(
            "RELATED_VIEW_ADD_RECORD",
            true
        )
        // The form receives a new component session id, created in the app session manager from
        // the subform component and appSessionId.
        intent.putExtra(
            "ZC_COMPONENT_SESSION_ID",
            layoutBuilderHelper.getAppSessionManagement(false)
                .createZCComponentSessionInApp(subFormComp, appSessionId).sessionId
        )
        // Request code 54 identifies the result of adding a related record.
        layoutBuilderHelper.startActivityForResult(intent, 54)
    }
}
