/*
 * Lists the four record action types, each keyed by an integer code. toString maps each code to
 * display text, and code 2 is shown as "PERFORM ACTION". The companion builds a private map from
 * code to constant the first time the class is loaded.
 */
package com.zoho.creator.framework.model.components.report

import java.util.HashMap

enum class ZCRecordActionType private constructor(private val recordActionType: Int) {
    DO_NOTHING(1), SHOW_HEADER_OR_PERFORM_ACTION(2), SHOW_LIST_OF_ACTIONS_IN_POPUP(3), UNKNOWN(-1);

    override fun toString(): String {
        when (recordActionType) {
            1 -> {
                return "DO NOTHING"
            }

            2 -> {
                return "PERFORM ACTION"
            }

            3 -> {
                return "SHOW LIST OF ACTIONS IN POPUP"
            }

            -1 -> {
                return "UNKNOWN"
            }

            else -> return ""
        }
    }

    companion object {
        private val recordActionTypeMap: MutableMap<Int, ZCRecordActionType> = HashMap()

        /**
         * Fills the map from values(), so each code, including -1, maps back to its own constant.
         */
        init {
            val recordActionTypes = ZCRecordActionType.values()
            for (type in recordActionTypes) {
                recordActionTypeMap[type.recordActionType] = type
            }
        }
    }
}
