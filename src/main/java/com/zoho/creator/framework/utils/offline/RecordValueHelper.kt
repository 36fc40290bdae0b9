/*
 * Each method returns Any, so report and form implementations can return their own value types.
 * The overloads are told apart only by their parameter lists. Address, name, file and image
 * builders take parts in a fixed order that implementations rely on.
 */
package com.zoho.creator.framework.utils.offline

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import java.util.LinkedHashMap

/**
 * Builds the value of a field from what the offline store keeps for it. The report side builds
 * report values, the form side form values; each kind of field has its own builder.
 */
interface RecordValueHelper {

    /**
     * recordValue should be the type this helper builds.
     */
    fun getDisplayValue(field: ZCField, recordValue: Any): String

    /**
     * Plain text value of any field.
     */
    fun createRecordValue(field: ZCField, value: String?): Any

    /**
     * Value of any type, for when the field type is not known in advance.
     */
    fun createRecordValueGeneric(field: ZCField, value: Any?): Any

    fun createRecordValue(field: ZCField, url: String, title: String, linkName: String): Any

    /**
     * Multi-choice value; the list element type is not checked here.
     */
    fun createRecordValue(field: ZCField, selectedChoices: List<*>): Any

    fun createRecordValue(field: ZCField, displayValue: String?, selectedChoice: ZCChoice?): Any

    /**
     * Subform value; the map holds the subform entries.
     */
    fun createRecordValue(field: ZCField, displayValue: String?, subformValueMap: LinkedHashMap<*, *>,
                          subformDisplayValue: String): Any

    /**
     * Address without coordinates.
     */
    fun createRecordValue(field: ZCField, addressLine1: String, addressLine2: String, districtCity: String,
                          stateProvince: String, postalCode: String, country: String): Any

    /**
     * Address with latitude and longitude last.
     */
    fun createRecordValue(field: ZCField, addressLine1: String, addressLine2: String, districtCity: String,
                          stateProvince: String, postalCode: String, country: String, latitude: String,
                          longitude: String): Any

    fun createRecordValue(field: ZCField, prefix: String, firstName: String, lastName: String, suffix: String): Any

    /**
     * File value without a path.
     */
    fun createRecordValueForFile(field: ZCField, displayValue: String?, fileName: String): Any

    /**
     * File value with its path.
     */
    fun createRecordValueForFile(field: ZCField, displayValue: String?, fileName: String, filePath: String): Any

    /**
     * Image file value with its annotation JSON.
     */
    fun createRecordValueForImage(field: ZCField, displayValue: String?, fileName: String, annotateJson: String): Any

    /**
     * Multi-file value built from the list in order.
     */
    fun createRecordValueForMultiFile(field: ZCField, multiFileValues: List<com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel>): Any
}
