/*
 * Holds a report cell's field type, display name and link name from the constructor; every other
 * property keeps the value it is declared with.
 */
package com.zoho.creator.framework.model.components.report

class ZCCell(private val fieldType: Int, val displayName: String, val linkName: String) {

    private val background = 1

    val opacity: String? = null

    private val displayType = 1

    private val iconSize: String = ""

    val fontSize = 1

    val fontStyle: String? = null

    private val fieldsList: List<Any> = ArrayList()

    private val iconName: String = ""

    private val labelType = 1

    private val type: String = ""

    private val recordComponentDisplayType = 2

    private val calendarType = 2

    companion object;
}
