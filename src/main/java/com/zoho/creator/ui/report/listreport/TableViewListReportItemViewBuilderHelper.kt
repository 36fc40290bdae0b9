/*
 * Builds and fills the rows of a table-style list report, with one cell per entry of
 * adapterColumns. getContentView creates a row's cells (action buttons, aggregate summary blocks
 * or field views), and setFieldValuesInView later binds a ZCRecord into them. Creation and binding
 * are tied together through view tags: the field name, the action's customActionId,
 * "zcAggregateData_" plus the field name, and the "min", "max", "average" and "sum" lines. Image
 * and multi-file fields go to separate builders, which get shared, lazily created Glide request
 * options through builderListener. Truncated multi-line and rich-text cells share
 * quickViewPosDetailsMap with TruncationUtil, and clearCache empties it.
 */
package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCColumnAggregateData
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ShowMoreTextView
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.ARFieldViewHolder
import com.zoho.creator.ui.report.base.QuickViewMultiLineHolder
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.OpenSubformSummaryInfo
import com.zoho.creator.ui.report.base.utils.TruncationUtil
import com.zoho.creator.ui.report.listreport.gridview.builder.helper.ImageFieldValueBuilder
import com.zoho.creator.ui.report.listreport.gridview.builder.helper.MultiFileUploadFieldValueBuilder
import com.zoho.creator.zml.android.util.CustomWebView

import kotlinx.coroutines.runBlocking

/**
 * Entries of adapterColumns that are neither ZCAction nor ZCColumn get no cell.
 * setFieldValuesInView reads holder.viewsList at the same index as adapterColumns, so the holder's
 * list must line up with this column list.
 */
