/*
 * Holds one parsed lookup comparison: field name, value, integer operator code, and a separately
 * settable second-operand field value that is empty by default.
 */
package com.zoho.creator.framework.model.components.form

class LookupCondition(operator1: String, operator2: String, operator: Int) {

    var operand2FieldValue: String = ""
    val operand1: String = operator1
    val operand2: String = operator2
    val operator: Int = operator
}
