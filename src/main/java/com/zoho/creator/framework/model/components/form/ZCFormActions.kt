package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * A form's record as JSON (for submitting, for the server's workflow scripts and for drafts), and
 * the formula run for sub form fields. [ZCForm] holds the form's state.
 */
abstract class ZCFormActions(zcApp: ZCApplication, componentName: String, componentLinkName: String) :
    ZCComponent(zcApp, ZCComponentType.FORM, componentName, componentLinkName) {

    private val self: ZCForm
        get() = this as ZCForm

    /** {"data": {field: value, ...}} for the fields that are shown (or all fields when [includeHidden]), with the entry's location. */
    fun getJsonDataForSubmitV2(includeHidden: Boolean): JSONObject {
        val data = JSONObject()
        for (field in self.fields) {
            if (field.type == ZCFieldType.SECTION || field.type == ZCFieldType.NOTES) continue
            if (field.isHidden && !includeHidden) continue
            val value = getFieldValueAsJson(field) ?: continue
            data.put(field.fieldName, value)
        }
        // A form that records where its entries are made carries the device's location as "latitude,longitude".
        self.geoLocation?.takeIf { self.isGeoLocationEnabled }?.let { data.put("zcgeo_location", "${it.latitude},${it.longitude}") }
        return JSONObject().put("data", data)
    }

    /** Every field's value, hidden ones too, as the server's workflow scripts read them. */
    @JvmOverloads
    fun getJsonDataForWorkflowActionV2(isChartWidget: Boolean, isCreate: Boolean = false): JSONObject {
        val json = getJsonDataForSubmitV2(true)
        if (isChartWidget) {
            json.put("is_chart_widget", true)
        }
        if (isCreate) {
            json.put("is_create", true)
        }
        return json
    }

    fun constructDataToSaveDraft(): String = getJsonDataForSubmitV2(true).toString()

    /** The JSON value of one field; null for a field without a value holder. */
    fun getFieldValueAsJson(field: ZCField): Any? {
        if (field.type == ZCFieldType.SUB_FORM) {
            val rows = JSONArray()
            for (entry in field.subFormEntries) {
                rows.put(getRecordFormAsJson(entry))
            }
            return rows
        }
        val recordValue = field.recordValueNew ?: return null
        return getRecordValueAsJson(recordValue)
    }

    private fun getRecordFormAsJson(entry: ZCRecordForm): JSONObject {
        val row = JSONObject()
        entry.recordId?.let { if (it.isNotEmpty()) row.put("ID", it) }
        for (value in entry.values) {
            row.put(value.field.fieldName, getRecordValueAsJson(value))
        }
        return row
    }

    private fun getRecordValueAsJson(recordValue: ZCRecordValueNew): Any {
        val field = recordValue.field
        return when (recordValue) {
            is SingleChoiceRecordValue -> recordValue.choice?.key ?: ""
            is MultiChoiceRecordValue -> JSONArray(recordValue.getChoiceValues().map { it.key })
            is NameRecordValue -> JSONObject()
                .put(field.prefixLabelName, recordValue.prefix)
                .put(field.firstNameLabelName, recordValue.firstName)
                .put(field.lastNameLabelName, recordValue.lastName)
                .put(field.suffixLabelName, recordValue.suffix)
            is AddressRecordValue -> JSONObject()
                .put(field.addressLine1LabelName, recordValue.addressLine1)
                .put(field.addressLine2LabelName, recordValue.addressLine2)
                .put(field.districtCityLabelName, recordValue.districtCity)
                .put(field.stateProvinceLabelName, recordValue.stateProvince)
                .put(field.postalCodeLabelName, recordValue.postalCode)
                .put(field.countryLabelName, recordValue.country)
                .put(field.latitudeLabelName, recordValue.latitude)
                .put(field.longitudeLabelName, recordValue.longitude)
            is UrlRecordValue -> JSONObject()
                .put("value", recordValue.url)
                .put("title", recordValue.urlTitle)
                .put("link_name", recordValue.urlLinkName)
            is PhoneNumberRecordValue -> recordValue.getDialCode() + recordValue.getPhoneNumber()
            is FileRecordValue -> recordValue.fieldValue
            is MultiFileRecordValue -> JSONArray(recordValue.value.fileValues.map { it.fileValueID })
            is TextRecordValue -> recordValue.textValue
            else -> recordValue.fieldValue
        }
    }

    /** Runs the formulas of a sub form field's row through the server's on-user-input call. */
    suspend fun onUserInputForSubFormFieldForFormula(field: ZCField, isRefresh: Boolean, isInitialValue: Boolean,
                                                     isOnLoad: Boolean) {
        val form = self
        val subFormField = form.baseSubFormField ?: return
        val position = subFormField.subFormEntryPosition
        val entry = subFormField.getSubFormEntry(position - 1)
        ZOHOCreatorFormUtil.executeSubformFieldOnUserInput(field.fieldName, form, isRefresh, position,
            entry?.recordId ?: "", isOnLoad, form.formType == 1, false)
    }

    /** Runs a sub form field's on-add-row script for the row being added at its subFormEntryPosition. */
    suspend fun onAddRowForSubForm(subFormField: ZCField) {
        if (!subFormField.isOnAddRowExists) return
        ZOHOCreatorFormUtil.executeSubFormOnAddRow(self, subFormField.fieldName, self, subFormField.subFormEntryPosition + 1)
    }

    /** Runs the on-user-input script of a field of a sub form row (this form is the row's sub form). */
    suspend fun onUserInputForSubFormField(field: ZCField) {
        val subFormField = self.baseSubFormField ?: return
        val position = subFormField.subFormEntryPosition
        val entry = subFormField.getSubFormEntry(position - 1)
        ZOHOCreatorFormUtil.executeSubformFieldOnUserInput(field.fieldName, self, false, position,
            entry?.recordId ?: "", false, self.formType == 1, false)
    }

    /** Runs a sub form field's on-delete-row script for the row at its subFormEntryPosition, before the row goes. */
    suspend fun onDeleteRowForSubFormNew(subFormField: ZCField) {
        if (!subFormField.isOnDeleteRowExists) return
        val position = subFormField.subFormEntryPosition
        val entry = subFormField.getSubFormEntry(position)
        ZOHOCreatorFormUtil.executeSubFormOnDeleteRow(self, subFormField.fieldName, entry?.recordId ?: "-1", position + 1, self)
    }
}
