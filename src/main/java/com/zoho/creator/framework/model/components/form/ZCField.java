package com.zoho.creator.framework.model.components.form;

import com.zoho.creator.framework.utils.parser.components.form.FormParser;

import com.zoho.creator.framework.model.components.form.rules.ZCRule;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;
import com.zoho.creator.framework.utils.LookUpPassParamMappingData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One field of a form as the form's meta describes it: its name, type and display settings, the
 * value it holds while a record is added or edited, and for sub forms the rows entered.
 */
public class ZCField extends ZCFieldActions {

    private String fieldName;
    private ZCFieldType type;
    private String displayName;
    private ZCForm baseForm;
    private ZCRecordValueNew recordValueNew;
    private ZCRecordValueNew previousRecordValue;
    private boolean isHidden;
    // The field is read by a condition of a form rule, so a change to it re-runs the rules.
    private boolean isConditionField;
    private boolean isDisabled;
    private boolean isMandatory;
    private boolean isUnique;
    private boolean isSubformField;
    private boolean isSubformAddEntryHidden;
    private boolean isSubformDeleteEntryHidden;
    // Subform fields: how the rows are shown, as a grid unless the meta says a list.
    private SubformViewType subFormViewType = SubformViewType.GRID_VIEW;
    private boolean isLookup;
    private boolean isAnnotate;
    private boolean isRebuildRequired;
    private boolean isHasOnUserInput;
    private boolean isHasOnUserInputForFormula;
    private boolean isOnAddRowExists;
    private boolean isOnDeleteRowExists;
    private boolean isAdvancedSearchEnabled;
    // A lookup that allows new entries shows an "add new" action in its choice list.
    private boolean isNewEntriesAllowed;
    // How a lookup's choice list searches: 1 a tappable advanced-search label in place of the box,
    // 2 the inline box plus a dropdown into advanced search, anything else the plain box.
    private int searchType;
    // How a picklist shows its choices: 2 shows each choice's display id with its value.
    private int displayPreference;
    // The field values a lookup passes into the form its "add new" opens.
    private LookUpPassParamMappingData lookUpPassParamMappingFieldsDataObject;
    private boolean isCaptureGeoCoordinates;
    private boolean isSubfieldSearchEnabled;
    private boolean choiceListContainsAccentChar;
    private boolean isAllowOtherChoice;
    private boolean isCustomOCRField;
    private boolean isSaturatedInMeta;
    private int imageType = 3;
    private int maxChar = -1;
    private int decimalLength;
    private int defaultRows;
    private int maxRows = -1;
    private String timeFormat = "HH:mm:ss";
    private String moduleType = "";
    private String externalFieldType = "";
    private String optionsDigestFromMeta = "";
    private String numberFormat;
    private String initialValue;
    private String helpText;
    private String placeHolder;
    private long formComponentId = -1L;
    private ZCComponent refFormComponent;
    private ZCForm subForm;
    private ZCForm lookupForm;
    private ZCFieldType ziaType;
    private ZCUserInput zcUserInput;
    private LookupFilter lookupFilter;
    private JSONObject ziaFieldValueJson;
    private ZCRule fieldRule;
    private boolean ruleExecutionAllowed = true;

    // Name and address parts: their link names and whether each is shown.
    private String prefixLabelName = "prefix";
    private String firstNameLabelName = "first_name";
    private String lastNameLabelName = "last_name";
    private String suffixLabelName = "suffix";
    private String addressLine1LabelName = "address_line_1";
    private String addressLine2LabelName = "address_line_2";
    private String districtCityLabelName = "district_city";
    private String stateProvinceLabelName = "state_province";
    private String postalCodeLabelName = "postal_Code";
    private String countryLabelName = "country";
    private String latitudeLabelName = "latitude";
    private String longitudeLabelName = "longitude";
    private boolean isPrefix;
    private boolean isFirstName = true;
    private boolean isLastName = true;
    private boolean isSuffix;
    private boolean isAddressLine1 = true;
    private boolean isAddressLine2 = true;
    private boolean isDistrictCity = true;
    private boolean isStateProvince = true;
    private boolean isPostalCode = true;
    private boolean isCountry = true;

