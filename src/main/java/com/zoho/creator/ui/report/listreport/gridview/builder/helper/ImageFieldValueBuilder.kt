/*
 * Binds image-type column values (image, signature, barcode and multi-file image fields) into a
 * recycled grid-view cell made of nested LinearLayouts. getZCColumnView supplies an empty vertical
 * container. setValueForZCColumn hides all of its rows, then creates or reuses rows through
 * getSingleMultiValueModelContainerAtIndex, each built by getSingleImageFieldValue as an image
 * strip above a hidden "view all" label. setValueForSingleFieldValueView fills one row: it loads
 * each URL with Glide into rounded, bordered ImageViews and routes taps to the report action
 * handler as file-preview actions. Filling relies on the child order inside each row: the strip at
 * position 0 and the label at position 1.
 */
package com.zoho.creator.ui.report.listreport.gridview.builder.helper

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import androidx.core.content.ContextCompat.getColor
import com.bumptech.glide.request.RequestOptions
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.recordvalue.model.FileValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ImageDownloadUtil
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.fileutil.DataPositionInfo
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo
import com.zoho.creator.ui.base.fileutil.ReportCreatorFileUtil
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.OpenSummaryPreviewInfo
import com.zoho.creator.ui.report.listreport.R
import com.zoho.creator.ui.report.listreport.TableViewListReportAdapter
import com.zoho.creator.ui.report.listreport.TableViewListReportItemViewBuilderHelper
import kotlin.math.min

/**
 * Keeps no per-row state, so one instance can bind any number of view holders; the listener
 * supplies the Glide request options for each field kind.
 */
