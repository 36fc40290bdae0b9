/*
 * Translates component kinds to numeric type codes and back, and splits a code into base type and
 * sub type. Forward lookups are map reads. Reverse lookups scan the entries and take the first
 * matching code, and each code appears once. A kind or code outside both maps gives -1 or null.
 */
package com.zoho.creator.framework.model.appmenu.constansts

import com.zoho.creator.framework.model.components.ZCComponentType

/**
 * App-menu component numbering: a component's type number is its base type times 100 plus its sub
 * type. Base types: 1 user components (forms, reports, pages), 2 system components (approvals,
 * connections, settings, search), 3 design elements.
 */
object ComponentConstants {

    const val BASE_TYPE_USER = 1
    const val BASE_TYPE_SYSTEM = 2
    const val BASE_TYPE_DESIGN = 3

    private val userTypes = linkedMapOf(
        ZCComponentType.FORM to 101,
        ZCComponentType.REPORT to 102,
        ZCComponentType.CALENDAR to 103,
        ZCComponentType.TIMELINE to 104,
        ZCComponentType.MAP to 105,
        ZCComponentType.KANBAN to 106,
        ZCComponentType.GRID to 107,
        ZCComponentType.SPREADSHEET to 108,
        ZCComponentType.SUMMARY to 109,
        ZCComponentType.RECORD_SUMMARY to 110,
        ZCComponentType.PIVOT_CHART to 111,
        ZCComponentType.PIVOT_TABLE to 112,
        ZCComponentType.PAGE to 113,
        ZCComponentType.ZML_PAGE to 114,
        ZCComponentType.CALENDARREPORT to 115,
        ZCComponentType.CHAT_AGENT to 116
    )

    private val systemTypes = linkedMapOf(
        ZCComponentType.APPROVALS_PENDING to 201,
        ZCComponentType.APPROVALS_COMPLETED to 202,
        ZCComponentType.CONNECTIONS to 203,
        ZCComponentType.SETTINGS to 204,
        ZCComponentType.GLOBAL_SEARCH to 205
    )

    @JvmStatic
    fun getTypeForComponentType(type: ZCComponentType?): Int {
        if (type == null) return -1
        // The user map is tried before the system map. UNKNOWN is in neither, so it gives -1, the
        // same as null.
        return userTypes[type] ?: systemTypes[type] ?: -1
    }

    @JvmStatic
    fun getUserComponentType(typeInt: Int): ZCComponentType? {
        // A system code such as 203 finds nothing here and returns null.
        return userTypes.entries.firstOrNull { it.value == typeInt }?.key
    }

    @JvmStatic
    fun getSystemComponentType(typeInt: Int): ZCComponentType? {
        return systemTypes.entries.firstOrNull { it.value == typeInt }?.key
    }

    @JvmStatic
    fun getSubTypeForComponentType(type: ZCComponentType?): Int? {
        val typeInt = getTypeForComponentType(type)
        // KANBAN gives 106 and so 6. A null or unmapped kind gives -1 and so null.
        return if (typeInt < 0) null else typeInt % 100
    }

    /**
     * This is integer division, so 205 gives 2. Codes 0 to 99 give 0, which matches no base type
     * constant.
     */
    @JvmStatic
    fun getComponentBaseType(typeInt: Int): Int = if (typeInt < 0) -1 else typeInt / 100
}
