/*
 * Implements RecordValueHelper for forms: each builder wraps its inputs in one ZCRecordValueNew
 * subtype. Null text becomes "". The shorter overloads pass empty strings to the fuller ones:
 * address without coordinates, and file without a path.
 */
package com.zoho.creator.framework.utils.components.form

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.FileFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue
import com.zoho.creator.framework.utils.offline.RecordValueHelper
import java.util.LinkedHashMap

/** Builds form values (to edit an entry saved offline) from what the offline store keeps. */
class FormRecordValueHelperForOffline : RecordValueHelper {

    /**
     * The cast fails unless recordValue is a ZCRecordValueNew.
     */
    override fun getDisplayValue(field: ZCField, recordValue: Any): String = (recordValue as ZCRecordValueNew).fieldValue

    /**
     * Null becomes "".
     */
    override fun createRecordValue(field: ZCField, value: String?): ZCRecordValueNew = TextRecordValue(field, value ?: "")

    /**
     * A single-file media field gets an empty FileFieldValue and the value is ignored; any other
     * field gets the value's text, or "".
     */
    override fun createRecordValueGeneric(field: ZCField, value: Any?): ZCRecordValueNew =
        if (ZCFieldType.isMediaFieldSingleFile(field.type)) FileRecordValue(field, FileFieldValue())
        else TextRecordValue(field, value?.toString() ?: "")

    /**
     * Keeps url, title and link name together in one UrlFieldValue.
     */
    override fun createRecordValue(field: ZCField, url: String, title: String, linkName: String): ZCRecordValueNew =
        UrlRecordValue(field, UrlFieldValue(url, title, linkName))

    /**
     * Entries that are not ZCChoice are dropped.
     */
    override fun createRecordValue(field: ZCField, selectedChoices: List<*>): ZCRecordValueNew =
        MultiChoiceRecordValue(field, selectedChoices.filterIsInstance<ZCChoice>())

    /**
     * displayValue is not used; a null choice gives a null field value.
     */
    override fun createRecordValue(field: ZCField, displayValue: String?, selectedChoice: ZCChoice?): ZCRecordValueNew =
        SingleChoiceRecordValue(field, selectedChoice?.let { SingleChoiceFieldValue(it) })

    override fun createRecordValue(field: ZCField, displayValue: String?, subformValueMap: LinkedHashMap<*, *>,
                                   subformDisplayValue: String): ZCRecordValueNew {
        // The text value holds the display value, or "".
        val value = TextRecordValue(field, displayValue ?: "")
        value.subformDisplayValue = subformDisplayValue
        // Keys and values are turned into text. associate keeps the map's order, and LinkedHashMap
        // keeps it too.
        @Suppress("UNCHECKED_CAST")
        value.subformEntriesKeyValueList = LinkedHashMap(subformValueMap.entries.associate { it.key.toString() to it.value.toString() })
        return value
    }

    /**
     * Latitude and longitude are passed as "".
     */
    override fun createRecordValue(field: ZCField, addressLine1: String, addressLine2: String, districtCity: String,
                                   stateProvince: String, postalCode: String, country: String): ZCRecordValueNew =
        createRecordValue(field, addressLine1, addressLine2, districtCity, stateProvince, postalCode, country, "", "")

    /**
     * All eight parts go into one AddressFieldValues, in the order given.
     */
    override fun createRecordValue(field: ZCField, addressLine1: String, addressLine2: String, districtCity: String,
                                   stateProvince: String, postalCode: String, country: String, latitude: String,
                                   longitude: String): ZCRecordValueNew =
        AddressRecordValue(field, AddressFieldValues(addressLine1, addressLine2, districtCity, stateProvince, postalCode,
            country, latitude, longitude))

    /**
     * The four name parts go into one NameFieldValues, in the order given.
     */
    override fun createRecordValue(field: ZCField, prefix: String, firstName: String, lastName: String,
                                   suffix: String): ZCRecordValueNew =
        NameRecordValue(field, NameFieldValues(prefix, firstName, lastName, suffix))

    /**
     * The file path is passed as "".
     */
    override fun createRecordValueForFile(field: ZCField, displayValue: String?, fileName: String): ZCRecordValueNew =
        createRecordValueForFile(field, displayValue, fileName, "")

    /**
     * Fills a new FileFieldValue with name, path and display text.
     */
    override fun createRecordValueForFile(field: ZCField, displayValue: String?, fileName: String,
                                          filePath: String): ZCRecordValueNew {
        val fileValue = FileFieldValue()
        fileValue.fileName = fileName
        fileValue.filePath = filePath
        // Null display text becomes "".
        fileValue.fileValueString = displayValue ?: ""
        return FileRecordValue(field, fileValue)
    }

    /**
     * Builds a file value with no path, then adds the annotation.
     */
    override fun createRecordValueForImage(field: ZCField, displayValue: String?, fileName: String,
                                           annotateJson: String): ZCRecordValueNew {
        // The cast holds because the four-argument builder always returns a FileRecordValue.
        val value = createRecordValueForFile(field, displayValue, fileName, "") as FileRecordValue
        value.annotateJson = annotateJson
        return value
    }

    /**
     * Files are added in list order; an empty list gives an empty multi-file value.
     */
    override fun createRecordValueForMultiFile(field: ZCField, multiFileValues: List<com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel>): ZCRecordValueNew {
        val value = com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileFieldValue()
        multiFileValues.forEach { value.addFileValue(it) }
        return com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue(field, value)
    }
}
