/*
 * Lists every report action kind, each with a numeric code and a page action string. The companion
 * builds its lookup maps from all values once, when it is first initialized. After that,
 * getActionType turns a numeric code into a constant, and three predicates sort types into
 * offline-capable, permission-checked and view-allowed groups. toString gives a readable label
 * chosen by the numeric code, not by the constant name.
 */
package com.zoho.creator.framework.model.components.report

import com.zoho.creator.framework.model.components.report.type.ZCReport

/**
 * actionType is the code that getActionType and toString match on. pageActionString is empty for
 * most constants and holds a page action name for the rest.
 */
enum class ZCActionType(private val actionType: Int, private val pageActionString: String) {
    CUSTOM_ACTION(0, ""),
    ADD(1, ""),
    EDIT(2, ""),
    DELETE(3, ""),
    DUPLICATE(4, ""),
    SEARCH(5, ""),
    FILTER(6, ""),
    GROUP_BY(7, ""),
    DOWNLOAD(8, ""),
    EXPORT(9, ""),
    PRINT(10, "Print"),
    COPY(11, "Copy"),
    RECORD_SUMMARY(12, ""),
    BULK_EDIT(13, ""),
    IMPORT(14, ""),
    DOWNLOAD_RECORD_AS_PDF(15, ""),
    PHOTO_FIELD(16, ""),
    SWITCH(17, ""),
    SEND_MESSAGE_TO(18, "SendMessageTo"),
    SEND_MAIL_TO(19, "SendMailTo"),
    MAKE_A_PHONE_CALL(20, "MakePhoneCall"),
    LOCATED_ON_A_MAP(21, "LocateOnMap"),
    ADD_TO_CONTACT(22, "SaveAsContact"),
    CREATE_EVENT(23, "SaveAsEvent"),
    LOOK_UP_FIELD1(24, ""),
    LOOK_UP_FIELD2(25, ""),
    SUBFORM_REPORT(26, ""),
    REPORT(27, ""),
    SHOW_NATIVE_SHARE_WIDGET(28, "Share"),
    SEND_AS_MAIL(29, "Email"),
    SEND_AS_MESSAGE(30, "Message"),
    SHARE_ON_WHATSAPP(31, "Whatsapp"),
    OPEN_URL_IN_BROWSER(32, "OpenURL"),
    NOTIFY(33, ""),
    SIGNATURE(34, ""),
    SORT(35, ""),
    OPEN_RECORD(36, "OpenRecord"),
    CUSTOM_FUNCTION(37, ""),
    SAVE_OFFLINE(38, ""),
    REMOVE_OFFLINE(39, ""),
    GO_OFFLINE(40, ""),
    GO_ONLINE(41, ""),
    ENABLE_PUSH_NOTIFICATION(42, ""),
    DISABLE_PUSH_NOTIFICATION(43, ""),
    EXPORT_WHOLE_REPORT(44, ""),
    EXPORT_SELECTED_RECORD(45, ""),
    NAVIGATE_TO(46, "OpenScreen"),
    SEND_AS_LINK(47, "SendAsLink"),
    CUSTOM_FILTER(48, "Custom filter"),
    APPROVE(49, "Approve"),
    REJECT(50, "Reject"),
    SHOW_HIDE_COLUMN(51, ""),
    BLUEPRINT_TRANSITION(52, ""),
    /**
     * UNKNOWN carries -1 and is also what getActionType returns for any code that is not in the
     * table.
     */
    UNKNOWN(-1, "");

