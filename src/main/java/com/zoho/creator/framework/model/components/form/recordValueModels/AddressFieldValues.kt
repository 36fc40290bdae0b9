/*
 * Holds the eight text parts of an address as a form field value, with latitude and longitude kept
 * beside the six postal parts. toString joins only the six postal parts through appendWithComma,
 * so the coordinates never appear in the text. Both equals methods and hashCode use all eight
 * parts. clone builds a copy through the private copy constructor.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class AddressFieldValues(var addressLine1: String, var addressLine2: String, var districtCity: String, var stateProvince: String, var postalCode: String, var country: String, var latitude: String, var longitude: String) : FormFieldValue() {

    /**
     * Sets all eight parts to empty strings, giving a blank address.
     */
    constructor() : this("", "", "", "", "", "", "", "")

    override fun toString(): String {
        // appendWithComma checks only whether the buffer is non-empty, so an empty part after a
        // non-empty one still adds a separator: "A", "", "C" gives "A, , C". Leading empty parts
        // leave the buffer empty, so "", "", "C" gives "C".
        val buffer = StringBuffer()
        appendWithComma(buffer, addressLine1)
        appendWithComma(buffer, addressLine2)
        appendWithComma(buffer, districtCity)
        appendWithComma(buffer, stateProvince)
        appendWithComma(buffer, postalCode)
        appendWithComma(buffer, country)
        return if (buffer.length > 0) {
            buffer.toString()
        } else {
            ""
        }
    }

    /**
     * This overload is chosen when the argument's static type is AddressFieldValues. It checks the
     * same eight parts as equals(Any?).
     */
    fun equals(value: AddressFieldValues): Boolean {
        return addressLine1 == value.addressLine1 && addressLine2 == value.addressLine2 && districtCity == value.districtCity && stateProvince == value.stateProvince && postalCode == value.postalCode && country == value.country && latitude == value.latitude && longitude == value.longitude
    }

    private fun appendWithComma(buffer: StringBuffer, toAppend: String) {
        if (buffer.length > 0) {
            buffer.append(", " + toAppend)
        } else {
            buffer.append(toAppend)
        }
    }

    /**
     * Shares the eight String references, which is harmless because Strings are immutable and
     * later reassigning a property on one instance leaves the other unchanged.
     */
    private constructor(addressFieldValues: AddressFieldValues) : this(addressFieldValues.addressLine1, addressFieldValues.addressLine2, addressFieldValues.districtCity, addressFieldValues.stateProvince, addressFieldValues.postalCode, addressFieldValues.country, addressFieldValues.latitude, addressFieldValues.longitude)

    fun clone(): AddressFieldValues {
        return AddressFieldValues(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressFieldValues) return false

        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false
        if (districtCity != other.districtCity) return false
        if (stateProvince != other.stateProvince) return false
        if (postalCode != other.postalCode) return false
        if (country != other.country) return false
        if (latitude != other.latitude) return false
        return longitude == other.longitude
    }

    /**
     * Folds the parts with multiplier 31 over the same eight parts equals checks, so equal
     * addresses get equal hashes.
     */
    override fun hashCode(): Int {
        var result = addressLine1.hashCode()
        result = 31 * result + addressLine2.hashCode()
        result = 31 * result + districtCity.hashCode()
        result = 31 * result + stateProvince.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    companion object
}
