/*
 * Holds one search condition, a field name with an operator type and its values, in one of three
 * shapes: a pair, a single value, or a list of options. resolveValues flattens whichever shape
 * matches type into a list of strings.
 */
package com.zoho.creator.ui.base

import com.zoho.creator.framework.model.components.report.ZCCondition
import java.io.Serializable
import java.util.ArrayList

class NewThemeSearchRule : Serializable {
    val type: Int
    val name: String
    val options: List<String>
    var firstValue: String? = null
    var secondValue: String? = null
    var value: String? = null
    var values: List<*>

    constructor(type: Int, name: String, firstValue: String, secondValue: String) {
        options = emptyList()
        // In the first two constructors values shares the empty options list.
        values = options
        this.name = name
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.type = type
    }

    constructor(name: String, type: Int, value: String) {
        options = emptyList()
        values = options
        this.name = name
        this.type = type
        this.value = value
    }

    constructor(type: Int, name: String, options: List<String>) {
        values = emptyList<String>()
        this.name = name
        this.type = type
        this.options = options
    }

    fun resolveValues(criteriaModel: NewThemeSearchCriteriaModel): ArrayList<String> {
        val strings = ArrayList<String>()

        when (type) {
            // Type 58 is handled as a two-value pair; a missing value becomes an empty string, so
            // the list always holds two entries.
            58 -> {
                strings.add(firstValue ?: "")
                strings.add(secondValue ?: "")
            }

            else -> {
                // Multi-value types yield the options; any other type yields exactly one
                // entry.
                if (ZCCondition.isMultipleValueSupportedOperator(type)) {
                    strings.addAll(options)
                } else {
                    strings.add(value ?: "")
                }
            }
        }

        return strings
    }

    companion object {
    }
}
