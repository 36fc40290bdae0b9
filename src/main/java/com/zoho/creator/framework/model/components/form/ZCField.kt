package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValueModels.OCRFileType
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.components.form.rules.ZCRule
import com.zoho.creator.framework.utils.LookUpPassParamMappingData
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import org.json.JSONObject

/**
 * One field of a form as the form's meta describes it: its name, type and display settings, the
 * value it holds while a record is added or edited, and for sub forms the rows entered.
 */
class ZCField(@get:JvmName("fieldNameValue") var fieldName: String, @get:JvmName("typeValue") var type: ZCFieldType,
              @get:JvmName("displayNameValue") var displayName: String) : ZCFieldActions() {

    fun getFieldName() = fieldName

    fun getType() = type

    fun getDisplayName() = displayName

    @get:JvmName("baseFormValue") var baseForm: ZCForm? = null
    fun getBaseForm() = baseForm

    @get:JvmName("recordValueNewValue") var recordValueNew: ZCRecordValueNew? = null
        set(value) {
            field = value
            value?.setField(this)
        }
    fun getRecordValueNew() = recordValueNew
    var previousRecordValue: ZCRecordValueNew? = null
    @get:JvmName("isHiddenValue") @set:JvmName("setIsHiddenValue") var isHidden = false
    fun isHidden() = isHidden
    fun setHidden(value: Boolean) { isHidden = value }

    // The field is read by a condition of a form rule, so a change to it re-runs the rules.
    var isConditionField = false
    @get:JvmName("isDisabledValue") var isDisabled = false
    fun isDisabled() = isDisabled
    var isMandatory = false
    var isUnique = false
    @get:JvmName("isSubformFieldValue") var isSubformField = false
    fun isSubformField() = isSubformField
    var isSubformAddEntryHidden = false
    var isSubformDeleteEntryHidden = false

    // Subform fields: how the rows are shown, as a grid unless the meta says a list.
    var subFormViewType = SubformViewType.GRID_VIEW
    @get:JvmName("isLookupValue") var isLookup = false
    fun isLookup() = isLookup
    @get:JvmName("isAnnotateValue") var isAnnotate = false
    fun isAnnotate() = isAnnotate
    @set:JvmName("setIsRebuildRequiredValue") var isRebuildRequired = false
    @set:JvmName("rebuildRequiredValue")
    var rebuildRequired by this::isRebuildRequired
    fun setRebuildRequired(value: Boolean) { isRebuildRequired = value }
    var isHasOnUserInput = false
    @get:JvmName("isHasOnUserInputForFormulaValue") var isHasOnUserInputForFormula = false
    fun isHasOnUserInputForFormula() = isHasOnUserInputForFormula

    /** Whether the subform has an on-add-row workflow. */
    var isOnAddRowExists = false

    /** Whether the subform has an on-delete-row workflow. */
    var isOnDeleteRowExists = false
    var isAdvancedSearchEnabled = false

    // A lookup that allows new entries shows an "add new" action in its choice list.
    @get:JvmName("isNewEntriesAllowedValue") var isNewEntriesAllowed = false
    fun isNewEntriesAllowed() = isNewEntriesAllowed

    // How a lookup's choice list searches: 1 a tappable advanced-search label in place of the box,
    // 2 the inline box plus a dropdown into advanced search, anything else the plain box.
    @get:JvmName("searchTypeValue") var searchType = 0
    fun getSearchType() = searchType

    // How a picklist shows its choices: 2 shows each choice's display id with its value.
    var displayPreference = 0

    // The field values a lookup passes into the form its "add new" opens.
    @get:JvmName("lookUpPassParamMappingFieldsDataObjectValue") var lookUpPassParamMappingFieldsDataObject: LookUpPassParamMappingData? = null
    fun getLookUpPassParamMappingFieldsDataObject() = lookUpPassParamMappingFieldsDataObject
    @get:JvmName("isCaptureGeoCoordinatesValue") var isCaptureGeoCoordinates = false
    fun isCaptureGeoCoordinates() = isCaptureGeoCoordinates
    var isSubfieldSearchEnabled = false
    var choiceListContainsAccentChar = false
    var isAllowOtherChoice = false
    var isCustomOCRField = false
    var isSaturatedInMeta = false
    var imageType = 3
    var maxChar = -1
    var decimalLength = 0
    var defaultRows = 0
    var maxRows = -1
    var timeFormat = "HH:mm:ss"
    var moduleType = ""
    var externalFieldType = ""
    var optionsDigestFromMeta = ""
    var numberFormat: String? = null
    var initialValue: String? = null
    var helpText: String? = null
    var placeHolder: String? = null
    var formComponentId = -1L

    /** The form a lookup field takes its choices from. */
    var refFormComponent: ZCComponent? = null
    @get:JvmName("subFormValue") var subForm: ZCForm? = null
    fun getSubForm() = subForm

    /** The form opened to add a new choice to a lookup. */
    var lookupForm: ZCForm? = null
    var ziaType: ZCFieldType? = null
    var zcUserInput: ZCUserInput? = null
    var lookupFilter: LookupFilter? = null
    var ziaFieldValueJson: JSONObject? = null

    /** The rule run when this field's value changes (show, hide, enable, set value ...). */
    var fieldRule: ZCRule? = null

    /** Whether the rule conditions on this field are evaluated; cleared when its value cannot be compared. */
    var isRuleExecutionAllowed = true

    // Name and address parts: their link names and whether each is shown.
    @get:JvmName("prefixLabelNameValue") var prefixLabelName = "prefix"
    fun getPrefixLabelName() = prefixLabelName
    @get:JvmName("firstNameLabelNameValue") var firstNameLabelName = "first_name"
    fun getFirstNameLabelName() = firstNameLabelName
    @get:JvmName("lastNameLabelNameValue") var lastNameLabelName = "last_name"
    fun getLastNameLabelName() = lastNameLabelName
    @get:JvmName("suffixLabelNameValue") var suffixLabelName = "suffix"
    fun getSuffixLabelName() = suffixLabelName
    @get:JvmName("addressLine1LabelNameValue") var addressLine1LabelName = "address_line_1"
    fun getAddressLine1LabelName() = addressLine1LabelName
    @get:JvmName("addressLine2LabelNameValue") var addressLine2LabelName = "address_line_2"
    fun getAddressLine2LabelName() = addressLine2LabelName
    @get:JvmName("districtCityLabelNameValue") var districtCityLabelName = "district_city"
    fun getDistrictCityLabelName() = districtCityLabelName
    @get:JvmName("stateProvinceLabelNameValue") var stateProvinceLabelName = "state_province"
    fun getStateProvinceLabelName() = stateProvinceLabelName
    @get:JvmName("postalCodeLabelNameValue") var postalCodeLabelName = "postal_Code"
    fun getPostalCodeLabelName() = postalCodeLabelName
    @get:JvmName("countryLabelNameValue") var countryLabelName = "country"
    fun getCountryLabelName() = countryLabelName
    @get:JvmName("latitudeLabelNameValue") var latitudeLabelName = "latitude"
    fun getLatitudeLabelName() = latitudeLabelName
    @get:JvmName("longitudeLabelNameValue") var longitudeLabelName = "longitude"
    fun getLongitudeLabelName() = longitudeLabelName
    var isPrefix = false
    var isFirstName = true
    var isLastName = true
    var isSuffix = false
    var isAddressLine1 = true
    var isAddressLine2 = true
    var isDistrictCity = true
    var isStateProvince = true
    var isPostalCode = true
    var isCountry = true

    // Field description: how it is shown (1 a tooltip, 2 text below the field; 0 none) and its text.
    @get:JvmName("descriptiontypeValue") var descriptiontype = 0
    fun getDescriptiontype() = descriptiontype
    @get:JvmName("descriptionMessageValue") var descriptionMessage = ""
    fun getDescriptionMessage() = descriptionMessage

    // The type the field's value behaves as (a formula field's result type, for example); its own
    // type when not set.
    private var ownBaseFieldType: ZCFieldType? = null
    var baseFieldType: ZCFieldType
        get() = ownBaseFieldType ?: type
        set(value) {
            ownBaseFieldType = value
        }

    // Phone number fields: the region code shown first, and the region codes offered (all when empty).
    @get:JvmName("defaultCountryValue") var defaultCountry: String? = null
    fun getDefaultCountry() = defaultCountry
    val allowedCountries: MutableList<String> = ArrayList()

    // Date and time fields: one flag per weekday (Sunday first) and per hour (midnight first),
    // 0 for a day or hour that cannot be picked; null allows all. The time picker steps by
    // timeInterval minutes and shows seconds only when showSeconds is set.
    var allowedDays: IntArray? = null
    var allowedHours: IntArray? = null
    var timeInterval = 1
    var isShowSeconds = false

    @get:JvmName("prefixValuesValue") val prefixValues: MutableList<ZCChoice> = ArrayList()
    fun getPrefixValues() = prefixValues
    val metaChoices: MutableList<ZCChoice> = ArrayList()

    /** The fields a section field groups. */
    val sectionFieldsObject: MutableList<ZCField> = ArrayList()

    // sub fields of a name or address field (prefix, first name, address line 1, ...)
    val zcSubFieldsList: MutableList<ZCSubField> = ArrayList()

    /** The lookup fields whose choices are filtered on this field's value. */
    val dynamicLookupFields: MutableList<ZCField> = ArrayList()
    @get:JvmName("displayFieldsForSearchValue") val displayFieldsForSearch: MutableList<DisplayFieldForSearch> = ArrayList()
    fun getDisplayFieldsForSearch() = displayFieldsForSearch
    val lookupCriteriaFieldTypes = HashMap<String, Int>()
    val lookupFilterFields: MutableList<String> = ArrayList()

    /** The AI fields that read this field. */
    val baseZiaFields = ArrayList<ZCField>()
    val customOCRModelsList = HashMap<String, ArrayList<ZCField>>()
    val arSetIDs = ArrayList<Long>()

    // Sub form rows: those entered, those added in this session, and the row being worked on.
    val subFormEntries: MutableList<ZCRecordForm> = ArrayList()
    val addedSubFormEntries: MutableList<ZCRecordForm> = ArrayList()
    val subFormRecordIds: MutableList<String> = ArrayList()
    @get:JvmName("subFormEntryPositionValue") @set:JvmName("setSubFormEntryPositionValue") var subFormEntryPosition = -1
    fun getSubFormEntryPosition() = subFormEntryPosition
    fun setSubFormEntryPosition(value: Int) { subFormEntryPosition = value }
    var subFormEntryPositionToDelete = -1

    // The search fields of an integration field (label, display name, operator and the value searched for).
    val combinedFieldsForIntegration: MutableList<CombinedFieldForIntegration> = ArrayList()

    /** How the image is annotated (1, 2, ...); after the image is removed a type 1 field moves to 3. */
    var annotationType = 0

    /** An address field whose location the user can adjust on a map after it is looked up. */
    var isAdjustLocation = false

    /** The field has show/hide/enable actions run by form rules. */
    var isFieldActionsExists = false

    /** File types an AI OCR field reading this file field accepts. */
    val ocrAllowedFileTypes: MutableList<OCRFileType> = ArrayList()

    /** The chosen file is of a type the AI field cannot read, or too large for it. */
    var isNotOCRAllowedFileType = false
    var isFileSizeWithinLimit = true

    // File extensions (lower case, no dot) an upload field accepts; empty accepts any.
    val allowedFileTypes = ArrayList<String>()

    // Most files a multi-file upload field takes (the upload screens' default is 10).
    var maxFileCount = 10

    // Currency fields: the currency shown beside the value (its code or symbol).
    var currencyType: String? = null

    // Name fields: the hint shown in each part's input.
    var prefixPlaceHolder: String? = null
    var firstNamePlaceHolder: String? = null
    var lastNamePlaceHolder: String? = null
    var suffixPlaceHolder: String? = null

    // Set while the field still has to be registered with the form screen that shows it; the
    // screen clears it once registered, so a rebuilt view does not register the field again.
    var isRegistrationPending = false

    /** Set once the form started the on-load capture (image, scan, ...) of this field. */
    var captureStarted = false

    /** A sub form whose rows the user may rearrange (the rows show a rearrange handle). */
    var isCustomSortingEnabled = false

    /** A sub form whose rows come from the cache; with no rows it is shown collapsed. */
    var isCached = false

    /** When set, reloading this field reloads the whole form (task 105). */
    var needsFullReload = false

    /** Set while the field's value is to be evaluated again; cleared when the field is shown. */
    var isReEval = false

    /** Set when the sub form's shown rows must be rebuilt; cleared once they are. */
    var isNeedDisplayRowRefresh = false

    /** Set when rows added to this sub form replace the existing ones. */
    var replaceExisting = false

    /** For a sub form field: the value last entered in one of its row's fields. */
    var latestValue: FormFieldValue? = null

    /**
     * Re-evaluates the rules that depend on this field: every field its rule acts on, and on a
     * stateless form the buttons it acts on.
     */
    fun executeRuleActions() {
        val form = baseForm ?: return
        val rule = fieldRule ?: return
        for (taskField in ArrayList(rule.taskFields)) {
            taskField.fieldRule?.evaluateTaskCriterias(form, false, taskField, null)
        }
        if (form.isStateLess) {
            rule.executeRulesForStatelessFormButton(form)
        }
    }

    /** The shown value of the meta choice with this key, or the key itself when there is none. */
    fun getChoiceForKey(key: String): String {
        for (choice in metaChoices) {
            if (choice.key == key) {
                return choice.value
            }
        }
        return key
    }

    /** A new list of the display fields the advanced search can filter on; the search screen edits it freely. */
    val copyOfSearchableDisplayFields: MutableList<DisplayFieldForSearch>
        get() = displayFieldsForSearch.filterTo(ArrayList()) { it.isSearchable() }

    /** Some AI field reads this field's value. */
    val isHasZiaField: Boolean
        get() = baseZiaFields.isNotEmpty()

    @get:JvmName("subFormEntriesSizeValue") val subFormEntriesSize: Int
        get() = subFormEntries.size
    fun getSubFormEntriesSize() = subFormEntriesSize

    /** The rows the sub form had already (not added in this edit), in a new list. */
    val updatedSubFormEntries: ArrayList<ZCRecordForm>
        get() {
            val updated = ArrayList(subFormEntries)
            updated.removeAll(addedSubFormEntries)
            return updated
        }

    /** The sub form row at 0-based [index], or null. */
    fun getSubFormEntry(index: Int): ZCRecordForm? = subFormEntries.getOrNull(index)

    /** A copy of each search field, so a search screen can edit values and write them back only when applied. */
    val copyOfCombinedFieldsForIntegration: MutableList<CombinedFieldForIntegration>
        get() = combinedFieldsForIntegration.mapTo(ArrayList()) { field ->
            CombinedFieldForIntegration(field.labelName, field.displayName, field.criteriaOperator).also {
                it.searchValue = field.searchValue
            }
        }

    /** Replaces the sub form's record ids with [recordIds] (none when null). */
    fun setSubFormRecordIds(recordIds: List<String>?) {
        subFormRecordIds.clear()
        if (recordIds != null) subFormRecordIds.addAll(recordIds)
    }

    fun removeAllSubFormEntries() {
        subFormEntries.clear()
        addedSubFormEntries.clear()
        subFormRecordIds.clear()
    }

    /**
     * Adds an empty sub form row: a fresh value for each field of the sub form, from the field's
     * initial value (the field's current value is that of the row last opened).
     */
    fun addSubFormEntry(form: ZCForm?): ZCRecordForm {
        val values = ArrayList<ZCRecordValueNew>()
        val rowForm = subForm ?: form
        if (rowForm != null) {
            for (field in rowForm.fields) {
                val value = if (field.recordValueNew == null) null
                else FormParser.createRecordValue(field, field.metaChoices, field.initialValue)
                if (value != null) {
                    val rowValue = value.getNewRecordValue()
                    rowValue.subFormRecordEntryPosition = subFormEntries.size + 1
                    values.add(rowValue)
                }
            }
        }
        val entry = ZCRecordForm(values)
        subFormEntries.add(entry)
        addedSubFormEntries.add(entry)
        return entry
    }

    fun addRowToSubform(): ZCRecordForm = addSubFormEntry(subForm)

    fun addSubFormEntry(entry: ZCRecordForm) {
        subFormEntries.add(entry)
    }

    override fun toString(): String = "$fieldName ($type)"

    /**
     * Removes the sub form row at 0-based [index] and renumbers the rows after it, so each row's
     * values hold their 1-based position again. An index out of range does nothing.
     */
    fun removeSubFormEntry(index: Int) {
        if (index < 0 || index >= subFormEntries.size) return
        val removed = subFormEntries.removeAt(index)
        addedSubFormEntries.remove(removed)
        for (i in index until subFormEntries.size) {
            for (value in subFormEntries[i].values) {
                value.subFormRecordEntryPosition = i + 1
            }
        }
    }

    companion object {
        /** Sections hide their fields only when every field in them is hidden too. */
        @JvmStatic
        fun isSectionHiddenCheckForOffline(section: ZCField): Boolean =
            section.sectionFieldsObject.all { it.isHidden }
    }
}
