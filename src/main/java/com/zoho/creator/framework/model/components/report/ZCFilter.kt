package com.zoho.creator.framework.model.components.report

/** A report's filter (an auto filter on a field) and the values it offers. */
class ZCFilter(val filterLinkName: String?, val displayName: String?, val isMultiSelect: Boolean) {

    val values: MutableList<ZCFilterValue> = ArrayList()
    var filterId: String? = null
    var optionsDigest: String? = ""
    var isSaturated = false
    var isLookupField = false

    /** Selected values that are not among the loaded values (the server still has to receive them). */
    val preselectedValuesNotLoaded: MutableList<ZCFilterValue> = ArrayList()

    fun addValues(newValues: List<ZCFilterValue>?) {
        if (newValues != null) values.addAll(newValues)
    }

    /** Appends the values of a further page of options, leaving out those already loaded. */
    fun addMoreValues(moreValues: List<ZCFilterValue>?) {
        moreValues?.filterTo(values) { moreValue -> values.none { it.value == moreValue.value } }
    }

    /** Sorts the loaded values by their display text, ignoring case (lookup options are listed in that order). */
    fun sortValues() {
        values.sortWith { a, b -> a.displayValue.compareTo(b.displayValue, ignoreCase = true) }
    }

    /** Takes these values out of the loaded values. */
    fun removeValues(valuesToRemove: List<ZCFilterValue>?) {
        if (valuesToRemove != null) values.removeAll(valuesToRemove)
    }
}