    /**
     * Labels are keyed by the numeric code, so changing a constant's code also changes its label.
     * Codes 48 (CUSTOM_FILTER) and 52 (BLUEPRINT_TRANSITION) reach the else branch and give an
     * empty string, and both 28 and 31 read "Share".
     */
    override fun toString(): String {
        return when (this.actionType) {
            -1 -> "UNKNOWN"
            0 -> "Custom action"
            1 -> "Add"
            2 -> "Edit"
            3 -> "Delete"
            4 -> "Duplicate"
            5 -> "Search"
            6 -> "Filter"
            7 -> "Group by"
            8 -> "Downloads"
            9 -> "Export"
            10 -> "Print"
            11 -> "Copy"
            12 -> "Record summary"
            13 -> "Bulk edit"
            14 -> "Import"
            15 -> "PDF"
            16 -> "Photo field"
            17 -> "Switch"
            18 -> "Send message to"
            19 -> "Send mail to"
            20 -> "Make a phone call"
            21 -> "Locate on a map"
            22 -> "Add to contact"
            23 -> "Create event"
            24 -> "Look up field 1"
            25 -> "Look up field 2"
            26 -> "Subform report"
            27 -> "Report"
            28 -> "Share"
            29 -> "Send as mail"
            30 -> "Send as message"
            31 -> "Share"
            32 -> "Open url in browser "
            33 -> "Notify"
            34 -> "Signature"
            35 -> "Sort"
            36 -> "Open record"
            37 -> "Custom function"
            38 -> "Save offline"
            39 -> "Remove offline"
            40 -> "Go offline"
            41 -> "Go online"
            42 -> "Enable push notification"
            43 -> "Disable push notification"
            44 -> "Export all records"
            45 -> "Export selected records"
            46 -> "Navigate to"
            47 -> "Copy link"
            49 -> "Approve"
            50 -> "Reject"
            51 -> "Show or hide column"
            else -> ""
        }
    }

    companion object {
        /**
         * The numeric codes are distinct across all constants, so each key in this map points to
         * exactly one type.
         */
        private val actionTypeMap = HashMap<Int, ZCActionType>()
        private val pageActionTypeMap = HashMap<String, ZCActionType>()

        /**
         * Runs once, when the companion is first used, and walks values() in declaration order so
         * that both maps are full before any lookup.
         */
        init {
            for (type in values()) {
                actionTypeMap[type.actionType] = type
                pageActionTypeMap[type.pageActionString] = type
            }
        }

        /**
         * Looks the code up in the hash map. For example, 2 gives EDIT, while 99 is absent and
         * falls back to UNKNOWN.
         */
        fun getActionType(actionType: Int): ZCActionType = actionTypeMap[actionType] ?: UNKNOWN

        /**
         * Returns true for the twenty listed types: the contact, mail, message, map, copy and
         * share actions, the search, filter, sort, group by and summary actions, REMOVE_OFFLINE
         * and GO_ONLINE. Every other type gives false, including ADD, EDIT and DELETE.
         */
        fun isOfflineAction(report: ZCReport, type: ZCActionType): Boolean {
            return type == SEND_MESSAGE_TO ||
                    type == SEND_MAIL_TO ||
                    type == MAKE_A_PHONE_CALL ||
                    type == LOCATED_ON_A_MAP ||
                    type == ADD_TO_CONTACT ||
                    type == CREATE_EVENT ||
                    type == COPY ||
                    type == SHOW_NATIVE_SHARE_WIDGET ||
                    type == SEARCH ||
                    type == GROUP_BY ||
                    type == FILTER ||
                    type == SORT ||
                    type == RECORD_SUMMARY ||
                    type == SEND_AS_MAIL ||
                    type == SEND_AS_MESSAGE ||
                    type == SHARE_ON_WHATSAPP ||
                    type == OPEN_URL_IN_BROWSER ||
                    type == REMOVE_OFFLINE ||
                    type == GO_ONLINE ||
                    type == SEND_AS_LINK
        }

        /**
         * Returns true only for the seven types that add, change, remove or output records: EDIT,
         * BULK_EDIT, DELETE, DUPLICATE, ADD, EXPORT and PRINT.
         */
        fun isPermissionRequiredField(actionType: ZCActionType): Boolean {
            return actionType == EDIT || actionType == BULK_EDIT || actionType == DELETE ||
                    actionType == DUPLICATE || actionType == ADD || actionType == EXPORT ||
                    actionType == PRINT
        }

        /**
         * Returns false for IMPORT and true for every other type, including UNKNOWN.
         */
        fun isAllowedActionInView(actionType: ZCActionType, isEditRecord: Boolean): Boolean {
            return actionType != IMPORT
        }
    }
}
