/*
 * Renders file-type cells of a table-style list report as a vertical list of file rows, plus an
 * optional "view all" link. Each row shows a type icon or an image thumbnail, and a name.
 * getZCColumnView supplies an empty vertical container, and setValueForZCColumn fills it on every
 * bind, creating one value block on first use. That block's first child holds the file rows and
 * its second child is the link. Views are reused across binds: everything is hidden first, then
 * only the rows needed are shown again, with more inflated when too few exist. Taps on a row or on
 * the link are sent to the ReportActionHandler as grid-view file preview actions.
 */
package com.zoho.creator.ui.report.listreport.gridview.builder.helper

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.recordvalue.model.FileValue
import com.zoho.creator.ui.base.FilePreviewUtil
import com.zoho.creator.ui.base.ImageDownloadUtil
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo
import com.zoho.creator.ui.base.fileutil.ReportCreatorFileUtil
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.helper.FileFieldClientHelper
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.OpenSummaryPreviewInfo
import com.zoho.creator.ui.report.listreport.R
import com.zoho.creator.ui.report.listreport.TableViewListReportAdapter
import com.zoho.creator.ui.report.listreport.TableViewListReportItemViewBuilderHelper
import kotlin.math.min

/**
 * The listener is used only for the image request options applied to thumbnail loads, and the
 * action handler receives every preview tap.
 */
