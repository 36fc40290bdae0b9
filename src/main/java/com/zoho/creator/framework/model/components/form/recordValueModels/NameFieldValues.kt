/*
 * Holds the four parts of a name-field value, with copy, display and equality helpers built on
 * them.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class NameFieldValues(var prefix: String, var firstName: String, var lastName: String, var suffix: String) : FormFieldValue(){

    constructor(): this("", "", "", "")

    /**
     * Used only by clone, which returns a new object holding the same four strings.
     */
    private constructor(recordValue: NameFieldValues): this(recordValue.prefix, recordValue.firstName, recordValue.lastName, recordValue.suffix)

    fun clone(): NameFieldValues {
        return NameFieldValues(this)
    }

    override fun toString(): String {
        // Joins the parts with single spaces, so empty parts leave extra spaces: prefix "", first
        // "Ann", last "Lee", suffix "" gives " Ann Lee ".
        return "$prefix $firstName $lastName $suffix"
    }

    infix fun equals(value: NameFieldValues): Boolean{

        return firstName == value.firstName &&
                lastName     == value.lastName &&
                prefix       == value.prefix &&
                suffix       == value.suffix

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameFieldValues) return false

        if (prefix != other.prefix) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (suffix != other.suffix) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, so equal values give equal hash codes.
     */
    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + suffix.hashCode()
        return result
    }

    companion object

}
