/*
 * Shows one saved search-history entry of a report as a two-column table of field names and their
 * conditions, and applies that entry as the report's search when the positive button is pressed.
 * onCreate reads the history map and the report, then onViewCreated hides the toolbar, sets the
 * container's buttons and title through the helper, and builds the table. The table comes from the
 * entry's SEARCH_CRITERIA text: one line per field, with a tab between the field's display name
 * and its condition, and optional sub-column criteria wrapped in tags. Each condition's English
 * operator key is swapped for a localized operator before it is shown.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.app.Activity
import android.content.res.Resources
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
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerFragment

/**
 * Serves as the content of a report action container, which passes in its helper through
 * setFragmentContainerHelper and later calls onPositiveButtonClicked.
 */
class SearchHistoryDetailFragment : ReportSubScreenContainerFragment(), ReportActionFragmentContainerHelper.ActionFragmentListener {

    private lateinit var mActivity: Activity

    /**
     * Comes from the "selectedHistory" argument; only its SEARCH_CRITERIA value is parsed here,
     * but the whole map is handed to ZCViewUtil when the search is applied.
     */
    private var selectedHistory: HashMap<String, String>? = null
    private var zcReport: ZCReport? = null
    private var activityFontScale: Float = 1.0f

    /**
     * May stay null, in which case updateContainerConfiguration leaves the container untouched.
     */
    private var fragmentContainerHelper : ReportActionFragmentContainerHelper? = null

    fun getFragmentContainerHelper(): ReportActionFragmentContainerHelper? {
        return fragmentContainerHelper
    }

    override fun setFragmentContainerHelper(fragmentContainerHelper: ReportActionFragmentContainerHelper?) {
        this.fragmentContainerHelper = fragmentContainerHelper
    }

