/*
 * Extends ZCCondition with mutable evaluation state: a result, a checked flag and a parse
 * position.
 */
package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.model.components.report.ZCCondition

class ZCRuleCondition : ZCCondition {

    var result = false
    var isChecked = false

    /**
     * -1 until a position is assigned.
     */
    var indexInParseString = -1

    constructor(value: String, index: Int) : super(value, index)
}
