/*
 * Shows one record as a card holding a two-column table of field labels and values, and, when the
 * launching intent asks for a choice, offers a menu to select, deselect or cancel that choice.
 * onCreate must run first: it sets mActivity, the inflater, the view model, the toolbar container
 * and the flags read from the intent. onViewCreated then asks the view model for a record id: with
 * an id it fetches the record and observes recordResource, and on SUCCESS it passes the values to
 * addDataBlock; without one it shows the dataBlock given to the constructor. addDataBlock builds
 * every row first and stores each value view in a map keyed by field name, then fills each value
 * by field type through applyFormattedText. onOptionsItemSelected writes the choice into
 * viewModel.choiceField and finishes the activity with a result.
 */
package unnamed

import android.app.Activity
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.getDisplayValue
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.net.Uri
import android.view.MotionEvent
import android.widget.TextView
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.ui.base.util.URLSpanNoUnderline
import com.zoho.creator.ui.report.base.EmailSpan
import com.zoho.creator.ui.report.base.ZCViewUtil
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CrmSummaryViewModel
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.theme.ZCAndroidTheme
import com.zoho.creator.ui.base.theme.ContextExtensionsKt
import com.zoho.creator.ui.base.theme.neutral
import com.zoho.creator.ui.base.theme.palette
import com.zoho.creator.ui.base.theme.textStyles
import com.zoho.creator.ui.base.theme.ui.RecordSummaryThemeConfig
import com.zoho.creator.ui.report.base.R
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.roundToInt
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * The no-argument constructor leaves dataBlock and selectionHandler null, so that route always
 * depends on the view model resolving a record id.
 */
class CrmSummaryFragment : ZCFragment {

    /**
     * Set in onCreate. Any use before that, including a call to addDataBlock, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: ZCBaseActivity
    /**
     * True only when the intent extra IS_CRM_SUMMARY_FLOW_FROM_REPORT is true. Report flow
     * suppresses the options menu and takes the toolbar title from the choice field.
     */
    private var isFromReportFlow : Boolean = false
    private lateinit var viewModel : CrmSummaryViewModel
    /**
     * Fallback records, shown only when the view model resolves no record id.
     */
    private var dataBlock: List<ZCRecordValueNew>? = null
    /**
     * Handed to viewModel.resolveRecordId to work out which record to show.
     */
    private var selectionHandler : SingleChoiceRecordValue? = null
    /**
     * Read from the intent only when ISCRMCHOICES is true, so it stays false outside the choice
     * flow.
     */
    private var isDeselectFlow = false
    /**
     * Set in onCreate and used by addDataBlock to inflate the card layout.
     */
    private lateinit var inflater: LayoutInflater
    /**
     * Captured once in onCreate. It decides the table corner radius and whether the cancel menu
     * item shows.
     */
    private var hasCrmTheme = false

    constructor() : super()

    constructor(dataBlock: List<*>?, selectionHandler : SingleChoiceRecordValue) : this() {
        // Elements that are not ZCRecordValueNew are dropped and a null list stays null. For
        // example [a, "x", b] becomes [a, b].
        this.dataBlock = dataBlock?.filterIsInstance<ZCRecordValueNew>()
        this.selectionHandler = selectionHandler
    }