class MultiFileUploadFieldValueBuilder(
    private val context: Context,
    private val actionHandler: ReportActionHandler,
    private val builderHelperListener: TableViewListReportItemViewBuilderHelper.BuilderHelperListener
) {
    /**
     * VIDEO, AUDIO, FILE_UPLOAD and FILE_UPLOAD_MULTI_FILE columns return true, and every other
     * type returns false.
     */
    fun isSupportedFieldType(zcColumn: ZCColumn): Boolean {
        return when(zcColumn.type) {
            ZCFieldType.VIDEO, ZCFieldType.AUDIO, ZCFieldType.FILE_UPLOAD,
            ZCFieldType.FILE_UPLOAD_MULTI_FILE -> true
            else -> false
        }
    }

    /**
     * Column and parent are ignored, and the layout starts with no children, so the first
     * setValueForZCColumn call builds its content.
     */
    fun getZCColumnView(zcColumn: ZCColumn, parentView: ViewGroup) : View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    fun setValueForZCColumn(
        holder: TableViewListReportAdapter.ItemViewHolder, columnView: View,
        zcRecord: ZCRecord, zcColumn: ZCColumn, recordValue: ZCRecordValue
    ) {
        // The cast relies on columnView being the layout made by getZCColumnView.
        val linearLayout = columnView as LinearLayout
        val fieldType = zcColumn.type

        // Hides every child so that a record with no multi-file values leaves the cell blank even
        // when the view is reused from another record.
        for (index in 0 until linearLayout.childCount) {
            linearLayout.getChildAt(index).visibility = View.GONE
        }

        // Only child 0 is ever created or read, so each cell holds a single value block that is
        // reused across records.
        val singleMultiFileUploadValueView = if (linearLayout.childCount == 0) {
            val newView = getSingleMultiFileUploadValueView()
            linearLayout.addView(newView)
            newView
        } else {
            val existingView = linearLayout.getChildAt(0) as LinearLayout
            existingView
        }

        if (fieldType != ZCFieldType.FILE_UPLOAD_MULTI_FILE) {
            singleMultiFileUploadValueView.visibility = View.VISIBLE
            // Other file types take names from the display value split on comma-space, so "a.pdf,
            // , b.png" gives two entries. The cap of 3 has no effect here because isDisplayValue
            // is true, so every name is listed.
            val actualFileNameList = recordValue.getDisplayValue()!!.split(", ")
                .filter { it.isNotEmpty() }
            setValueForSingleMultiFileUploadValueView(
                zcRecord, recordValue, actualFileNameList, 3,
                singleMultiFileUploadValueView, true
            )
        } else {
            val multiFileValueList = recordValue.getMultiFileValueList()
            // For a null or empty list, the block stays hidden from the loop above.
            if (!multiFileValueList.isNullOrEmpty()) {
                singleMultiFileUploadValueView.visibility = View.VISIBLE
                var fileValueList: List<FileValue>
                var maximumListSize: Int

                // Several multi-file entries are flattened into one list capped at 6 rows, while a
                // single entry uses its own files capped at 3.
                if (multiFileValueList.size > 1) {
                    fileValueList =
                        ZCReportUIUtil.convertMultiFileValueModelToLinearFileValueList(
                            multiFileValueList
                        ) as List<FileValue>
                    maximumListSize = 6
                } else {
                    fileValueList = multiFileValueList[0].fileValueList
                    maximumListSize = 3
                }

                // Clamping to the list size means the link appears only when files exceed the cap.
                // For example, 8 flattened files keep a cap of 6, so six rows show with a link
                // reporting 8. With 2 files the cap becomes 2 and no link shows.
                maximumListSize = min(fileValueList.size, maximumListSize)
                // Paths are passed instead of names, and each row later resolves its display name
                // and extension from the record value.
                val filePathsList = fileValueList.map { it.filePath }

                setValueForSingleMultiFileUploadValueView(
                    zcRecord, recordValue, filePathsList,
                    maximumListSize, singleMultiFileUploadValueView, false
                )
            }
        }
    }

    private fun getSingleMultiFileUploadValueView(): LinearLayout {
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        // The link starts hidden, with a 16dp top gap, 14sp theme-coloured text and a ripple
        // wrapping its own background.
        val viewAllMsgTextView =
            ZCCustomTextView(context, null).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                layoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = ZCBaseUtil.dp2px(16, context)
                    }
                visibility = View.GONE
                setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
                background = ZCBaseUtil.getRippleDrawable(this.background)
            }

        // setValueForSingleMultiFileUploadValueView reads children by index, so the row container
        // must be added before the link.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(linearLayout)
            addView(viewAllMsgTextView)
        }
    }

    /**
     * Shows rows for the list inside the block, reusing inflated rows. When isDisplayValue is true
     * every entry is shown with no link; otherwise at most maximumDisplayCount rows appear and the
     * link reports the full count.
     */
    private fun setValueForSingleMultiFileUploadValueView(
        record: ZCRecord, value: ZCRecordValue, actualFileNameList: List<String>,
        maximumDisplayCount: Int, linearLayout: LinearLayout, isDisplayValue: Boolean
    ) {
        val fileItemContainer = linearLayout.getChildAt(0) as LinearLayout
        val viewAllMessageTextView = linearLayout.getChildAt(1) as ZCCustomTextView
        // Hides rows left from an earlier bind, so only rows touched by the loop below are shown
        // again.
        for (index in 0 until fileItemContainer.childCount) {
            fileItemContainer.getChildAt(index).visibility = View.GONE
        }

        viewAllMessageTextView.visibility = View.GONE

        if (!actualFileNameList.isNullOrEmpty()) {
            // Display values are all listed; file paths are capped and get a "view all" link
            val fileItemAccessCount =
                if (actualFileNameList.size > maximumDisplayCount && !isDisplayValue) {
                    maximumDisplayCount
                } else {
                    actualFileNameList.size
                }

            if (!isDisplayValue && actualFileNameList.size > maximumDisplayCount) {
                viewAllMessageTextView.apply {
                    text = context.resources.getString(R.string.recordsummary_file_upload_view_all_message,
                        actualFileNameList.size.toString())
                    visibility = View.VISIBLE
                    // Tapping the link opens the preview anchored at the first entry in the list.
                    setOnClickListener {
                        val cacheHolder = ImageDownloadUtil.constructFileMappingHolder(
                            record.recordId, value, null, null,
                            actualFileNameList.first(), null
                        )
                        actionHandler.executeAction(
                            ReportUIAction.OPEN_GRID_VIEW_FILE_PREVIEW,
                            OpenSummaryPreviewInfo(cacheHolder, true)
                        )
                    }
                }
            }

            for (index in 0 until fileItemAccessCount) {
                val filePath = actualFileNameList[index]
                val fileValueModel = FileFieldClientHelper.getFileNameFromFileValue(value, filePath)
                // An existing row is reused through the holder stored in its tag. A new row is
                // inflated, tagged and appended only when the index reaches the current row count,
                // which keeps each index equal to its child position.
                val fileHolder =
                    if (index < fileItemContainer.childCount) {
                        fileItemContainer.getChildAt(index).tag as
                                TableViewListReportItemViewBuilderHelper.MultiFileUploadSingleItemViewHolder
                    } else {
                        val view = LayoutInflater.from(context)
                            .inflate(
                                R.layout.multi_file_upload_field_single_item_layout,
                                fileItemContainer, false
                            )
                        val holder =
                            TableViewListReportItemViewBuilderHelper.MultiFileUploadSingleItemViewHolder(view)
                        holder.setInitialConfiguration()

                        view.tag = holder
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Only rows after the first get the 9.5dp top gap, and reused rows keep
                        // the margin they were created with.
                        if (index > 0) {
                            layoutParams.setMargins(0, ZCBaseUtil.dp2px(9.5f, context), 0, 0)
                        }
                        fileItemContainer.addView(view, layoutParams)
                        holder
                    }
                fileHolder.singleFileItemContainer.visibility = View.VISIBLE
                fileHolder.fileIconTextView
                    .text = ZCViewUtil.getFileTypeIconSummaryForMultiFileUpload(
                    fileValueModel.fileExtension, context
                )
                fileHolder.fileNameTextView.text = fileValueModel.fileDisplayName

                // Image files get a thumbnail loaded through Glide, while other files keep only
                // the extension-based icon text.
                if (FilePreviewUtil.isImagePreviewSupported(value.field.type, filePath, false)) {
                    fileHolder.showOrHideImageViewForFileIcon(true)
                    val fileDownloadOption = builderHelperListener.getImageFieldRequestOptions()

                    // The related record ID and the record ID both go into the download URL built
                    // for this path.
                    val relatedRecordId =
                        ReportCreatorFileUtil
                            .getRelatedRecordIDFromFilePath(value, filePath)

                    val downloadURL = ImageDownloadUtil.getFileDownloadURLForDownloadingFile(
                        record.recordId, value, null, null,
                        null, filePath, null, null,
                        true, relatedRecordId
                    )!!

                    val cacheKey = StorageUtil.buildFileName(value.field.fieldName, filePath)

                    ZCBaseUtilKt.getGlideRequestManager(context)
                        .load(ZCBaseUtilKt.getGlideUrl(downloadURL, cacheKey))
                        .apply(fileDownloadOption)
                        .into(fileHolder.fileImageView)
                } else {
                    fileHolder.showOrHideImageViewForFileIcon(false)
                }
                // The listener captures this index, so the preview opens at the tapped entry's
                // position in the list passed in. For flattened multi-file values, that is its
                // position in the flattened list.
                fileHolder.singleFileItemContainer.setOnClickListener {
                    val cacheHolder = ImageDownloadUtil.constructFileMappingHolder(
                        record.recordId, value, null,
                        null, null, ListDataPositionInfo(index)
                    )
                    actionHandler.executeAction(
                        ReportUIAction.OPEN_GRID_VIEW_FILE_PREVIEW,
                        OpenSummaryPreviewInfo(cacheHolder, true)
                    )
                }
            }
        }
    }
}
