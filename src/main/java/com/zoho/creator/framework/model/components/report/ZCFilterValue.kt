/*
 * Pairs a filter value with its display text and a changeable selection flag; toString leaves out
 * the display text.
 */
package com.zoho.creator.framework.model.components.report

class ZCFilterValue(value: String, dispValue: String) {

    val value: String = value
    val displayValue: String = dispValue
    var isSelected:Boolean = false

    override fun toString():String{
        return "value  : $value - $isSelected"
    }
}