    /**
     * Appends one card for the given values to linearlayout. Existing cards stay, so each call
     * adds another one. An empty list still adds a card, but its table is hidden.
     */
    fun addDataBlock(dataBlock: List<ZCRecordValueNew>, linearlayout: LinearLayout) {
        val activityDensity = mActivity.resources.displayMetrics.density
        // A null theme config selects the older look everywhere in this method. A non-null one
        // selects drawables built from the theme palette.
        val theme = ContextExtensionsKt.getNewThemeConfig(requireContext())

        val view = inflater.inflate(R.layout.datablock_single_item_layout, null)
        val linearlayoutToDataBlockSingleItemParentLayout =
            view.findViewById<View>(R.id.datablock_single_item_parent_layout) as LinearLayout
        linearlayoutToDataBlockSingleItemParentLayout.isClickable = true
        if (theme == null){
            linearlayoutToDataBlockSingleItemParentLayout.background = ZCBaseUtilKt.getTintedDrawable(mActivity, R.drawable.datablock_single_item_parent_layout_bg, R.color.nine_percent_white)
        }else{
            val colors = theme.palette
            // Bottom padding of 10 dp, applied to the inflated root only in the themed branch.
            val m = ZCBaseUtil.dpToPxInt(requireContext(), 10)
            // The radius is reset before the background is replaced by a gradient with its own 16
            // dp radius and 1 dp secondary stroke. clipToOutline then clips the children to that
            // rounded outline.
            AndroidViewUtil.setCornerRadius(linearlayoutToDataBlockSingleItemParentLayout, 0)

            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(theme.neutral.surface.base)
            gradientDrawable.cornerRadius = ZCBaseUtil.dpToPxFloat(requireContext(), 16)
            gradientDrawable.setStroke(ZCBaseUtil.dpToPxInt(requireContext(), 1), colors.strokePalette.secondary.color)
            linearlayoutToDataBlockSingleItemParentLayout.background = gradientDrawable
            linearlayoutToDataBlockSingleItemParentLayout.elevation = 0f
            linearlayoutToDataBlockSingleItemParentLayout.clipToOutline = true
            view.setPadding(0,0,0,m)
        }

        // A progress indicator sized 20 by 30 dp is added to the card and then hidden further
        // down.
        val progressbarRelativeLayout = RelativeLayout(mActivity)
        val progressbarFrameLayoutParams =
            RelativeLayout.LayoutParams(
                (20 * mActivity.getResources().getDisplayMetrics().density).toInt(),
                (30 * mActivity.getResources().getDisplayMetrics().density).toInt()
            )
        val progressBarParent = ProgressBar(mActivity, null)
        // -1 is the value of RelativeLayout.TRUE, so this turns CENTER_IN_PARENT on for the
        // progress bar.
        progressbarFrameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        progressBarParent.setLayoutParams(progressbarFrameLayoutParams)
        progressBarParent.setPadding(0, (activityDensity * 10f).toInt(), 0, 0)
        progressbarRelativeLayout.addView(progressBarParent)
        progressbarRelativeLayout.id = R.id.progressbar_relativelayout_in_summary
        val parentProgressbarLayout =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        parentProgressbarLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        linearlayoutToDataBlockSingleItemParentLayout.addView(
            progressbarRelativeLayout,
            parentProgressbarLayout
        )
        // The data block title and the progress layout stay hidden.
        val datablockTitleTextView = view.findViewById<View>(R.id.datablock_title) as ZCCustomTextView
        datablockTitleTextView.setVisibility(View.GONE)
        progressbarRelativeLayout.setVisibility(View.GONE)

        // Collects the fields of the data block.
        val forms: ArrayList<ZCField> = ArrayList()

        // Rows follow the order of dataBlock, one row per entry, including entries that share a
        // fieldName.
        for (field in dataBlock) {forms.add(field.field)}


        //form table layout
        val formlayoutInflater = LayoutInflater.from(mActivity)
        val dataBlockSingleRecordLayout =
            formlayoutInflater.inflate(R.layout.datablock_single_record_layout, null) as LinearLayout
        val tableLayoutToFormFieldValues =
            dataBlockSingleRecordLayout.findViewById<View>(R.id.tablelayoutInRelatedDataBlock) as TableLayout
        if (hasCrmTheme){
            AndroidViewUtil.setCornerRadius(tableLayoutToFormFieldValues, 0)
        }
        // Only a starting value. When there is at least one field, the divider is replaced below.
        tableLayoutToFormFieldValues.dividerDrawable = mActivity.getDrawable(R.drawable.dividerfortable)
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers are drawn between rows and not above
        // the first or below the last.
        tableLayoutToFormFieldValues.setShowDividers(2)

        // Looked up again from the activity context. A null result picks the legacy sizes, colours
        // and paddings in the rest of the method.
        val zcTheme = ContextExtensionsKt.getNewThemeConfig(mActivity)

        val density = activityDensity
        // Only the legacy look pads the table, by 10 dp at top and bottom.
        if(zcTheme==null){
            (10 * density).toInt().let {
                tableLayoutToFormFieldValues.setPadding(
                   0, it, 0, it
                )
            }
        }

        val display = mActivity.windowManager.defaultDisplay
        // Screen width minus spacingLarge on each side. With a 1080 px display, density 2 and a
        // spacingLarge of 16, this is 1080 - 64 = 1016 px, so the value column gets 1016 * 2 / 3 =
        // 677 px and the label gets 338 px.
        val availableWidth = display.width - FontConfig.spacingLarge * density * 2f

        // Legacy rows use fixed pixel widths. Themed rows use width 0 with weights 0.57 for the
        // value and 0.43 for the label, so the two columns split whatever width the row has. This
        // one params object is shared by every value cell.
        val layoutParams: TableRow.LayoutParams = if(zcTheme==null){
            TableRow.LayoutParams(availableWidth.toInt() * 2 / 3, TableRow.LayoutParams.MATCH_PARENT)
        }else{
            TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,0.57f)
        }
        // Clears whatever the inflated table already held, so the only rows are the ones built
        // from forms.
        tableLayoutToFormFieldValues.removeAllViews()
        tableLayoutToFormFieldValues.visibility = View.VISIBLE
        // Maps fieldName to the value cell of its row. It is kept in the table's tag and read back
        // by the second pass below. With duplicate field names, the later row wins.
        val mapOfBlockFormLabelView: MutableMap<String, View> = HashMap()
        val formsLength = forms.size
        if (formsLength > 0) {
            val dividerDrawable: LayerDrawable
            if(zcTheme==null){
                // mutate gives this drawable its own state, so recolouring the divider layer does
                // not change other users of the same resource. In night mode a second colour
                // replaces the first.
                dividerDrawable = mActivity.getDrawable(R.drawable.dividerfortable) as LayerDrawable
                dividerDrawable.mutate()
                val table_row_shape : GradientDrawable = dividerDrawable.findDrawableByLayerId(R.id.table_divider) as GradientDrawable
                table_row_shape.setColor(Color.parseColor("#FFFFFF"))
                if(ZCBaseUtilKt.isNightMode(mActivity)){
                    table_row_shape.setColor(Color.parseColor("#00000000"))
                }
            }else{
                // The themed divider has two layers. Layer 0, in the border colour, is sized to 17
                // dp by 1 dp. Layer 1, in the secondary stroke colour, is inset 17 dp from the
                // left, so each divider starts with a 17 dp segment in the first colour.
                val colorDrawable = GradientDrawable().apply {
                    val dividerColor = zcTheme.colors.border.strokeColor
                    setColor(dividerColor)
                }

                val colors = zcTheme.palette
                val strokeDrawable = GradientDrawable().apply {
                    val strokeColor = colors.strokePalette.secondary.color
                    setColor(strokeColor)
                    setSize(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ZCBaseUtil.dpToPxInt(mActivity, 1)
                    )
                }
                val layerDrawable = LayerDrawable(arrayOf(colorDrawable, strokeDrawable))

                layerDrawable.setLayerSize(
                    0,
                    ZCBaseUtil.dpToPxInt(mActivity, 17),
                    ZCBaseUtil.dpToPxInt(mActivity, 1)
                )
                layerDrawable.setLayerInset(
                    1,
                    ZCBaseUtil.dpToPxInt(mActivity, 17),
                    0,
                    0,
                    0
                )
                dividerDrawable = layerDrawable
            }
            tableLayoutToFormFieldValues.dividerDrawable = dividerDrawable
            // Builds one TableRow per field: label cell at index 0 and value cell at index 1.
            for (datablockFormFieldIndex in 0 until formsLength ) {
                val form = forms[datablockFormFieldIndex]
                val tableRow = TableRow(
                    mActivity
                )
                // Rows are at least 28 dp tall, however short their text.
                tableRow.minimumHeight = (28 * density).toInt()
                // The label shows the field's display name. A null name becomes an empty label
                // rather than failing.
                var fieldValue: String? = form.displayName
                val fieldDataType: ZCFieldType? = form.type
                if (fieldValue == null) {
                    fieldValue = ""
                }
                val blockFormlabel = ZCCustomTextView(
                    mActivity,
                    null
                )
                if(zcTheme==null){
                    blockFormlabel.setTextColor(mActivity.getColor(R.color.rec_summary_lft_col_txt_color_like_crm))
                }else{
                    blockFormlabel.setTextColor(zcTheme.palette.textPalette.secondary)
                }
                blockFormlabel.setTextStyle(ZCCustomTextStyle.NORMAL)
                blockFormlabel.gravity = Gravity.CENTER_VERTICAL
                // The label takes a third of availableWidth in the legacy look, or weight 0.43 in
                // the themed look, so it complements the value params above.
                val h = if (zcTheme==null)  TableRow.LayoutParams(
                    (availableWidth / 3f).toInt(),
                    TableRow.LayoutParams.MATCH_PARENT
                )else TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,0.43f)
                blockFormlabel.setLayoutParams(h)
                // The themed label background has two layers. Layer 0 is a 1 dp wide, full-height
                // line in the secondary stroke colour, pinned to the end edge. Layer 1, in the
                // border colour, is inset 1 dp from the right, which leaves a vertical separator
                // between label and value.
                val normalDrawable: Drawable =
                    if(zcTheme==null){
                        val leftDrawable = mActivity.getDrawable(R.drawable.reg_lft) as LayerDrawable
                        leftDrawable.mutate()
                        ZCBaseUtilKt.tintDrawable(mActivity, leftDrawable, R.color.nine_percent_white)
                        leftDrawable
                    }
                    else {
                        val colorDrawable = GradientDrawable().apply {
                            val dividerColor = zcTheme.colors.border.strokeColor
                            setColor(dividerColor)
                        }

                        val colors = zcTheme.palette
                        val strokeDrawable = GradientDrawable().apply {
                            val strokeColor = colors.strokePalette.secondary.color
                            setColor(strokeColor)
                        }
                        LayerDrawable(arrayOf(strokeDrawable, colorDrawable)).apply {
                            setLayerSize(0, ZCBaseUtil.dpToPxInt(mActivity, 1), ViewGroup.LayoutParams.MATCH_PARENT)
                            setLayerGravity(0, Gravity.END)
                            setLayerInset(1, 0, 0, ZCBaseUtil.dpToPxInt(mActivity, 1), 0)
                        }

                    }

                blockFormlabel.background = normalDrawable
                blockFormlabel.setTextIsSelectable(true)
                blockFormlabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // Legacy label padding is 15 dp start, 9 dp top, 10 dp end and 8 dp bottom. p and
                // pr are reused, swapped, for the legacy value padding further down.
                val p = (15f * density).toInt()
                val pr = (10f * density).toInt()
                val pt = (9f * density).toInt()
                val pb = (8f * density).toInt()
                blockFormlabel.setPadding(p, pt, pr, pb)
                // End gravity stays only in the legacy look. The themed block below replaces it
                // with top-start and 16 dp padding on all sides.
                blockFormlabel.gravity = Gravity.END
                blockFormlabel.isFocusable = true
                blockFormlabel.linksClickable = true
                if (zcTheme!=null){
                    val padding = ZCBaseUtil.dpToPxFloat(mActivity, 16).roundToInt()
                    blockFormlabel.setPadding(padding,padding,padding,padding)
                    blockFormlabel.gravity = Gravity.TOP or Gravity.START
                    blockFormlabel.setTextStyleForNewTheme(zcTheme.textStyles.body)
                }
                // Strips leading and trailing characters up to and including the space character,
                // so control characters go too.
                fieldValue = fieldValue.trim { it <= ' ' }
                blockFormlabel.text = fieldValue
                // Any URL spans in the label are swapped through ZCBaseUtilKt.replaceUrlSpans, as
                // for value cells.
                ZCBaseUtilKt.replaceUrlSpans(mActivity, blockFormlabel)
                tableRow.addView(blockFormlabel)
                // HTML formula fields and rich text fields get an empty LinearLayout as their
                // value cell instead of a text view. ZCField carries no formula display type, so a
                // formula field keeps its default (non-html) display and gets the text view.
                if (fieldDataType === ZCFieldType.RICH_TEXT) {
                    // The rich text value cell is an empty LinearLayout sharing the value column's
                    // layout params.
                    val fl = LinearLayout(mActivity)
                    fl.layoutParams = layoutParams
                    fl.gravity = Gravity.CENTER_VERTICAL
                    tableRow.addView(fl)
                }else {
                    //value text
                    val blockFormValueTextView = ZCCustomTextView(
                        mActivity,
                        null
                    )
                    // The same layoutParams instance is attached to every value cell in the table.
                    blockFormValueTextView.layoutParams =
                        layoutParams
                    blockFormValueTextView.setTextStyle(ZCCustomTextStyle.NORMAL)
                    if (zcTheme==null){
                        blockFormValueTextView.setTextColor(Color.parseColor("#232930"))
                        blockFormValueTextView.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            15f
                        )
                        // Legacy value padding is 10 dp start, 7 dp top and bottom, and 15 dp end.
                        val pt = (7f * density).toInt()
                        blockFormValueTextView.setPadding(pr, pt, p, pt)
                    }else{
                        val p = (16f * density).toInt()
                        blockFormValueTextView.setTextColor(zcTheme.palette.textPalette.primary)
                        blockFormValueTextView.setPadding(p,p,p,p)
                        blockFormValueTextView.setTextStyleForNewTheme(zcTheme.textStyles.body)
                    }
                    blockFormValueTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    tableRow.addView(blockFormValueTextView)
                }
                // Each row is tagged with its field name.
                tableRow.tag = form.fieldName
                tableLayoutToFormFieldValues.addView(tableRow)
                // The last child of the table is the row just added, and its child 1 is the value
                // cell, because the label was added first.
                mapOfBlockFormLabelView[forms[datablockFormFieldIndex].fieldName] =
                    (tableLayoutToFormFieldValues.getChildAt(tableLayoutToFormFieldValues.getChildCount() - 1) as ViewGroup)
                        .getChildAt(1)
            }
            tableLayoutToFormFieldValues.tag = mapOfBlockFormLabelView
        } else {
            tableLayoutToFormFieldValues.visibility = View.GONE
        }

        // These layout params are computed again but not used afterwards.
        val remainingWidth = display.width - FontConfig.spacingLarge * density * 2f
        val normalLayoutParams2_5th = if (zcTheme==null){
            TableRow.LayoutParams(
            remainingWidth.toInt() * 2 / 3,
            TableRow.LayoutParams.MATCH_PARENT
        )} else TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,0.57f)
        // The map stored in the tag during the first pass. The cast is unchecked, so the key and
        // value types rest on the code above.
        val mapOfBFFLabelView =
            tableLayoutToFormFieldValues.tag as Map<String, View>
        for (formShell in forms) {
            // Every key in forms must have a row in the map built above. A missing key
            // throws here because of the !! operator.
            val blockFormFieldView: View = mapOfBFFLabelView[formShell.fieldName]!!
            // Looks up the data block entry that belongs to this field.
            val item = dataBlock.firstOrNull { it.field.fieldName == formShell.fieldName }
            if (item != null) {
                blockFormFieldView as ZCCustomTextView
                // Raw text for the value, taken from getDisplayValue. It may carry html anchors
                // that the branches below look for.
                var blockFormFieldValueInString: String? = item.getDisplayValue()
                val type: ZCFieldType? = item.field.type
                // Multi-line values may wrap. Other types keep the view's default line setting.
                if (type === ZCFieldType.MULTI_LINE) {
                    blockFormFieldView.setSingleLine(false)
                } else if (type === ZCFieldType.CURRENCY) {
                    val currencyPrefix = item.field.currencyType
                    // A non-empty currency code is prefixed with a space before a non-empty value.
                    // For example, currencyType "USD" and value "12.50" give "USD 12.50". An empty
                    // value gets no prefix.
                    if (currencyPrefix != null && currencyPrefix.isNotEmpty() && blockFormFieldValueInString != null && blockFormFieldValueInString.isNotEmpty() && (item.field.type != ZCFieldType.MULTI_LINE || !blockFormFieldValueInString.contains(currencyPrefix))) {
                        blockFormFieldValueInString = "$currencyPrefix $blockFormFieldValueInString"
                    }
                }
                // From here on the value is non-null, so the type branches can call contains on it
                // directly.
                if (blockFormFieldValueInString == null || blockFormFieldValueInString.isEmpty()) {
                    blockFormFieldValueInString = ""
                }
                val blockFormFieldDataType: ZCFieldType? = item.field.type
                var requiresMovementMethod = false
                // Every value can be selected and copied, whatever its type.
                blockFormFieldView.setTextIsSelectable(true)
                if (blockFormFieldDataType != null
                    && blockFormFieldDataType === ZCFieldType.PHONE_NUMBER
                ) {
                    // Phone links are linkified only when the value already holds an anchor.
                    // applyFormattedText is always called with linkify true, so the html is
                    // parsed.
                    if (blockFormFieldValueInString.contains("<a href=")) {
                        Linkify.addLinks(blockFormFieldView, Linkify.PHONE_NUMBERS)
                        ZCBaseUtilKt.replaceUrlSpans(mActivity, blockFormFieldView)
                        requiresMovementMethod = true
                    }
                    applyFormattedText(blockFormFieldView, blockFormFieldValueInString, item, false, true)
                } else if (blockFormFieldDataType != null && blockFormFieldDataType === ZCFieldType.ADDRESS) {
                    // Single addresses are shown as a link only when the field is mandatory and
                    // both latitude and longitude are numeric. Otherwise they are shown as plain
                    // formatted text.
                    if ((item as? AddressRecordValue)?.isMultipleAddress != true) {
                        if (item.field.isMandatory
                            && ZCBaseUtil.isNumeric((item as? AddressRecordValue)?.latitude)
                            && ZCBaseUtil.isNumeric((item as? AddressRecordValue)?.longitude)
                        ) {
                            applyFormattedText(blockFormFieldView, blockFormFieldValueInString, item, true, true)
                            blockFormFieldView.isClickable = true
                            requiresMovementMethod = true
                        } else {
                            applyFormattedText(
                                blockFormFieldView,
                                blockFormFieldValueInString, item, false, true
                            )
                        }
                    } else {
                        // Multiple addresses arrive as html, and each URLSpan's url packs values
                        // joined by "@ZCSep@".
                        val formattedAddress = Html.fromHtml(blockFormFieldValueInString)
                        val builder = SpannableStringBuilder(formattedAddress)
                        val urls = builder.getSpans(
                            0, formattedAddress.length,
                            URLSpan::class.java
                        )
                        for (span in urls) {
                            val thisURL = span.url
                            // A limit of 0 means no limit. "A@ZCSep@B" splits into address "A",
                            // origionalValue "B" and an empty appDtlsAndLinkType. A missing part
                            // leaves its default empty string because the
                            // IndexOutOfBoundsException is caught.
                            val separatedResult = Regex("@ZCSep@").split(thisURL, 0).toTypedArray()
                            var address: String? = separatedResult[0]
                            var origionalValue = ""
                            var appDtlsAndLinkType = ""
                            if (address != null) {
                                try {
                                    origionalValue = separatedResult[1]
                                    try {
                                        appDtlsAndLinkType = separatedResult[2]
                                    } catch (ignored: IndexOutOfBoundsException) {
                                    }
                                } catch (ignored: IndexOutOfBoundsException) {
                                }
                            } else {
                                address = ""
                            }
                            // The position and flags are read before the span is removed, so the
                            // replacement spans cover the same text range.
                            val start = builder.getSpanStart(span)
                            val end = builder.getSpanEnd(span)
                            val flags = builder.getSpanFlags(span)
                            // The tap captures this span's address parts and passes them to
                            // ZCViewUtil.openAddressInGoogleMap.
                            val customSpanForAddress = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    ZCViewUtil.openAddressInGoogleMap(mActivity, address, origionalValue, appDtlsAndLinkType)
                                }
                            }
                            val getURL = span.url
                            // A url containing "mailto" keeps its original URLSpan unchanged.
                            if (getURL.contains("mailto")) {
                                //do nothing
                            } else {
                                // The map-opening span replaces the original URLSpan on the same
                                // range. A URLSpanNoUnderline carrying the same url is then added
                                // over that range.
                                builder.setSpan(customSpanForAddress, start, end, flags)
                                builder.removeSpan(span)

                                val stderUrl = span.url
                                // Links open outside the app, after the external-app consent.
                                val urlSpanHandler: (String) -> Boolean = { url ->
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    ZCBaseUtilKt.startExternalIntent(mActivity, intent, Runnable { mActivity.startActivity(intent) })
                                    true
                                }
                                builder.setSpan(
                                    URLSpanNoUnderline(stderUrl, false, urlSpanHandler),
                                    start,
                                    end,
                                    0
                                )
                            }
                        }
                        // The text view is made clickable and given the rebuilt spans, then marked
                        // so its links respond.
                        blockFormFieldView.isClickable = true
                        blockFormFieldView.text = builder
                        blockFormFieldView.setLinksClickable(true)

                        requiresMovementMethod = true

                        // ZCRecordValueNew carries no text colour or style, so the address takes the
                        // default link and value colours and no condition formatting.
                        blockFormFieldView.setLinkTextColor(resolveLinkColor(ZCBaseUtil.getThemeColor(mActivity)))
                        blockFormFieldView.setTextColor(mActivity.getColor(R.color.detail_view_table_layout_field_value_text_color))
                        blockFormFieldView.setFocusable(true)
                    }
                } else if (blockFormFieldDataType != null
                    && (!blockFormFieldValueInString.contains("<a href"))
                    && blockFormFieldDataType === ZCFieldType.EMAIL
                    && item.field.type != ZCFieldType.MULTI_LINE
                ) {
                    val atmoElement = "<a href=\"mailto:" + blockFormFieldValueInString + "\">" + blockFormFieldValueInString + "</a>"
                    Linkify.addLinks(blockFormFieldView, Linkify.EMAIL_ADDRESSES)
                    ZCBaseUtilKt.replaceUrlSpans(mActivity, blockFormFieldView)
                    applyFormattedText(blockFormFieldView, atmoElement, item, true, true)
                    requiresMovementMethod = true
                } else if (blockFormFieldDataType != null && blockFormFieldDataType === ZCFieldType.URL) {
                    // isForm holds the href of the first anchor in the value. It stays empty when
                    // there is no anchor or no href.
                    var isForm: String? = ""
                    if (blockFormFieldValueInString.contains("href")) {
                        val doc: Document = Jsoup.parse(blockFormFieldValueInString)
                        val links = doc.select("a")
                        val link = links.first()
                        if (link != null) {
                            isForm = link.attr("href")
                        }
                    }
                    // The map holds the link read when a tap is confirmed, keyed by this item's
                    // field.
                    val reportLinksMap = HashMap<ZCField, String?>()
                    reportLinksMap[item.field] = isForm
                    if (isForm != null && isForm.length > 0) {
                        // Html.fromHtml(...).toString() drops the anchor markup, so only the
                        // visible text is shown. Taps are handled by the gesture detector below,
                        // not by a span.
                        applyFormattedText(
                            blockFormFieldView,
                            Html.fromHtml(blockFormFieldValueInString).toString(),
                            item,
                            true,
                            true
                        )
                        requiresMovementMethod = true
                        val gestureListener =
                            GestureDetector.SimpleOnGestureListener()
                        val detector = GestureDetector(mActivity, gestureListener)

                        val linkTapListener = object : GestureDetector.OnDoubleTapListener {
                            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                // On a confirmed single tap, the stored href is opened in a new
                                // window through ZCBaseUtil.openUrl, using the ZOHOUSER extra from
                                // the activity's intent.
                                val link = reportLinksMap[item.field]
                                mActivity.runOnUiThread {
                                    ZCBaseUtil.openUrl(link, mActivity, this@CrmSummaryFragment, mActivity.intent.getParcelableExtra<ZOHOUser>("ZOHOUSER"), ZCOpenUrl.WindowType.NEW_WINDOW, "", 27, null)
                                }
                                return false
                            }

                            override fun onDoubleTap(e: MotionEvent): Boolean = false

                            override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
                        }
                        detector.setOnDoubleTapListener(linkTapListener)
                        // The detector sees each touch. Returning false lets the text view go on
                        // with its own handling, such as selection.
                        blockFormFieldView.setOnTouchListener { _, event ->
                            detector.onTouchEvent(event)
                            false
                        }
                    } else {
                        applyFormattedText(
                            blockFormFieldView, blockFormFieldValueInString, item, false, true
                        )
                    }
                } else {
                    // The remaining types are parsed as html only when they are NAME fields. All
                    // others are set as trimmed plain text.
                    val isNameDataType = blockFormFieldDataType === ZCFieldType.NAME
                    applyFormattedText(
                        blockFormFieldView,
                        blockFormFieldValueInString, item, false, isNameDataType
                    )
                }
                // LinkMovementMethod lets the spans react to taps. It is set only in the branches
                // that set up links.
                if (requiresMovementMethod) {
                    blockFormFieldView.movementMethod = LinkMovementMethod.getInstance()
                }
            }

        }

        // The value table is added to the card after the hidden progress layout.
        linearlayoutToDataBlockSingleItemParentLayout.addView(dataBlockSingleRecordLayout)

        linearlayout.addView(view)
    }

    // A theme colour equal to theme_color_two gives the material link colour; others pass through.
    private fun resolveLinkColor(themeColor: Int): Int {
        // The theme colour is compared with theme_color_two. A match returns the material link
        // colour instead; any other colour is returned as it is.
        return if (themeColor == mActivity.getColor(R.color.theme_color_two)) mActivity.getColor(R.color.material_text_link_color) else themeColor
    }

    /**
     * Sets a field value into textView: html values (newlines and divs as line breaks) are parsed,
     * plain values trimmed; email links get the email options, other links open outside the app.
     */
    private fun applyFormattedText(textView: TextView, columnValue: String, recordValue: ZCRecordValueNew, useClrNUnderLine: Boolean, linkify: Boolean) {
        // ZCField carries no formula display type, so a formula value keeps its default, plain text.
        val isHtml = linkify && recordValue.field.type != ZCFieldType.FORMULA
        val value = if (isHtml) columnValue.replace("\n".toRegex(), "<br />").replace("<div>".toRegex(), "<br />").replace("</div>".toRegex(), "") else columnValue
        // Html.fromHtml turns the markup into spans. A non-html value is only trimmed of leading
        // and trailing characters up to the space character.
        val sequence: CharSequence = if (isHtml) Html.fromHtml(value) else value.trim { it <= ' ' }
        val stripper = SpannableStringBuilder(sequence)
        // ZCRecordValueNew carries no colour or style data: the default value colour, or the link
        // colour when useClrNUnderLine is set.
        val color = if (useClrNUnderLine) resolveLinkColor(ZCBaseUtil.getThemeColor(mActivity)) else mActivity.getColor(R.color.detail_view_table_layout_field_value_text_color)
        // The colour covers the full text. SPAN_EXCLUSIVE_INCLUSIVE also colours any text later
        // inserted at the end.
        stripper.setSpan(ForegroundColorSpan(color), 0, sequence.toString().length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        textView.text = stripper
        textView.linksClickable = true
        textView.setLinkTextColor(resolveLinkColor(ZCBaseUtil.getThemeColor(mActivity)))
        // For email fields, each URLSpan is swapped for an EmailSpan on the same range. Its tap
        // shows email options built from the record's display value, not from the wrapped anchor.
        if (ZCFieldType.EMAIL == recordValue.field.type) {
            val displayValue = recordValue.getDisplayValue()
            val s = SpannableString(textView.text)
            for (span in s.getSpans(0, s.length, URLSpan::class.java)) {
                val start = s.getSpanStart(span)
                val end = s.getSpanEnd(span)
                s.removeSpan(span)
                val emailSpan = EmailSpan(span.url, false)
                emailSpan.setOnClickListener { ZCViewUtil.showEmailOnClickOptions(mActivity, textView, displayValue) }
                s.setSpan(emailSpan, start, end, 0)
            }
            textView.text = s
        } else {
            // Other types have their URL spans swapped through ZCBaseUtilKt.replaceUrlSpans.
            ZCBaseUtilKt.replaceUrlSpans(mActivity, textView)
        }
        textView.isFocusable = true
    }

    override fun getAnchorView(): View? = null

    override fun reloadComponent() {

    }

    /**
     * The order matters: mActivity and the inflater must exist before any view work. The view
     * model is scoped to this fragment. The cast throws ClassCastException if the host activity is
     * not a ZCBaseActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        inflater = LayoutInflater.from(requireContext())

        viewModel = ViewModelProvider(this).get(CrmSummaryViewModel::class.java)
        // The toolbar container is built from views of the activity's toolBarStartScreen. It is
        // stored in fragmentContainer, which onViewCreated uses to set the title in report flow.
        val toolbarContainer = ToolbarFragmentContainer(mActivity)
        val toolbar = mActivity.findViewById<View>(R.id.toolBarStartScreen)
        toolbarContainer.actionBarTitleTextView = toolbar.findViewById<View>(R.id.actionBarTitle) as ZCCustomTextView?
        toolbarContainer.customToolbarTitleLayout = toolbar.findViewById(R.id.customToolbarTitleLayout)
        fragmentContainer = toolbarContainer

        hasCrmTheme = (ContextExtensionsKt.getNewThemeConfig(requireContext())!=null)

        // Equivalent to reading the boolean extra directly, with false as the default.
        isFromReportFlow = if (false == mActivity.getIntent().getBooleanExtra("IS_CRM_SUMMARY_FLOW_FROM_REPORT",false))
            false
        else
            true
        if (mActivity.getIntent().getBooleanExtra("ISCRMCHOICES",false))
        {
            isDeselectFlow = mActivity.getIntent().getBooleanExtra("IS_DESELECT_FLOW",false)
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The select and cancel menu appears only outside report flow and only when ISCRMCHOICES
        // is set.
        if (!isFromReportFlow) {
            if (mActivity.getIntent().getBooleanExtra("ISCRMCHOICES",false)) {

                inflater.inflate(R.menu.select_and_cancel_menu, menu)
                val selectItem: MenuItem = menu.findItem(R.id.action_select)
                val cancelItem: MenuItem = menu.findItem(R.id.action_cancel)

                // In deselect flow, the select item is relabelled as deselect and keeps the same
                // id.
                if (isDeselectFlow) {
                    selectItem.setTitle(
                        mActivity.getString(
                            R.string.recordlisting_crmfield_label_deselect
                        )
                    )
                }
                // The cancel item shows only when no new theme config was found.
                cancelItem.setVisible(!hasCrmTheme)


            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false, so the fragment manager attaches the view to container itself.
        return inflater.inflate(
            R.layout.detail_view_single_record_layout_for_crm_record_summary, container,
            false
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Select in deselect flow clears the choice and returns RESULT_OK with DESELECT set to
        // true. Otherwise it sets the choice at the intent's POSITION and returns RESULT_OK.
        if (item.getItemId() == R.id.action_select) {
            if (mActivity.getIntent().getBooleanExtra("ISCRMCHOICES",false)) {
                if (isDeselectFlow) {
                    val choiceField = viewModel.choiceField
                    (choiceField as? SingleChoiceRecordValue)?.setChoice(null)
                    val deselectIntent = Intent()
                    deselectIntent.putExtra("DESELECT", true)
                    mActivity.setResult(Activity.RESULT_OK, deselectIntent)
                    mActivity.finish()
                    return true
                }
                val selectableObj = viewModel.choiceField as? SingleChoiceRecordValue
                if (selectableObj != null) {

                    // POSITION defaults to 0, so a missing extra selects the first choice.
                    val position = mActivity.getIntent().getIntExtra("POSITION", 0)
                    selectableObj.setChoice(
                        selectableObj.choices.get(
                            position
                        )
                    )

                }
                // RESULT_OK is returned even when choiceField is not a SingleChoiceRecordValue and
                // no choice was set.
                mActivity.setResult(Activity.RESULT_OK)
                mActivity.finish()
            }
        } else if (item.getItemId() == R.id.action_cancel) {
            // Cancel closes the screen with RESULT_CANCELED and changes no choice.
            mActivity.setResult(Activity.RESULT_CANCELED)
            mActivity.finish()
        }
        // Select and cancel still fall through to the superclass after finish has been called.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val density = mActivity.resources.displayMetrics.density
        val theme : ZCAndroidTheme? = ContextExtensionsKt.findTheme(requireContext())
        val themeHolder = ContextExtensionsKt.getNewThemeConfig(requireContext())
        // Without a theme, a default RecordSummaryThemeConfig supplies the background colour.
        val config : RecordSummaryThemeConfig = theme?.theme?.recordSummaryConfig ?: RecordSummaryThemeConfig()

        val layout1 = view.findViewById<View>(R.id.layout1) as LinearLayout
        // Color.parseColor throws IllegalArgumentException if config.backgroundColor is not a
        // valid colour string.
        view.setBackgroundColor(Color.parseColor(config.backgroundColor))
        // Legacy padding is spacingLarge on both sides. A new theme config replaces it with 16 dp
        // on the sides and bottom and 8 dp on top.
        val padding = (FontConfig.spacingLarge * density).toInt()
        layout1.setPadding(padding, 0, padding, 0)
        if (themeHolder != null){
            val m = ZCBaseUtil.dpToPxInt(requireContext(), 16)
            layout1.setPadding(m, ZCBaseUtil.dpToPxInt(requireContext(), 8),m,m)
        }
        val pageNumberTextView = view.findViewById<View>(R.id.pagenumbrtxt) as ZCCustomTextView
        pageNumberTextView.visibility = View.GONE
        // The observer first lets ZCBaseUtilKt.handleResourceState update the view for the
        // resource state. Data blocks are added only on SUCCESS.
        val dataBlocksLinearLayout = view.findViewById<View>(R.id.datablocks_linear_layout) as LinearLayout?
        viewModel.recordResource.observe(viewLifecycleOwner) { resource ->
            ZCBaseUtilKt.handleResourceState(mActivity, null, view, resource, null)
            if (resource.status == ResourceStatus.SUCCESS) {
                // Missing data becomes an empty list, and addDataBlock then hides the table. Each
                // SUCCESS emission appends another card.
                addDataBlock(resource.data?.values ?: emptyList(), dataBlocksLinearLayout!!)
            }
        }

        // The view model decides, from the selection handler and the report flag, whether there is
        // a record to fetch. Null means the constructor's dataBlock is shown instead.
        val crmDataId: String? = viewModel.resolveRecordId(selectionHandler, isFromReportFlow)

        if (isFromReportFlow) {
            fragmentContainer?.let { fragmentContainer ->
                val choiceField = viewModel.choiceField
                // In report flow the title is the choice field's display name with html removed.
                // The !! requires the view model to already hold choiceField at this point.
                fragmentContainer.setTitle(Html.fromHtml(choiceField!!.field.displayName).toString())
            }
        }
        if (crmDataId != null) {
            // The fetch reports progress and errors through the layouts with these ids, and its
            // result arrives through the recordResource observer above.
            viewModel.getCrmRecord(crmDataId, AsyncProperties(viewModel).apply {
                loaderViewId = R.id.relativelayout_progressbar
                messageLayoutId = R.id.networkerrorlayout

            })
        } else {
            // With neither a record id nor a dataBlock, the method returns and the screen shows no
            // data block.
            val dataBlock = this.dataBlock ?: return
            val dataBlocksLinearLayout = view.findViewById<View>(R.id.datablocks_linear_layout) as LinearLayout
            addDataBlock(dataBlock, dataBlocksLinearLayout)

        }
    }

}
