/*
 * Pairs a ZCFilter with UI state: a per-index selection map seeded from each value's isSelected
 * flag, plus an optional saved scroll state.
 */
package com.zoho.creator.ui.page

import android.os.Parcelable
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCFilterValue

class ZCFilterWithUIState(val data: ZCFilter) {
    val selectionMap = HashMap<Int, Boolean>()
    var scrollState: Parcelable? = null

    init {
        // Sorting must come first so map indexes follow the sorted order.
        if (data.isLookupField) {
            data.sortValues()
        }

        for (i in data.values.indices) {
            selectionMap[i] = (data.values[i] as ZCFilterValue).isSelected
        }
    }

    fun getSelectedChoicesCount(): Int {
        return selectionMap.values.count { it == true }
    }
}
