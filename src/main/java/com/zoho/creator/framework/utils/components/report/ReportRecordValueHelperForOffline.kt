/*
 * Builds offline record values for the fields of one report, in each of the shapes the
 * RecordValueHelper interface asks for. Every factory first resolves the form field to a ZCColumn
 * through getFieldObject, then calls the matching OfflineRecordValueImpl constructor. Some
 * factories then copy further state onto the new value: choice paging and other-choice settings
 * from the field's current recordValueNew, subform entries, or file name, path and annotation.
 * getDisplayValue reads those values back, showing a single-file media field by its file name.
 */
package com.zoho.creator.framework.utils.components.report

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.offline.OfflineRecordValueImpl
import com.zoho.creator.framework.utils.offline.RecordValueHelper
import com.zoho.creator.framework.utils.parser.components.report.ReportDataParser
import java.util.LinkedHashMap

class ReportRecordValueHelperForOffline(private val report: ZCReport) : RecordValueHelper {

    override fun getDisplayValue(field: ZCField, recordValue: Any): String {
        // A recordValue that is not a ZCRecordValue throws ClassCastException here.
        return getDisplayValue(field, recordValue as ZCRecordValue)
    }

    fun getDisplayValue(field: ZCField, recordValue: ZCRecordValue): String {
        // A single-file media value with file name "photo.png" displays as "photo.png". A null or
        // empty file name, or any other field type, falls back to the stored display value.
        return if (ZCFieldType.isMediaFieldSingleFile(field.type) && recordValue.getFileName() != null && recordValue.getFileName()!!.isNotEmpty()) {
            recordValue.getFileName()!!
        } else {
            recordValue.getDisplayValue()
        }
    }

    fun getFieldObject(field: ZCField): ZCColumn {
        // Subform fields are not columns of the report, so a column is built for them
        return if (field.baseForm?.baseSubFormField != null) {
            // A field without a display name gets an empty one, so the built column never holds
            // null there.
            ZCColumn(field.fieldName, field.type, field.displayName ?: "")
        } else {
            // A non-subform field must exist as a column of the report; otherwise the !! throws
            // NullPointerException.
            report.getColumn(field.fieldName)!!
        }
    }

    override fun createRecordValue(field: ZCField, value: String?): ZCRecordValue {
        val fieldObject = getFieldObject(field)
        // A null value is formatted as an empty string, so the stored value is never null.
        val formattedValue = ReportDataParser.getFormattedValue(fieldObject, value ?: "")
        return OfflineRecordValueImpl(fieldObject, formattedValue)
    }

    override fun createRecordValueGeneric(field: ZCField, value: Any?): ZCRecordValue {
        // The raw value is stored with the field's own type and no report formatting.
        return OfflineRecordValueImpl(getFieldObject(field), value, field.type)
    }

    override fun createRecordValue(
        field: ZCField,
        url: String,
        title: String,
        linkName: String
    ): ZCRecordValue {
        return OfflineRecordValueImpl(getFieldObject(field), url, title, linkName)
    }

    override fun createRecordValue(
        field: ZCField,
        selectedChoices: List<*>
    ): ZCRecordValue {
        val offlineRecordValue = OfflineRecordValueImpl(getFieldObject(field), selectedChoices)
        // No null check here: recordValueNew must be a ChoiceRecordValue, or this throws.
        val zcSingleChoiceField = (field.recordValueNew as ChoiceRecordValue<*>)
        offlineRecordValue.isLastReachedForChoices = zcSingleChoiceField.isLastReachedForChoices
        return offlineRecordValue
    }

    override fun createRecordValue(
        field: ZCField,
        displayValue: String?,
        selectedChoice: ZCChoice?
    ): ZCRecordValue {
        val offlineRecordValue = OfflineRecordValueImpl(getFieldObject(field), selectedChoice)
        val zcSingleChoiceFieldValue = field.recordValueNew
        // With no current record value, both flags keep their default false and no other-choice
        // text is stored.
        if (zcSingleChoiceFieldValue != null) {
            val zcComboChoiceField = zcSingleChoiceFieldValue as ChoiceRecordValue<*>
            offlineRecordValue.isLastReachedForChoices = zcComboChoiceField.isLastReachedForChoices
            offlineRecordValue.isAllowotherchoice = zcComboChoiceField.isAllowotherchoice
            // Other text is stored only when it is allowed and the display value is non-empty.
            // Every occurrence of ChoiceRecordValue.allowOtherChoiceKey is removed first, so the
            // key followed by "Blue" stores "Blue".
            if (displayValue != null && displayValue.isNotEmpty() && offlineRecordValue.isAllowotherchoice) {
                offlineRecordValue.setOtherChoiceValue(displayValue.replace(ChoiceRecordValue.allowOtherChoiceKey, ""))
            }
        }
        return offlineRecordValue
    }

