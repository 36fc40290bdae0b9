/*
 * Holds an address field's value as one mutable AddressFieldValues that is never null. It also
 * keeps a snapshot taken while initializing, plus flags for coordinate lookup and multiple
 * addresses. setValue replaces the whole value. The per-part setters and the latitude and
 * longitude setters instead change storedValue in place, each marking a change through the changed
 * helper when the text differs. The flags are plain state set by callers, and no edit here touches
 * them.
 */
package com.zoho.creator.framework.model.components.form.recordValue.composite

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValues

/** The value of an address field: its lines, city, state, postal code, country and coordinates. */
class AddressRecordValue(field: ZCField, value: AddressFieldValues?) : ZCRecordValueNew(field) {

    /**
     * A null argument becomes a blank address, so every getter can read parts without null checks.
     */
    private var storedValue: AddressFieldValues = value ?: empty()
    /**
     * A clone rather than the same object, because the setters mutate storedValue in place and
     * would otherwise change the snapshot too.
     */
    private var storedPreviousValue: AddressFieldValues = storedValue.clone()
    /** The address changed, so its coordinates must be looked up again. */
    private var latLngFetchNeeded = false
    private var coordinatesAvailable = false
    private var multipleAddress = false

    fun isLatLngFetchNeeded(): Boolean = latLngFetchNeeded

    fun setLatLngFetchNeeded(fetchNeeded: Boolean) {
        latLngFetchNeeded = fetchNeeded
    }

    internal var isLatLngFetchNeeded: Boolean
        get() = latLngFetchNeeded
        set(value) { latLngFetchNeeded = value }

    override fun setValue(value: FormFieldValue?) {
        val newValue = value as AddressFieldValues? ?: empty()
        if (isInitializing) {
            // While initializing, the incoming value becomes the new snapshot, cloned for the same
            // in-place reason, and no change is marked.
            storedPreviousValue = newValue.clone()
        } else if (!newValue.equals(storedValue)) {
            // Outside initialization the snapshot is kept and only the change flag is set; the
            // coordinate flags are left as they were.
            setValueChanged(true)
        }
        storedValue = newValue
    }

    override fun getValue(): AddressFieldValues = storedValue

    override val value: AddressFieldValues
        get() = storedValue

    fun getPreviousValue(): AddressFieldValues = storedPreviousValue

    internal val previousValue: AddressFieldValues get() = storedPreviousValue

    /**
     * Only ever sets the flag, never clears it, and does not check isInitializing, so the part
     * setters mark a change even during initialization.
     */
    private fun changed(oldValue: String, newValue: String) {
        if (newValue != oldValue) setValueChanged(true)
    }

    fun getAddressLine1(): String = storedValue.addressLine1

    fun setAddressLine1(v: String) {
        // Writes into the stored value object itself, so anyone holding the result of getValue
        // sees the new line.
        changed(storedValue.addressLine1, v)
        storedValue.addressLine1 = v
    }

    internal var addressLine1: String
        get() = getAddressLine1()
        set(value) = setAddressLine1(value)

    fun getAddressLine2(): String = storedValue.addressLine2

    fun setAddressLine2(v: String) {
        changed(storedValue.addressLine2, v)
        storedValue.addressLine2 = v
    }

    internal var addressLine2: String
        get() = getAddressLine2()
        set(value) = setAddressLine2(value)

    fun getDistrictCity(): String = storedValue.districtCity

    fun setDistrictCity(v: String) {
        changed(storedValue.districtCity, v)
        storedValue.districtCity = v
    }

    internal var districtCity: String
        get() = getDistrictCity()
        set(value) = setDistrictCity(value)

    fun getStateProvince(): String = storedValue.stateProvince

    fun setStateProvince(v: String) {
        changed(storedValue.stateProvince, v)
        storedValue.stateProvince = v
    }

    internal var stateProvince: String
        get() = getStateProvince()
        set(value) = setStateProvince(value)

    fun getPostalCode(): String = storedValue.postalCode

    fun setPostalCode(v: String) {
        changed(storedValue.postalCode, v)
        storedValue.postalCode = v
    }

    internal var postalCode: String
        get() = getPostalCode()
        set(value) = setPostalCode(value)

    fun getCountry(): String = storedValue.country

    fun setCountry(v: String) {
        changed(storedValue.country, v)
        storedValue.country = v
    }

    internal var country: String
        get() = getCountry()
        set(value) = setCountry(value)

    override fun getLatitude(): String = storedValue.latitude

    override fun getLongitude(): String = storedValue.longitude

    override fun setLatitude(latitude: String?) {
        // The parameter is nullable to match the overridden signature, but a null argument throws
        // NullPointerException here.
        val v = latitude!!
        changed(storedValue.latitude, v)
        storedValue.latitude = v
    }

    override fun setLongitude(longitude: String?) {
        val v = longitude!!
        changed(storedValue.longitude, v)
        storedValue.longitude = v
    }

    override var latitude: String
        get() = getLatitude()
        set(value) = setLatitude(value)

    override var longitude: String
        get() = getLongitude()
        set(value) = setLongitude(value)

    fun isCoordinatesAvailable(): Boolean = coordinatesAvailable

    fun setCoordinatesAvailable(available: Boolean) {
        coordinatesAvailable = available
    }

    fun isMultipleAddress(): Boolean = multipleAddress

    fun setMultipleAddress(multipleAddress: Boolean) {
        this.multipleAddress = multipleAddress
    }

    internal var isMultipleAddress: Boolean
        get() = multipleAddress
        set(value) { multipleAddress = value }

    /**
     * The text format is whatever AddressFieldValues.toString produces.
     */
    override fun getFieldValue(): String = storedValue.toString()

    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        // The copy's constructor clones this clone again as its snapshot, and the copy's
        // coordinate and multiple-address flags start false.
        val copy = AddressRecordValue(getField(), storedValue.clone())
        copy.setSubformFieldDisabledForRow(getField().isDisabled)
        copy.setSubformFieldHiddenForRow(getField().isHidden)
        return copy
    }

    companion object {
        /**
         * Returns a fresh instance on each call: the setters mutate values in place, so a shared
         * blank would pick up edits from other records.
         */
        private fun empty(): AddressFieldValues = AddressFieldValues("", "", "", "", "", "", "", "")
    }
}
