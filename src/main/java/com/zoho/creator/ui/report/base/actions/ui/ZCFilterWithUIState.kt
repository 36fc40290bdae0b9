/*
 * Pairs a report filter with its on-screen state: a position-keyed map of selected choices and a
 * saved scroll position. Lookup filters are sorted before the map is built.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.os.Parcelable

import com.zoho.creator.framework.model.components.report.ZCFilter

import java.util.HashMap

class ZCFilterWithUIState(val data: ZCFilter) {
    val selectionMap = HashMap<Int, Boolean>()
    var scrollState: Parcelable? = null

    fun getSelectedChoicesCount(): Int {
        return selectionMap.values.count { it }
    }

    init {
        if (data.isLookupField) {
            data.sortValues()
        }
        var allChoicesList = data.preselectedValuesNotLoaded
        val valuesList = data.values
        for (i in allChoicesList.indices) {
            selectionMap[i] = allChoicesList[i].isSelected
        }
        for (i in valuesList.indices) {
            // Loaded values follow the not-loaded preselected ones: with two of those, value 0
            // gets key 2.
            selectionMap[i + allChoicesList.size] = valuesList[i].isSelected
        }
    }
}