    // Field description: how it is shown (1 a tooltip, 2 text below the field; 0 none) and its text.
    private int descriptiontype;
    private String descriptionMessage = "";
    // The type the field's value behaves as (a formula field's result type, for example); its own
    // type when not set.
    private ZCFieldType baseFieldType;
    // Phone number fields: the region code shown first, and the region codes offered (all when empty).
    private String defaultCountry;
    private final List<String> allowedCountries = new ArrayList<>();
    // Date and time fields: one flag per weekday (Sunday first) and per hour (midnight first),
    // 0 for a day or hour that cannot be picked; null allows all. The time picker steps by
    // timeInterval minutes and shows seconds only when showSeconds is set.
    private int[] allowedDays;
    private int[] allowedHours;
    private int timeInterval = 1;
    private boolean showSeconds;

    private final List<ZCChoice> prefixValues = new ArrayList<>();
    private final List<ZCChoice> metaChoices = new ArrayList<>();
    private final List<ZCField> sectionFields = new ArrayList<>();
    // sub fields of a name or address field (prefix, first name, address line 1, ...)
    private final List<ZCSubField> zcSubFieldsList = new ArrayList<>();
    private final List<ZCField> dynamicLookupFields = new ArrayList<>();
    private final List<DisplayFieldForSearch> displayFieldsForSearch = new ArrayList<>();
    private final HashMap<String, Integer> lookupCriteriaFieldTypes = new HashMap<>();
    private final List<String> lookupFilterFields = new ArrayList<>();
    private final ArrayList<ZCField> baseZiaFields = new ArrayList<>();
    private final HashMap<String, ArrayList<ZCField>> customOCRModelsList = new HashMap<>();
    private final ArrayList<Long> arSetIDs = new ArrayList<>();

    // Sub form rows: those entered, those added in this session, and the row being worked on.
    private final List<ZCRecordForm> subFormEntries = new ArrayList<>();
    private final List<ZCRecordForm> addedSubFormEntries = new ArrayList<>();
    private final List<String> subFormRecordIds = new ArrayList<>();
    private int subFormEntryPosition = -1;
    private int subFormEntryPositionToDelete = -1;
    // The search fields of an integration field (label, display name, operator and the value searched for).
    private final List<CombinedFieldForIntegration> combinedFieldsForIntegration = new ArrayList<>();

    public ZCField(String fieldName, ZCFieldType type, String displayName) {
        this.fieldName = fieldName;
        this.type = type;
        this.displayName = displayName;
    }

    /** Sections hide their fields only when every field in them is hidden too. */
    public static boolean isSectionHiddenCheckForOffline(ZCField section) {
        for (ZCField field : section.getSectionFieldsObject()) {
            if (!field.isHidden()) return false;
        }
        return true;
    }

    public String getFieldName() { return fieldName; }

    public void setFieldName(String fieldName) { this.fieldName = fieldName; }

    public ZCFieldType getType() { return type; }

