/*
 * Builds a two-column TableLayout that shows one record, with a label cell and a value cell for
 * each ZCColumn in datablockCells, then fills the value cells from a ZCRecord.
 * constructTableLayout must run first. It adds one TableRow per column and stores a map from field
 * name to value cell in the table's tag. setRecord reads that tag, finds each column's
 * ZCRecordValue by field name and passes it through setValueViewForText to
 * configureTextViewForRecordValue. That method chooses link handling by field type, and
 * setChangesToTextView then does the HTML conversion, trimming and styling. dynamicParentLayout
 * chooses between 1:2 weights and fixed pixel widths taken from the display.
 */
package com.zoho.creator.ui.report.base.layoutbuilder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Display
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TableRow.LayoutParams
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.EmailSpan
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.utils.URLSpanNoUnderline

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Node

/**
 * Every element of datablockCells is cast to ZCColumn, so the list must hold only columns. Its
 * order gives the row order.
 */
class DetailViewTableLayoutBuilderForRecord(private val activity: ZCBaseActivity, private val containerFrag: ZCFragment?, private val datablockCells : MutableList<*>) {
    /**
     * Screen density, used to turn dp sizes into pixels. For example, 10 * scale at density 3.0
     * gives 30 px of padding.
     */
    private val scale: Float
    /**
     * When true, the label and value cells get zero width with weights 1 and 2. When false, they
     * get fixed widths of one third and two thirds of displayWidth.
     */
    private var dynamicParentLayout:Boolean = false
    private val display: Display

    init {
        scale = activity.resources.displayMetrics.density
        display = activity.windowManager.defaultDisplay
    }

