package com.zoho.creator.ui.report.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment
import com.zoho.creator.ui.base.NewThemeSearchRule
import com.zoho.creator.ui.base.SearchFieldsNewTheme

/**
 * The report's search action in the new theme: opens the search sheet on the report's searchable
 * columns (the search already applied is shown in it). The sheet hands its rules back to
 * fragment.onActivityResult with request code 11 and CRITERIA_LIST.
 */
object NewThemeReportSearch {

    @JvmStatic
    fun show(fragment: Fragment, report: ZCReport, zcApp: ZCApplication?) {
        val columns = ZCViewUtil.getSearchColumns(report).filterIsInstance<ZCColumn>()
        val fields = ArrayList(columns.map { column ->
            val subFields = if (ZCViewUtil.isSubfieldSearchEnabled(column)) column.subColumns?.map { toSearchField(fragment, it, null) } else null
            toSearchField(fragment, column, subFields)
        })
        val rules = ArrayList(columns.mapNotNull { column -> column.condition?.let { toSearchRule(column.fieldName, it) } })
        val sheet = NewThemeSearchBottomSheetFragment()
        sheet.arguments = Bundle().apply {
            putInt("SCREEN_TYPE", 1)
            putInt("REQUEST_CODE", 11)
            putSerializable("SEARCH_FIELDS_LIST", fields)
            putSerializable("CRITERIA_ALREADY_SET", rules)
            putParcelable("ZC_APP", zcApp)
            zcApp?.dateFormat?.takeIf { it.isNotEmpty() }?.let { putString("DATE_FORMAT", it) }
        }
        sheet.show(fragment.childFragmentManager, "search")
    }

    /** The operators are those of the old search screen; a decision box offers them as its two options. */
    private fun toSearchField(fragment: Fragment, column: ZCColumn, subFields: List<SearchFieldsNewTheme>?): SearchFieldsNewTheme {
        val operators = ZCViewUtil.getsearchConditionList(column, fragment.requireContext()).filterIsInstance<String>()
        val type = column.searchFieldType ?: column.type
        val options = if (type == ZCFieldType.DECISION_CHECK_BOX) operators else emptyList()
        return SearchFieldsNewTheme(column.fieldName, column.displayName, type, operators, options, subFields)
    }

    /** The inverse of the reports' toSearchCondition. */
    private fun toSearchRule(name: String, condition: ZCCondition): NewThemeSearchRule = when {
        condition.operator == 58 -> NewThemeSearchRule(58, name, condition.startValueForBetweenOperator ?: "", condition.endValueForBetween ?: "")
        ZCCondition.isMultipleValueSupportedOperator(condition.operator) -> NewThemeSearchRule(condition.operator, name, condition.values.toList())
        else -> NewThemeSearchRule(name, condition.operator, condition.value ?: "")
    }
}