    /**
     * Needs onCreate to have run first, since it dereferences selectedHistory and zcReport with
     * !!, and needs the view to exist; a null or empty SEARCH_CRITERIA leaves the table empty and
     * unstyled.
     */
    private fun setAdapterForDownloads() {
        val tableLayoutSearchHistory = requireView().findViewById<TableLayout>(R.id.tablelayoutSearchHistory)
        val screenDensityFactor = resources.displayMetrics.density
        val searchCondition = selectedHistory!!["SEARCH_CRITERIA"]
        if (!searchCondition.isNullOrEmpty()) {
            val criteriaSteps = searchCondition.split("\n".toRegex()).toTypedArray()
            tableLayoutSearchHistory.setBackgroundResource(R.drawable.bg_single_line_edittext_round_corner)
            ZCViewUtil.setElevation(2, tableLayoutSearchHistory, mActivity)
            // Usable width is the display width minus both side paddings scaled to pixels; e.g.
            // 1080 px width, padding 16 and density 3 give 984, so names get 393 px (2/5) and
            // values get 590 px (3/5).
            val screenWidth = (mActivity.windowManager.getDefaultDisplay().width
                -  2 * ZCTheme.recordSummaryLeftAndRightPaddingWidth * screenDensityFactor)
            val rowLayoutParams = android.widget.TableRow.LayoutParams((2 * screenWidth / 5).toInt(), android.widget.TableRow.LayoutParams.MATCH_PARENT)
            val fieldNameLayoutParams = android.widget.TableRow.LayoutParams(3 * screenWidth.toInt() / 5, android.widget.TableRow.LayoutParams.MATCH_PARENT)
            for (aCriteriaStep in criteriaSteps) {
                // Limit 2 splits only at the first tab, so tabs inside the condition stay in
                // element[1].
                val element = aCriteriaStep.split("\t".toRegex(), 2).toTypedArray()
                val fieldName: String = element[0]
                // Lines whose name matches no report column produce no row.
                val thisColumn = getColumnFromColumnDisplayName(zcReport!!.getColumns(), fieldName) ?: continue
                var valueConditionString = element[1]
                // Everything from the first <zc_subcolumns> tag onward is sub-column criteria and
                // is removed from the main condition.
                val subColumnStartIndex = valueConditionString.indexOf("<zc_subcolumns>")
                var subColumnCriteria: String? = null
                if (subColumnStartIndex != -1) {
                    subColumnCriteria = valueConditionString.substring(subColumnStartIndex)
                    valueConditionString = valueConditionString.substring(0, subColumnStartIndex)
                }
                // Localizes the operator, drops quotes, and spaces commas, turning the comma
                // placeholder token into ", " as well.
                val fieldValue = processSearchConditionWithValue(thisColumn.getType(), valueConditionString).replace("\"", "")
                    .replace(",", ", ").replace("@zohocomma@", ", ")
                val fieldValueLayout = LinearLayout(mActivity)
                fieldValueLayout.setOrientation(LinearLayout.VERTICAL)
                val fieldValueStringAsCharSequence: CharSequence = fieldValue
                val valueLength = fieldValue.length
                // Skip leading and trailing whitespace/control characters
                var startIndex = 0
                var endIndex = valueLength - 1
                var isStartIndexFound = false
                var isCharNotUsefulSequence: Boolean
                // Walks inward from both ends past characters at or below 0x20; e.g. "  ab \n"
                // ends with startIndex 2 and endIndex 3, and an all-blank or empty value ends with
                // startIndex one past endIndex.
                while (startIndex <= endIndex) {
                    val value = if (!isStartIndexFound) startIndex else endIndex
                    val matchupResult: Int = fieldValue.get(value).code
                    isCharNotUsefulSequence = matchupResult <= 0x20
                    if (!isStartIndexFound) {
                        if (!isCharNotUsefulSequence) {
                            isStartIndexFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!isCharNotUsefulSequence)
                            break
                        else
                            endIndex--
                    }
                }
                // The trimmed text only decides whether a value line is added; the text view
                // itself shows the untrimmed fieldValue.
                val str = fieldValueStringAsCharSequence.subSequence(startIndex, endIndex + 1).toString()
                if (!TextUtils.isEmpty(str)) {
                    val fieldValueTextView = getNewConditionTextView()
                    fieldValueTextView.setText(fieldValue)
                    fieldValueLayout.addView(fieldValueTextView)
                }
                if (!TextUtils.isEmpty(subColumnCriteria)) {
                    val formattedTextBuilder = SpannableStringBuilder()
                    // E.g. "<zc_subcolumns>City\tis \"X\"</zc_subcolumn></zc_subcolumns>" becomes
                    // ["City\tis \"X\"", ""]; the trailing empty piece is dropped by the size
                    // check below.
                    val subColDataList = subColumnCriteria!!.replace("</zc_subcolumn>", "\n").replaceFirst("<zc_subcolumns>", "")
                        .replaceFirst("</zc_subcolumns>", "").split("\n".toRegex()).toTypedArray()
                    val subColCount = subColDataList.size
                    for (index in 0 until subColCount) {
                        formattedTextBuilder.clear()
                        val eachSubColData = subColDataList[index]
                        val eachSubColCriteria = eachSubColData.split("\t".toRegex(), 2).toTypedArray()
                        if (eachSubColCriteria.size < 2)
                            continue
                        // Sub-column text is shown only when the parent column has sub-columns and
                        // the name matches one of them.
                        val subColumnsList = thisColumn.subColumns ?: continue
                        val thisSubColumn = getColumnFromColumnDisplayName(subColumnsList, eachSubColCriteria[0]) ?: continue
                        formattedTextBuilder.insert(formattedTextBuilder.length, eachSubColCriteria[0])
                        formattedTextBuilder.append(" ")
                        var condition = processSearchConditionWithValue(thisSubColumn.getType(), eachSubColCriteria[1])
                            .replace("\"", "").replace(",", ", ").replace("@zohocomma@", ", ")
                        // Lowercases the operator's first letter so the line reads as one phrase
                        // after the sub-column name, e.g. "City is X"; a one-character condition
                        // is left unchanged.
                        if (condition.length > 1) {
                            condition = condition[0].lowercaseChar() + condition.substring(1)
                        }
                        formattedTextBuilder.append(condition)

                        val fieldValueTv = getNewConditionTextView()
                        fieldValueTv.setText(formattedTextBuilder)
                        // Only lines after the first get a 3 dp top margin, which spaces the
                        // stacked conditions.
                        if ((fieldValueLayout.getChildCount() > 0)) {
                            val elementLayoutParams = fieldValueTv.getLayoutParams() as LinearLayout.LayoutParams
                            elementLayoutParams.topMargin = ZCBaseUtil.dp2px(3, mActivity)
                        }
                        fieldValueLayout.addView(fieldValueTv)
                    }
                }
                // Each row pairs a right-aligned name cell at 2/5 width with the vertical value
                // layout at 3/5 width.
                val fieldNameValueLayout = TableRow(mActivity)
                val fieldNameTV = ZCCustomTextView(mActivity, null)
                fieldNameTV.setLayoutParams(rowLayoutParams)
                fieldValueLayout.setLayoutParams(fieldNameLayoutParams)
                fieldNameTV.setBackground(ZCBaseUtilKt.getDrawableWithDarkModeSupport(mActivity,
                    R.drawable.search_history_field_name_layout_bg,
                    R.color.nine_percent_white)
                )
                fieldValueLayout.setBackground(ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(mActivity,
                    R.color.search_history_detail_field_value_bg_color,
                    R.color.twelve_percent_white)
                )

                fieldNameTV.setPadding(ZCBaseUtil.dp2px(15, mActivity), ZCBaseUtil.dp2px(14, mActivity),
                    ZCBaseUtil.dp2px(15, mActivity), ZCBaseUtil.dp2px(15, mActivity))
                fieldValueLayout.setPadding(ZCBaseUtil.dp2px(15, mActivity), ZCBaseUtil.dp2px(14, mActivity),
                    ZCBaseUtil.dp2px(15, mActivity), ZCBaseUtil.dp2px(15, mActivity))
                fieldNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                fieldNameTV.setText(fieldName)
                fieldNameTV.setTextColor(ContextCompat.getColor(mActivity, R.color.search_history_detail_field_name_text_color))
                fieldNameTV.setGravity(Gravity.RIGHT)
                fieldNameValueLayout.addView(fieldNameTV)
                fieldNameValueLayout.addView(fieldValueLayout)
                tableLayoutSearchHistory.addView(fieldNameValueLayout)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        // requireArguments throws if the fragment was created without arguments.
        selectedHistory = requireArguments().getSerializable("selectedHistory") as HashMap<String, String>
        zcReport = getZCReport()
        this.activityFontScale = Settings.System.getFloat(mActivity.contentResolver, "font_scale", 1.0f)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_search_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.toolBar).visibility = View.GONE
        // An empty listener makes the root view clickable, so touches on it are consumed rather
        // than passed to views beneath.
        view.setOnClickListener { }
        // The container's buttons and title are set before the table is built, and both rely on
        // state from onCreate.
        updateContainerConfiguration()
        setAdapterForDownloads()
    }

    /**
     * Text before the first quote (or the whole string if there is none) is treated as the English
     * operator key; e.g. for `is "abc"` the key is "is", and an unrecognized key (-1) returns the
     * input unchanged.
     */
    private fun processSearchConditionWithValue(
        fieldType: ZCFieldType,
        dataWithSearchConditionString: String
    ): String {
        val searchConditionIndex = dataWithSearchConditionString.indexOf("\"")
        var conditionString = dataWithSearchConditionString
        if (searchConditionIndex != -1) {
            conditionString = dataWithSearchConditionString.substring(0, searchConditionIndex).trim()
        }
        val searchOperator =
            ZCBaseUtil.getSearchOperatorFromEnglishKey(conditionString)
        if (searchOperator == -1) {
            return dataWithSearchConditionString
        }
        val localizedCondition = ZCViewUtil.getSearchOperatorString(mActivity, searchOperator, fieldType)
        // Kotlin's replaceFirst with String arguments matches literally, so only the first
        // occurrence of the key text is replaced by the localized operator.
        return dataWithSearchConditionString.replaceFirst(conditionString, localizedCondition!!)
    }

    /**
     * Returns the first column whose display name equals the given name exactly, or null if none
     * does.
     */
    private fun getColumnFromColumnDisplayName(columnsList: List<ZCColumn>, columnDisplayName: String): ZCColumn? {
        for (eachColumn in columnsList) {
            if (eachColumn.getDisplayName() == columnDisplayName) {
                return eachColumn
            }
        }
        return null
    }

    private fun getNewConditionTextView(): TextView {
        val textView = ZCCustomTextView(mActivity, null)
        // LinearLayout params are required because the sub-column loop casts them to
        // LinearLayout.LayoutParams to set a margin.
        val cellLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.setTextSize(16f)
        textView.setTextColor(
            ContextCompat.getColor(
                mActivity, R.color.search_history_detail_field_value_text_color
            )
        )
        textView.setLayoutParams(cellLayoutParams)
        return textView
    }

    override fun onResume() {
        super.onResume()
        // When the app's configuration differs from the system's, the system configuration is
        // pushed through onConfigurationChanged again on resume.
        if (ZCBaseUtil.isAppConfigurationDifferentFromSystem(mActivity)) {
            onConfigurationChanged(Resources.getSystem().configuration)
        }
    }

    override fun updateContainerConfiguration() {
        val helper = getFragmentContainerHelper()
        if (helper != null) {
            helper.setPositiveButtonAction(1, true)
            helper.setNegativeButtonAction(2, true)
            helper.setTitle(getString(R.string.ui_label_history))
        }
    }

    /**
     * Copies the history entry into the report's search and filter fields and saves the search
     * history, but only when a report is present; RESULT_OK is returned in either case.
     */
    override fun onPositiveButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder? {
        zcReport?.let {
            ZCViewUtil.setSearchAndFilterFields(zcReport!!, selectedHistory)
            ZCViewUtil.setSearchConditionToZCColumnsAndSaveHistory(zcReport!!.getZcColumnsTemp(), zcReport,
                mActivity.applicationContext)
        }

        return ReportActionFragmentContainerHelper.ResultHolder.RESULT_OK
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }

    override fun getFragmentView(): View? {
        TODO("Not yet implemented")
    }
}