    public void setType(ZCFieldType type) { this.type = type; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public ZCForm getBaseForm() { return baseForm; }

    public void setBaseForm(ZCForm baseForm) { this.baseForm = baseForm; }

    public ZCRecordValueNew getRecordValueNew() { return recordValueNew; }

    public void setRecordValueNew(ZCRecordValueNew recordValueNew) {
        this.recordValueNew = recordValueNew;
        if (recordValueNew != null) recordValueNew.setField(this);
    }

    public ZCRecordValueNew getPreviousRecordValue() { return previousRecordValue; }

    public void setPreviousRecordValue(ZCRecordValueNew previousRecordValue) { this.previousRecordValue = previousRecordValue; }

    public boolean isHidden() { return isHidden; }

    public void setHidden(boolean hidden) { isHidden = hidden; }

    public boolean isDisabled() { return isDisabled; }

    public void setDisabled(boolean disabled) { isDisabled = disabled; }

    public boolean isMandatory() { return isMandatory; }

    public void setMandatory(boolean mandatory) { isMandatory = mandatory; }

    public boolean isUnique() { return isUnique; }

    public void setUnique(boolean unique) { isUnique = unique; }

    public boolean isSubformField() { return isSubformField; }

    public void setSubformField(boolean subformField) { isSubformField = subformField; }

    public boolean isSubformAddEntryHidden() { return isSubformAddEntryHidden; }

    public void setSubformAddEntryHidden(boolean hidden) { isSubformAddEntryHidden = hidden; }

    public boolean isSubformDeleteEntryHidden() { return isSubformDeleteEntryHidden; }

    public void setSubformDeleteEntryHidden(boolean hidden) { isSubformDeleteEntryHidden = hidden; }

    public SubformViewType getSubFormViewType() { return subFormViewType; }

    public void setSubFormViewType(SubformViewType subFormViewType) { this.subFormViewType = subFormViewType; }

    public boolean isLookup() { return isLookup; }

    public void setLookup(boolean lookup) { isLookup = lookup; }

    public boolean isAnnotate() { return isAnnotate; }

    public void setAnnotate(boolean annotate) { isAnnotate = annotate; }

    /** How the image is annotated (1, 2, ...); after the image is removed a type 1 field moves to 3. */
    private int annotationType;

    public int getAnnotationType() { return annotationType; }

    public void setAnnotationType(int annotationType) { this.annotationType = annotationType; }

    /** An address field whose location the user can adjust on a map after it is looked up. */
    private boolean adjustLocation;

    public boolean isAdjustLocation() { return adjustLocation; }

    public void setAdjustLocation(boolean adjustLocation) { this.adjustLocation = adjustLocation; }

    /** The field has show/hide/enable actions run by form rules. */
    private boolean fieldActionsExists;

    public boolean isFieldActionsExists() { return fieldActionsExists; }

    public void setFieldActionsExists(boolean exists) { fieldActionsExists = exists; }

    /** File types an AI OCR field reading this file field accepts. */
    private final java.util.List<com.zoho.creator.framework.model.components.form.recordValueModels.OCRFileType> ocrAllowedFileTypes = new ArrayList<>();

    public java.util.List<com.zoho.creator.framework.model.components.form.recordValueModels.OCRFileType> getOcrAllowedFileTypes() { return ocrAllowedFileTypes; }

    /** The chosen file is of a type the AI field cannot read, or too large for it. */
    private boolean notOCRAllowedFileType;
    private boolean fileSizeWithinLimit = true;

    public boolean isNotOCRAllowedFileType() { return notOCRAllowedFileType; }

    public void setNotOCRAllowedFileType(boolean notAllowed) { notOCRAllowedFileType = notAllowed; }

    public boolean isFileSizeWithinLimit() { return fileSizeWithinLimit; }

    public void setFileSizeWithinLimit(boolean withinLimit) { fileSizeWithinLimit = withinLimit; }

    public boolean isRebuildRequired() { return isRebuildRequired; }

    public boolean getRebuildRequired() { return isRebuildRequired; }

    public void setRebuildRequired(boolean rebuildRequired) { isRebuildRequired = rebuildRequired; }

    public boolean isHasOnUserInput() { return isHasOnUserInput; }

    public void setHasOnUserInput(boolean has) { isHasOnUserInput = has; }

    /** Whether the subform has an on-add-row workflow. */
    public boolean isOnAddRowExists() { return isOnAddRowExists; }

    public void setOnAddRowExists(boolean exists) { isOnAddRowExists = exists; }

    /** Whether the subform has an on-delete-row workflow. */
    public boolean isOnDeleteRowExists() { return isOnDeleteRowExists; }

    public void setOnDeleteRowExists(boolean exists) { isOnDeleteRowExists = exists; }

    public boolean isHasOnUserInputForFormula() { return isHasOnUserInputForFormula; }

    public void setHasOnUserInputForFormula(boolean has) { isHasOnUserInputForFormula = has; }

    public boolean isAdvancedSearchEnabled() { return isAdvancedSearchEnabled; }

    public void setAdvancedSearchEnabled(boolean enabled) { isAdvancedSearchEnabled = enabled; }

    public boolean isNewEntriesAllowed() { return isNewEntriesAllowed; }

    public void setNewEntriesAllowed(boolean allowed) { isNewEntriesAllowed = allowed; }

    public int getSearchType() { return searchType; }

    public void setSearchType(int searchType) { this.searchType = searchType; }

    public int getDisplayPreference() { return displayPreference; }

    public void setDisplayPreference(int displayPreference) { this.displayPreference = displayPreference; }

    public LookUpPassParamMappingData getLookUpPassParamMappingFieldsDataObject() { return lookUpPassParamMappingFieldsDataObject; }

    public void setLookUpPassParamMappingFieldsDataObject(LookUpPassParamMappingData data) { lookUpPassParamMappingFieldsDataObject = data; }

    public boolean isCaptureGeoCoordinates() { return isCaptureGeoCoordinates; }

    public void setCaptureGeoCoordinates(boolean capture) { isCaptureGeoCoordinates = capture; }

    public boolean isSubfieldSearchEnabled() { return isSubfieldSearchEnabled; }

    public void setSubfieldSearchEnabled(boolean enabled) { isSubfieldSearchEnabled = enabled; }

    public boolean getChoiceListContainsAccentChar() { return choiceListContainsAccentChar; }

    public void setChoiceListContainsAccentChar(boolean contains) { choiceListContainsAccentChar = contains; }

    public boolean isAllowOtherChoice() { return isAllowOtherChoice; }

    public void setAllowOtherChoice(boolean allow) { isAllowOtherChoice = allow; }

    public boolean isCustomOCRField() { return isCustomOCRField; }

    public void setCustomOCRField(boolean customOCRField) { isCustomOCRField = customOCRField; }

    public boolean isSaturatedInMeta() { return isSaturatedInMeta; }

    public void setSaturatedInMeta(boolean saturated) { isSaturatedInMeta = saturated; }

    public int getImageType() { return imageType; }

    // File extensions (lower case, no dot) an upload field accepts; empty accepts any.
    private final ArrayList<String> allowedFileTypes = new ArrayList<>();

    public ArrayList<String> getAllowedFileTypes() { return allowedFileTypes; }

    // Most files a multi-file upload field takes (the upload screens' default is 10).
    private int maxFileCount = 10;

    public int getMaxFileCount() { return maxFileCount; }

    public void setMaxFileCount(int maxFileCount) { this.maxFileCount = maxFileCount; }

    public void setImageType(int imageType) { this.imageType = imageType; }

    public int getMaxChar() { return maxChar; }

    public void setMaxChar(int maxChar) { this.maxChar = maxChar; }

    public int getDecimalLength() { return decimalLength; }

    public void setDecimalLength(int decimalLength) { this.decimalLength = decimalLength; }

    public int getDefaultRows() { return defaultRows; }

    public void setDefaultRows(int defaultRows) { this.defaultRows = defaultRows; }

    public int getMaxRows() { return maxRows; }

    public void setMaxRows(int maxRows) { this.maxRows = maxRows; }

    public String getTimeFormat() { return timeFormat; }

    public void setTimeFormat(String timeFormat) { this.timeFormat = timeFormat; }

    public String getModuleType() { return moduleType; }

    public void setModuleType(String moduleType) { this.moduleType = moduleType; }

    public String getExternalFieldType() { return externalFieldType; }

    public void setExternalFieldType(String externalFieldType) { this.externalFieldType = externalFieldType; }

    public String getOptionsDigestFromMeta() { return optionsDigestFromMeta; }

    public void setOptionsDigestFromMeta(String digest) { optionsDigestFromMeta = digest; }

    public String getNumberFormat() { return numberFormat; }

    public void setNumberFormat(String numberFormat) { this.numberFormat = numberFormat; }

    public String getInitialValue() { return initialValue; }

    public void setInitialValue(String initialValue) { this.initialValue = initialValue; }

    public String getHelpText() { return helpText; }

    public void setHelpText(String helpText) { this.helpText = helpText; }

    public String getPlaceHolder() { return placeHolder; }

    public void setPlaceHolder(String placeHolder) { this.placeHolder = placeHolder; }

    public long getFormComponentId() { return formComponentId; }

    public void setFormComponentId(long formComponentId) { this.formComponentId = formComponentId; }

    /** The form a lookup field takes its choices from. */
    public ZCComponent getRefFormComponent() { return refFormComponent; }

    public void setRefFormComponent(ZCComponent refFormComponent) { this.refFormComponent = refFormComponent; }

    public ZCForm getSubForm() { return subForm; }

    public void setSubForm(ZCForm subForm) { this.subForm = subForm; }

    /** The form opened to add a new choice to a lookup. */
    public ZCForm getLookupForm() { return lookupForm; }

    public void setLookupForm(ZCForm lookupForm) { this.lookupForm = lookupForm; }

    public ZCFieldType getZiaType() { return ziaType; }

    public void setZiaType(ZCFieldType ziaType) { this.ziaType = ziaType; }

    public ZCUserInput getZcUserInput() { return zcUserInput; }

    public void setZcUserInput(ZCUserInput zcUserInput) { this.zcUserInput = zcUserInput; }

    public LookupFilter getLookupFilter() { return lookupFilter; }

    public void setLookupFilter(LookupFilter lookupFilter) { this.lookupFilter = lookupFilter; }

    public JSONObject getZiaFieldValueJson() { return ziaFieldValueJson; }

    public void setZiaFieldValueJson(JSONObject json) { ziaFieldValueJson = json; }

    /** The rule run when this field's value changes (show, hide, enable, set value ...). */
    public ZCRule getFieldRule() { return fieldRule; }

    public void setFieldRule(ZCRule fieldRule) { this.fieldRule = fieldRule; }

    /**
     * Re-evaluates the rules that depend on this field: every field its rule acts on, and on a
     * stateless form the buttons it acts on.
     */
    public void executeRuleActions() {
        ZCForm form = baseForm;
        ZCRule rule = fieldRule;
        if (form == null || rule == null) return;
        for (ZCField taskField : new ArrayList<>(rule.getTaskFields())) {
            ZCRule taskRule = taskField.getFieldRule();
            if (taskRule != null) {
                taskRule.evaluateTaskCriterias(form, false, taskField, null);
            }
        }
        if (form.isStateLess()) {
            rule.executeRulesForStatelessFormButton(form);
        }
    }

    /** Whether the rule conditions on this field are evaluated; cleared when its value cannot be compared. */
    public boolean isRuleExecutionAllowed() { return ruleExecutionAllowed; }

    public void setRuleExecutionAllowed(boolean ruleExecutionAllowed) { this.ruleExecutionAllowed = ruleExecutionAllowed; }

    public String getPrefixLabelName() { return prefixLabelName; }

    public void setPrefixLabelName(String v) { prefixLabelName = v; }

    public String getFirstNameLabelName() { return firstNameLabelName; }

    public void setFirstNameLabelName(String v) { firstNameLabelName = v; }

    public String getLastNameLabelName() { return lastNameLabelName; }

    public void setLastNameLabelName(String v) { lastNameLabelName = v; }

    public String getSuffixLabelName() { return suffixLabelName; }

    public void setSuffixLabelName(String v) { suffixLabelName = v; }

    public String getAddressLine1LabelName() { return addressLine1LabelName; }

    public void setAddressLine1LabelName(String v) { addressLine1LabelName = v; }

    public String getAddressLine2LabelName() { return addressLine2LabelName; }

    public void setAddressLine2LabelName(String v) { addressLine2LabelName = v; }

    public String getDistrictCityLabelName() { return districtCityLabelName; }

    public void setDistrictCityLabelName(String v) { districtCityLabelName = v; }

    public String getStateProvinceLabelName() { return stateProvinceLabelName; }

    public void setStateProvinceLabelName(String v) { stateProvinceLabelName = v; }

    public String getPostalCodeLabelName() { return postalCodeLabelName; }

    public void setPostalCodeLabelName(String v) { postalCodeLabelName = v; }

    public String getCountryLabelName() { return countryLabelName; }

    public void setCountryLabelName(String v) { countryLabelName = v; }

    public String getLatitudeLabelName() { return latitudeLabelName; }

    public void setLatitudeLabelName(String v) { latitudeLabelName = v; }

    public String getLongitudeLabelName() { return longitudeLabelName; }

    public void setLongitudeLabelName(String v) { longitudeLabelName = v; }

    public boolean isPrefix() { return isPrefix; }

    public void setPrefix(boolean v) { isPrefix = v; }

    public boolean isFirstName() { return isFirstName; }

    public void setFirstName(boolean v) { isFirstName = v; }

    public boolean isLastName() { return isLastName; }

    public void setLastName(boolean v) { isLastName = v; }

    public boolean isSuffix() { return isSuffix; }

    public void setSuffix(boolean v) { isSuffix = v; }

    public boolean isAddressLine1() { return isAddressLine1; }

    public void setAddressLine1(boolean v) { isAddressLine1 = v; }

    public boolean isAddressLine2() { return isAddressLine2; }

    public void setAddressLine2(boolean v) { isAddressLine2 = v; }

    public boolean isDistrictCity() { return isDistrictCity; }

    public void setDistrictCity(boolean v) { isDistrictCity = v; }

    public boolean isStateProvince() { return isStateProvince; }

    public void setStateProvince(boolean v) { isStateProvince = v; }

    public boolean isPostalCode() { return isPostalCode; }

    public void setPostalCode(boolean v) { isPostalCode = v; }

    public boolean isCountry() { return isCountry; }

    public void setCountry(boolean v) { isCountry = v; }

    public List<ZCChoice> getPrefixValues() { return prefixValues; }

    public List<ZCChoice> getMetaChoices() { return metaChoices; }

    /** The shown value of the meta choice with this key, or the key itself when there is none. */
    public String getChoiceForKey(String key) {
        for (ZCChoice choice : metaChoices) {
            if (choice.getKey().equals(key)) {
                return choice.getValue();
            }
        }
        return key;
    }

    /** The fields a section field groups. */
    public List<ZCField> getSectionFieldsObject() { return sectionFields; }

    /** The lookup fields whose choices are filtered on this field's value. */
    public List<ZCField> getDynamicLookupFields() { return dynamicLookupFields; }

    public List<DisplayFieldForSearch> getDisplayFieldsForSearch() { return displayFieldsForSearch; }

    /** A new list of the display fields the advanced search can filter on; the search screen edits it freely. */
    public List<DisplayFieldForSearch> getCopyOfSearchableDisplayFields() {
        List<DisplayFieldForSearch> copy = new ArrayList<>();
        for (DisplayFieldForSearch displayField : displayFieldsForSearch) {
            if (displayField.isSearchable()) {
                copy.add(displayField);
            }
        }
        return copy;
    }

    public HashMap<String, Integer> getLookupCriteriaFieldTypes() { return lookupCriteriaFieldTypes; }

    public List<String> getLookupFilterFields() { return lookupFilterFields; }

    /** The AI fields that read this field. */
    public ArrayList<ZCField> getBaseZiaFields() { return baseZiaFields; }

    /** Some AI field reads this field's value. */
    public boolean isHasZiaField() { return !baseZiaFields.isEmpty(); }

    public HashMap<String, ArrayList<ZCField>> getCustomOCRModelsList() { return customOCRModelsList; }

    public ArrayList<Long> getArSetIDs() { return arSetIDs; }

    public List<ZCRecordForm> getSubFormEntries() { return subFormEntries; }

    public int getSubFormEntriesSize() { return subFormEntries.size(); }

    public List<ZCRecordForm> getAddedSubFormEntries() { return addedSubFormEntries; }

    /** The rows the sub form had already (not added in this edit), in a new list. */
    public ArrayList<ZCRecordForm> getUpdatedSubFormEntries() {
        ArrayList<ZCRecordForm> updated = new ArrayList<>(subFormEntries);
        updated.removeAll(addedSubFormEntries);
        return updated;
    }

    /** The sub form row at 0-based [index], or null. */
    public ZCRecordForm getSubFormEntry(int index) {
        return index >= 0 && index < subFormEntries.size() ? subFormEntries.get(index) : null;
    }

    public int getSubFormEntryPosition() { return subFormEntryPosition; }

    public void setSubFormEntryPosition(int position) { subFormEntryPosition = position; }

    public int getSubFormEntryPositionToDelete() { return subFormEntryPositionToDelete; }

    public List<CombinedFieldForIntegration> getCombinedFieldsForIntegration() { return combinedFieldsForIntegration; }

    /** A copy of each search field, so a search screen can edit values and write them back only when applied. */
    public List<CombinedFieldForIntegration> getCopyOfCombinedFieldsForIntegration() {
        List<CombinedFieldForIntegration> copy = new ArrayList<>();
        for (CombinedFieldForIntegration field : combinedFieldsForIntegration) {
            CombinedFieldForIntegration fieldCopy = new CombinedFieldForIntegration(field.getLabelName(), field.getDisplayName(), field.getCriteriaOperator());
            fieldCopy.setSearchValue(field.getSearchValue());
            copy.add(fieldCopy);
        }
        return copy;
    }

    public void setSubFormEntryPositionToDelete(int position) { subFormEntryPositionToDelete = position; }

    public List<String> getSubFormRecordIds() { return subFormRecordIds; }

    public void setSubFormRecordIds(List<String> recordIds) {
        subFormRecordIds.clear();
        if (recordIds != null) subFormRecordIds.addAll(recordIds);
    }

    public void removeAllSubFormEntries() {
        subFormEntries.clear();
        addedSubFormEntries.clear();
        subFormRecordIds.clear();
    }

    /**
     * Adds an empty sub form row: a fresh value for each field of the sub form, from the field's
     * initial value (the field's current value is that of the row last opened).
     */
    public ZCRecordForm addSubFormEntry(ZCForm form) {
        List<ZCRecordValueNew> values = new ArrayList<>();
        ZCForm rowForm = subForm != null ? subForm : form;
        if (rowForm != null) {
            for (ZCField field : rowForm.getFields()) {
                ZCRecordValueNew value = field.getRecordValueNew() == null ? null
                        : FormParser.createRecordValue(field, field.getMetaChoices(), field.getInitialValue());
                if (value != null) {
                    ZCRecordValueNew rowValue = value.getNewRecordValue();
                    rowValue.setSubFormRecordEntryPosition(subFormEntries.size() + 1);
                    values.add(rowValue);
                }
            }
        }
        ZCRecordForm entry = new ZCRecordForm(values);
        subFormEntries.add(entry);
        addedSubFormEntries.add(entry);
        return entry;
    }

    public ZCRecordForm addRowToSubform() {
        return addSubFormEntry(subForm);
    }

    public void addSubFormEntry(ZCRecordForm entry) {
        subFormEntries.add(entry);
    }

    @Override
    public String toString() {
        return fieldName + " (" + type + ")";
    }

    public int getDescriptiontype() { return descriptiontype; }

    public void setDescriptiontype(int descriptiontype) { this.descriptiontype = descriptiontype; }

    public String getDescriptionMessage() { return descriptionMessage; }

    public void setDescriptionMessage(String descriptionMessage) { this.descriptionMessage = descriptionMessage; }

    public ZCFieldType getBaseFieldType() { return baseFieldType != null ? baseFieldType : type; }

    public void setBaseFieldType(ZCFieldType baseFieldType) { this.baseFieldType = baseFieldType; }

    public String getDefaultCountry() { return defaultCountry; }

    public void setDefaultCountry(String defaultCountry) { this.defaultCountry = defaultCountry; }

    public List<String> getAllowedCountries() { return allowedCountries; }

    public List<ZCSubField> getZcSubFieldsList() { return zcSubFieldsList; }

    public int[] getAllowedDays() { return allowedDays; }

    public void setAllowedDays(int[] allowedDays) { this.allowedDays = allowedDays; }

    public int[] getAllowedHours() { return allowedHours; }

    public void setAllowedHours(int[] allowedHours) { this.allowedHours = allowedHours; }

    public int getTimeInterval() { return timeInterval; }

    public void setTimeInterval(int timeInterval) { this.timeInterval = timeInterval; }

    public boolean isShowSeconds() { return showSeconds; }

    public void setShowSeconds(boolean showSeconds) { this.showSeconds = showSeconds; }

    public boolean isConditionField() { return isConditionField; }

    public void setConditionField(boolean conditionField) { isConditionField = conditionField; }

    // Currency fields: the currency shown beside the value (its code or symbol).
    private String currencyType;
    // Name fields: the hint shown in each part's input.
    private String prefixPlaceHolder;
    private String firstNamePlaceHolder;
    private String lastNamePlaceHolder;
    private String suffixPlaceHolder;
    // Set while the field still has to be registered with the form screen that shows it; the
    // screen clears it once registered, so a rebuilt view does not register the field again.
    private boolean registrationPending;

    public String getCurrencyType() { return currencyType; }

    public void setCurrencyType(String currencyType) { this.currencyType = currencyType; }

    public String getPrefixPlaceHolder() { return prefixPlaceHolder; }

    public void setPrefixPlaceHolder(String v) { prefixPlaceHolder = v; }

    public String getFirstNamePlaceHolder() { return firstNamePlaceHolder; }

    public void setFirstNamePlaceHolder(String v) { firstNamePlaceHolder = v; }

    public String getLastNamePlaceHolder() { return lastNamePlaceHolder; }

    public void setLastNamePlaceHolder(String v) { lastNamePlaceHolder = v; }

    public String getSuffixPlaceHolder() { return suffixPlaceHolder; }

    public void setSuffixPlaceHolder(String v) { suffixPlaceHolder = v; }

    public boolean isRegistrationPending() { return registrationPending; }

    public void setRegistrationPending(boolean pending) { registrationPending = pending; }

    /**
     * Removes the sub form row at 0-based [index] and renumbers the rows after it, so each row's
     * values hold their 1-based position again. An index out of range does nothing.
     */
    public void removeSubFormEntry(int index) {
        if (index < 0 || index >= subFormEntries.size()) return;
        ZCRecordForm removed = subFormEntries.remove(index);
        addedSubFormEntries.remove(removed);
        for (int i = index; i < subFormEntries.size(); i++) {
            for (ZCRecordValueNew value : subFormEntries.get(i).getValues()) {
                value.setSubFormRecordEntryPosition(i + 1);
            }
        }
    }

    private boolean cached;
    private boolean needsFullReload;
    private boolean reEval;
    private boolean needDisplayRowRefresh;
    private boolean customSortingEnabled;
    private boolean captureStarted;

    /** Set once the form started the on-load capture (image, scan, ...) of this field. */
    public boolean getCaptureStarted() { return captureStarted; }

    public void setCaptureStarted(boolean started) { captureStarted = started; }

    /** A sub form whose rows the user may rearrange (the rows show a rearrange handle). */
    public boolean isCustomSortingEnabled() { return customSortingEnabled; }

    public void setCustomSortingEnabled(boolean enabled) { customSortingEnabled = enabled; }

    /** A sub form whose rows come from the cache; with no rows it is shown collapsed. */
    public boolean isCached() { return cached; }

    public void setCached(boolean cached) { this.cached = cached; }

    /** When set, reloading this field reloads the whole form (task 105). */
    public boolean getNeedsFullReload() { return needsFullReload; }

    public void setNeedsFullReload(boolean needsFullReload) { this.needsFullReload = needsFullReload; }

    /** Set while the field's value is to be evaluated again; cleared when the field is shown. */
    public boolean isReEval() { return reEval; }

    public void setReEval(boolean reEval) { this.reEval = reEval; }

    /** Set when the sub form's shown rows must be rebuilt; cleared once they are. */
    public boolean isNeedDisplayRowRefresh() { return needDisplayRowRefresh; }

    public void setNeedDisplayRowRefresh(boolean refresh) { needDisplayRowRefresh = refresh; }

    private boolean replaceExisting;
    private com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue latestValue;

    /** Set when rows added to this sub form replace the existing ones. */
    public boolean getReplaceExisting() { return replaceExisting; }

    public void setReplaceExisting(boolean replace) { replaceExisting = replace; }

    /** For a sub form field: the value last entered in one of its row's fields. */
    public com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue getLatestValue() { return latestValue; }

    public void setLatestValue(com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue value) { latestValue = value; }
}
