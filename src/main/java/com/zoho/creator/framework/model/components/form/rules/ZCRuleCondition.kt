/*
 * Adds two mutable flags and a parse-string index, which stays -1 until set, to a report
 * condition.
 */
package com.zoho.creator.framework.model.components.form.rules

import com.zoho.creator.framework.model.components.report.ZCCondition

class ZCRuleCondition(value: String, array_index: Int) : ZCCondition(value, array_index) {
    
    var isChecked = false
    
    var result = false
    var indexInParseString = -1
}
