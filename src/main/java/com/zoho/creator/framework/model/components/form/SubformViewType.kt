/*
 * Subform display layouts keyed by an integer code. getType scans the constants and falls back to
 * GRID_VIEW when none has the given code, as with getType(3).
 */
package com.zoho.creator.framework.model.components.form

enum class SubformViewType(val type: Int) {
    GRID_VIEW(1), LIST_VIEW(2);

    companion object {
        fun getType(type: Int): SubformViewType {
            for (subformViewType in SubformViewType.values()) {
                if (subformViewType.type == type) {
                    return subformViewType
                }
            }
            return SubformViewType.GRID_VIEW
        }
    }
}
