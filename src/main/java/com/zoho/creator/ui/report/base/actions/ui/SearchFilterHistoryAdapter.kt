/*
 * Turns saved search history into a sectioned list in which every header is a heading row and
 * every entry is a card. Each card shows a readable search description and a time line. Section
 * order and titles come from historyListHeader. Each title keys into historyListValueMap, whose
 * inner map holds a row's string map per position. The companion parser turns newline-separated
 * search conditions, including nested subcolumn conditions, into one sentence joined with " and ".
 * Clicking a card passes its whole map to the registered OnItemClickListener.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import java.util.Locale

/**
 * Every string in historyListHeader must exist as a key in historyListValueMap. Each inner map
 * must hold the keys 0 up to its size minus one, because rows are fetched by position.
 */
class SearchFilterHistoryAdapter(
    private val context: Context,
    report: ZCReport,
    private val historyListHeader: MutableList<String>,
    private val historyListValueMap: HashMap<String, HashMap<Int, HashMap<String, String>>>
) : AbstractSectionBaseAdapter() {

    /**
     * The click lambda reads this field only at click time, so a listener set after binding still
     * receives clicks. While it is null, clicks are ignored.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Density converts the dp margins in onBindViewHolderForSection to pixels.
     */
    private val scale: Float = context.resources.displayMetrics.density
    /**
     * These columns are read once and used only to look up field types by display name while
     * parsing criteria.
     */
    private val zcColumns: List<ZCColumn> = report.columns

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getSectionCount(): Int {
        return historyListHeader.size
    }

    override fun getItemCountForSection(section: Int): Int {
        // The !! throws if a header has no entry in the value map.
        return historyListValueMap[getSection(section)]!!.size
    }

    override fun getSection(section: Int): String {
        return historyListHeader[section]
    }

    override fun getItem(section: Int, position: Int): HashMap<String, String> {
        // The inner map is keyed by the Int position, not by insertion order. A missing position
        // throws on the second !!.
        return historyListValueMap[getSection(section)]!![position]!!
    }

    override fun onCreateViewHolderForSection(
        parent: ViewGroup?,
        viewType: Int
    ): CustomBaseViewHolderWithoutSwipe {
        val rowView = inflater.inflate(
            R.layout.list_header_sortsectionlist,
            parent,
            false
        )
        return SectionViewHolder(rowView).apply {
            titleTextView =
                rowView.findViewById<View>(R.id.list_header_title_sectionlist) as ZCCustomTextView
        }
    }

    override fun onCreateViewHolderForItem(
        parent: ViewGroup,
        viewType: Int
    ): CustomBaseViewHolderWithoutSwipe {
        val rowView = inflater.inflate(
            R.layout.search_filter_history_view_card,
            parent,
            false
        )
        return ItemViewHolder(rowView).apply {
            sortFieldNameTextView =
                rowView.findViewById<View>(R.id.textViewSortFieldName) as ZCCustomTextView
            subTitleTextView =
                rowView.findViewById<View>(R.id.textViewSubtitleSort) as ZCCustomTextView
            (rowView.findViewById<View>(R.id.table_layout_selection_card) as CardView).apply {
                // The card background comes from two color resources passed to
                // ZCBaseUtilKt.getColorDrawableWithDarkModeSupport. The foreground selector from
                // ZCViewUtil is layered over the card.
                background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(
                    this@SearchFilterHistoryAdapter.context,
                    R.color.search_history_history_item_card_bg_color,
                    R.color.twelve_percent_white
                )
                foreground = ZCViewUtil.getSelectorDrawableForRecordListing(null)
            }
        }
    }

    override fun onBindViewHolderForSection(
        holder: CustomBaseViewHolder,
        section: Int
    ) {
        val viewHolder = holder as SectionViewHolder
        val sectionString = getSection(section)
        val layoutParams = viewHolder.titleTextView.layoutParams as LinearLayout.LayoutParams
        // The first section gets a 13dp top margin and later sections get 10dp. At density 2.0
        // that is 26px against 20px, while the sides and bottom stay 10px and 16px.
        if (section == 0) {
            layoutParams.setMargins(
                (5 * scale).toInt(),
                (13 * scale).toInt(),
                (5 * scale).toInt(),
                (8 * scale).toInt()
            )
        } else {
            layoutParams.setMargins(
                (5 * scale).toInt(),
                (10 * scale).toInt(),
                (5 * scale).toInt(),
                (8 * scale).toInt()
            )
        }
        viewHolder.titleTextView.layoutParams = layoutParams
        viewHolder.titleTextView.text = sectionString
    }

    override fun onBindViewHolderForItem(
        holder: CustomBaseViewHolder,
        section: Int,
        position: Int
    ) {
        val viewHolder = holder as ItemViewHolder
        val item = getItem(section, position)
        // Only SEARCH_CRITERIA and TIME_ZONE feed the row. The same map object is handed unchanged
        // to the click listener.
        val searchCriteria = item["SEARCH_CRITERIA"]
        val filterCriteria = item["FILTER_CRITERIA"]
        val timeZoneValue = item["TIME_ZONE"]
        // The subtitle comes from ZCViewUtil using these two patterns and the row's time zone
        // value. A null result throws at the !!.
        val dateString = ZCViewUtil.getDateFormatModifiedDateTime(
            "dd MMM yyyy HH:mm:ss",
            "hh:mm a",
            timeZoneValue
        )!!
        // A null parent name means top-level conditions get no "parent." prefix.
        val search_string = getSearchHistoryString(context, zcColumns, searchCriteria, null)
        viewHolder.sortFieldNameTextView.text = search_string
        viewHolder.subTitleTextView.text = dateString

        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(item)
        }
    }

    private class SectionViewHolder(itemView: View) :
        CustomBaseViewHolderWithoutSwipe(itemView) {
        lateinit var titleTextView: ZCCustomTextView
    }

    private class ItemViewHolder(itemView: View) :
        CustomBaseViewHolderWithoutSwipe(itemView) {
        lateinit var sortFieldNameTextView: ZCCustomTextView
        lateinit var subTitleTextView: ZCCustomTextView
    }

    interface OnItemClickListener {
        fun onItemClick(item: HashMap<String, String>)
    }

    /**
     * Headers scroll away with their rows instead of staying pinned.
     */
    override fun getShouldPinHeader(): Boolean {
        return false
    }

    override fun isSectionBasedAdapter(): Boolean {
        return true
    }

    companion object {
        
        /**
         * Builds one sentence from criteria lines of the form field, tab, operator-and-value. Each
         * recognized condition becomes "field operator value". Nested subcolumn blocks are
         * rendered by a recursive call that prefixes "field." to their field names. An empty or
         * null criteria string yields "".
         */
        private fun getSearchHistoryString(
            context: Context,
            zcColumns: List<ZCColumn>?,
            searchCriteria: String?,
            parentFieldName: String?
        ): String {

            val stringBuffer = StringBuffer()
            if (searchCriteria != null && searchCriteria.isNotEmpty()) {
                val conditionSplit = searchCriteria.split("\n".toRegex()).toTypedArray()
                for (i in conditionSplit.indices) {
                    val condition = conditionSplit[i]
                    var searchOperatorKey = ""
                    var searchCriteriaValue = ""
                    var searchCriteriaSubcolumnValue = ""
                    // The limit of 2 keeps any later tabs inside the value, and those become
                    // spaces at the cleanup step. Each line is expected to contain a tab, because
                    // index 1 is read without a check.
                    val searchCriteriaFieldNameAndValue =
                        condition.split("\t".toRegex(), 2).toTypedArray()
                    val searchCriteriaFieldName =
                        searchCriteriaFieldNameAndValue[0]
                    val searchFieldType = getColumnType(zcColumns, searchCriteriaFieldName)
                    // For checkbox fields, the leading "is " and all quotes are stripped. For
                    // example, is "true" leaves true as the operator key, and the value stays
                    // empty.
                    if (searchFieldType == ZCFieldType.DECISION_CHECK_BOX) {
                        val searchCriteriaConditionValue =
                            searchCriteriaFieldNameAndValue[1]
                                .replaceFirst("is ".toRegex(), "").replace("\"", "")
                        searchOperatorKey = searchCriteriaConditionValue
                    } else {
                        val searchCriteriaValueAndSubcolumlnValue =
                            searchCriteriaFieldNameAndValue[1]
                        //Check whether the condition contains subcolumn search criteria
                        val zcSubcolumnPos =
                            searchCriteriaValueAndSubcolumlnValue.indexOf("<zc_subcolumns>")
                        var subcolumnValue = ""
                        searchCriteriaValue = searchCriteriaValueAndSubcolumlnValue
                        // Everything from the subcolumn tag onward is set aside for the recursive
                        // pass. Only the text before the tag is parsed as operator and value.
                        if (zcSubcolumnPos != -1) {
                            subcolumnValue =
                                searchCriteriaValueAndSubcolumlnValue.substring(zcSubcolumnPos)
                            searchCriteriaValue =
                                searchCriteriaValueAndSubcolumlnValue.substring(0, zcSubcolumnPos)
                        }
                        searchCriteriaSubcolumnValue = subcolumnValue
                        // For example, contains "abc": the first quote is at 9, so the key is
                        // substring(0, 8), which is contains. Because the text ends with a quote,
                        // the value is abc.
                        if (searchCriteriaValue.contains(" \"")) {
                            val keyEndPos = searchCriteriaValue.indexOf("\"")
                            searchOperatorKey = searchCriteriaValue.substring(0, keyEndPos - 1)
                            if ("" + searchCriteriaValue[searchCriteriaValue.length - 1] == "\"") {
                                //Value exists for search Criteria
                                searchCriteriaValue = searchCriteriaValue.substring(
                                    keyEndPos + 1,
                                    searchCriteriaValue.length - 1
                                )
                            } else {
                                // The operator is quoted but the text does not end with a quote,
                                // so no value is kept.
                                searchCriteriaValue = ""
                            }
                        }
                    }
                    // Without an operator key the value itself is taken as the operator's English key
                    val searchOperatorId: Int
                    if (searchOperatorKey.isEmpty()) {
                        searchOperatorId =
                            ZCBaseUtil.getSearchOperatorFromEnglishKey(searchCriteriaValue)
                    } else {
                        searchOperatorId = ZCBaseUtil.getSearchOperatorFromEnglishKey(searchOperatorKey)
                    }
                    // An unrecognized operator (-1) adds no text for this condition, but any
                    // subcolumn block below is still rendered.
                    if (searchOperatorId != -1) {
                        // Only the part that named the operator is swapped for its localized text.
                        // This is the key when one was parsed, otherwise the bare value.
                        if (searchOperatorKey.isNotEmpty()) {
                            searchOperatorKey = ZCViewUtil.getSearchOperatorString(
                                context,
                                searchOperatorId,
                                searchFieldType
                            )
                        } else {
                            searchCriteriaValue = ZCViewUtil.getSearchOperatorString(
                                context,
                                searchOperatorId,
                                searchFieldType
                            )
                        }
                        var fieldName = ""
                        // For example, a nested City condition under Address is rendered as
                        // "Address.City ...".
                        if (!TextUtils.isEmpty(parentFieldName)) {
                            fieldName = "$parentFieldName."
                        }
                        fieldName += "$searchCriteriaFieldName "
                        // Checkbox operators keep the "is" wording and their case. Other operators
                        // are lowercased with the default locale.
                        if (searchFieldType == ZCFieldType.DECISION_CHECK_BOX) {
                            fieldName += "is $searchOperatorKey"
                        } else {
                            fieldName += searchOperatorKey.lowercase(Locale.getDefault())
                        }
                        if (!TextUtils.isEmpty(searchCriteriaValue)) {
                            // Tabs become spaces, quotes are dropped, and the comma placeholder
                            // token is turned into ", ", so multi-value criteria read as a list.
                            fieldName += " " + searchCriteriaValue.replace("\t".toRegex(), " ")
                                .replace("\"", "")
                                .replace("@zohocomma@", ", ");
                        }
                        // The joiner depends only on the position in this level's list; a
                        // trailing " and " left by a skipped last condition is removed below.
                        if (i != (conditionSplit.size - 1)) fieldName += " and "
                        stringBuffer.append(fieldName)
                    }

                    //For subcolumn Search Condition
                    if (!TextUtils.isEmpty(searchCriteriaSubcolumnValue)) {
                        // The outer tags are removed, and each closing subcolumn tag becomes a
                        // newline. This makes every nested condition its own line for the
                        // recursive call.
                        val subColumnSearchCriteria = searchCriteriaSubcolumnValue
                            .replaceFirst("<zc_subcolumns>".toRegex(), "")
                            .replaceFirst("</zc_subcolumns>".toRegex(), "")
                            .replace("</zc_subcolumn>".toRegex(), "\n")
                            .trim()
                        // The nested call receives this condition's field name as the parent name.
                        // Its own trailing " and " is already stripped on return.
                        stringBuffer.append(
                            getSearchHistoryString(
                                context,
                                zcColumns,
                                subColumnSearchCriteria,
                                searchCriteriaFieldName
                            )
                        )
                        // Subcolumn text of a non-last condition takes the joiner too, so the next
                        // condition does not run on after it.
                        if (i != (conditionSplit.size - 1) && stringBuffer.isNotEmpty() && !stringBuffer.endsWith(" and ")) stringBuffer.append(" and ")
                    }
                }
            }
            // Removes at most one trailing joiner. A skipped last condition or a last subcolumn
            // block can leave one behind.
            return stringBuffer.toString().removeSuffix(" and ")
        }
        
        /*
         * Get Column Type by using fieldName
         * */ 
        private fun getColumnType(
            zcColumns: List<ZCColumn>?,
            fieldName: String?
        ): ZCFieldType {
            // Criteria store display names, so the first column whose displayName matches gives
            // the type. No match, or a null list or name, gives UNKNOWN, which takes the
            // non-checkbox path.
            if (zcColumns != null && fieldName != null) {
                for (zcColumn in zcColumns) {
                    if (fieldName == zcColumn.displayName) {
                        return zcColumn.getType()
                    }
                }
            }
            return ZCFieldType.UNKNOWN
        }
    }

}
