/*
 * Holds a phone-field value as a dial code, a number and a selected region code, with copy,
 * display and equality helpers.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class PhoneNumberFieldValue(var dialCode: String, var phoneNumber: String, var selectedRegionCode: String) : FormFieldValue() {

    constructor() : this("", "", "")

    private constructor(phoneNumberFieldValue: PhoneNumberFieldValue): this(phoneNumberFieldValue.dialCode, phoneNumberFieldValue.phoneNumber, phoneNumberFieldValue.selectedRegionCode)

    fun clone(): PhoneNumberFieldValue {
        return PhoneNumberFieldValue(this)
    }

    override fun toString(): String {
        // Shows only the number, without the dial code.
        return phoneNumber
    }

    /**
     * Compares only the dial code and the number. Two values that differ only in region code match
     * here but not in equals(Any?).
     */
    infix fun equals(value: PhoneNumberFieldValue): Boolean{
        return dialCode == value.dialCode &&
                phoneNumber == value.phoneNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumberFieldValue) return false

        if (dialCode != other.dialCode) return false
        if (phoneNumber != other.phoneNumber) return false
        if (selectedRegionCode != other.selectedRegionCode) return false

        return true
    }

    /**
     * Mixes the three fields that equals(Any?) compares, so equal values hash alike.
     */
    override fun hashCode(): Int {
        var result = dialCode.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + selectedRegionCode.hashCode()
        return result
    }

    companion object

}
