/*
 * Holds a string value and an icon string, each read through a getter.
 */
package com.zoho.creator.ui.form

class ValueAndIconPair(private val value: String, private val iconValue: String) {
    fun getValue(): String {
        return value
    }

    fun getIconValue(): String {
        return iconValue
    }
}
