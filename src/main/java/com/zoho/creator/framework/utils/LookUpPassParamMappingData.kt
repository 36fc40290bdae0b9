/*
 * Writes values supplied from outside a form into a field's record value, choosing which record
 * value class to cast to from the field's type. setMappingValueInRecordValue takes one whole value
 * and copies it in: a name or address holder object, an ARModel, or a String.
 * setMappingValueInRecordValueForCompositeSubFields takes a single String and routes it to the one
 * name or address part whose label name matches the given sub-field link name. Both work on the
 * object returned by getRecordValueNew, and both do nothing when the field or that object is null.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValuesForPassParam
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValuesForPassParam

class LookUpPassParamMappingData {

    /**
     * Keys and values are typed Any, so callers must cast whatever they read back; init gives each
     * instance its own empty map.
     */
    var mappingFieldsLinkNameHashMap:HashMap<Any,Any>
    var queryParamMappingFieldsLinkNameHashMap:HashMap<Any,Any>

    init {
        mappingFieldsLinkNameHashMap = HashMap<Any,Any>()
        queryParamMappingFieldsLinkNameHashMap = HashMap<Any,Any>()
    }

    companion object{
        /**
         * Each branch casts the record value to the class that matches field.getType(), so a
         * record value of another class throws ClassCastException. A fieldValue of the wrong kind
         * for the type is dropped by the safe casts, and the record value stays unchanged.
         */
        fun setMappingValueInRecordValue(field:ZCField?, fieldValue:Any) {
            val recordValue = field?.getRecordValueNew()
            if(recordValue != null){
                if(field.getType() == ZCFieldType.NAME){
                    (recordValue as NameRecordValue).apply{
                        val nameFieldValues = fieldValue as? NameFieldValuesForPassParam
                        if(nameFieldValues != null){
                            // A prefix is copied only when it equals the value of one of the
                            // field's prefix choices. With choices Mr. and Ms., a prefix of Ms. is
                            // stored, while Dr. leaves the old prefix in place. The loop does not
                            // break, so duplicate matching choices just store the same text again.
                            if(nameFieldValues.prefix.length > 0){
                                for(zcChoice in field.getPrefixValues() as List<ZCChoice>){
                                    if(zcChoice.getValue().equals(nameFieldValues.prefix)){
                                        prefix = nameFieldValues.prefix
                                    }
                                }
                            }
                            // Empty parts are skipped rather than stored, so a blank first name,
                            // last name or suffix keeps what the record value already held instead
                            // of clearing it.
                            if(nameFieldValues.firstName.length > 0){
                                firstName = nameFieldValues.firstName
                            }
                            if(nameFieldValues.lastName.length > 0){
                                lastName = nameFieldValues.lastName
                            }
                            if(nameFieldValues.suffix.length > 0){
                                suffix = nameFieldValues.suffix
                            }
                        }
                    }
                }
                else if(field.getType() == ZCFieldType.ADDRESS){
                    (recordValue as AddressRecordValue).apply {
                        val addressFieldValues = fieldValue as? AddressFieldValuesForPassParam
                        if(addressFieldValues != null){
                            // The same rule applies as for names: only non-empty address parts
                            // overwrite the current ones.
                            if(addressFieldValues.addressLine1.length > 0){
                                addressLine1 = addressFieldValues.addressLine1
                            }
                            if(addressFieldValues.addressLine2.length > 0){
                                addressLine2 = addressFieldValues.addressLine2
                            }
                            if(addressFieldValues.districtCity.length > 0){
                                districtCity = addressFieldValues.districtCity
                            }
                            if(addressFieldValues.stateProvince.length > 0){
                                stateProvince = addressFieldValues.stateProvince
                            }
                            if(addressFieldValues.postalCode.length > 0){
                                postalCode = addressFieldValues.postalCode
                            }
                            if(addressFieldValues.country.length > 0){
                                country = addressFieldValues.country
                            }
                            // Coordinates are copied only when the field captures geo coordinates;
                            // otherwise any latitude and longitude passed in are dropped, even
                            // when non-empty.
                            if(field.isCaptureGeoCoordinates()){
                                if(addressFieldValues.latitude.length > 0){
                                    latitude = addressFieldValues.latitude
                                }
                                if(addressFieldValues.longitude.length > 0){
                                    longitude = addressFieldValues.longitude
                                }
                            }
                        }
                    }
                }
                else if(field.getType() == ZCFieldType.AR_FIELD){
                    (recordValue as ARRecordValue).apply {
                        // An ARModel replaces the value through setValue; any other kind of value
                        // is ignored.
                        val arModel = fieldValue as? ARModel
                        if(arModel != null){
                            this.setValue(arModel)
                        }
                    }
                }
                else{
                    // Every remaining type accepts only a String. Phone number fields store it as
                    // the phone number and text types store it as the text value. Any other type,
                    // or a non-String value, leaves the record value untouched.
                    val fieldValElements = fieldValue as? String
                    if(fieldValElements != null){
                        // Phone number is tested before the general text check, so it takes the
                        // PhoneNumberRecordValue cast even if isTextType would also accept it.
                        if(field.getType() == ZCFieldType.PHONE_NUMBER){
                            (recordValue as PhoneNumberRecordValue).phoneNumber = fieldValElements
                        }
                        else if(ZCFieldType.isTextType(field.getType())){
                            (recordValue as TextRecordValue).textValue = fieldValElements
                        }
                    }
                }
            }
        }

        /**
         * Sets one part of a name or address from a String, found by comparing subFieldLinkName
         * with the field's label names in a fixed order; the first match wins. Unlike the
         * whole-value method, an empty string is stored as is. Field types other than NAME and
         * ADDRESS are ignored.
         */
        fun setMappingValueInRecordValueForCompositeSubFields(field:ZCField?, fieldValue:Any, subFieldLinkName:String){
            val recordValue = field?.getRecordValueNew()
            if(recordValue != null){
                if(field.getType() == ZCFieldType.NAME){
                    (recordValue as NameRecordValue).apply {
                        val fieldValElements = fieldValue as? String
                        if(fieldValElements != null){
                            // A matching prefix label still requires the text to equal one of the
                            // prefix choices, so a prefix that is not listed is silently dropped.
                            if(field.getPrefixLabelName().equals(subFieldLinkName)){
                                for(zcChoice in field.getPrefixValues() as List<ZCChoice>){
                                    if(zcChoice.getValue().equals(fieldValElements)){
                                        prefix = fieldValElements
                                    }
                                }
                            }
                            else if(field.getFirstNameLabelName().equals(subFieldLinkName)){
                                firstName = fieldValElements
                            }
                            else if(field.getLastNameLabelName().equals(subFieldLinkName)){
                                lastName = fieldValElements
                            }
                            else if(field.getSuffixLabelName().equals(subFieldLinkName)){
                                suffix = fieldValElements
                            }
                        }
                    }
                }
                else if(field.getType() == ZCFieldType.ADDRESS){
                    (recordValue as AddressRecordValue).apply {
                        val fieldValElements = fieldValue as? String
                        if(fieldValElements != null){
                            if(field.getAddressLine1LabelName().equals(subFieldLinkName)){
                                addressLine1 = fieldValElements
                            }
                            else if(field.getAddressLine2LabelName().equals(subFieldLinkName)){
                                addressLine2 = fieldValElements
                            }
                            else if(field.getDistrictCityLabelName().equals(subFieldLinkName)){
                                districtCity = fieldValElements
                            }
                            else if(field.getStateProvinceLabelName().equals(subFieldLinkName)){
                                stateProvince = fieldValElements
                            }
                            else if(field.getPostalCodeLabelName().equals(subFieldLinkName)){
                                postalCode = fieldValElements
                            }
                            else if(field.getCountryLabelName().equals(subFieldLinkName)){
                                country = fieldValElements
                            }
                            else if(field.getLatitudeLabelName().contains(subFieldLinkName)){
                                latitude = fieldValElements
                                setCoordinatesAvailable(true)
                            }
                            else if(field.getLongitudeLabelName().contains(subFieldLinkName)){
                                longitude = fieldValue as String
                                setCoordinatesAvailable(true)
                            }
                        }
                    }
                }
            }
        }
    }

}
