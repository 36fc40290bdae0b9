package com.zoho.creator.framework.utils.parser.components.form

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.FormActionResult
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCButtonType
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCSubField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.ZCUserInput
import com.zoho.creator.framework.model.components.form.SubformViewType
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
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
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.FileFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiChoiceFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.PhoneNumberFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.ZOHOCreator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads a form's meta and the replies of the form's server actions. The meta is
 * {"code":3000, "form":{"link_name", "display_name", "date_format", "has_on_load", "allow_drafts" (the
 * entry can be saved as a draft), "has_drafts" (drafts of it exist to open), "is_geo_location_enabled" (an
 * entry carries the device's location where it was made), "fields":[...],
 * "buttons":[{"link_name", "display_name", "type", "sequence"}], "rules":[{"execute_on" (1 add, 2 edit, 3 both),
 * "condition" (as "Status == \"Closed\""), "condition_fields":[...], "tasks":[{"task_type" (1 hide, 2 disable, 3 enable,
 * 4 show, 14 set value, ...), "task_config":{"FIELDS":[...], "VALUES":{field: value}}}]}]}}; a field is {"link_name",
 * "display_name", "type", "is_mandatory", "is_hidden", "is_disabled", "is_unique", "max_char",
 * "initial_value", "help_text", "choices":[{"key", "value"}], "fields":[...] for sub forms and
 * sections, a sub form's "field_id", "view_type" (1 grid, 2 list: a row per screen) and "buttons",
 * "input_scan":{"bar_code", "qr_code", "manual_entry_disabled", "camera_switch",
 * "from_gallery"} for a field filled by scanning a code, "default_country" of a phone number,
 * "subfields":[{"link_name", "is_hidden", "is_disabled"}] the parts a name or address field shows
 * (address_line_1, district_city, ... as the field's part names; a name's prefix part also "choices":["Mr.", ...],
 * the prefixes to pick from), "search_type" of a lookup (1 its search
 * opens the advanced search, 2 the typed search with the advanced search beside it), "lookup_form" (the link name
 * of the form a lookup looks up) and "allow_new_entries" (its sheet adds records to that form), "capture_geo_coordinates"
 * of an address field (it shows and keeps the address's latitude and longitude), "ar_set_ids" of an AR field (the ids
 * of the sets of models its sheet fetches and offers)}.
 */
object FormParser {

    private fun error(extra: String?): ZCException =
        ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, extra)

    @JvmStatic
    @JvmOverloads
    fun parseForFormV2(zcApp: ZCApplication?, response: String?, appLinkName: String?, appOwner: String?,
                       queryString: String?, isEditForm: Boolean, isLazyLoad: Boolean, component: ZCComponent?,
                       formType: Int = 1): ZCForm? {
        if (response.isNullOrEmpty()) return null
        try {
            val root = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(root)
            if (code != 3000) {
                throw ZCException(root.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                    5, "Error code: $code")
            }
            val formJson = root.optJSONObject("form") ?: return null
            val linkName = formJson.optString("link_name", component?.componentLinkName ?: "")
            val form = ZCForm(zcApp!!, formJson.optString("display_name", linkName), linkName)
            form.formType = formType
            form.dateFormat = formJson.optString("date_format", zcApp?.dateFormat ?: "dd-MMM-yyyy")
            form.timeZone = formJson.optString("time_zone", zcApp?.timeZone)
            form.hasOnLoad = formJson.optBoolean("has_on_load", false)
            form.isStateLess = formJson.optBoolean("is_stateless", false)
            form.isFeedbackForm = formJson.optBoolean("is_feedback_form", false)
            form.prefilled = formJson.optBoolean("allow_drafts", false)
            form.isSubmitted = formJson.optBoolean("has_drafts", false)
            form.isValidated = formJson.optBoolean("is_validated", false)
            form.isGeoLocationEnabled = formJson.optBoolean("is_geo_location_enabled", false)
            if (isEditForm) {
                form.viewForEditRecordID = formJson.optString("record_id", "-1")
            }
            parseFields(formJson.optJSONArray("fields"), form, null)
            parseButtons(formJson.optJSONArray("buttons"), form)
            formJson.optJSONArray("rules")?.let { form.rules.addAll(RulesParser.parseForRulesV2(it, form.fields, form.isStateLess, form.buttons)) }
            return form
        } catch (e: JSONException) {
            throw error("Error in parsing form meta: ${e.message}")
        }
    }

    private fun parseButtons(buttons: JSONArray?, form: ZCForm) {
        if (buttons == null) return
        for (i in 0 until buttons.length()) {
            val buttonJson = buttons.getJSONObject(i)
            val type = ZCButtonType.getButtonType(buttonJson.optInt("type", 62)) ?: ZCButtonType.BUTTON
            val button = ZCButton(buttonJson.optString("display_name"), buttonJson.optString("link_name"), type)
            button.sequenceNumber = buttonJson.optInt("sequence", i)
            form.addButton(button)
        }
    }

    private fun parseFields(fieldsJson: JSONArray?, form: ZCForm, section: ZCField?) {
        if (fieldsJson == null) return
        for (i in 0 until fieldsJson.length()) {
            val fieldJson = fieldsJson.getJSONObject(i)
            val field = parseField(fieldJson, form)
            if (section != null) {
                section.sectionFieldsObject.add(field)
                field.baseForm = form
            } else {
                form.addField(field)
            }
        }
    }

    /**
     * The fields of an auth-param form (a payment gateway's or the checkout's "authparam" array),
     * each a field JSON as in a form's meta; entries that are not objects are skipped.
     */
    fun parseAuthParamFields(fieldsJson: JSONArray, application: ZCApplication): ArrayList<ZCField> {
        val form = ZCForm(application, "", "")
        val fields = ArrayList<ZCField>()
        for (i in 0 until fieldsJson.length()) {
            val fieldJson = fieldsJson.optJSONObject(i) ?: continue
            fields.add(parseField(fieldJson, form))
        }
        return fields
    }

    private fun parseField(fieldJson: JSONObject, form: ZCForm): ZCField {
        val linkName = fieldJson.getString("link_name")
        val type = ZCFieldType.getFieldType(fieldJson.optInt("type", -1))
        val field = ZCField(linkName, type, fieldJson.optString("display_name", linkName))
        field.baseForm = form
        field.isMandatory = fieldJson.optBoolean("is_mandatory", false)
        field.isHidden = fieldJson.optBoolean("is_hidden", false)
        field.isDisabled = fieldJson.optBoolean("is_disabled", false)
        field.isUnique = fieldJson.optBoolean("is_unique", false)
        field.maxChar = fieldJson.optInt("max_char", Int.MAX_VALUE)
        field.decimalLength = fieldJson.optInt("decimal_length", 0)
        field.initialValue = fieldJson.optString("initial_value", null)
        field.helpText = fieldJson.optString("help_text", null)
        field.isLookup = fieldJson.optBoolean("is_lookup", false)
        field.searchType = fieldJson.optInt("search_type", 0)
        field.isNewEntriesAllowed = fieldJson.optBoolean("allow_new_entries", false)
        fieldJson.optString("lookup_form").takeIf { it.isNotEmpty() }?.let {
            field.refFormComponent = ZCComponent(form.zcApp, ZCComponentType.FORM, it, it)
            field.lookupForm = ZCForm(form.zcApp, it, it)
        }
        field.isCaptureGeoCoordinates = fieldJson.optBoolean("capture_geo_coordinates", false)
        field.isAllowOtherChoice = fieldJson.optBoolean("allow_other_choice", false)
        field.isHasOnUserInput = fieldJson.optBoolean("has_on_user_input", false)
        field.isHasOnUserInputForFormula = fieldJson.optBoolean("has_on_user_input_for_formula", false)
        field.isOnAddRowExists = fieldJson.optBoolean("has_on_add_row", false)
        field.isOnDeleteRowExists = fieldJson.optBoolean("has_on_delete_row", false)
        field.formComponentId = fieldJson.optLong("field_id", -1L)
        fieldJson.optJSONArray("ar_set_ids")?.let { ids -> for (j in 0 until ids.length()) field.arSetIDs.add(ids.getLong(j)) }
        field.defaultCountry = fieldJson.optString("default_country", "")
        fieldJson.optJSONObject("input_scan")?.let { scan ->
            field.zcUserInput = ZCUserInput(scan.optBoolean("manual_entry_disabled"), scan.optBoolean("bar_code"),
                scan.optBoolean("qr_code")).apply {
                isCameraSwitchAllowed = scan.optBoolean("camera_switch", true)
                isImageFromGalleryAllowed = scan.optBoolean("from_gallery")
            }
        }
        val choices = parseChoices(fieldJson.optJSONArray("choices"))
        field.metaChoices.addAll(choices)
        fieldJson.optJSONArray("subfields")?.let { parts ->
            for (j in 0 until parts.length()) {
                val partJson = parts.getJSONObject(j)
                field.zcSubFieldsList.add(ZCSubField(partJson.getString("link_name")).apply {
                    isSubFieldHidden = partJson.optBoolean("is_hidden", false)
                    isSubFieldDisabled = partJson.optBoolean("is_disabled", false)
                })
                if (type == ZCFieldType.NAME && partJson.getString("link_name") == field.prefixLabelName) {
                    field.prefixValues.addAll(parseChoices(partJson.optJSONArray("choices")))
                }
            }
            // A name or address field shows the parts it lists
            val listed = field.zcSubFieldsList.map { it.subFieldLinkName }
            if (type == ZCFieldType.NAME) {
                field.isPrefix = field.prefixLabelName in listed
                field.isFirstName = field.firstNameLabelName in listed
                field.isLastName = field.lastNameLabelName in listed
                field.isSuffix = field.suffixLabelName in listed
            } else if (type == ZCFieldType.ADDRESS) {
                field.isAddressLine1 = field.addressLine1LabelName in listed
                field.isAddressLine2 = field.addressLine2LabelName in listed
                field.isDistrictCity = field.districtCityLabelName in listed
                field.isStateProvince = field.stateProvinceLabelName in listed
                field.isPostalCode = field.postalCodeLabelName in listed
                field.isCountry = field.countryLabelName in listed
            }
        }
        when (type) {
            ZCFieldType.SECTION -> parseFields(fieldJson.optJSONArray("fields"), form, field)
            ZCFieldType.SUB_FORM -> {
                val subForm = ZCForm(form.zcApp, field.displayName, linkName)
                subForm.baseSubFormField = field
                parseFields(fieldJson.optJSONArray("fields"), subForm, null)
                for (subField in subForm.fields) {
                    subField.isSubformField = true
                }
                parseButtons(fieldJson.optJSONArray("buttons"), subForm)
                field.subForm = subForm
                field.subFormViewType = SubformViewType.getType(fieldJson.optInt("view_type", SubformViewType.GRID_VIEW.type))
                field.defaultRows = fieldJson.optInt("default_rows", 0)
                field.maxRows = fieldJson.optInt("max_rows", -1)
                // The sub-form's rows are its entries; its value only names the field to the form's views.
                field.recordValueNew = TextRecordValue(field, "")
            }
            else -> field.recordValueNew = createRecordValue(field, choices, field.initialValue)
        }
        return field
    }

    private fun parseChoices(choicesJson: JSONArray?): List<ZCChoice> {
        val choices = ArrayList<ZCChoice>()
        if (choicesJson == null) return choices
        for (i in 0 until choicesJson.length()) {
            val choice = choicesJson.get(i)
            if (choice is JSONObject) {
                choices.add(ZCChoice(choice.optString("key"), choice.optString("value", choice.optString("key"))))
            } else {
                choices.add(ZCChoice(choice.toString(), choice.toString()))
            }
        }
        return choices
    }

    /** The empty (or initial) value a field of this type holds when a record is added; in an edit form, the record's value. */
    @JvmStatic
    fun createRecordValue(field: ZCField, choices: List<ZCChoice>, initialValue: String?): ZCRecordValueNew? {
        val type = field.type
        return when {
            type == ZCFieldType.NOTES -> null
            ZCFieldType.isSingleChoiceField(type) -> {
                val value = SingleChoiceRecordValue(field)
                value.addChoices(ArrayList(choices))
                value.appendChoicesObtainedInMeta(choices)
                choices.firstOrNull { it.key == initialValue }?.let { value.initialize(SingleChoiceFieldValue(it)) }
                value
            }
            ZCFieldType.isMultiChoiceField(type) -> {
                val value = MultiChoiceRecordValue(field)
                value.addChoices(ArrayList(choices))
                value.appendChoicesObtainedInMeta(choices)
                // An edit form's initial value is the record's keys, ["key", ...]
                initialValue?.let { JSONArray(it) }?.let { keys ->
                    value.initialize(MultiChoiceFieldValue(choices.filter { c -> (0 until keys.length()).any { keys.optString(it) == c.key } }))
                }
                value
            }
            // A name or address's initial value is the record's {part: value, ...}
            type == ZCFieldType.NAME -> NameRecordValue(field, initialValue?.let { JSONObject(it) }?.let {
                NameFieldValues(it.optString(field.prefixLabelName), it.optString(field.firstNameLabelName),
                    it.optString(field.lastNameLabelName), it.optString(field.suffixLabelName))
            })
            type == ZCFieldType.ADDRESS -> AddressRecordValue(field, initialValue?.let { JSONObject(it) }?.let {
                AddressFieldValues(it.optString(field.addressLine1LabelName), it.optString(field.addressLine2LabelName),
                    it.optString(field.districtCityLabelName), it.optString(field.stateProvinceLabelName),
                    it.optString(field.postalCodeLabelName), it.optString(field.countryLabelName),
                    it.optString(field.latitudeLabelName), it.optString(field.longitudeLabelName))
            })
            type == ZCFieldType.URL -> UrlRecordValue(field, UrlFieldValue(initialValue ?: "", "", ""))
            type == ZCFieldType.PHONE_NUMBER -> PhoneNumberRecordValue(field, initialValue?.let { PhoneNumberFieldValue("", it, "") })
            // An AR field's model is picked from its sheet; an edit form's initial value is the record's model {model_name, model_id, ...}
            type == ZCFieldType.AR_FIELD -> ARRecordValue(field, initialValue?.let { JSONParserKt.parseARModelValueJson(JSONObject(it)) })
            ZCFieldType.isMediaFieldMultiFile(type) -> MultiFileRecordValue(field)
            // A file's initial value is the record's file path, kept (not uploaded again) when the user leaves it
            ZCFieldType.isMediaFieldSingleFile(type) -> FileRecordValue(field, FileFieldValue().apply { fileValueString = initialValue ?: "" })
            else -> TextRecordValue(field, initialValue ?: "")
        }
    }

    /**
     * Applies the actions a server-side script returned for the form: {"code":3000, "actions":[
     * {"task":"setvalue"|"show"|"hide"|"enable"|"disable"|"alert", "field":..., "value":...}]}.
     * Other codes raise the reply's message.
     */
    @JvmStatic
    @JvmOverloads
    fun parseAndCallFormEventsV2(response: String?, form: ZCForm, isRefresh: Boolean = false, isOnLoad: Boolean,
                                 isCreate: Boolean = false, isFromScan: Boolean = false, isDelete: Boolean = false,
                                 isExecuteForm: Boolean = false, isSilentCalculation: Boolean = false): List<String> {
        val alerts = ArrayList<String>()
        if (response.isNullOrEmpty()) return alerts
        try {
            val root = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(root)
            if (code != 3000) {
                throw ZCException(root.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                    5, "Error code: $code")
            }
            val actions = root.optJSONArray("actions") ?: return alerts
            for (i in 0 until actions.length()) {
                val action = actions.getJSONObject(i)
                val field = form.getField(action.optString("field"))
                when (action.optString("task")) {
                    "setvalue" -> {
                        val value = field?.recordValueNew
                        when (value) {
                            is TextRecordValue -> value.initialize(TextFieldValue(action.optString("value")))
                            is SingleChoiceRecordValue -> {
                                val key = action.optString("value")
                                value.setChoice(ZCChoice(key, action.optString("display_value", key)))
                            }
                            else -> {}
                        }
                        field?.isRebuildRequired = true
                    }
                    "show" -> { field?.isHidden = false; field?.isRebuildRequired = true }
                    "hide" -> { field?.isHidden = true; field?.isRebuildRequired = true }
                    "enable" -> { field?.isDisabled = false; field?.isRebuildRequired = true }
                    "disable" -> { field?.isDisabled = true; field?.isRebuildRequired = true }
                    "alert" -> alerts.add(action.optString("value"))
                }
            }
        } catch (e: JSONException) {
            throw error("Error in parsing form events: ${e.message}")
        }
        form.alertMessages.addAll(alerts)
        return alerts
    }

    /** The reply of a file upload: {"code":3000, "filepath":...}; its path goes into [value]. */
    @JvmStatic
    @JvmOverloads
    fun parseAndSetFileUploadResponseV2(response: String?, value: FileRecordValue? = null): FileFieldValue? {
        if (response.isNullOrEmpty()) return null
        try {
            val root = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(root)
            if (code != 3000) {
                throw ZCException(root.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                    5, "Error code: $code")
            }
            val fileValue = FileFieldValue()
            fileValue.filePath = root.optString("filepath")
            fileValue.fileValueString = fileValue.filePath
            value?.setFileValueString(fileValue.filePath)
            return fileValue
        } catch (e: JSONException) {
            throw error("Error in parsing file upload: ${e.message}")
        }
    }

    /** The reply of a stateless form's button: the action result, with its field errors. */
    @JvmStatic
    fun parseStatelessButtonClickResponse(response: String?, form: ZCForm?, isRefresh: Boolean, isOnLoad: Boolean,
                                          isCreate: Boolean): FormActionResult? {
        val app = form?.zcApp ?: return null
        return JSONParserNew.parseForZCActionResultV2(response, app)
    }

    /** The display fields a lookup's advanced search offers: {"code":3000, "fields":[{"link_name","display_name","type"}]}. */
    @JvmStatic
    fun parseDisplayFieldsForSearch(response: String, field: ZCField): List<DisplayFieldForSearch> {
        val result = ArrayList<DisplayFieldForSearch>()
        try {
            JSONObject(response).optJSONArray("fields")?.let { fields ->
                for (i in 0 until fields.length()) {
                    val fieldJson = fields.getJSONObject(i)
                    val displayField = DisplayFieldForSearch(fieldJson.optString("link_name"),
                        fieldJson.optString("display_name"), ZCFieldType.getFieldType(fieldJson.optInt("type", -1)))
                    displayField.formCompID = fieldJson.optString("id")
                    displayField.separator = fieldJson.optString("separator", " ")
                    result.add(displayField)
                }
            }
        } catch (e: JSONException) {
            throw error("Error in parsing display fields: ${e.message}")
        }
        field.displayFieldsForSearch.clear()
        field.displayFieldsForSearch.addAll(result)
        return result
    }

    /**
     * The choices an advanced lookup search returned: the options route answers a criteria search
     * as it answers a keyed one, {"code":3000, "options":[{"id","text"}]}.
     */
    @JvmStatic
    fun parseAdvanceSearchResultV2(response: String?, field: ZCField): List<ZCChoice> {
        try {
            val root = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(root)
            if (code != 3000) {
                throw ZCException(root.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                    5, "Error code: $code")
            }
            val options = root.optJSONArray("options") ?: return emptyList()
            return (0 until options.length()).map { options.getJSONObject(it) }.map { ZCChoice(it.optString("id"), it.optString("text")) }
        } catch (e: JSONException) {
            throw error("Error in parsing lookup choices: ${e.message}")
        }
    }

    @JvmStatic
    fun parseAdvanceSearchResultResponse(response: String?, field: ZCField): List<ZCChoice> =
        parseAdvanceSearchResultV2(response, field)

    /** Lookups on CRM modules keep the record id in a companion "<field>_ID" value; nothing to map here. */
    @JvmStatic
    fun mapIDtoCrmField(form: ZCForm) {
    }

    /**
     * An external (CRM) field keeps the record id in its companion "<field>_ID" value; the choice of
     * [recordValue] gets that id as its key (keeping the shown name) and is returned.
     */
    @JvmStatic
    fun mapIDtoCrmField(field: ZCField, recordValue: SingleChoiceRecordValue, idValue: Any?): ZCRecordValueNew {
        val id = (idValue as? TextRecordValue)?.fieldValue ?: idValue?.toString()
        if (!id.isNullOrEmpty()) {
            val current = recordValue.choice
            recordValue.choice = ZCChoice(id, current?.value ?: id)
        }
        return recordValue
    }
}
