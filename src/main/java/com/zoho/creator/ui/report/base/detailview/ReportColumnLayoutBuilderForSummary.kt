package com.zoho.creator.ui.report.base.detailview

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ImageDownloadUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.SummaryImageHolder
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.LoadImageUIActionInfo
import com.zoho.creator.ui.report.base.model.uiactions.OpenARFieldViewer
import com.zoho.creator.ui.report.base.model.uiactions.OpenSummaryPreviewInfo
import com.zoho.creator.ui.report.base.helper.FileFieldClientHelper

/**
 * Value cells of a record summary that are not plain text: media (an image loaded through the
 * action handler), subform and linked-lookup entries, rich text and html formulas (as styled text
 * with their links), and AR fields (one entry per model, opening the AR viewer). Shared by the
 * table and the ZML summary layout builders ([layoutBuilder]).
 */
class ReportColumnLayoutBuilderForSummary(
    private val context: Context,
    private val report: ZCReport,
    private val properties: SubFormReportProperties?,
    private val layoutBuilder: AbstractLayoutBuilder,
    private val actionHandler: ReportActionHandler,
    private val layoutBuilderHelper: LayoutBuilderHelper
) {

    /** Height of the image views of media cells, in px (wrap content until set). */
    private var imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Sets the height of media cells' images, in dp. */
    fun setImageHeight(heightInDp: Int) {
        imageHeight = ZCBaseUtil.dp2px(heightInDp, context)
    }

    /** The view a media column's value is shown in: a file upload's (or multi-file upload's) file names, or an image. */
    fun getViewForMediaField(column: ZCColumn): View {
        if (column.type == ZCFieldType.FILE_UPLOAD || column.type == ZCFieldType.FILE_UPLOAD_MULTI_FILE) {
            val fileNameView = ZCCustomTextView(context, null)
            fileNameView.setTextStyle(ZCCustomTextStyle.NORMAL)
            fileNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            fileNameView.setTextColor(ZCBaseUtil.getThemeColor(context))
            fileNameView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return fileNameView
        }
        val imageView = ImageView(context)
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_START
        imageView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight)
        return imageView
    }

    /**
     * Loads the first file of a media value into [view]; several files are listed joined by ", ".
     * A file upload's files are named in its text view, and a tap on the names opens the (first) file's preview.
     */
    fun setRecordValuesForMediaField(view: View, datablock: ZCDatablock?, record: ZCRecord, recordValue: ZCRecordValue,
                                     holder: ZCBaseUtil.MCImageDownloaderTaskHolder?) {
        val imageName = recordValue.getDisplayValue()?.split(", ")?.firstOrNull().orEmpty()
        if (imageName.isEmpty()) {
            // A recycled page keeps none of the previous record's file name, tap action or image.
            (view as? TextView)?.let { it.text = ""; it.setOnClickListener(null) }
            (view as? ImageView)?.setImageDrawable(null)
            return
        }
        if (view is TextView && (recordValue.field.type == ZCFieldType.FILE_UPLOAD || recordValue.field.type == ZCFieldType.FILE_UPLOAD_MULTI_FILE)) {
            view.text = recordValue.getDisplayValue()!!.split(", ").joinToString(", ") { FileFieldClientHelper.getFileNameFromFileValue(recordValue, it).fileDisplayName }
            view.setOnClickListener {
                val fileHolder = ImageDownloadUtil.constructFileMappingHolder(record.recordId, recordValue, datablock, null,
                    imageName, ListDataPositionInfo(0))
                actionHandler.executeAction(ReportUIAction.OPEN_SUMMARY_PREVIEW, OpenSummaryPreviewInfo(fileHolder, true))
            }
            return
        }
        val size = layoutBuilder.getImageDownloadSize() ?: ""
        val info = LoadImageUIActionInfo(imageName, view, record.recordId, recordValue, null, null, holder,
            ListDataPositionInfo.EMPTY, size, true)
        actionHandler.executeAction(ReportUIAction.LOAD_IMAGE, info)
    }

    fun setRecordValuesForSubForm(view: View, datablock: ZCDatablock?, record: ZCRecord, recordValue: ZCRecordValue, width: Int) {
        setRecordValuesForSubForm(view, datablock, record, recordValue, width.toFloat())
    }

    /**
     * Shows a subform, linked-lookup, rich-text or html-formula value in a text view of [view]
     * (made on the first bind and kept in the cell's SubformViewHolder), at most [width] px wide.
     */
    fun setRecordValuesForSubForm(view: View, datablock: ZCDatablock?, record: ZCRecord, recordValue: ZCRecordValue, width: Float) {
        val container = view as ViewGroup
        var holder = container.getTag(R.id.holder_id) as SummaryImageHolder.SubformViewHolder?
        if (holder == null) {
            holder = SummaryImageHolder.SubformViewHolder(container)
            container.setTag(R.id.holder_id, holder)
        }
        var textView = holder.textView
        if (textView == null) {
            textView = ZCCustomTextView(context, null)
            textView.setTextStyle(ZCCustomTextStyle.NORMAL)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            (holder.valueContainerLayout ?: container).addView(textView)
            holder.textView = textView
        }
        if (width > 0) {
            textView.maxWidth = width.toInt()
        }
        val type = recordValue.field.type
        textView.text = if (type == ZCFieldType.SUB_FORM || recordValue.field.isLinkedLookup) {
            ZCReportUIUtil.setPropertyForSubFormAndLookUp(context, report, textView, recordValue, record, actionHandler,
                datablock, layoutBuilder)
        } else {
            layoutBuilder.setTextProperty(record, recordValue, null, textView, null)
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.linksClickable = true
    }

    /** Lists the models of an AR value in [view]; a tap on one opens it in the AR viewer. */
    fun setRecordValuesForARField(view: View, datablock: ZCDatablock?, record: ZCRecord, recordValue: ZCRecordValue) {
        val container = view as ViewGroup
        container.removeAllViews()
        val models = recordValue.getArModels() ?: return
        for (model in models) {
            val arModel = model as? ARModel ?: continue
            val modelView = ZCCustomTextView(context, null)
            modelView.setTextStyle(ZCCustomTextStyle.NORMAL)
            modelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            modelView.setTextColor(ZCBaseUtil.getThemeColor(context))
            modelView.text = arModel.name
            modelView.setOnClickListener {
                actionHandler.executeAction(ReportUIAction.OPEN_AR_FIELD_VIEWER,
                    OpenARFieldViewer(report, record.recordId, recordValue.field, arModel))
            }
            container.addView(modelView)
        }
    }
}
