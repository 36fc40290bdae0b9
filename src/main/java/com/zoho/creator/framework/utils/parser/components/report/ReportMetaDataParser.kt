package com.zoho.creator.framework.utils.parser.components.report

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.ZCRecordActionType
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
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Reads a report's meta: {"code":3000, "report":{"link_name", "display_name", "type", "report_type",
 * "base_form", "base_form_display_name" (the name its form's Add, Edit and bulk edit are titled with), "fields":[{"link_name", "display_name", "type"}], "actions":{"add", "edit", "delete",
 * "duplicate", "bulk_edit", "print", "export"}, "comments", "aggregate_summary" (whether its records count opens
 * its aggregate summary), "menu" (the report's toolbar actions),
 * "header_menu", "custom_actions" (the custom actions its records offer), "quick_view", "detail_view", "filters"
 * (as the report's auto filter options), "group_by" (the field its records are grouped by), "calendar" ({"event_title", "start_field", "end_field"} of a calendar),
 * "kanban" ({"field"} whose choices are a kanban's columns)}},
 * with the records in "data" when fetched with them, and a pivot report's page in "url".
 *
 * A set of actions ("menu", and each gesture or slot of a view) is {"type": 2 perform the first |
 * 3 list them, "actions":[{"type": ZCActionType code, "name", "id", "custom_action_id", "workflow"}]}.
 * "quick_view" is {"layout": ZML panel of a record's row, "actions":{"on_tap", "on_long_press",
 * "left_swipe", "right_swipe", "menu"}}; "detail_view" is {"actions":{"on_tap", "on_long_press",
 * "header", "footer", "navigation_title", "navigation_menu"}, "blocks":[{"title", "type": 1 the
 * record's own fields | 2 a related view's records, "view_id", "view_link_name", "layout": ZML panel
 * (else a table of "fields"), "fields":[field link names], "add": a set of actions}]}.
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
            if (report is ZCPivotReport && root.has("url")) {
                // A pivot report's answer is the URL of the page that shows it.
                ReportDataParser.parseAndSetReportData(root, report, false, dataState ?: RequestQueryState(null))
            }
            if (report is ZCReport) {
                readMeta(meta, report)
                report.zcHtmlTag = htmlTag ?: component.zcHtmlTag
                if (!isMetaOnly && root.has("data")) {
                    // A kanban report's first answer also holds its columns.
                    report.addRecords(ReportDataParser.parseReportData(response!!, report, report is ZCKanbanReport,
                        dataState ?: RequestQueryState(null)))
                } else {
                    // A kept copy without its records still holds its sub-meta and a kanban report's columns.
                    ReportDataParser.parseAndSetDataForOffline(root, report)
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
        report.baseFormDisplayName = meta.optString("base_form_display_name", "")
        report.reportType = meta.optInt("report_type", 1)
        meta.optJSONArray("fields")?.let { fields ->
            for (i in 0 until fields.length()) {
                val field = fields.getJSONObject(i)
                report.addColumn(ZCColumn(field.getString("link_name"), ZCFieldType.getFieldType(field.optInt("type", -1)),
                    field.optString("display_name", field.getString("link_name"))))
            }
        }
        // The field the report groups its records by, as its group-by column.
        report.getColumn(meta.optString("group_by"))?.let { report.groupByColumns = arrayListOf(it) }
        if (report is ZCCalendarReport) {
            meta.optJSONObject("calendar")?.let { calendar ->
                report.eventTitleLinkName = calendar.optString("event_title")
                report.startDateField = report.getColumn(calendar.optString("start_field"))
                report.endDateField = report.getColumn(calendar.optString("end_field", calendar.optString("start_field")))
            }
        }
        if (report is ZCKanbanReport) {
            meta.optJSONObject("kanban")?.let { report.kanbanGroupFieldLinkName = it.optString("field") }
        }
        report.isCommentsEnabled = meta.optBoolean("comments", false)
        report.isAggregateSummaryEnabled = meta.optBoolean("aggregate_summary", false)
        meta.optJSONArray("filters")?.let { filters ->
            report.addFilters(JSONParserNew.parseAutoFilterOptions(JSONObject().put("code", 3000).put("autofilters", filters).toString()))
        }
        meta.optJSONObject("menu")?.let { report.navigationMenuAction = readActions(it) }
        meta.optJSONObject("header_menu")?.let { report.headerMenuAction = readActions(it) }
        meta.optJSONArray("custom_actions")?.let { actions ->
            report.recordCustomActions.addAll(readActions(JSONObject().put("actions", actions)).actions)
        }
        meta.optJSONObject("quick_view")?.let { quickView ->
            report.customLayoutXML = quickView.optString("layout", "")
            val slots = quickView.optJSONObject("actions") ?: JSONObject()
            val actionsMap = HashMap<Int?, ZCRecordAction?>()
            for ((slot, key) in QUICK_VIEW_SLOTS) {
                slots.optJSONObject(key)?.let { actionsMap[slot] = readActions(it) }
            }
            report.quickViewDatablocksList.add(ZCDatablock("", "quick_view", "quick_view", report.componentLinkName, "-1", -1, 1, actionsMap))
        }
        meta.optJSONObject("detail_view")?.let { detailView ->
            detailView.optJSONObject("actions")?.let { slots ->
                slots.optJSONObject("on_tap")?.let { report.onTapRecordActionInSummary = readActions(it) }
                slots.optJSONObject("on_long_press")?.let { report.onLongPressRecordActionInSummary = readActions(it) }
                slots.optJSONObject("header")?.let { report.headerMenuActionInSummary = readActions(it) }
                slots.optJSONObject("footer")?.let { report.footerMenuActionInSummary = readActions(it) }
                slots.optJSONObject("navigation_title")?.let { report.navigationTitleActionInSummary = readActions(it) }
                slots.optJSONObject("navigation_menu")?.let { report.navigationMenuActionInSummary = readActions(it) }
            }
            val blocks = detailView.optJSONArray("blocks")
            for (i in 0 until (blocks?.length() ?: 0)) {
                report.detailViewDatablocksList.add(readDatablock(blocks!!.getJSONObject(i), report, i))
            }
        }
        // A field is in the quick view when its row layout shows it, in the detail view when a block of the record lists it.
        for (column in report.columnsWithSameReference) {
            column.isInQuickView = report.customLayoutXML.contains("\${" + column.fieldName + "}")
            column.isInDetailView = report.detailViewDatablocksList.any { it.blockType == 1 && column.fieldName in it.datablockFieldsStringList }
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

    /** Quick view action slots of a datablock's actions map, by their keys in the meta. */
    private val QUICK_VIEW_SLOTS = listOf(1 to "on_tap", 2 to "on_long_press", 3 to "left_swipe", 4 to "right_swipe", 6 to "menu")

    private fun readActions(json: JSONObject): ZCRecordAction {
        val recordAction = ZCRecordAction(if (json.optInt("type", 3) == 2) ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
            else ZCRecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP)
        val actions = json.optJSONArray("actions")
        for (i in 0 until (actions?.length() ?: 0)) {
            val action = actions!!.getJSONObject(i)
            val type = ZCActionType.getActionType(action.optInt("type", -1))
            val zcAction = ZCAction(type, action.optString("name", type.toString()), action.optString("id", "$i"),
                action.optLong("custom_action_id", -1L))
            zcAction.workflowLinkName = action.optString("workflow", "")
            recordAction.addAction(zcAction)
        }
        return recordAction
    }

    private fun readDatablock(block: JSONObject, report: ZCReport, index: Int): ZCDatablock {
        val actionsMap = HashMap<Int?, ZCRecordAction?>()
        block.optJSONObject("add")?.let { actionsMap[8] = readActions(it) }
        val layout = block.optString("layout", "")
        val datablock = ZCDatablock(block.optString("title", ""), "block_$index", "block_$index",
            block.optString("view_link_name", report.componentLinkName), block.optString("view_id", "-1"),
            if (layout.isEmpty()) -2 else 1, block.optInt("type", 1), actionsMap)
        datablock.isHeaderEnabled = block.optString("title", "").isNotEmpty()
        if (layout.isNotEmpty()) {
            datablock.customLayoutXmlNode = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(InputSource(StringReader(layout)))
        }
        val fields = block.optJSONArray("fields")
        for (i in 0 until (fields?.length() ?: 0)) datablock.datablockFieldsStringList.add(fields!!.getString(i))
        return datablock
    }
}