class TableViewListReportItemViewBuilderHelper(
    private val context: Context,
    private val fragment: ZCFragment?,
    private val zcReport: ZCReport,
    private val adapterColumns: List<Any>,
    private val actionHandler: ReportActionHandler,
) {

    /**
     * Assigned through TextView.textSize, which takes scaled pixels (sp), not raw pixels.
     */
    private val reportTextSize: Float = 16f
    /**
     * 10dp in pixels, used as the left and right padding of every cell.
     */
    private val padding = ZCBaseUtil.dp2px(10, context)
    /**
     * Checked first by updateItemBackgroundForRecord, so a selected record uses this color even
     * when it is also open in the record summary.
     */
    private val bulkSelectionColor =
        ContextCompat.getColor(
            context,
            R.color.table_report_selected_record_defaultcolor
        )

    private val summaryRecordSelectionColor =
        ContextCompat.getColor(
            context,
            R.color.table_report_selected_record_defaultcolor
        )

    /**
     * Used only to stretch narrow rows to the screen width. When there is no fragment or no
     * activity, it falls back to the window service of the context.
     */
    private val display: Display =
        fragment?.activity?.windowManager?.defaultDisplay
            ?: (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    /**
     * Color 0 is fully transparent, so a row that is neither selected nor open in summary lets
     * whatever is behind it show through.
     */
    private var defaultBackgroundColor: Int = 0

    /**
     * Recomputed on each subform bind and read only within that same call; it carries no meaning
     * between records.
     */
    private var isClickableText: Boolean = false
    /**
     * These three options are left null until their getter first runs, then kept for reuse across
     * all rows.
     */
    private var signatureFieldReqeuestOptions: RequestOptions? = null
    private var imageFieldReqeuestOptions: RequestOptions? = null
    private var barcodeFieldRequestOptions: RequestOptions? = null

    /**
     * Lets the field builders ask this helper for Glide options, so every cell of a type shares
     * one RequestOptions instance.
     */
    interface BuilderHelperListener {
        fun getImageFieldRequestOptions(): RequestOptions
        fun getSignatureFieldRequestOptions(): RequestOptions
        fun getBarcodeFieldRequestOptions(): RequestOptions
    }

    private val builderListener = object : BuilderHelperListener {
        override fun getImageFieldRequestOptions(): RequestOptions {
            return getImageFieldReqeuestOptions()
        }

        override fun getSignatureFieldRequestOptions(): RequestOptions {
            return getSignatureFieldReqeuestOptions()
        }

        override fun getBarcodeFieldRequestOptions(): RequestOptions {
            // The explicit outer this is needed because this listener has a method with the same
            // name; an unqualified call would call itself forever.
            return this@TableViewListReportItemViewBuilderHelper.getBarcodeFieldRequestOptions()
        }

    }

    /**
     * In both creation and binding, this builder and the multi-file builder are asked before any
     * other field type, so the two steps agree on which cells they own.
     */
    private val imageFieldValueBuilder =
        ImageFieldValueBuilder(context, zcReport, actionHandler, builderListener)

    private val multiFileUploadFieldValueBuilder = MultiFileUploadFieldValueBuilder(
        context, actionHandler, builderListener
    )

    /**
     * Evaluated once, on first read. runBlocking makes that first read wait for the suspend call
     * on the calling thread.
     */
    private val fontDownloadUrlForWebview: String by lazy {
        runBlocking {
            TypefaceManager.INSTANCE.getFontStyleDownloadUrl(context, ZCCustomTextStyle.NORMAL)
        }
    }

    /**
     * Keyed by ZCRecordValue and passed to TruncationUtil.textViewTruncationProcess. The expanded
     * branch of setValueForZCColumn reads it with !!, so an entry must exist for any value bound
     * in the non-truncated state.
     */
    private val quickViewPosDetailsMap = hashMapOf<Any, TruncationUtil.PositionDetails>()

    /**
     * zcColumnWidthList must hold an Int at every index of adapterColumns. Example: cells 200, 300
     * and 150 plus a checkbox giving totalColumnWidthWithCheckBox 700 on a 1080px display set the
     * row's minimum width to 1080.
     */
    fun getContentView(
        parent: ViewGroup,
        isAggregateSummarySection: Boolean,
        zcColumnWidthList: List<*>,
        totalColumnWidthWithCheckBox: Int
    ): View {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.record_item_table_report,
            parent,
            false
        )

        val columnItemsParentContainer =
            itemView.findViewById<LinearLayout>(R.id.parentlinLayout)

        for ((adapterColumnsCounter, columnObject) in adapterColumns.withIndex()) {
            var inflaterView: View? = null
            if (columnObject is ZCAction) {
                inflaterView = if (isAggregateSummarySection) {
                    // An empty Space still takes the column width, which keeps the aggregate row
                    // aligned under the action columns.
                    Space(context)
                } else {
                    getButtonActionView(columnObject)
                }
            } else if (columnObject is ZCColumn) {
                inflaterView = if (isAggregateSummarySection) {
                    getAggregateSummaryView(columnObject)
                } else {
                    getZCColumnView(columnObject, columnItemsParentContainer)
                }

            }
            if (inflaterView != null) {
                // WRAP_CONTENT for the height. The width is fixed to the column width, so
                // every row lines up as a grid.
                val itemLayoutParams =
                    LinearLayout.LayoutParams(zcColumnWidthList[adapterColumnsCounter] as Int, ViewGroup.LayoutParams.WRAP_CONTENT)
                inflaterView.layoutParams = itemLayoutParams
                // Minimum width is also read later by the truncation code as the width available
                // for measuring text.
                inflaterView.minimumWidth = zcColumnWidthList[adapterColumnsCounter] as Int
                columnItemsParentContainer.addView(inflaterView)
            }
        }

        // Rows narrower than the screen are stretched to it; wider rows keep their own width and
        // scroll.
        if (totalColumnWidthWithCheckBox < display.width) {
            itemView.minimumWidth = display.width
        }

        //ActionButtonsTypeToViewTypeMapping.
        if (!isAggregateSummarySection) {
            // Tag 2 marks a record row and 4 an aggregate summary row.
            itemView.tag = 2
        } else {
            itemView.tag = 4
        }

        return itemView
    }

    /**
     * Plain text cell used by most field types and the aggregate lines. The tag lets the aggregate
     * code find each line with findViewWithTag, and the link color makes links stand out.
     */
    private fun getValueTextView(isReportThumbnailField: Boolean, tag: String): TextView {
        return ZCCustomTextView(context, null).apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.table_report_record_value_default_textcolor
                )
            )
            textSize = reportTextSize
            setLinkTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            this.tag = tag
        }
    }

    /**
     * The aggregate color is applied after getValueTextView has set the default record color, so
     * it replaces that color.
     */
    private fun getAggregateValueTextView(isReportThumbnailField: Boolean, tag: String): TextView {
        val textView = getValueTextView(isReportThumbnailField, tag)
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.table_report_aggregate_item_label_color
            )
        )
        return textView
    }

    /**
     * The inner text view is tagged with customActionId, which setFieldValuesInView uses to find
     * it. The outer LinearLayout is tagged with the ZCAction itself and carries the side padding.
     */
    private fun getButtonActionView(zcAction: ZCAction): View {
        val actionPlusButton: View = ZCCustomTextView(context, null).apply {
            textSize = reportTextSize
            text = zcAction.actionDisplayName
            setTextColor(ZCViewUtil.getLinkColorWithDisabledState(context))
            setPadding(
                ZCBaseUtil.dp2px(15, context),
                ZCBaseUtil.dp2px(8, context),
                ZCBaseUtil.dp2px(15, context),
                ZCBaseUtil.dp2px(9, context)
            )
            background = ZCReportUIUtil.getCustomActionButtonBackground(context)
            tag = zcAction.customActionId
        }

        return LinearLayout(context).apply {
            addView(actionPlusButton)
            setPadding(padding, 0, padding, 0)
            tag = zcAction
        }
    }

    /**
     * Four lines tagged "min", "max", "average" and "sum", in that vertical order, inside a
     * container that setAggregateDataListInView finds by "zcAggregateData_" plus the field name.
     */
    private fun getAggregateSummaryView(zcColumn: ZCColumn): View {
        return LinearLayout(context).apply {
            isBaselineAligned = false
            orientation = LinearLayout.VERTICAL
            addView(getAggregateValueTextView(true, "min"))
            addView(getAggregateValueTextView(true, "max"))
            addView(getAggregateValueTextView(true, "average"))
            addView(getAggregateValueTextView(true, "sum"))
            setPadding(padding, 0, padding, 0)
            tag = "zcAggregateData_" + zcColumn.fieldName
        }
    }

    /**
     * The when picks the first matching branch, so a column claimed by either builder never
     * reaches the AR, subform or truncation branches. Any field not matched falls to a plain text
     * view.
     */
    private fun getZCColumnView(zcColumn: ZCColumn, groupItemsParentContainer: ViewGroup): View {
        val viewForField: View = when {
            multiFileUploadFieldValueBuilder.isSupportedFieldType(zcColumn) -> {
                multiFileUploadFieldValueBuilder.getZCColumnView(zcColumn, groupItemsParentContainer)
            }

            imageFieldValueBuilder.isSupportedFieldType(zcColumn) -> {
                imageFieldValueBuilder.getZCColumnView(zcColumn, groupItemsParentContainer)
            }

            // Wrapping the inflated AR view in a LinearLayout matters. The outer cell's tag is
            // overwritten with the field name at the end of this method, while the inner view's
            // tag keeps the ARFieldViewHolder that binding reads. The view starts hidden until a
            // model is bound.
            !zcColumn.isRelatedField && ZCFieldType.AR_FIELD == zcColumn.type -> {
                val arFieldView = LayoutInflater.from(context).inflate(
                    R.layout.detailview_ar_field_value_layout, groupItemsParentContainer, false
                )

                if (arFieldView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params =
                        arFieldView.layoutParams as ViewGroup.MarginLayoutParams
                    val marginTopAndBottom = ZCBaseUtil.dp2px(3.0f, context)
                    // Gives 3dp above and below, with no side margins, so only the cell padding
                    // spaces it horizontally.
                    params.setMargins(0, marginTopAndBottom, 0, marginTopAndBottom)
                    params.marginStart = 0
                    params.marginEnd = 0
                    arFieldView.layoutParams = params
                }

                val arFieldViewHolder = ARFieldViewHolder(arFieldView)
                arFieldViewHolder.thumbnailImageView.clipToOutline = true
                arFieldView.visibility = View.GONE
                arFieldView.tag = arFieldViewHolder

                LinearLayout(context).apply {
                    isBaselineAligned = false
                    addView(arFieldView)
                }
            }

            // Left empty on purpose: the subform binding adds a TextView or WebView as child 0
            // once it knows whether the value holds images.
            ZCFieldType.SUB_FORM == zcColumn.type -> {
                LinearLayout(context).apply {
                    isBaselineAligned = false
                    orientation = LinearLayout.VERTICAL
                }
            }

            // The returned FrameLayout must have the structure that binding casts to: child 0 a
            // FrameLayout holding a ShowMoreTextView, and child 1 a ZCCustomTextView.
            zcColumn.isTruncationEnabled &&
                    (ZCFieldType.MULTI_LINE == zcColumn.type || ZCFieldType.RICH_TEXT == zcColumn.type) -> {
                getLayoutForMultiLineAndRichText(groupItemsParentContainer)
            }

            else -> {
                // The empty tag is temporary; it is replaced by the field name below.
                getValueTextView(ZCFieldType.isNumberField(zcColumn.type), "")
            }
        }

        // Single-file photo, signature and barcode cells get 5dp of vertical padding around the
        // image; every other cell has none.
        if (ZCFieldType.isPhotoFieldSingleFile(zcColumn.type) || zcColumn.type == ZCFieldType.SIGNATURE || zcColumn.type == ZCFieldType.BARCODE) {
            viewForField.setPadding(
                padding, ZCBaseUtil.dp2px(5, context), padding,
                ZCBaseUtil.dp2px(5, context)
            )
        } else {
            viewForField.setPadding(padding, 0, padding, 0)
        }
        // setFieldValuesInView does not look cells up by this tag; it takes them from
        // holder.viewsList by index.
        viewForField.tag = zcColumn.fieldName

        return viewForField
    }

    /**
     * Returns only the container of a new MultiLineHolder; the holder object itself is not kept.
     */
    fun getLayoutForMultiLineAndRichText(parentView: ViewGroup): FrameLayout {
        return QuickViewMultiLineHolder.MultiLineHolder(context, parentView).container
    }

    /**
     * For each column, scans the aggregate entries and uses the first whose fieldDisplayName
     * equals the column's fieldName. A null min, max, sum or average leaves that line's text as it
     * was.
     */
    fun setAggregateDataListInView(
        viewHolder: TableViewListReportAdapter.AggregateDataViewHolder,
        adapterColumns: List<Any>,
        zcColumnAggregateDataList: List<Any>
    ) {
        for (adapterColumn in adapterColumns) {
            if (adapterColumn is ZCColumn) {
                // Every element must be a ZCColumnAggregateData; any other element throws at this
                // cast.
                for (columnAggregateData in zcColumnAggregateDataList as List<ZCColumnAggregateData>) {
                    val columnAggregateDataContainer = viewHolder.itemView.findViewWithTag<View>(
                        "zcAggregateData_" + adapterColumn.fieldName
                    ) as? LinearLayout
                    // Also skips columns whose container is missing or has no lines, as in a row
                    // built without the aggregate layout.
                    if (columnAggregateData.fieldDisplayName == adapterColumn.fieldName && columnAggregateDataContainer != null && columnAggregateDataContainer.childCount > 0) {
                        columnAggregateData.minValue?.let { minValue ->
                            setAggregateDataText(
                                context.resources.getString(R.string.recordlisting_aggrsummary_label_min),
                                minValue,
                                columnAggregateDataContainer.findViewWithTag("min")
                            )
                        }
                        columnAggregateData.maxValue?.let { maxValue ->
                            setAggregateDataText(
                                context.resources.getString(R.string.recordlisting_aggrsummary_label_max),
                                maxValue,
                                columnAggregateDataContainer.findViewWithTag("max")
                            )
                        }
                        columnAggregateData.sum?.let { sum ->
                            setAggregateDataText(
                                context.resources.getString(R.string.recordlisting_aggrsummary_label_total),
                                sum,
                                columnAggregateDataContainer.findViewWithTag("sum")
                            )
                        }
                        columnAggregateData.average?.let { average ->
                            setAggregateDataText(
                                context.resources.getString(R.string.recordlisting_aggrsummary_label_average),
                                average,
                                columnAggregateDataContainer.findViewWithTag("average")
                            )
                        }
                        // Stops at the first matching entry, so a later entry for the same field
                        // is ignored.
                        break
                    }
                }
            }
        }
    }

    /**
     * Example: label "Min" and value "12" give "Min : 12", with only "12" colored. A null value
     * clears the line.
     */
    private fun setAggregateDataText(text: String, value: String?, view: TextView) {
        if (value == null) {
            view.text = ""
            return
        }

        val ssb = SpannableStringBuilder()
        ssb.append("$text : ")
        val valueString = SpannableString(value)
        // In dark mode the value uses a fixed resource color; otherwise it uses the theme text
        // color.
        val color = if (ZCBaseUtilKt.isDarkModeApplied(context)) {
            ContextCompat.getColor(context,R.color.table_report_aggregate_item_value_color)
        }else{
            ZCBaseUtilKt.getThemeTextColor(context)
        }

        valueString.setSpan(
            ForegroundColorSpan(color),
            0, value.length, 0
        )
        ssb.append(valueString)

        view.text = ssb
    }


    /**
     * Binds one record into a row built by getContentView, setting the checkbox, the flipper
     * child, the background and then each cell in column order.
     */
    fun setFieldValuesInView(
        holder: TableViewListReportAdapter.ItemViewHolder,
        zcRecord: ZCRecord,
        isAggregateSummarySection: Boolean,
    ) {
        holder.tableCheckBox.isChecked = zcRecord.isSelected

        if (zcReport.isRecordMenuActionsForQuickViewAvailable && !isAggregateSummarySection) {
            // Child 0 is shown only when quick-view record menu actions exist and this is not the
            // summary row. The current child is compared first so an unchanged flipper is not
            // reassigned.
            if (holder.checkBoxContainer.displayedChild != 0) {
                holder.checkBoxContainer.displayedChild = 0
            }
        } else {
            if (holder.checkBoxContainer.displayedChild != 1) {
                holder.checkBoxContainer.displayedChild = 1
            }
        }

        updateItemBackgroundForRecord(zcRecord, holder)

        for ((index, adapterColumn) in adapterColumns.withIndex()) {
            // Cells come from the holder by index, not by tag lookup.
            val itemView = holder.viewsList[index] as View

            if (adapterColumn is ZCAction) {
                val view =
                    itemView.findViewWithTag<View>(adapterColumn.customActionId)
                // Recycled rows may still carry a disabled state from a previous record, so both
                // flags are reset before the per-record checks.
                view.isEnabled = true
                view.isClickable = true
                // In the summary row an allowed action stays enabled but not clickable. In a
                // record row, a tap runs the action for this record.
                if (actionHandler.canExecuteActionForRecord(adapterColumn, zcRecord)) {
                    //Setting the alpha to 1.
                    itemView.alpha = 1f
                    if (isAggregateSummarySection) {
                        view.isClickable = false
                    } else {
                        view.setOnClickListener {
                            actionHandler.executeAction(adapterColumn, zcRecord)
                        }
                    }
                } else {
                    // A disallowed action is disabled. In a record row its listener is also
                    // removed, so no tap reaches the handler.
                    itemView.alpha = 1f
                    if (isAggregateSummarySection) {
                        view.isEnabled = false
                        view.isClickable = false
                    } else {
                        view.isEnabled = false
                        view.setOnClickListener(null)
                    }
                }
            } else if (adapterColumn is ZCColumn) {
                setValueForZCColumn(holder, itemView, zcRecord, adapterColumn)
            }

        }
    }

    /**
     * Priority is bulk selection, then open in record summary, then the default color; each
     * earlier case returns before the later ones.
     */
    internal fun updateItemBackgroundForRecord(
        zcRecord: ZCRecord,
        holder: TableViewListReportAdapter.ItemViewHolder
    ) {
        if(zcRecord.isSelected) {
            holder.itemView.setBackgroundColor(bulkSelectionColor)
            return
        }
        if(zcRecord.isOpenedInRecordSummary) {
            holder.itemView.setBackgroundColor(summaryRecordSelectionColor)
            return
        }
        holder.itemView.setBackgroundColor(defaultBackgroundColor)
    }

    /**
     * Finds this column's value by fieldName in recordValueMap, then falls back to a linear scan
     * of record.values. If neither holds it, the cell is left as it was. recordValueMap must be
     * non-null, and values must be non-null whenever the map lookup misses.
     */
    private fun setValueForZCColumn(
        holder: TableViewListReportAdapter.ItemViewHolder,
        itemView: View,
        record: ZCRecord,
        zcColumn: ZCColumn
    ) {

        var zcFormValueForField: ZCRecordValue? = null

        val zcFormValueList = record.values

        val zcRecordValueMap = record.recordValueMap!!

        zcFormValueForField = zcRecordValueMap.get(zcColumn.fieldName)

        if (zcFormValueForField == null) {
            val zcRecordValueListSize: Int = zcFormValueList!!.size
            // With an empty list the range is 0..-1, which runs no iterations.
            for (index in 0..(zcRecordValueListSize - 1)) {
                val zcFormValue = zcFormValueList[index]
                if (zcFormValue.field.fieldName == zcColumn.fieldName) {
                    zcFormValueForField = zcFormValue
                    break
                }
            }
        }

        if (zcFormValueForField == null) {
            return
        }

        // Checked in the same order as in getZCColumnView, so each builder binds the cells it
        // created.
        if (multiFileUploadFieldValueBuilder.isSupportedFieldType(zcColumn)) {
            multiFileUploadFieldValueBuilder.setValueForZCColumn(
                holder,
                itemView,
                record,
                zcColumn,
                zcFormValueForField
            )
            return
        }

        if (imageFieldValueBuilder.isSupportedFieldType(zcColumn)) {
            imageFieldValueBuilder.setValueForZCColumn(
                holder,
                itemView,
                record,
                zcColumn,
                zcFormValueForField
            )
            return
        }

        // Expects the wrapper built in getZCColumnView, whose child 0 carries an ARFieldViewHolder
        // tag. Only the first AR model is shown; a null or empty list hides the view.
        if (!zcColumn.isRelatedField && ZCFieldType.AR_FIELD == zcFormValueForField.field.type) {

            val containerView = itemView as ViewGroup
            val arFieldViewContainer = containerView.getChildAt(0)
            val arFieldViewHolder = arFieldViewContainer.tag as ARFieldViewHolder
            val arModel =
                if (zcFormValueForField.getArModels() != null && zcFormValueForField.getArModels()?.isNotEmpty() == true)
                    zcFormValueForField.getArModels()?.get(0) as ARModel? else null

            if (arModel != null) {
                arFieldViewHolder.nameTextView.text = arModel.name

                if (arModel.hasAnnotations) {
                    arFieldViewHolder.annotatedIconView.visibility = View.VISIBLE
                } else {
                    arFieldViewHolder.annotatedIconView.visibility = View.GONE
                }

                ZCReportUIUtil.loadARModelThumbnailImage(
                    context,
                    zcReport,
                    record.recordId,
                    zcFormValueForField.field,
                    arModel,
                    arFieldViewHolder.thumbnailImageView,
                    false
                )
                arFieldViewContainer.visibility = View.VISIBLE
            } else {
                arFieldViewContainer.visibility = View.GONE
                // Clearing the thumbnail stops a recycled row from showing a previous record's
                // model image.
                arFieldViewHolder.thumbnailImageView.setImageDrawable(null)
            }

            return
        }

        if (ZCFieldType.SUB_FORM == zcFormValueForField.field.type) {
            val zcRecordValue = zcFormValueForField
            //We have to add snippet to display subform values in webview
            var displayValue: Any?
            val containerLayoutView = itemView as? LinearLayout ?: return
            // Entries are joined in map order with "<br></br>" between them. For example, three
            // entries A, B and C give "A<br></br>B<br></br>C", with no trailing break.
            val subformValues = StringBuilder()
            // A LinkedHashMap keeps insertion order, which sets the display order and the indexes
            // seen by the JavaScript interface.
            val subFormRecordsMap = zcRecordValue.getSubformEntriesKeyValueList() as LinkedHashMap<String, String>
            // One entry containing "<img" is enough to switch the whole cell to WebView rendering.
            val containsImageTag: Boolean = subFormRecordsMap.values.any { it.contains("<img") }
            var i = 0
            for (attachMentLink in subFormRecordsMap.values) {
                i++
                subformValues.append(
                    ZCViewUtil.getFileUploadUrlForSubformImageValue(
                        attachMentLink,
                        zcReport,
                        null,
                        record,
                        zcRecordValue.field as ZCColumn,
                        64,
                        containsImageTag
                    )
                )
                if (i < subFormRecordsMap.size) {
                    subformValues.append("<br></br>")
                }
            }

            displayValue = subformValues.toString()

            if (containsImageTag) {
                // With images, the joined string is replaced by full HTML from
                // constructHtmlForSubFormWebView. runBlocking holds the calling thread until that
                // suspend call returns.
                displayValue = runBlocking {
                    ZCReportUIUtil.constructHtmlForSubFormWebView(
                        context, zcReport, null, record,
                        zcRecordValue, false, 64
                    )
                }

            }

            isClickableText = false
            // Links are made interactive only for linked subform or lookup fields, and only when
            // the report is not in its offline view.
            if ((zcRecordValue.field.isLinkedSubform || zcRecordValue.field.isLinkedLookup) &&
                !zcReport.isShowingOfflineView
            ) {
                isClickableText = true
            }

            // Child 0 is reused if it exists. A TextView left from an earlier record is dropped
            // when this record needs images, so a WebView is created below.
            var subformView = containerLayoutView.getChildAt(0)
            if (containsImageTag && subformView is TextView) {
                containerLayoutView.removeAllViews()
                subformView = null
            }
            // A reused TextView gets the new text only when this record has no images. A reused
            // WebView gets a fresh "Component" interface and reloads the HTML.
            if (subformView != null) {
                if (!containsImageTag && subformView is TextView) {
                    subformView.text = ZCReportUIUtil.setPropertyForSubFormAndLookUp(
                        context,
                        zcReport,
                        subformView,
                        zcRecordValue,
                        record,
                        actionHandler
                    )
                    if (isClickableText) {
                        subformView.setTextIsSelectable(true);
                        subformView.movementMethod = LinkMovementMethod.getInstance();
                        subformView.setLinksClickable(true)
                    }
                } else if (subformView is WebView) {
                    // Pages reach openSubformSummary through window.Component; the object added
                    // last under this name replaces the earlier one.
                    subformView.addJavascriptInterface(JavaScriptInterface(zcRecordValue, record, subFormRecordsMap, context), "Component")
                    subformView.loadDataWithBaseURL(
                        "",
                        displayValue as String,
                        "text/html",
                        "UTF-8",
                        ""
                    )
                    // Touch stays off for non-clickable values, so the row keeps its own touch
                    // handling. JavaScript is enabled only when the page must call back.
                    if (!isClickableText) {
                        (subformView as? CustomWebView)?.touchEnabled = false
                    } else {
                        (subformView as? CustomWebView)?.settings?.javaScriptEnabled = true
                    }
                }
            } else {
                // An empty display string adds no child, so the container stays empty for this
                // record.
                if ((displayValue as String).isNotEmpty()) {
                    if (!containsImageTag) {
                        val subformTextView = ZCCustomTextView(context, null)
                        subformTextView.textSize = reportTextSize
                        subformTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.table_report_record_value_default_textcolor
                            )
                        )
                        containerLayoutView.addView(subformTextView)
                        subformTextView.text =
                            ZCReportUIUtil.setPropertyForSubFormAndLookUp(
                                context,
                                zcReport,
                                subformTextView,
                                zcRecordValue,
                                record,
                                actionHandler
                            )

                        if (isClickableText) {
                            subformTextView.setTextIsSelectable(true);
                            subformTextView.movementMethod = LinkMovementMethod.getInstance();
                            subformTextView.setLinksClickable(true)
                        }
                    } else if (containsImageTag) {
                        val customWebView = CustomWebView(context)
                        val jsInterface = JavaScriptInterface(
                            zcRecordValue, record, subFormRecordsMap, context
                        )
                        customWebView.addJavascriptInterface(jsInterface, "Component")
                        // Not focusable, so the embedded page does not take focus away from the
                        // list.
                        customWebView.isFocusable = false
                        if (!isClickableText) {
                            customWebView.touchEnabled = false
                        } else {
                            customWebView.settings.javaScriptEnabled = true
                        }

                        // A background color of 0 means no color was set, so the background is
                        // removed instead of painted.
                        if (zcRecordValue.getBgColor() == 0) {
                            customWebView.background = null
                        } else {
                            customWebView.setBackgroundColor(zcRecordValue.getBgColor())
                        }

                        // Requests made by the page go through a client built for this report's
                        // app.
                        customWebView.setWebViewClient(
                            ZCBaseUtilKt.getCustomWebViewClientToInterceptRequest(
                                zcReport.getZCApp(),
                                true
                            )
                        )

                        customWebView.setVerticalScrollBarEnabled(false)
                        customWebView.setHorizontalScrollBarEnabled(false)
                        customWebView.loadDataWithBaseURL(
                            "",
                            displayValue as String,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                        containerLayoutView.addView(customWebView)
                    }
                }
            }
            return
        }

        //truncation enabled for MultiLine and Richtext
        if (zcFormValueForField.field.isTruncationEnabled &&
            (ZCFieldType.MULTI_LINE == zcFormValueForField.field.type || ZCFieldType.RICH_TEXT == zcFormValueForField.field.type)
        ) {
            // 100dp is the collapsed height for rich text; multi-line values replace it below.
            val minHeight = ZCBaseUtil.dp2px(100, context)

            val viewContainer = itemView as FrameLayout
            val textContainer = viewContainer.getChildAt(0) as FrameLayout
            val quickViewTextView = textContainer.getChildAt(0) as ShowMoreTextView
            val textButton = viewContainer.getChildAt(1) as ZCCustomTextView
            var textViewExpectedHeight = minHeight

            if (ZCFieldType.RICH_TEXT == zcFormValueForField.field.type) {
                // Rich text and multi-line use different trim modes of ShowMoreTextView.
                quickViewTextView.trimMode = 0
            } else {
                quickViewTextView.trimMode = 1
            }

            // Resets to full text before the new value is set, because a recycled view may have
            // been left collapsed by another record.
            quickViewTextView.showAllText()
            val textValue = ZCViewUtil.setTextProperty(
                zcReport,
                record,
                zcFormValueForField,
                null,
                context,
                quickViewTextView,
                false,
                false,
                actionHandler,
                null
            )
            quickViewTextView.text = textValue

            if (ZCFieldType.MULTI_LINE == zcFormValueForField.field.type) {
                // Height of 15sp text multiplied by 4 lines
                val defaultTextViewSize =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        15f,
                        context.resources.displayMetrics
                    ).toInt() * 4
                val lineSpacingHeight = defaultTextViewSize * 1.2
                val textMarginHeight =
                    if (zcFormValueForField.field.type == ZCFieldType.MULTI_LINE) {
                        ZCBaseUtil.dp2px(2, context)
                    } else {
                        0
                    }

                textViewExpectedHeight = (lineSpacingHeight + textMarginHeight).toInt()
            }


            var textViewLayout = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                textViewExpectedHeight
            )
            var textButtonLayout = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            val isRichTextType = (ZCFieldType.RICH_TEXT == zcFormValueForField.field.type)

            // Measures the full text at 15sp within the cell's minimum width, set from the column
            // width in getContentView; textValue must be non-null.
            val totalHeight = TruncationUtil.calculateHeight(
                textValue!!,
                15f,
                itemView.getMinimumWidth(),
                context
            )

            // The text view consumes taps and long presses, so these listeners forward them to the
            // row, but only when the row accepts them.
            quickViewTextView.setOnClickListener {
                if (holder.itemView.isClickable) {
                    holder.itemView.callOnClick()
                }
            }

            quickViewTextView.setOnLongClickListener {
                if (holder.itemView.isLongClickable) {
                    holder.itemView.performLongClick()
                } else {
                    false
                }
            }

            // Text at least as tall as the collapsed height gets a toggle button. When truncated,
            // the container is fixed to that height, "show more" sits just below it, and the text
            // collapses.
            if (totalHeight >= textViewExpectedHeight) {
                if (zcFormValueForField.isQuickViewTruncated()) {
                    textContainer.layoutParams = textViewLayout
                    textButton.text = context.getString(R.string.report_rtf_multiline_showmore_label)
                    (textButton.layoutParams as FrameLayout.LayoutParams).topMargin = textViewExpectedHeight
                    (textButton.layoutParams as FrameLayout.LayoutParams).leftMargin = 0
                    quickViewTextView.showLessText()
                } else {
                    // When expanded, the button goes after the last letter plus 6dp if it fits on
                    // the same line (multi-line only, with a positive x). Otherwise it goes below
                    // the cached maximum height.
                    val posDetails = quickViewPosDetailsMap[zcFormValueForField]!!
                    textContainer.layoutParams = textButtonLayout
                    textButton.text = context.getString(R.string.report_rtf_multiline_showless_label)
                    val posData = posDetails.lastLetterPos
                    if (!isRichTextType && posDetails.isShowTextOnSameLine && posData.first > 0) {
                        (textButton.layoutParams as FrameLayout.LayoutParams).leftMargin = posData.first + ZCBaseUtil.dp2px(6, context)
                        (textButton.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
                    } else {
                        (textButton.layoutParams as FrameLayout.LayoutParams).topMargin = posDetails.maxHeight
                        (textButton.layoutParams as FrameLayout.LayoutParams).leftMargin = 0
                        (textButton.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
                    }
                }

                textButton.visibility = View.VISIBLE
                // The button is rewired on every bind so it acts on this record's value and
                // container.
                setOnClickForShowButton(
                    textButton,
                    textContainer,
                    quickViewTextView,
                    zcFormValueForField,
                    textViewExpectedHeight
                )

            } else {
                // Short text fits without truncation, so the container wraps it and no toggle
                // button is shown.
                textContainer.layoutParams = textButtonLayout
                textButton.visibility = View.GONE
            }
            return
        }

        // Any other cell that is a TextView gets the formatted value. Linked lookups get
        // selectable, clickable links instead. Cells that are not TextViews are left unchanged.
        if (itemView is TextView) {

            if (zcFormValueForField.field.isLinkedLookup) {
                itemView.text = ZCReportUIUtil.setPropertyForSubFormAndLookUp(
                    context,
                    zcReport,
                    itemView,
                    zcFormValueForField,
                    record,
                    actionHandler
                )
                itemView.setTextIsSelectable(true);
                itemView.movementMethod = LinkMovementMethod.getInstance();
                itemView.setLinksClickable(true)
                return
            }
            itemView.text = ZCViewUtil.setTextProperty(
                zcReport,
                record,
                zcFormValueForField,
                null,
                context,
                itemView,
                false,
                false,
                actionHandler,
                null
            )
        }
    }

    /**
     * Each tap hands the container, text view, button and collapsed height to TruncationUtil,
     * together with the shared position map.
     */
    fun setOnClickForShowButton(
        showText: ZCCustomTextView,
        viewContainer: FrameLayout,
        textView: ZCCustomTextView,
        zcRecordValue: ZCRecordValue,
        maxHeight: Int,
    ) {
        showText.setOnClickListener {
            TruncationUtil.textViewTruncationProcess(
                context,
                viewContainer,
                textView,
                showText,
                zcRecordValue,
                false,
                maxHeight,
                null,
                zcReport,
                quickViewPosDetailsMap
            )
        }
    }

    /**
     * An inner class, so page callbacks can reach zcReport and actionHandler of this helper.
     */
    inner class JavaScriptInterface(
        private val zcRecordValue: ZCRecordValue,
        private val record: ZCRecord,
        private val subformRecordsMap: LinkedHashMap<String, String>,
        private val mContext: Context,
    ) {
        @JavascriptInterface
        fun openSubformSummary(index: Int) {
            // The index from the page is sent with the field, report, record and subform map as an
            // OPEN_SUBFORM_SUMMARY action.
            val info =
                OpenSubformSummaryInfo(index, zcRecordValue.field, zcReport, record, subformRecordsMap as LinkedHashMap<Int, com.zoho.creator.framework.model.components.form.ZCField>)
            actionHandler.executeAction(ReportUIAction.OPEN_SUBFORM_SUMMARY, info)
        }
    }

    /**
     * Fits the whole signature inside 80 by 64 dp without cropping.
     */
    private fun getSignatureFieldReqeuestOptions(): RequestOptions {
        if (signatureFieldReqeuestOptions == null) {
            signatureFieldReqeuestOptions = RequestOptions()
                .override(ZCBaseUtil.dp2px(80, context), ZCBaseUtil.dp2px(64, context))
                .centerInside()
        }
        return signatureFieldReqeuestOptions!!
    }

    /**
     * override with one size makes the target square, so images are cropped to fill 64 by 64 dp.
     */
    private fun getImageFieldReqeuestOptions(): RequestOptions {
        if (imageFieldReqeuestOptions == null) {
            imageFieldReqeuestOptions = RequestOptions()
                .override(ZCBaseUtil.dp2px(64, context))
                .centerCrop()
        }
        return imageFieldReqeuestOptions!!
    }

    /**
     * SIZE_ORIGINAL loads barcodes at their source size, without scaling.
     */
    private fun getBarcodeFieldRequestOptions(): RequestOptions {
        if (barcodeFieldRequestOptions == null) {
            barcodeFieldRequestOptions = RequestOptions().override(Target.SIZE_ORIGINAL)
        }
        return barcodeFieldRequestOptions!!
    }

    /**
     * Discards every cached truncation position. Entries must be rebuilt before any value is bound
     * again in the expanded state.
     */
    fun clearCache(){
        quickViewPosDetailsMap.clear()
    }

    /**
     * Looks up the views of one file entry once, from a single-file item layout.
     * setInitialConfiguration styles them, and showOrHideImageViewForFileIcon switches between the
     * preview image and the icon text.
     */
    class MultiFileUploadSingleItemViewHolder(val singleFileItemContainer: View) {

        private val context: Context = singleFileItemContainer.context

        private val iconContainer: LinearLayout =
            singleFileItemContainer.findViewById(R.id.multi_file_upload_field_single_item_layout_file_icon_layout)

        val fileIconTextView: ZCCustomTextView =
            singleFileItemContainer.findViewById(R.id.multi_file_upload_field_single_item_layout_file_icon)

        val fileImageView: ImageView =
            singleFileItemContainer.findViewById(R.id.multi_file_upload_field_single_item_layout_file_image_view)

        val fileNameTextView: ZCCustomTextView =
            singleFileItemContainer.findViewById(R.id.multi_file_upload_field_single_item_layout_file_name)

        /**
         * Rounds the preview image to 4dp, wraps the item's existing background in a ripple, and
         * draws the icon box with a 4dp radius and a 1dp border.
         */
        fun setInitialConfiguration() {
            fileImageView.clipToOutline = true
            fileImageView.outlineProvider =
                ZCReportUIUtil.getRoundedCornerOutlineProvider(context, 4)
            singleFileItemContainer.background =
                ZCBaseUtil.getRippleDrawable(singleFileItemContainer.background)

            fileIconTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            val iconContainerBoxBackground = GradientDrawable()
            iconContainerBoxBackground.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.table_report_multi_file_upload_single_file_box_bg_color
                )
            )
            iconContainerBoxBackground.cornerRadius =
                ZCBaseUtil.dp2pxFloat(4, context)
            iconContainerBoxBackground.setStroke(
                ZCBaseUtil.dp2px(1, context),
                ContextCompat.getColor(
                    context,
                    R.color.table_report_multi_file_upload_single_file_box_border_color
                )
            )
            iconContainer.background = iconContainerBoxBackground

            fileNameTextView.setTextColor(ContextCompat.getColor(context,R.color.table_report_record_value_default_textcolor))
        }

        /**
         * Exactly one of the image and the icon text is visible after each call.
         */
        fun showOrHideImageViewForFileIcon(show: Boolean) {
            if (show) {
                fileImageView.visibility = View.VISIBLE
                fileIconTextView.visibility = View.GONE
            } else {
                fileImageView.visibility = View.GONE
                fileIconTextView.visibility = View.VISIBLE
            }
        }

    }

    companion object {
    }
}
