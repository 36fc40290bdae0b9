package com.zoho.creator.framework.model.components

/**
 * The kinds of application component. [typeConstant] is the name kept in caches and parcels;
 * [getComponentType] reads either that name or the server's numeric type with its report type.
 */
enum class ZCComponentType(val typeConstant: String) {
    FORM("form"),
    REPORT("report"),
    CALENDAR("calendar"),
    CALENDARREPORT("calendarreport"),
    TIMELINE("timeline"),
    MAP("map"),
    KANBAN("kanban"),
    GRID("grid"),
    SPREADSHEET("spreadsheet"),
    SUMMARY("summary"),
    RECORD_SUMMARY("record_summary"),
    PIVOT_CHART("pivotchart"),
    PIVOT_TABLE("pivottable"),
    PAGE("page"),
    ZML_PAGE("zml_page"),
    APPROVALS_PENDING("approvals_pending"),
    APPROVALS_COMPLETED("approvals_completed"),
    CONNECTIONS("connections"),
    SETTINGS("settings"),
    GLOBAL_SEARCH("global_search"),
    CHAT_AGENT("chat_agent"),
    UNKNOWN("unknown");

    @JvmName("getTypeConstantValue")
    fun getTypeConstant(): String = typeConstant

    /** The type's name as logged and cached, e.g. "report". */
    fun getValue(): String = typeConstant

    override fun toString(): String = typeConstant

    companion object {

        @JvmStatic
        fun getComponentType(typeConstant: String?): ZCComponentType {
            return entries.firstOrNull { it.typeConstant.equals(typeConstant, true) || it.name.equals(typeConstant, true) }
                ?: UNKNOWN
        }

        /**
         * Server numbering of user components: type 1 form, 2 report, 3 page, 4 chat agent; a report's kind
         * comes from reportType (1 list, 2 calendar, 3 timeline, 4 map, 5 kanban, 6 grid, 7 spreadsheet,
         * 8 summary, 9 pivot chart, 10 pivot table), a page's from its sub type (2 ZML page, else HTML page).
         */
        @JvmStatic
        @JvmOverloads
        fun getComponentType(type: Int, reportType: Int = -1): ZCComponentType {
            return when (type) {
                1 -> FORM
                2 -> when (reportType) {
                    2 -> CALENDAR
                    3 -> TIMELINE
                    4 -> MAP
                    5 -> KANBAN
                    6 -> GRID
                    7 -> SPREADSHEET
                    8 -> SUMMARY
                    9 -> PIVOT_CHART
                    10 -> PIVOT_TABLE
                    else -> REPORT
                }
                3 -> if (reportType == 2) ZML_PAGE else PAGE
                4 -> CHAT_AGENT
                else -> UNKNOWN
            }
        }
    }
}
