/*
 * Shows one saved search-history entry as a read-only table of field captions and their criteria,
 * and can reapply that entry to the report. onCreate reads the entry map from the arguments and
 * builds the report; when theme details are found it also binds a view model from an ancestor
 * fragment. onViewCreated then splits the "SEARCH_CRITERIA" string into one TableRow per matching
 * report field, with sub-column criteria stacked under the main value. The isNewTheme flag, set in
 * onCreate, picks between weighted themed cells and fixed-width legacy cells in both onViewCreated
 * and createValueTextView. saveSearchCriteria writes the entry back into the report and persists
 * the report's history.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.NewThemeSearchViewModel
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.createColorDrawable
import com.zoho.creator.ui.base.getTintedDrawable
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportUtils
import java.util.regex.Pattern

internal class SearchHistoryFragment : BaseFragment(), HistoryView {
    /**
     * Set through setTitleBar; read only by setupTitleBar, which does nothing while this is null.
     */
    private var titleBar: FileChooserHost? = null
    /**
     * The chosen history entry; onViewCreated reads only its "SEARCH_CRITERIA" value, while
     * saveSearchCriteria passes the whole map to ReportUtils.restoreSearchCriteria.
     */
    private var selectedHistory: HashMap<String, String>? = null
    /**
     * Built once in onCreate; its fields are matched by caption to criteria lines, and it receives
     * the restored criteria on save.
     */
    private var report: FieldFormatter? = null
    private lateinit var mActivity: FragmentActivity
    /**
     * Assigned only when isNewTheme is true and stays null otherwise.
     */
    private var searchViewModel: NewThemeSearchViewModel? = null
    /**
     * True when findThemeDetails returned theme details during onCreate; every later styling
     * branch checks this flag instead of looking up the theme again.
     */
    private var isNewTheme: Boolean = false;

    override fun setTitleBar(titleBar: FileChooserHost?) {
        this.titleBar = titleBar
    }

    override fun createView(): View {
        TODO("Not yet implemented")
    }

    override fun notSupported() {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mActivity = requireActivity()
        // The fragment must be created with arguments holding a serializable HashMap under
        // "selectedHistory"; missing arguments, a missing key or another type throws here.
        this.selectedHistory =
            arguments!!.getSerializable("selectedHistory")!! as HashMap<String, String>
        this.report = buildReport()
        isNewTheme = findThemeDetails(mActivity) != null;

        if (isNewTheme) {
            // The view model is scoped to the fragment three levels up, so this fragment must sit
            // that deep under the screen that owns it; requireParentFragment throws if any level
            // is missing.
            val searchParentFragment =
                requireParentFragment().requireParentFragment().requireParentFragment()

            this.searchViewModel =
                ViewModelProvider(searchParentFragment)[NewThemeSearchViewModel::class.java]
        }
        Settings.System.getFloat(mActivity.contentResolver, Settings.System.FONT_SCALE, 1f)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_search_history, container, false)
    }

    override fun onResume() {
        super.onResume()
        ZCBaseUtil.updateConfiguration(mActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's own toolbar is hidden in both modes; in legacy mode the header comes from
        // the title bar host through setupTitleBar.
        view.findViewById<View>(R.id.toolBar).visibility = View.GONE

        // consume clicks so they don't reach the views below
        view.setOnClickListener { }

        if (isNewTheme) {
            val theme = findThemeDetails(mActivity)
            theme?.let {
                view.setBackgroundColor((it.colors.background as ColorPalette2).backgroundColor)
                // Only a direct ScreenTypeSheetFragment parent gets its apply button rebound;
                // setting a new click listener replaces the old one, so a tap just dismisses the
                // sheet.
                if (parentFragment is ScreenTypeSheetFragment) {
                    val sheetFragment = parentFragment as ScreenTypeSheetFragment
                    val applyButton: View =
                        sheetFragment.applyButton
                    applyButton.setOnClickListener {
                        sheetFragment.dismiss()
                    }
                }
            }

        } else {
            setupTitleBar()
        }

        val SPACE_BETWEEN_FIELD_VALUES = "\n"
        val view = getView()!!
        val criteriaTableLayout = view.findViewById<TableLayout>(R.id.tablelayoutSearchHistory)
        val pixelDensity = resources.displayMetrics.density
        // A missing or empty criteria string leaves the table empty, with no background, elevation
        // or rows applied.
        val searchCriteria = selectedHistory!!.get("SEARCH_CRITERIA")
        if (searchCriteria != null && searchCriteria.isNotEmpty()) {
            val fieldValues = searchCriteria.split(SPACE_BETWEEN_FIELD_VALUES)

            criteriaTableLayout.setBackgroundResource(R.drawable.bg_single_line_edittext_round_corner)

            val showingDialog = ReportUtils.isDialogShowing
            criteriaTableLayout.elevation =
                ZCBaseUtil.dpToPxInt(
                    mActivity,
                    2
                ).toFloat()

            // Screen width minus the large spacing on both sides, in pixels. For example, a 1080
            // px display at density 3 with a spacing of 16 gives 1080 - 2*3*16 = 984.
            val availableWidth =
                (mActivity.windowManager.defaultDisplay
                    .width.toFloat()) - (2 * pixelDensity * FontConfig.spacingLarge)

            val fieldNameLayParams: TableRow.LayoutParams
            val fieldValueLayParams: TableRow.LayoutParams
            // Width 0 with weights 0.43 and 0.57 lets the two cells share the row's width whatever
            // the display size.
            if (isNewTheme) {
                fieldNameLayParams = TableRow.LayoutParams(
                    0,
                    TableRow.LayoutParams.MATCH_PARENT,
                    0.43f
                )


                fieldValueLayParams = TableRow.LayoutParams(
                    0,
                    TableRow.LayoutParams.MATCH_PARENT,
                    0.57f
                )
            } else {
                // Legacy cells get fixed pixel widths of two and three fifths; with 984 available
                // that is 393 and 590, because both results are truncated to whole pixels.
                fieldNameLayParams = TableRow.LayoutParams(
                    (2 * availableWidth / 5).toInt(),
                    TableRow.LayoutParams.MATCH_PARENT
                )

                fieldValueLayParams = TableRow.LayoutParams(
                    (availableWidth.toInt() * 3) / 5,
                    TableRow.LayoutParams.MATCH_PARENT
                )
            }
            // each criteria line is "<field caption>\t<value>"
            for (fieldValue in fieldValues) {
                // Limit 2 keeps any further tabs inside the value part. A line whose caption
                // matches a field must contain a tab, since index 1 is read below.
                val fieldIndex = fieldValue.split("\t", limit = 2)

                var actualFieldName = fieldIndex[0]
                var formFields: FormField? = null
                // The first field whose caption equals the line's caption wins; lines that match
                // no report field are skipped and draw no row.
                for (wformField in report!!.getFields() as List<FormField>) {
                    if (wformField.caption == actualFieldName) {
                        formFields = wformField
                        break
                    }
                }
                if (formFields != null) {
                    var actualFieldValue = fieldIndex[1]
                    var subColSearchCriteria: String? = null


                    // Everything from the first sub-column marker onward is sub-column criteria
                    // and the text before it is the main value; with no marker the whole value
                    // stays main.
                    var subCloumnStartIndex = actualFieldValue.indexOf("<zc_subcolumns>")

                    if (subCloumnStartIndex != -1) {
                        subColSearchCriteria = actualFieldValue.substring(subCloumnStartIndex)
                        actualFieldValue = actualFieldValue.substring(0, subCloumnStartIndex)
                    }

                    // Operator labels are resolved before quotes are stripped, because
                    // resolveFieldValue finds the operator by the first quote.
                    actualFieldValue = resolveFieldValue(formFields.type, actualFieldValue)
                    // Quotes are dropped and every comma gets a trailing space, so "a,b" shows as
                    // a, b; the placeholder token is also turned into a comma and a space.
                    actualFieldValue =
                        actualFieldValue.replace("\"", "").replace(",", ", ").replace("@zohocomma@", ", ")

                    val mainSearchCriteriaView = LinearLayout(mActivity);
                    mainSearchCriteriaView.orientation = LinearLayout.VERTICAL

                    // A blank main value adds no text view, so a row may show only sub-column
                    // lines, or an empty value cell if neither part has content.
                    if (!TextUtils.isEmpty(actualFieldValue.trim { it <= ' ' })) {
                        val mainFiledVal = createValueTextView()
                        mainFiledVal.text = actualFieldValue
                        mainSearchCriteriaView.addView(mainFiledVal);
                    }

                    if (!TextUtils.isEmpty(subColSearchCriteria)) {

                        // One builder is reused for every sub-column line and cleared at the start
                        // of each pass.
                        val span = SpannableStringBuilder()
                        // replaceTokens is given the closing sub-column tag and a newline; the
                        // outer open and close tags are then removed once each, and the split
                        // below treats newlines as separators between entries.
                        subColSearchCriteria =
                            StringFormatter.replaceTokens(
                                "</zc_subcolumn>",
                                subColSearchCriteria!!,
                                "\n"
                            )
                        subColSearchCriteria = Pattern.compile("<zc_subcolumns>")
                            .matcher(subColSearchCriteria).replaceFirst("")
                        subColSearchCriteria = Pattern.compile("</zc_subcolumns>")
                            .matcher(subColSearchCriteria).replaceFirst("")

                        val subColValeTokens =
                            subColSearchCriteria.split(SPACE_BETWEEN_FIELD_VALUES)
                        for (i in subColValeTokens) {
                            span.clear()
                            val singleSubColVals = i.split("\t", limit = 2)
                            // Entries without a tab, such as an empty trailing line, are skipped.
                            if (singleSubColVals.size >= 2) {
                                val subCols = formFields.children
                                if (subCols != null) {
                                    var subcolField: FormField? = null;
                                    val fieldVal = singleSubColVals[0]
                                    // Sub-column captions are matched against the field's
                                    // children, first match wins; unmatched entries are skipped.
                                    for (aSubCol in subCols) {
                                        if (aSubCol.caption == fieldVal) {
                                            subcolField = aSubCol
                                            break;
                                        }
                                    }

                                    if (subcolField != null) {

                                        // Each sub-column line reads "<caption> <value>", with the
                                        // value going through the same operator and comma handling
                                        // as the main value.
                                        span.append(singleSubColVals[0]);
                                        span.append(" ");

                                        var subcolsVal = singleSubColVals[1]

                                        subcolsVal = resolveFieldValue(subcolField.type, subcolsVal)

                                        subcolsVal =
                                            subcolsVal.replace("\"", "").replace(",", ", ")
                                                .replace("@zohocomma@", ", ")


                                        // lower-case the first character of the value
                                        // Ex: Currency -> currency
                                        if (subcolsVal.length > 1) {
                                            subcolsVal =
                                                Character.toLowerCase(subcolsVal[0]).toString() + subcolsVal.substring(
                                                    1
                                                )
                                        }

                                        span.append(subcolsVal)
                                        val subColFieldVal = createValueTextView()
                                        subColFieldVal.setText(span)

                                        // Only a line that has something above it in the column
                                        // gets the 3 dp top margin; the cast holds because
                                        // createValueTextView sets LinearLayout params.
                                        if (mainSearchCriteriaView.childCount > 0) {
                                            (subColFieldVal.getLayoutParams() as LinearLayout.LayoutParams).topMargin =
                                                ZCBaseUtil.dpToPxInt(mActivity, 3)
                                        }
                                        mainSearchCriteriaView.addView(subColFieldVal)
                                    }
                                }
                            }
                        }
                    }


                    // Each matched field becomes one row: caption cell first, value column second.
                    // All rows share the same two layout param objects chosen above.
                    val fieldNameView =
                        TableRow(mActivity)
                    val fieldNameText = ZCCustomTextView(mActivity, null)
                    fieldNameText.layoutParams = fieldNameLayParams
                    mainSearchCriteriaView.layoutParams = fieldValueLayParams

                    // These legacy backgrounds, paddings and text colors are overwritten by the
                    // new-theme block below when isNewTheme is set.
                    fieldNameText.background =
                        getTintedDrawable(
                            mActivity,
                            R.drawable.search_history_field_name_layout_bg,
                            R.color.nine_percent_white
                        )
                    mainSearchCriteriaView.background =
                        createColorDrawable(
                            mActivity,
                            R.color.search_history_detail_field_value_bg_color,
                            R.color.twelve_percent_white
                        )
                    fieldNameText.setPadding(
                        ZCBaseUtil.dpToPxInt(mActivity, 15),
                        ZCBaseUtil.dpToPxInt(mActivity, 14),
                        ZCBaseUtil.dpToPxInt(mActivity, 15),
                        ZCBaseUtil.dpToPxInt(mActivity, 15)
                    )
                    mainSearchCriteriaView.setPadding(
                        ZCBaseUtil.dpToPxInt(mActivity, 15),
                        ZCBaseUtil.dpToPxInt(mActivity, 14),
                        ZCBaseUtil.dpToPxInt(mActivity, 15),
                        ZCBaseUtil.dpToPxInt(mActivity, 15)
                    )

                    fieldNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    fieldNameText.text = actualFieldName
                    fieldNameText.setTextColor(
                        mActivity.getColor(R.color.search_history_detail_field_name_text_color)
                    )
                    // In new-theme mode this is replaced by CENTER_VERTICAL, which also drops the
                    // right alignment.
                    fieldNameText.gravity = Gravity.RIGHT
                    if (isNewTheme) {
                        val searchTheme = getThemeDetails(mActivity)

                        val dataPalette = searchTheme.palette.accent
                        val colorPalettes = searchTheme.colors

                        val landingPalette = searchTheme.colors.surface as ColorPalette2

                        val margin16 = ZCBaseUtil.dpToPxInt(mActivity, 16)

                        mainSearchCriteriaView.setPadding(margin16, margin16, margin16, margin16)
                        val actionBtnBg = ColorDrawable()


                        val borderColor = (colorPalettes.border as ColorPalette2).strokeColor
                        actionBtnBg.color = landingPalette.color
                        mainSearchCriteriaView.background = actionBtnBg
                        val labelPadding = ZCBaseUtil.dpToPxInt(mActivity, 16)
                        fieldNameText.setPadding(labelPadding, labelPadding, labelPadding, labelPadding)
                        val textColor = colorPalettes.text as ColorPalette2
                        fieldNameText.setTextColor(textColor.accentTextColor)


                        val fieldNameTextStyle = (searchTheme.textHolder.textStyles as TextStyles).labelStyle
                        fieldNameText.setTextStyleForNewTheme(fieldNameTextStyle)
                        val accentBg = GradientDrawable().apply {
                            setColor(dataPalette.color)
                        }
                        val divider = GradientDrawable().apply {
                            setColor(borderColor)
                        }
                        var drawableFieldName: Array<Drawable?> =
                            arrayOf<Drawable?>(
                                divider,
                                accentBg
                            )

                        // 1px divider on the end edge of the field name cell
                        val layerDrawable = LayerDrawable(drawableFieldName)
                        // Layer 0 is the divider, 1 dp wide and full height at the end edge; layer
                        // 1 is the accent fill, inset 1 dp from the right so the divider stays
                        // visible.
                        layerDrawable.setLayerSize(0, ZCBaseUtil.dpToPxInt(fieldNameText.context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
                        layerDrawable.setLayerGravity(0, Gravity.END)
                        layerDrawable.setLayerInset(1, 0, 0, ZCBaseUtil.dpToPxInt(fieldNameText.context, 1), 0)
                        fieldNameText.background = layerDrawable

                        // margins around the table
                        val cellMargin = ZCBaseUtil.dpToPxInt(mActivity, 16)
                        // The table's margins, background, border, elevation and divider are reset
                        // on every matched row, each time to the same values.
                        val layoutParams = criteriaTableLayout.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.setMargins(cellMargin, cellMargin, cellMargin, cellMargin)

                        val outerBackground = GradientDrawable().apply {
                            setColor(landingPalette.color)
                            cornerRadius = ZCBaseUtil.dpToPx(mActivity, 16)
                        }
                        criteriaTableLayout.background = outerBackground

                        // The rounded stroke is drawn as the foreground so it sits above the rows;
                        // clipToOutline below clips rows to the rounded background's outline.
                        val outerStroke = GradientDrawable().apply {
                            setCornerRadius(ZCBaseUtil.dpToPx(mActivity, 16))
                            setStroke(ZCBaseUtil.dpToPxInt(mActivity, 1), borderColor)
                        }
                        criteriaTableLayout.foreground = outerStroke

                        // Zero elevation removes the 2 dp shadow set earlier, leaving the stroke
                        // as the table's edge.
                        criteriaTableLayout.elevation = 0f

                        // row divider, starting after the left cell margin
                        val accentDivider = GradientDrawable().apply {
                            setColor(dataPalette.color)
                        }

                        val strokeDivider = GradientDrawable().apply {
                            setColor(borderColor)
                            setSize(ViewGroup.LayoutParams.MATCH_PARENT, ZCBaseUtil.dpToPxInt(criteriaTableLayout.context, 1))
                        }

                        var drawables : Array<Drawable?> = arrayOf<Drawable?>(accentDivider, strokeDivider)
                        val drawableDivider = LayerDrawable(drawables)

                        // Layer 0 is an accent strip cellMargin wide and 1 dp tall; layer 1, in
                        // border color, starts cellMargin in. The divider therefore begins with a
                        // short accent segment before the border line.
                        drawableDivider.setLayerSize(0, cellMargin, ZCBaseUtil.dpToPxInt(criteriaTableLayout.context, 1))
                        drawableDivider.setLayerInset(1,  cellMargin, 0, 0, 0)

                        criteriaTableLayout.dividerDrawable = drawableDivider
                        criteriaTableLayout.clipToOutline = true

                        // Replaces the RIGHT gravity set above, so new-theme captions are
                        // vertically centered without right alignment.
                        fieldNameText.gravity = Gravity.CENTER_VERTICAL

                    }

                    fieldNameView.addView(fieldNameText)
                    fieldNameView.addView(mainSearchCriteriaView)
                    criteriaTableLayout.addView(fieldNameView)
                }
            }
        }

    }

    /**
     * Returns a new wrap-content text view on each call, with LinearLayout params because it is
     * always added to the vertical value column; new-theme mode replaces its color and text style.
     */
    fun createValueTextView(): ZCCustomTextView {
        val fieldVal = ZCCustomTextView(mActivity, null)
        val fieldValLayParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // This overload takes the size in scaled pixels.
        fieldVal.setTextSize(16F)
        fieldVal.setTextColor(mActivity.getColor(R.color.search_history_detail_field_value_text_color))
        fieldVal.layoutParams = fieldValLayParams
        if (isNewTheme){
            val themeDetails = getThemeDetails(mActivity)
            val style = (themeDetails.textHolder.textStyles as TextStyles).valueStyle
            fieldVal.setTextColor((themeDetails.colors.text as ColorPalette2).secondaryColor)
            fieldVal.setTextStyleForNewTheme(style)
            fieldVal.gravity = Gravity.CENTER_VERTICAL

        }
        return fieldVal;
    }

    /**
     * With a null report nothing is restored or saved, yet DONE is still returned. Otherwise the
     * entry is restored first, then the report's searchHistory is read and saved with the
     * application context.
     */
    override fun saveSearchCriteria(): AnimatorTargetHolder {
        val formater = report
        if (formater != null) {
            ReportUtils.restoreSearchCriteria(formater, selectedHistory)
            val searchHistory = formater.searchHistory
            ReportUtils.saveSearchHistory(searchHistory, formater, mActivity.applicationContext)
        }
        return AnimatorTargetHolder.DONE
    }

    /**
     * The operator is the trimmed text before the first quote, or the whole value when there is no
     * quote. For example, in contains "abc" the operator is contains, and it is replaced by its
     * label only if getOperatorCode knows it; a code of -1 returns the input unchanged.
     */
    private fun resolveFieldValue(fieldType: FieldType?, fieldValue: String): String {
        val indexOfQuote = fieldValue.indexOf("\"")
        val operatorText = if (indexOfQuote != -1) {
            fieldValue.substring(0, indexOfQuote).trim()
        } else {
            fieldValue
        }

        val operatorCode = ZCBaseUtil.getOperatorCode(operatorText)
        if (operatorCode == -1) {
            return fieldValue
        }

        // String.replace swaps every occurrence, so the same text inside the quoted part is
        // replaced too.
        return fieldValue.replace(
            operatorText,
            ReportUtils.getOperatorLabel(mActivity, operatorCode, fieldType)
        )

    }

    /**
     * Used only in legacy mode; passes fixed arguments and the localized history label to the host
     * and does nothing when no title bar is set.
     */
    override fun setupTitleBar() {
        if (titleBar != null) {
            titleBar!!.onPermissionChanged(1, true)
            titleBar!!.onRequestCode(2)
            titleBar!!.onMessage(getString(R.string.ui_label_history))
        }
    }
}
