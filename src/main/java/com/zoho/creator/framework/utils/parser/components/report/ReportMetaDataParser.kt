package com.zoho.creator.framework.utils.parser.components.report

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCMapReport
import com.zoho.creator.framework.model.components.report.type.ZCPivotReport
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.parser.components.report.model.DataState
import com.zoho.creator.framework.utils.parser.components.report.model.RelatedDatablockViewDataState
import com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads a report's meta: {"code":3000, "report":{"link_name", "display_name", "type", "report_type",
 * "base_form", "fields":[{"link_name", "display_name", "type"}], "actions":{"add", "edit", "delete",
 * "duplicate", "bulk_edit", "print", "export"}}}, with the records in "data" when fetched with them.
 */
object ReportMetaDataParser {

    /** Top-level keys of a report response, besides "meta", that hold report meta (kept with a cached copy). */
    @JvmField
    val EXTRA_META_KEYS: List<String> = listOf("report")

    @JvmStatic
    fun parseForView(response: String?, zcApp: ZCApplication, component: ZCComponent, month: Int, year: Int,
                     htmlTag: ZCHtmlTag?, previousRecordCount: Int, isMetaOnly: Boolean, dataState: DataState?): ZCBaseReport {
        try {
            val root = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(root)
            if (code != 3000) {
                throw ZCException(root.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                    5, "Error code: $code")
            }
            val meta = root.optJSONObject("report") ?: throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Report meta is missing")
            val report = createReport(meta, zcApp, component, dataState)
            if (report is ZCReport) {
                readMeta(meta, report)
                report.zcHtmlTag = htmlTag ?: component.zcHtmlTag
                if (!isMetaOnly && root.has("data")) {
                    report.addRecords(ReportDataParser.parseAndGetRecords(response, report,
                        dataState ?: RequestQueryState(null)))
                }
            }
            return report
        } catch (e: JSONException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2,
                "Error in parsing report meta: ${e.message}")
        }
    }

    @JvmStatic
    fun parseNetworkResponseWithData(response: String?, zcApp: ZCApplication, component: ZCComponent, month: Int,
                                     year: Int, htmlTag: ZCHtmlTag?, dataState: DataState): ZCBaseReport =
        parseForView(response, zcApp, component, month, year, htmlTag, -1, false, dataState)

    private fun createReport(meta: JSONObject, zcApp: ZCApplication, component: ZCComponent, dataState: DataState?): ZCBaseReport {
        val linkName = meta.optString("link_name", component.componentLinkName)
        val name = meta.optString("display_name", component.componentName)
        val type = ZCComponentType.getComponentType(meta.optInt("type", 2), meta.optInt("report_type", 1))
        if (dataState is RelatedDatablockViewDataState) {
            return ZCRelatedReport(zcApp, type, name, linkName).apply { parentRecordId = dataState.baseReportRecLinkId }
        }
        return when (type) {
            ZCComponentType.CALENDAR, ZCComponentType.TIMELINE -> ZCCalendarReport(zcApp, type, name, linkName)
            ZCComponentType.KANBAN -> ZCKanbanReport(zcApp, type, name, linkName)
            ZCComponentType.MAP -> ZCMapReport(zcApp, type, name, linkName)
            ZCComponentType.PIVOT_CHART, ZCComponentType.PIVOT_TABLE -> ZCPivotReport(zcApp, type, name, linkName, -1)
            else -> ZCListReport(zcApp, type, name, linkName)
        }
    }

    private fun readMeta(meta: JSONObject, report: ZCReport) {
        report.baseFormLinkName = meta.optString("base_form", "")
        report.reportType = meta.optInt("report_type", 1)
        meta.optJSONArray("fields")?.let { fields ->
            for (i in 0 until fields.length()) {
                val field = fields.getJSONObject(i)
                report.addColumn(ZCColumn(field.getString("link_name"), ZCFieldType.getFieldType(field.optInt("type", -1)),
                    field.optString("display_name", field.getString("link_name"))))
            }
        }
        meta.optJSONObject("actions")?.let { actions ->
            report.isAddAllowed = actions.optBoolean("add", true)
            report.isEditAllowed = actions.optBoolean("edit", true)
            report.isDeleteAllowed = actions.optBoolean("delete", true)
            report.isDuplicateAllowed = actions.optBoolean("duplicate", true)
            report.isBulkEditAllowed = actions.optBoolean("bulk_edit", true)
            report.isPrintAllowed = actions.optBoolean("print", true)
            report.isExportAllowed = actions.optBoolean("export", true)
        }
    }
}