class ImageFieldValueBuilder(
    private val context: Context,
    private val zcReport: ZCReport,
    private val actionHandler: ReportActionHandler,
    private val builderHelperListener: TableViewListReportItemViewBuilderHelper.BuilderHelperListener
) {
    /**
     * Hides every existing row first because the cell is recycled, and an earlier bind may have
     * shown more rows than this record needs. Only the rows used below are made visible again.
     * Multi-file values are spread over at most three rows of two images each. Any other value
     * goes into one row that shows every entry.
     */
    fun setValueForZCColumn(
        holder: TableViewListReportAdapter.ItemViewHolder,
        columnView: View,
        zcRecord: ZCRecord,
        zcColumn: ZCColumn,
        recordValue: ZCRecordValue
    ) {
        // The cast assumes the view came from getZCColumnView.
        val fieldsContainer = columnView as LinearLayout
        val type = zcColumn.type
        var index = 0
        val childCount = fieldsContainer.childCount
        while (index < childCount) {
            (fieldsContainer.getChildAt(index)).visibility = View.GONE
            ++index
        }
        if (type == ZCFieldType.IMAGE_MULTI_FILE) {
            val multiDataModel = recordValue.getMultiFileValueList()
            // A null or empty list leaves every row hidden, so the cell shows nothing.
            if (multiDataModel == null || multiDataModel.isEmpty()) {
                return
            } else {
                val imageURLs: List<String>
                val dataModelList: List<FileValue>
                // With several models, the nested lists are flattened so that image positions run
                // continuously across models. A single model's list is used as is.
                if (multiDataModel.size > 1) {
                    dataModelList =
                        ZCReportUIUtil.convertMultiFileValueModelToLinearFileValueList(
                            multiDataModel
                        ) as List<FileValue>
                } else {
                    dataModelList = multiDataModel[0].fileValueList
                }
                imageURLs = dataModelList.map {
                    it.filePath
                }
                val initialLimit = 3
                val perViewCount = 2
                var plainDataIndex = 0
                var containerIndex = 0
                // Worked example: 5 images give rows [0,2), [2,4) and [4,5); 3 images give [0,2)
                // and [2,3), then break. After three rows the loop ends even without the break, so
                // at most six thumbnails appear. Any others are reached only through "view all".
                while (containerIndex < initialLimit) {
                    val singleMultiViewContainer = getSingleMultiValueModelContainerAtIndex(
                        zcColumn,
                        fieldsContainer,
                        containerIndex
                    )
                    singleMultiViewContainer.visibility = View.VISIBLE
                    // End-exclusive bound of this row's slice; min clamps it, so the last row may
                    // hold a single image.
                    val index = plainDataIndex + perViewCount
                    val singleViewUrlList = imageURLs.subList(
                        plainDataIndex,
                        min(index, imageURLs.size)
                    )
                    // Copied into a val so the lambda sees this iteration's row index rather than
                    // the changing var.
                    val currentContainerIndex = containerIndex
                    // The last container reports the total count so its "view all" covers the remaining images
                    setValueForSingleFieldValueView(
                        zcColumn,
                        zcRecord,
                        recordValue,
                        null, singleViewUrlList, plainDataIndex,
                        singleMultiViewContainer, perViewCount, false, {
                            // The third row is reached only when more than four images exist. Its
                            // reported total therefore always exceeds the per-row limit of 2, and
                            // its label shows. Earlier rows report at most 2, so they never show
                            // the label.
                            if (currentContainerIndex == initialLimit - 1) {
                                imageURLs.size
                            } else {
                                singleViewUrlList.size
                            }
                        }
                    )
                    // Stops once the list is used up, so no empty rows are made visible.
                    if (index >= imageURLs.size) {
                        break
                    }
                    ++containerIndex
                    // The next row's start is passed as startIndex, so preview positions refer to
                    // the flattened list, not to the row.
                    plainDataIndex = index
                }
            }
        } else {
            // Throws NullPointerException if the display value is null.
            val plainValue =
                recordValue.getDisplayValue()!!
            val initialLimit = 2
            val singleViewUrlList =
                plainValue.split(", ".toRegex()).filter { it.isNotEmpty() }
            val singleMultiViewContainer =
                getSingleMultiValueModelContainerAtIndex(zcColumn, fieldsContainer, 0)
            singleMultiViewContainer.visibility = View.VISIBLE
            // With isSingleMultiRecord true, every entry is drawn in one row and "view all" stays
            // hidden. initialLimit is only consulted when that flag is false.
            setValueForSingleFieldValueView(
                zcColumn,
                zcRecord, recordValue,
                null, singleViewUrlList, 0, singleMultiViewContainer, initialLimit,
                true
            )
        }
    }

    fun isSupportedFieldType(zcColumn: ZCColumn): Boolean {
        // Accepts fields that ZCFieldType.isImageField classifies as images, plus barcodes.
        return ZCFieldType.isImageField(zcColumn.type) || zcColumn.type == ZCFieldType.BARCODE
    }

    fun getZCColumnView(
        zcColumn: ZCColumn,
        parentView: ViewGroup
    ): View {
        // Starts empty; row containers are appended on the first bind by
        // getSingleMultiValueModelContainerAtIndex.
        val verticalListContainer = LinearLayout(context)
        verticalListContainer.orientation = LinearLayout.VERTICAL
        return verticalListContainer
    }

    /**
     * Builds one row: a vertical wrapper whose child 0 is the horizontal image strip and child 1
     * is the "view all" label, created GONE. setValueForSingleFieldValueView reads the children by
     * these positions, so their order must stay.
     */
    private fun getSingleImageFieldValue(column: ZCColumn): LinearLayout {
        val horizontalImageContainer = LinearLayout(context)
        horizontalImageContainer.isBaselineAligned = false
        horizontalImageContainer.orientation = LinearLayout.HORIZONTAL
        // Non-barcode strips reserve at least 64dp of height, matching the thumbnail height set
        // later. Barcode strips size to their content.
        if (column.type != ZCFieldType.BARCODE) {
            if (horizontalImageContainer.minimumHeight < ZCBaseUtil.dp2px(64, context)) {
                horizontalImageContainer.minimumHeight = ZCBaseUtil.dp2px(64, context)
            }
        }

        val textView = ZCCustomTextView(context, null)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = ZCBaseUtil.dp2px(16, context)
        textView.layoutParams = layoutParams
        textView.visibility = View.GONE
        textView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
        textView.background = ZCBaseUtil.getRippleDrawable(textView.background)

        val verticalImageContainer = LinearLayout(context)
        verticalImageContainer.orientation = LinearLayout.VERTICAL
        verticalImageContainer.addView(horizontalImageContainer)
        verticalImageContainer.addView(textView)

        return verticalImageContainer
    }

    /**
     * Returns the row at itemIndex, creating and appending it when absent. Since creation always
     * appends, callers must request indices in ascending order without gaps, as
     * setValueForZCColumn does with 0, 1, 2. Otherwise a new row's position would not match
     * itemIndex.
     */
    private fun getSingleMultiValueModelContainerAtIndex(
        column: ZCColumn,
        parentContainer: ViewGroup,
        itemIndex: Int
    ): LinearLayout {
        if (itemIndex >= parentContainer.childCount) {
            val imageFieldContainer =
                getSingleImageFieldValue(column)
            // Rows after the first get full width and a 15dp top gap; the first row keeps default
            // layout params.
            if (itemIndex > 0) {
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = ZCBaseUtil.dp2px(15, context)
                imageFieldContainer.layoutParams = layoutParams
            }
            parentContainer.addView(imageFieldContainer)
            return imageFieldContainer
        } else {
            // A reused row still holds its old thumbnails until setValueForSingleFieldValueView
            // clears them.
            return parentContainer.getChildAt(itemIndex) as LinearLayout
        }
    }

    /**
     * horizontalImageContainer receives the wrapper from getSingleImageFieldValue. fullImageList
     * holds only this row's paths, indexed from 0. startIndex offsets those indices to positions
     * in the whole value for previews and related-record lookup. imageCountSupplier gives the
     * count used for the view-all check and its label.
     */
    private fun setValueForSingleFieldValueView(
        column: ZCColumn,
        record: ZCRecord,
        recordValue: ZCRecordValue,
        zcInlineFormData: DataPositionInfo?,
        fullImageList: List<String>,
        startIndex: Int,
        horizontalImageContainer: LinearLayout,
        initialLimit: Int,
        isSingleMultiRecord: Boolean,
        imageCountSupplier: () -> Int = { fullImageList.size }
    ) {
        val imageHolderContainer = horizontalImageContainer.getChildAt(0) as LinearLayout
        val viewAllView = horizontalImageContainer.getChildAt(1) as ZCCustomTextView
        // Clears thumbnails left from a previous bind before new ones are added.
        imageHolderContainer.removeAllViews()
        // Example with a limit of 2 and 3 entries: the paged mode shows 2, and single-row mode
        // shows all 3.
        val displayCount = if (!isSingleMultiRecord) {
            if (fullImageList.size > initialLimit) initialLimit else fullImageList.size
        } else {
            fullImageList.size
        }
        if (!isSingleMultiRecord && imageCountSupplier.invoke() > initialLimit) {
            viewAllView.text =
                context.resources.getString(
                    R.string.recordlisting_multi_image_view_all_message,
                    imageCountSupplier.invoke()
                )
            viewAllView.visibility = View.VISIBLE
            // "View all" opens the preview at position 0, covering the whole value rather than
            // this row.
            viewAllView.setOnClickListener(OnClickListener {
                actionHandler.executeAction(
                    ReportUIAction.OPEN_GRID_VIEW_FILE_PREVIEW,
                    OpenSummaryPreviewInfo(
                        ImageDownloadUtil.constructFileMappingHolder(
                            record.recordId,
                            recordValue,
                            null,
                            null,
                            null,
                            ListDataPositionInfo(0)
                        ), true
                    )
                )
            })
        } else {
            viewAllView.visibility = View.GONE
        }
        for (index in 0..<displayCount) {
            // Absolute position in the value. For example, the second image of the second row
            // (startIndex 2, index 1) is position 3.
            val indexPositionInfo = ListDataPositionInfo(startIndex + index)
            val completeImageURL = fullImageList[index]
            val url = ZCViewUtil.getPhotoAndSignatureFieldURL(
                completeImageURL,
                record,
                recordValue,
                ReportCreatorFileUtil.getRelatedRecordIDUsingPosition(
                    recordValue,
                    indexPositionInfo
                )
            )
            // Entries whose URL resolves to null get no ImageView. The margin check below uses the
            // loop index, so if the first entry is skipped, the next thumbnail still gets a left
            // margin.
            if (url != null) {
                val imageView = ImageView(context)
                imageView.adjustViewBounds = true
                val width: Int
                var imageWidth: Int
                val height: Int
                val layoutParams: LayoutParams
                val field = column

                // Sizes: 64x64dp by default, 80x64dp for signatures, and wrap-content in both
                // directions for barcodes. These use the column type, while the request options
                // below use recordValue.field.type.
                imageWidth = ZCBaseUtil.dp2px(64, context)
                if (field.type == ZCFieldType.SIGNATURE) {
                    imageWidth = ZCBaseUtil.dp2px(80, context)
                }
                if (field.type == ZCFieldType.BARCODE) {
                    imageWidth = LayoutParams.WRAP_CONTENT
                }
                width = imageWidth

                height = if (field.type == ZCFieldType.BARCODE) {
                    LayoutParams.WRAP_CONTENT
                } else {
                    ZCBaseUtil.dp2px(64, context)
                }

                layoutParams = LayoutParams(width, height)

                // A 16dp gap separates thumbnails, with none before the first.
                if (index > 0) {
                    layoutParams.setMargins(ZCBaseUtil.dp2px(16, context), 0, 0, 0)
                }
   
                imageView.layoutParams = layoutParams
                // With clipToOutline, the image is clipped to the outline of the rounded
                // background set below, giving 8dp corners.
                imageView.clipToOutline = true
                imageHolderContainer.addView(imageView)
                val previewShape = GradientDrawable()
                previewShape.setColor(
                    getColor(
                        context,
                        R.color.table_report_signature_bgcolor
                    )
                )
                previewShape.setStroke(
                    ZCBaseUtil.dp2px(1, context),
                    getColor(
                        context,
                        R.color.table_report_image_view_border_color
                    )
                )
                previewShape.cornerRadius =
                    ZCBaseUtil.dp2pxFloat(8, context)
                imageView.background = previewShape
                // The image options are replaced for signatures and barcodes. The !! below throws
                // if the chosen options are null.
                var requestOptions: RequestOptions? =
                    builderHelperListener.getImageFieldRequestOptions()
                if (recordValue.field.type == ZCFieldType.SIGNATURE) {
                    requestOptions = builderHelperListener.getSignatureFieldRequestOptions()
                } else if (recordValue.field.type == ZCFieldType.BARCODE) {
                    requestOptions = builderHelperListener.getBarcodeFieldRequestOptions()
                }
                // A name built from the field name and the raw path; it is passed along with the
                // resolved URL to getGlideUrl.
                val orginalORTNImageFormatURL =
                    StorageUtil.buildFileName(
                        recordValue.field.fieldName,
                        completeImageURL
                    )
                ZCBaseUtilKt.getGlideRequestManager(context).load(
                    ZCBaseUtilKt.getGlideUrl(
                        url,
                        orginalORTNImageFormatURL
                    )
                )
                    .apply(requestOptions!!)
                    .into(imageView)
                // Each thumbnail opens the preview at its own absolute position, captured for that
                // iteration.
                imageView.setOnClickListener(OnClickListener {
                    actionHandler.executeAction(
                        ReportUIAction.OPEN_GRID_VIEW_FILE_PREVIEW,
                        OpenSummaryPreviewInfo(
                            ImageDownloadUtil.constructFileMappingHolder(
                                record.recordId,
                                recordValue,
                                null,
                                null,
                                null,
                                indexPositionInfo
                            ), true
                        )
                    )
                })
            }
        }
    }
}
