package com.zoho.creator.framework.model.components.form.recordValue.composite

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.PhoneNumberFieldValue

class PhoneNumberRecordValue: ZCRecordValueNew{
    private var phoneValue: PhoneNumberFieldValue? = null
    private var previousValue: PhoneNumberFieldValue? = null
    private var countryFlag : String = ""

    /**
     * Casts the generic value: null passes through, but any non-null value that is not a
     * PhoneNumberFieldValue throws ClassCastException.
     */
    override fun setValue(value: FormFieldValue?) {
        setValue(value as PhoneNumberFieldValue?)
    }

    /**
     * previousValue starts as a clone of the initial value and serves as the baseline for later
     * comparisons.
     */
    constructor(field: ZCField, value: PhoneNumberFieldValue?) : super(field) {
        this.phoneValue = value
        previousValue = this.phoneValue?.clone()
    }

    /**
     * Passes an empty string as the third constructor argument of the new value.
     */
    constructor(field: ZCField, dialCode: String, phoneNUmber: String) : this(field,PhoneNumberFieldValue(dialCode,phoneNUmber,""))

    override fun getValue(): PhoneNumberFieldValue? {
        return phoneValue
    }

    override val value: PhoneNumberFieldValue?
        get() = phoneValue

    /**
     * While isInitializing, the incoming value becomes the new baseline and no change is flagged;
     * otherwise it is compared against the current value before being stored.
     */
    fun setValue(value: PhoneNumberFieldValue?) {
        if (isInitializing) {
            previousValue = value?.clone()
        } else {
            checkForValueChange(value)
        }
        this.phoneValue = value
    }

    fun getPreviousValue(): PhoneNumberFieldValue? {
        return previousValue
    }

    fun setPreviousValue(previousValue: PhoneNumberFieldValue?) {
        this.previousValue = previousValue
    }

    internal var dialCode: String
        get() = getDialCode()
        set(value) = setDialCode(value)

    internal var phoneNumber: String
        get() = getPhoneNumber()
        set(value) = setPhoneNumber(value)

    internal var selectedRegionCode: String
        get() = getSelectedRegionCode()
        set(value) = setSelectedRegionCode(value)

    /**
     * With no value yet, setValue installs an empty one, which outside initialization already
     * flags a change; the dial code is then edited in place, so previousValue is left untouched.
     */
    fun setDialCode(value: String) {
        if (getValue() == null) {
            setValue(PhoneNumberFieldValue())
        }
        // Setting the same dial code, e.g. "+1" over "+1", calls nothing here.
        if (getValue()!!.dialCode != value) {
            setValueChanged(true)
        }
        getValue()!!.dialCode = value
    }

    /**
     * Returns an empty string when either the value or its dial code is null.
     */
    fun getDialCode(): String {
        val value = getValue()
        value?.let {
            if (value!!.dialCode != null)
                return value!!.dialCode!!
        }
        return ""
    }

    /**
     * Same flow as setDialCode, applied to the phone number.
     */
    fun setPhoneNumber(value: String) {
        if (getValue() == null) {
            setValue(PhoneNumberFieldValue())
        }
        if (getValue()!!.phoneNumber != value) {
            setValueChanged(true)
        }
        getValue()!!.phoneNumber = value

    }

    fun getPhoneNumber(): String {
        val value = getValue()
        value?.let {
            if (value!!.phoneNumber != null)
               return value!!.phoneNumber!!
        }
        return ""
    }

    fun getSelectedRegionCode(): String {
        val value = getValue()
        value?.let {
            if (value!!.selectedRegionCode != null)
                return value!!.selectedRegionCode!!
        }
        return ""
    }

    /**
     * Same flow as setDialCode, applied to the selected region code.
     */
    fun setSelectedRegionCode(value: String) {
        if (getValue() == null) {
            setValue(PhoneNumberFieldValue())
        }
        if (getValue()!!.selectedRegionCode != value) {
            setValueChanged(true)
        }
        getValue()!!.selectedRegionCode = value

    }

    override fun onValueChange() {
        // Runs clearValueForLookupWithDynamicFilter with RecordValueUtil as the receiver scope.
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    /**
     * Copies this value for a new subform row, carrying a clone of the value and the field's
     * disabled and hidden flags.
     */
    override fun getNewRecordValue(): ZCRecordValueNew {
        var zcrvn =  PhoneNumberRecordValue(getField(),getValue()?.clone())
        zcrvn.setSubformFieldDisabledForRow(zcrvn.getField().isDisabled)
        zcrvn.setSubformFieldHiddenForRow(zcrvn.getField().isHidden);
        return zcrvn;
    }

    override fun getFieldValue(): String {
        // A null value yields the string "null".
        return getValue().toString()
    }

    /**
     * When both values are null the changed flag is left as it was; one null sets it true; two
     * non-null values set it to their inequality, which can reset it to false.
     */
    private fun checkForValueChange(value: PhoneNumberFieldValue?) {
        if (getValue() == null && value != null) {
            setValueChanged(true)
        } else if (getValue() != null && value == null) {
            setValueChanged(true)
        } else if (getValue() != null && value != null) {
            setValueChanged(!getValue()!!.equals(value))
        }
    }
}