    /**
     * Sets the text, the link spans and the click handling of one value cell. position indexes
     * datablockRecValues, which must hold a ZCRecordValue at that index. hasLinks decides at the
     * end whether LinkMovementMethod is installed so that spans respond to taps.
     */
    fun configureTextViewForRecordValue(textView: TextView, recordbyFieldName: String?, columnFieldType: ZCFieldType?, column: ZCColumn?, position:Int, datablockRecValues: List<*>, record :ZCRecord?, parentwidth: Float){
        var hasLinks = true
        textView.setTextIsSelectable(true)

        if(columnFieldType == ZCFieldType.PHONE_NUMBER){
            if (recordbyFieldName != null) {
                // A phone value counts as a link only when it already carries anchor markup.
                // Otherwise it is shown as plain text.
                hasLinks = if (recordbyFieldName.contains("<a href=")){
                    Linkify.addLinks(textView, Linkify.PHONE_NUMBERS)
                    true
                } else{
                    false
                }
                setChangesToTextView(textView, recordbyFieldName, (datablockRecValues[position] as ZCRecordValue), false, true)
            } else {
                hasLinks = false
            }
        } else if(columnFieldType == ZCFieldType.ADDRESS){
            if((datablockRecValues[position] as ZCRecordValue).isMultipleAddress) {
                val spanned = Html.fromHtml(recordbyFieldName)
                val stripper = SpannableStringBuilder(spanned)
                val addressList = stripper.getSpans(0, spanned.length, URLSpan::class.java)
                for (address in addressList) {
                    val addressString = address.url
                    val wholeAddressParts = addressString.split("@ZCSep@".toRegex()).toTypedArray()
                    var lat = wholeAddressParts[0]
                    var long = ""
                    var displayAddress = ""
                    if (lat != null) {
                        try {
                            long = wholeAddressParts[1]
                        } catch (e: IndexOutOfBoundsException) {
                        }

                        try {
                            displayAddress = wholeAddressParts[2]
                        } catch (e: IndexOutOfBoundsException) {
                        }

                    } else {
                        lat = ""
                        long = ""
                    }
                    // Start, end and flags are read before removeSpan, because the span's
                    // positions can no longer be looked up after it is removed.
                    val startPos = stripper.getSpanStart(address)
                    val endPos = stripper.getSpanEnd(address)
                    val flags = stripper.getSpanFlags(address)
                    val clickable: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            ZCViewUtil.openAddressInGoogleMap(activity, lat, long, displayAddress)
                        }
                    }
                    // Mailto anchors keep their URLSpan. Other anchors get a ClickableSpan that
                    // opens the map, plus a URLSpanNoUnderline with the same url laid over the
                    // same range.
                    if (!address.url.contains("mailto"))
                    {
                        stripper.setSpan(clickable, startPos, endPos, flags)
                        stripper.removeSpan(address)
                        stripper.setSpan(URLSpanNoUnderline(address.url, false), startPos, endPos, 0)
                    }
                }

                textView.isClickable = true
                textView.text = stripper
                textView.linksClickable = true

                // Links use the record's conditional text color when one is applied, and the theme
                // link color otherwise.
                if((datablockRecValues[position] as ZCRecordValue).isTextColorApplied){
                    textView.setLinkTextColor((datablockRecValues[position] as ZCRecordValue).textColor)
                } else{
                    textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(activity)))
                }

                textView.setTextColor((datablockRecValues[position] as ZCRecordValue).textColor)
                ZCViewUtil.setConditionFormatingChanges(textView, (datablockRecValues[position] as ZCRecordValue))

                textView.isFocusable = true

                hasLinks = true

            } else if((datablockRecValues[position] as ZCRecordValue).field.isLinkToMapEnabled && ZCBaseUtil.isValidCoordinate((datablockRecValues[position] as ZCRecordValue).latitude) &&
                    ZCBaseUtil.isValidCoordinate((datablockRecValues[position] as ZCRecordValue).longitude)){
                // A single address becomes a map link only when map linking is enabled on the
                // field and both coordinates pass ZCBaseUtil.isValidCoordinate.
                setChangesToTextView(textView, recordbyFieldName, (datablockRecValues[position] as ZCRecordValue), true, true)
                hasLinks = true
                textView.setClickable(true)
            } else {
                setChangesToTextView(textView, recordbyFieldName, (datablockRecValues[position] as ZCRecordValue), false, true)
                hasLinks = false
            }

        } else if (columnFieldType != null && recordbyFieldName != null
                && !recordbyFieldName.contains("<a href")
                && columnFieldType == ZCFieldType.EMAIL
                && !column!!.isEncryptedField) {

            val mailId:String = recordbyFieldName
            var valueText:String = recordbyFieldName
            valueText = "<a href=\"mailto:$mailId\">$valueText</a>"
            Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES)
            setChangesToTextView(textView, valueText, (datablockRecValues[position] as ZCRecordValue), true, true)

        } else if(columnFieldType != null && recordbyFieldName != null && columnFieldType == ZCFieldType.URL) {
            var document: Document? = null
            var element: Node? = null

            // Jsoup parses the value only when it contains "href". Only the first <a> element's
            // href is used.
            if (recordbyFieldName.contains("href")) {
                document = Jsoup.parse(recordbyFieldName)
                element = document.select("a").first()
            }
            val hrefString: CharSequence = if (element != null) {
                element.attr("href")
            } else {
                ""
            }

            // The href is kept in a map keyed by column, and the tap listener below reads it from
            // there.
            val hrefStrings = HashMap<ZCColumn?, CharSequence>()
            hrefStrings.put(column, hrefString)
            if (hrefString.isNotEmpty()) {
                // The cell shows the anchor's text with its markup removed. The href itself is
                // opened only through the gesture detector.
                var textVal = Html.fromHtml(recordbyFieldName)
                var valueText: String = textVal.toString()
                setChangesToTextView(textView, valueText, (datablockRecValues[position] as ZCRecordValue), true, true)
                // A URL opens on onSingleTapConfirmed, which fires only after the double-tap
                // timeout has passed. A double tap therefore does not open the link.
                val mDetector = GestureDetectorCompat(activity, GestureDetector.SimpleOnGestureListener())
                mDetector.setOnDoubleTapListener(object: GestureDetector.OnDoubleTapListener{
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        var url = ""
                        try {
                            // The cast holds because Jsoup's attr returns a String.
                            url = hrefStrings[column] as String
                            loadUrl(url)
                        } catch (e: ZCException) {
                            e.printStackTrace()
                        }
                        return false
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        return false
                    }

                    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                        return false
                    }
                })
                // Returning false passes every touch on to the TextView, so text selection and
                // LinkMovementMethod still receive the events after the detector has seen them.
                textView.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        mDetector.onTouchEvent(event)
                        return false
                    }
                })
            } else {
                // Without an href the value is shown as plain text, and no link movement is
                // installed.
                setChangesToTextView(textView, recordbyFieldName, datablockRecValues.get(position) as ZCRecordValue, false, true)
                hasLinks = false
            }

        } else {
            // Every other type goes through the HTML path only when it is a NAME field, since
            // linkify is true only for NAME.
            setChangesToTextView(textView, recordbyFieldName, datablockRecValues.get(position) as ZCRecordValue, false, columnFieldType == ZCFieldType.NAME)
            hasLinks = false
        }

        // hasLinks is still true only for the email branch, the URL branch with a non-empty href,
        // the phone branch when the value has an anchor, and the linked address cases.
        if( hasLinks ){
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Clears the table and builds the empty label and value rows, one per column in
     * datablockCells. The table is hidden when there are no columns.
     */
    fun constructTableLayout(parentLayout: LinearLayout?, tableRecord: TableLayout) {
        tableRecord.dividerDrawable = ContextCompat.getDrawable(activity, R.drawable.
        dividerfortable)


        tableRecord.showDividers = (TableLayout.SHOW_DIVIDER_MIDDLE)
        tableRecord.setPadding(0, (10 * scale).toInt(), 0, (10 * scale).toInt())

        // Screen width minus the theme's left and right padding in dp. For example, 1080 px - 2 *
        // (16 * 3.0) = 984. The value cell then gets 984 * 2 / 3 = 656 px and the label cell gets
        // 984 / 3 = 328 px.
        val displayWidth = display.width.toFloat() - (2 * (ZCTheme.recordSummaryLeftAndRightPaddingWidth * scale))

        val layoutParams: LayoutParams
        if (dynamicParentLayout) {
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
            layoutParams.weight = 2.0f
        } else {
            layoutParams = LayoutParams(displayWidth.toInt() * 2 / 3, LayoutParams.MATCH_PARENT)
        }
        tableRecord.removeAllViews()
        tableRecord.visibility = View.VISIBLE
        val noOfRows = datablockCells.size
        if (noOfRows > 0) {
            // mutate gives this table its own drawable state, so recoloring the divider layer does
            // not change other drawables loaded from the same resource. The divider is white, and
            // transparent in dark mode.
            val divider = ContextCompat.getDrawable(activity, R.drawable.dividerfortable) as LayerDrawable

            divider.mutate()

            val tableDivider = divider.findDrawableByLayerId(R.id.table_divider) as GradientDrawable

            tableDivider.setColor(Color.parseColor("#FFFFFF"))
            if(ZCBaseUtilKt.isDarkModeApplied(activity)) {
                tableDivider.setColor(Color.parseColor("#00000000"))
            }

            tableRecord.dividerDrawable = divider

            // Maps each field name to child 1 of the row just added, which is the value cell.
            // Child 0 is the label. If two columns share a field name, the later row replaces the
            // earlier one in the map. setRecord depends on this map being in the tag.
            val tableRowLayoutHashMap = HashMap<String, View>()

            for (i in 0 until noOfRows) {
                insertRowIntoTable(tableRecord, displayWidth, layoutParams, i, datablockCells)
                val columnFieldName = (datablockCells.get(i) as ZCColumn).fieldName

                tableRowLayoutHashMap.put(columnFieldName, (tableRecord.getChildAt(tableRecord.getChildCount() - 1) as ViewGroup).getChildAt(1))
            }

            tableRecord.tag = tableRowLayoutHashMap

        } else {
            tableRecord.visibility = View.GONE
        }
    }

    /**
     * Styles the label cell, trims the name and adds the cell as the row's first child.
     */
    private fun createViewForDisplayName(row: TableRow, view: TextView, columnDisplayName: String) {
        val textView = view
        textView.setTextIsSelectable(true)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setPadding((15 * scale).toInt(), (9 * scale).toInt(), (10 * scale).toInt(), (8 * scale).toInt())
        textView.gravity = Gravity.END
        textView.isFocusable = true
        textView.linksClickable = true
        var startPos = 0
        var endPos = columnDisplayName.length - 1
        var canTrimed = false
        // Trims characters whose code is at most that of a space from both ends. For example, "
        // Name\n" becomes "Name". For an empty name, endPos starts at -1, the loop does not run
        // and the result is empty.
        while (startPos <= endPos) {
            val c = columnDisplayName[if (!canTrimed) startPos else endPos]
            val trimChar = c.toInt() <= ' '.toInt()
            if (!canTrimed) {
                if (trimChar) {
                    startPos++
                } else {
                    canTrimed = true
                }
            } else {
                if (trimChar) {
                    endPos--
                } else {
                    break
                }
            }
        }
        textView.text = columnDisplayName.subSequence(startPos, endPos + 1).toString()
        stripUnderlines(textView)
        row.addView(textView)
    }

    /**
     * isHtml follows linkify, except for formula fields, where it is true only when
     * formulaDisplayType is "html". columnValue must be non-null, or the !! throws.
     */
    private fun setChangesToTextView(textView: TextView, columnValue: String?, recordValue: ZCRecordValue, useClrNUnderLine: Boolean, linkify:Boolean) {
        var columnValue = columnValue
        var isHtml = linkify
        if(recordValue.field.type == ZCFieldType.FORMULA){
            isHtml = "html" == recordValue.field.formulaDisplayType
        }
        if (isHtml) {
            val str_replace = "\n"
            // Line breaks and <div> become <br />, and </div> is dropped. For example,
            // "a\nb<div>c</div>" becomes "a<br />b<br />c", which keeps the line breaks after
            // Html.fromHtml.
            columnValue = columnValue!!.replace(str_replace.toRegex(), "<br />")

            var str_with_replace = "<div>"
            columnValue = columnValue.replace(str_with_replace.toRegex(), "<br />")

            str_with_replace = "</div>"
            columnValue = columnValue.replace(str_with_replace.toRegex(), "")
        }

        // trim leading and trailing whitespace and control characters
        var startPos = 0
        var endPos = columnValue!!.length - 1
        var canTrimed = false
        while (startPos <= endPos) {
            val c = columnValue[if (!canTrimed) startPos else endPos]
            val trimChar = c.toInt() <= ' '.toInt()
            if (!canTrimed) {
                if (trimChar) {
                    startPos++
                } else {
                    canTrimed = true
                }
            } else {
                if (trimChar) {
                    endPos--
                } else {
                    break
                }
            }
        }
        // The trimmed text is used only on the plain path. On the HTML path the untrimmed
        // columnValue is what Html.fromHtml parses.
        var sequence: CharSequence = columnValue.subSequence(startPos, endPos + 1).toString()
        if (isHtml) {
            sequence = Html.fromHtml(columnValue)
        }

        val stripper = SpannableStringBuilder(sequence)

        val strVal = sequence.toString()
        // The spans from the HTML are kept in the builder, and ZCViewUtil applies the record's
        // formatting on top of them, with the theme link color as input.
        textView.text = ZCViewUtil.getPropertyAppliedSpannableStringBuilderForSummary(stripper, strVal, recordValue, false, activity, useClrNUnderLine, getLinkColor(ZCBaseUtil.getThemeColor(activity)))

        textView.linksClickable = true
        if (recordValue.isTextColorApplied) {
            textView.setLinkTextColor(recordValue.textColor)
        } else {
            textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(activity)))
        }
        // email links get a custom span with its own click handler
        if (ZCFieldType.EMAIL == recordValue.field.type) {
            setCustomEmailSpan(textView, recordValue.displayValue)
        } else {
            stripUnderlines(textView)
        }
        textView.isFocusable = true

    }

    /**
     * Adds one row holding a label cell and a value cell. The row's tag is the column's field
     * name. A null display name is shown as an empty label.
     */
    private fun insertRowIntoTable(tableRecord: TableLayout, displayWidth: Float, layoutParams: ViewGroup.LayoutParams, position: Int, datablockCells: MutableList<*>) {
        val column = datablockCells.get(position) as ZCColumn
        val tableRow = getTableRow()
        var columnDisplayName = column.displayName
        if (columnDisplayName == null) {
            columnDisplayName = ""
        }
        constructFieldNameLayout(tableRow, displayWidth, columnDisplayName)
        constructFieldValueLayout(tableRow, column, layoutParams)
        tableRow.tag = column.fieldName
        tableRecord.addView(tableRow)
    }

    private fun getTableRow(): TableRow {
        val tableRow = TableRow(activity)
        // 28 dp minimum row height.
        tableRow.minimumHeight = (28 * scale).toInt()
        return tableRow
    }

    /**
     * The label cell is one third of width, or weight 1 when the layout is dynamic. Its background
     * is a mutated copy of the reg_lft layer drawable, tinted only in dark mode.
     */
    private fun constructFieldNameLayout(row: TableRow, width: Float, columnDisplayName: String) {

        val view = ZCCustomTextView(activity, null)
        view.setTextColor( ContextCompat.getColor(activity, R.color.rec_summary_lft_col_txt_color_like_crm))
        view.setTextStyle(ZCCustomTextStyle.NORMAL)
        view.gravity = Gravity.CENTER_VERTICAL

        val layoutparams: LayoutParams
        if (dynamicParentLayout) {
            layoutparams = LayoutParams(0, LayoutParams.MATCH_PARENT)
            layoutparams.weight = 1.0f
        } else {
            layoutparams = LayoutParams((width / 3).toInt(), LayoutParams.MATCH_PARENT)
        }
        view.layoutParams = layoutparams

        val backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.reg_lft) as LayerDrawable

        backgroundDrawable.mutate()

        val tableDivider = backgroundDrawable.findDrawableByLayerId(R.id.item_for_divider) as GradientDrawable

        ZCBaseUtilKt.applyTintIfDarkMode(activity, backgroundDrawable, R.color.nine_percent_white)

        view.background = backgroundDrawable
        createViewForDisplayName(row, view, columnDisplayName)
    }

    private fun constructFieldValueLayout(row: TableRow, column: ZCColumn, layoutparams: ViewGroup.LayoutParams) {
        // && binds tighter than ||. HTML formula columns and rich text columns get an empty
        // LinearLayout. All other columns get a text view.
        if (ZCFieldType.FORMULA == column.type && "html" == column.formulaDisplayType || ZCFieldType.RICH_TEXT == column.type) {
            val layout = LinearLayout(activity)
            layout.layoutParams = layoutparams
            layout.gravity = Gravity.CENTER_VERTICAL
            row.addView(layout)
        } else {
            constructValueViewForText(layoutparams, row)
        }
    }

    private fun constructValueViewForText(layoutparams: ViewGroup.LayoutParams, row: TableRow) {
        val textView = ZCCustomTextView(activity, null)
        textView.layoutParams = layoutparams
        textView.setTextStyle(ZCCustomTextStyle.NORMAL)
        textView.setTextColor(Color.parseColor("#232930"))
        textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f )
        // Padding of 10 dp at the start, 15 dp at the end and 7 dp at the top and bottom.
        textView.setPadding((10 * scale).toInt(), (7 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
        row.addView(textView)
    }

    /**
     * Fills the value cells built by constructTableLayout with one record. It must run after
     * constructTableLayout on the same tableLayout, because it casts the tag to the field-name
     * map. The !! throws if a column's field name is missing from that map.
     */
    fun setRecord(tableLayout: TableLayout, parentLayout: LinearLayout?, record: ZCRecord) {
        var displayWidth = display.width.toFloat() - (2 * (ZCTheme.recordSummaryLeftAndRightPaddingWidth * scale))
        // When the layout is dynamic and a parent is given, the width is the parent's measured
        // width, which is 0 until the parent has been measured.
        displayWidth = if (dynamicParentLayout && parentLayout != null) {
            parentLayout.measuredWidth.toFloat()
        } else {
            displayWidth
        }
        val layoutparams: LayoutParams
        if (dynamicParentLayout) {
            layoutparams = LayoutParams(0, LayoutParams.MATCH_PARENT)
            layoutparams.weight = 2.0f
        } else {
            layoutparams = LayoutParams(displayWidth.toInt() * 2 / 3, LayoutParams.MATCH_PARENT)
        }
        val tableRowLayoutHashMap = (tableLayout.tag as HashMap<String, View>)
        for (column in datablockCells) {
            val rowLayout = tableRowLayoutHashMap.get((column as ZCColumn).fieldName)!!
            setRecordValueToView(rowLayout, record, column, displayWidth, layoutparams)
        }
    }

    /**
     * Finds the record value whose field name matches the column by linear search. Its index
     * becomes the position used by configureTextViewForRecordValue. If no value matches, the cell
     * is left unchanged.
     */
    private fun setRecordValueToView(layout: View, record: ZCRecord, column: ZCColumn, displayWidth: Float, layoutparams: ViewGroup.LayoutParams) {
        val recordValues = record.values
        var value: ZCRecordValue? = null
        var position = -1
        for (i in 0 until recordValues.size) {
            if ((recordValues.get(i) as ZCRecordValue).field.fieldName == column.fieldName) {
                value = recordValues.get(i) as ZCRecordValue
                position = i
                break
            }
        }
        if (value == null) {
            return
        }
        val field = value.field
        // Only a ZCCustomTextView value view is filled here; the LinearLayout that
        // constructFieldValueLayout puts in the cell for HTML formula and rich text columns is left as it is.
        setValueViewForText((layout as? ZCCustomTextView ?: return), field, value, position, recordValues, record, displayWidth)
    }

    /**
     * Only multi-line fields switch off single-line mode. Other types keep the view's current
     * setting.
     */
    private fun setValueViewForText(view: ZCCustomTextView, column: ZCColumn, value: ZCRecordValue, position: Int, recordValues: List<*>, record: ZCRecord, displayWidth: Float): ZCCustomTextView {

        var displayValue = value.displayValue

        if (column.type == ZCFieldType.MULTI_LINE) {
            view.isSingleLine = false
        } else if (column.type == ZCFieldType.CURRENCY) {
            val currencySymbol = column.currencySymbol
            // Adds the currency symbol in front of the value, so "$" and "10.00" give "$ 10.00".
            // The symbol is not added for an encrypted field whose display value already contains
            // it.
            if (currencySymbol != null && currencySymbol.length > 0 && displayValue != null && displayValue.length > 0 && !(column.isEncryptedField && displayValue.contains(currencySymbol))) {
                displayValue = "$currencySymbol $displayValue"
            }
        }

        configureTextViewForRecordValue(view, emptyCheck(displayValue), column.type, column, position, recordValues, record, displayWidth)
        return view
    }

    /**
     * Replaces each URLSpan with an EmailSpan over the same range. Tapping it shows email options
     * for the record's displayValue, not for the span's url.
     */
    private fun setCustomEmailSpan(view: TextView, displayValue: String?) {
        val s = SpannableString(view.text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            // Get current url span's properties.
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            s.removeSpan(span)
            val span_custom = EmailSpan(span.url, false)
            span_custom.setOnClickListener { ZCViewUtil.showEmailOnClickOptions(activity, view, displayValue) }
            s.setSpan(span_custom, start, end, 0)
        }
        view.text = s
    }

    /**
     * Swaps each URLSpan for a URLSpanNoUnderline with the same url and range. Text without
     * URLSpans is set back unchanged.
     */
    private fun stripUnderlines(view: TextView) {
        val s = SpannableString(view.text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            s.removeSpan(span)
            s.setSpan(URLSpanNoUnderline(span.url, false), start, end, 0)
        }
        view.text = s
    }

    /**
     * The color theme_color_two is replaced by the material link color. Any other theme color is
     * used as the link color directly.
     */
    fun getLinkColor(themeColor: Int): Int {
        if (themeColor == ContextCompat.getColor(activity, R.color.theme_color_two)) {
            return ContextCompat.getColor(activity, R.color.material_text_link_color)
        } else
            return themeColor
    }

    /**
     * Opens the url on the UI thread in a new window, passing the ZOHOUser read from the
     * activity's intent extra "ZOHOUSER". The cast throws if that extra is missing.
     */
    fun loadUrl(url: String?) {
        activity.runOnUiThread {
            ZCBaseUtil.openUrl(url, activity, containerFrag, activity.intent.getParcelableExtra<Parcelable>("ZOHOUSER") as ZOHOUser, ZCOpenUrl.WindowType.NEW_WINDOW, "", 27, null)
        }
    }

    /**
     * Turns null into "", so the methods that receive the value always get a non-null string.
     */
    private fun emptyCheck(string: String?): String {
        var string = string
        if (string == null || string.isEmpty()) {
            string = ""
        }
        return string
    }
}
