/*
 * Wraps one string as a form field value. toString returns it, and both equality forms compare
 * only it.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class TextFieldValue(var value: String) : FormFieldValue() {

    constructor() : this("")

    /**
     * The copy shares the immutable string, so neither object can change the other's value.
     */
    fun clone() : TextFieldValue {
        return TextFieldValue(value)
    }

    override fun toString(): String {
        return value
    }

    infix fun equals(value: TextFieldValue): Boolean{
        return this.value == value.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        if (value != other.value) return false

        return true
    }

    /**
     * Uses the string's hash so it agrees with equals.
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object

}