    override fun createRecordValue(
        field: ZCField,
        displayValue: String?,
        subformValueMap: LinkedHashMap<*, *>,
        subformDisplayValue: String
    ): ZCRecordValue {
        // A null display value becomes an empty string.
        val offlineRecordValue = OfflineRecordValueImpl(getFieldObject(field), displayValue ?: "")
        val subFormRecords = subformValueMap
        // Unchecked cast: each map value must be a mutable list of ZCRecordValue, or reads of the
        // entries fail later.
        offlineRecordValue.setSubformEntriesKeyValueList(subFormRecords as LinkedHashMap<Any, MutableList<ZCRecordValue>>)
        offlineRecordValue.setSubformDisplayValue(subformDisplayValue)
        return offlineRecordValue
    }

    override fun createRecordValue(
        field: ZCField,
        addressLine1: String,
        addressLine2: String,
        districtCity: String,
        stateProvince: String,
        postalCode: String,
        country: String
    ): ZCRecordValue {
        // Address without coordinates; the nine-argument overload below also carries latitude and
        // longitude.
        return OfflineRecordValueImpl(
            getFieldObject(field),
            addressLine1,
            addressLine2,
            districtCity,
            stateProvince,
            postalCode,
            country
        )
    }

    override fun createRecordValue(
        field: ZCField,
        addressLine1: String,
        addressLine2: String,
        districtCity: String,
        stateProvince: String,
        postalCode: String,
        country: String,
        latitude: String,
        longitude: String
    ): ZCRecordValue {
        return OfflineRecordValueImpl(
            getFieldObject(field),
            addressLine1,
            addressLine2,
            districtCity,
            stateProvince,
            postalCode,
            country,
            latitude,
            longitude
        )
    }

    override fun createRecordValue(
        field: ZCField,
        prefix: String,
        firstName: String,
        lastName: String,
        suffix: String
    ): ZCRecordValue {
        // All four name parts go to the name constructor unchanged.
        val offlineRecordValue =
            OfflineRecordValueImpl(getFieldObject(field), prefix, firstName, lastName, suffix)
        return offlineRecordValue
    }

    override fun createRecordValueForFile(
        field: ZCField,
        displayValue: String?,
        fileName: String
    ): ZCRecordValue {
        // Unlike the overload below, this one stores no file path, only the name.
        val offlineRecordValue = OfflineRecordValueImpl(getFieldObject(field), displayValue ?: "")
        offlineRecordValue.setFileName(fileName)
        offlineRecordValue.isFileSelected = true
        return offlineRecordValue
    }

    override fun createRecordValueForFile(
        field: ZCField,
        displayValue: String?,
        fileName: String,
        filePath: String
    ): ZCRecordValue {
        val offlineRecordValue = OfflineRecordValueImpl(getFieldObject(field), displayValue ?: "")
        offlineRecordValue.setFilePath(filePath)
        offlineRecordValue.setFileName(fileName)
        offlineRecordValue.isFileSelected = true
        return offlineRecordValue
    }

    override fun createRecordValueForImage(
        field: ZCField,
        displayValue: String?,
        fileName: String,
        annotateJson: String
    ): ZCRecordValue {
        val offlineRecordValue = OfflineRecordValueImpl(getFieldObject(field), displayValue ?: "")
        offlineRecordValue.setFileName(fileName)
        // The same JSON fills both the annotation and its temporary copy.
        offlineRecordValue.setAnnotateJson(annotateJson, annotateJson)
        offlineRecordValue.isFileSelected = true
        return offlineRecordValue
    }

    override fun createRecordValueForMultiFile(field: ZCField, multiFileValues: List<com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel>): ZCRecordValue {
        // Each stored file becomes one entry of the report value, holding that file.
        val models = multiFileValues.map {
            com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel(
                listOf(com.zoho.creator.framework.model.components.report.recordvalue.model.FileValue(it.filePath, it.fileName)))
        }
        // Passing true selects the multi-file list constructor of the record value.
        return OfflineRecordValueImpl(getFieldObject(field), models.toMutableList(), true)
    }
}
