package com.zoho.creator.framework.model.components.form;

import com.zoho.creator.framework.model.components.form.rules.ZCRule;

import android.location.Location;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.form.fileUploads.UploaderThread;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;
import com.zoho.creator.framework.utils.BasicNameValuePair;

import org.json.JSONObject;

import com.zoho.creator.framework.model.components.ZCOpenUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A form as its meta describes it: fields, buttons and rules, and the state of one add or edit
 * (form type, the record being edited, uploads under way, drafts). Form types: 1 add, 2 add from a
 * report, 3 edit, 4 bulk edit, 5 add to a lookup, 7 blueprint add, 8 blueprint edit.
 */
public class ZCForm extends ZCFormActions {

    private int formType = 1;
    private final List<ZCField> fields = new ArrayList<>();
    private boolean is24HourFormat = true;
    private final HashMap<String, ZCField> fieldHashMap = new HashMap<>();
    private final List<ZCButton> buttons = new ArrayList<>();
    private final List<ZCRule> rules = new ArrayList<>();
    private ZCField baseSubFormField;
    private ZCField baseLookupField;
    // Where field labels sit: 1 above the field, 2 and 3 beside it (left or right).
    private int fieldLayoutType = 1;
    // The URL a submit asks to open next, the window to open it in and, for an iframe, its name.
    private String openUrlValue = "";
    private ZCOpenUrl.WindowType openUrlWindowType = ZCOpenUrl.WindowType.SAME_WINDOW;
    private String openUrlIframeName;
    private String dateFormat = "dd-MMM-yyyy";
    private String timeZone;
    private String viewLinkName;
    private String viewForEditRecordID = "-1";
    private final List<String> editRecords = new ArrayList<>();
    private String offlineEntryToEditRecordId;
    private String blueprintLinkName;
    private String blueprintTransitionLinkName;
    private String blueprintRecordID;
    private String blueprintViewLinkName;
    private String draftID = "";
    private boolean hasOnLoad;
    private boolean isStateLess;
    private boolean isRulesRunning;
    private boolean isFeedbackForm;
    private boolean isAllowBulkSubmit;
    private boolean isSubmitting;
    private boolean isSubmittingOnline;
    private boolean isOfflineEntryEdit;
    private boolean isOpenedOffline;
    private boolean isGeoLocationEnabled;
    private Location geoLocation;
    private ZCField focusField;
    private List<ZCField> fieldsWithInitialValue = new ArrayList<>();
    private final List<ZCRecordValueNew> failedFileuploadList = new ArrayList<>();
    private final LinkedHashMap<String, UploaderThread> fileUploaderThreadPool = new LinkedHashMap<>();
    private final List<ZCField> onLoadInputScanningList = new ArrayList<>();
    // The message shown after a successful submit; the form's action settings may replace it.
    private String successMessage = "";
    private boolean hasSuccessMessage;
    // Messages the form's scripts raised with alert; the form screen shows each once, then clears the list.
    private final List<String> alertMessages = new ArrayList<>();
    // List fields whose entries are validated later, once the device is back online.
    private final List<ZCField> pendingValidationFields = new ArrayList<>();

    public ZCForm(ZCApplication zcApp, String componentName, String componentLinkName) {
        super(zcApp, componentName, componentLinkName);
    }

    /** Reads a local file's bytes, as file fields upload them. */
    public static byte[] getFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) return null;
        try {
            return java.nio.file.Files.readAllBytes(new File(filePath).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public int getFormType() { return formType; }

    public void setFormType(int formType) { this.formType = formType; }

    public int getFieldLayoutType() { return fieldLayoutType; }

    public void setFieldLayoutType(int fieldLayoutType) { this.fieldLayoutType = fieldLayoutType; }

    public String getOpenUrlValue() { return openUrlValue; }

    public void setOpenUrlValue(String openUrlValue) { this.openUrlValue = openUrlValue; }

    public ZCOpenUrl.WindowType getOpenUrlWindowType() { return openUrlWindowType; }

    public void setOpenUrlWindowType(ZCOpenUrl.WindowType type) { this.openUrlWindowType = type; }

    public String getOpenUrlIframeName() { return openUrlIframeName; }

    public void setOpenUrlIframeName(String name) { this.openUrlIframeName = name; }

    public List<ZCField> getFields() { return fields; }

    public void addField(ZCField field) {
        fields.add(field);
        fieldHashMap.put(field.getFieldName(), field);
        field.setBaseForm(this);
    }

    public void addFields(List<ZCField> fields) {
        for (ZCField field : fields) addField(field);
    }

    public HashMap<String, ZCField> getFieldHashMap() { return fieldHashMap; }

    /** The field with this link name, looking into sections too; null when there is none. */
    public ZCField getField(String fieldName) {
        ZCField field = fieldHashMap.get(fieldName);
        if (field != null) return field;
        for (ZCField each : fields) {
            if (each.getFieldName().equals(fieldName)) return each;
            for (ZCField inSection : each.getSectionFieldsObject()) {
                if (inSection.getFieldName().equals(fieldName)) return inSection;
            }
        }
        return null;
    }

    public ZCField getZCFieldByLinkName(String fieldName) { return getField(fieldName); }

    public ZCField getZCFieldByFieldID(long fieldId) {
        for (ZCField field : fields) {
            if (field.getFormComponentId() == fieldId) return field;
        }
        return null;
    }

    /** The fields at the form's top level (not those inside sections). */
    /** True when a field of the form, or of one of its sub forms, is a lookup. */
    public boolean getHasLookupField() {
        for (ZCField field : fields) {
            if (field.isLookup()) {
                return true;
            }
            ZCForm subForm = field.getSubForm();
            if (subForm != null) {
                for (ZCField subFormField : subForm.getFields()) {
                    if (subFormField.isLookup()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public List<ZCField> getContainerFields() {
        List<ZCField> result = new ArrayList<>();
        for (ZCField field : fields) {
            if (!field.isSubformField()) result.add(field);
        }
        return result;
    }

    public List<ZCButton> getButtons() { return buttons; }

    public void addButton(ZCButton button) {
        button.setForm(this);
        buttons.add(button);
    }

    public List<ZCRule> getRules() { return rules; }

    public ZCField getBaseSubFormField() { return baseSubFormField; }

    public void setBaseSubFormField(ZCField field) { baseSubFormField = field; }

    public ZCField getBaseLookupField() { return baseLookupField; }

    public void setBaseLookupField(ZCField field) { baseLookupField = field; }

    public String getDateFormat() { return dateFormat; }

    public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }

    /** Whether the form's times are shown on a 24-hour clock (the default) rather than with AM/PM. */
    public boolean is24HourFormat() { return is24HourFormat; }

    public void set24HourFormat(boolean is24HourFormat) { this.is24HourFormat = is24HourFormat; }

    public String getTimeZone() { return timeZone; }

    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }

    public String getViewLinkName() { return viewLinkName; }

    public void setViewLinkName(String viewLinkName) { this.viewLinkName = viewLinkName; }

    /** The id of the record being edited; "-1" when adding. */
    /** The ids of the records this form is editing (one, or several for a bulk edit). */
    public List<String> getEditRecords() { return editRecords; }

    public void addEditRecord(String recordId) { editRecords.add(recordId); }

    public String getViewForEditRecordID() { return viewForEditRecordID; }

    public void setViewForEditRecordID(String id) { viewForEditRecordID = id; }

    public String getOfflineEntryToEditRecordId() { return offlineEntryToEditRecordId; }

    public void setOfflineEntryToEditRecordId(String id) { offlineEntryToEditRecordId = id; }

    public String getBlueprintLinkName() { return blueprintLinkName; }

    public void setBlueprintLinkName(String v) { blueprintLinkName = v; }

    public String getBlueprintTransitionLinkName() { return blueprintTransitionLinkName; }

    public void setBlueprintTransitionLinkName(String v) { blueprintTransitionLinkName = v; }

    public String getBlueprintRecordID() { return blueprintRecordID; }

    public void setBlueprintRecordID(String v) { blueprintRecordID = v; }

    public String getBlueprintViewLinkName() { return blueprintViewLinkName; }

    public void setBlueprintViewLinkName(String v) { blueprintViewLinkName = v; }

    public String getDraftID() { return draftID; }

    /** An entry that is no (longer a) draft has an empty id. */
    public void setDraftID(String draftID) { this.draftID = draftID == null ? "" : draftID; }

    public boolean hasOnLoad() { return hasOnLoad; }

    public void setHasOnLoad(boolean hasOnLoad) { this.hasOnLoad = hasOnLoad; }

    public boolean isStateLess() { return isStateLess; }

    public void setStateLess(boolean stateLess) { isStateLess = stateLess; }

    public boolean isRulesRunning() { return isRulesRunning; }

    public void setRulesRunning(boolean running) { isRulesRunning = running; }

    public boolean isFeedbackForm() { return isFeedbackForm; }

    public void setFeedbackForm(boolean feedbackForm) { isFeedbackForm = feedbackForm; }

    public boolean isAllowBulkSubmit() { return isAllowBulkSubmit; }

    public void setAllowBulkSubmit(boolean allow) { isAllowBulkSubmit = allow; }

    public boolean isSubmitting() { return isSubmitting; }

    public void setSubmitting(boolean submitting) { isSubmitting = submitting; }

    public boolean isSubmittingOnline() { return isSubmittingOnline; }

    public void setSubmittingOnline(boolean online) { isSubmittingOnline = online; }

    public boolean isOfflineEntryEdit() { return isOfflineEntryEdit; }

    public void setOfflineEntryEdit(boolean edit) { isOfflineEntryEdit = edit; }

    public boolean isOpenedOffline() { return isOpenedOffline; }

    public void setOpenedOffline(boolean openedOffline) { isOpenedOffline = openedOffline; }

    public boolean isGeoLocationEnabled() { return isGeoLocationEnabled; }

    public void setGeoLocationEnabled(boolean enabled) { isGeoLocationEnabled = enabled; }

    public Location getGeoLocation() { return geoLocation; }

    public void setGeoLocation(Location location) { geoLocation = location; }

    public ZCField getFocusField() { return focusField; }

    public void setFocusToFirstField(ZCField field) { focusField = field; }

    public List<ZCField> getFieldsWithInitialValue() { return fieldsWithInitialValue; }

    public void setFieldsWithInitialValue(List<ZCField> fields) { fieldsWithInitialValue = fields; }

    public List<ZCRecordValueNew> getFailedFileuploadList() { return failedFileuploadList; }

    public void addToFailedFileuploadFields(ZCRecordValueNew recordValue) {
        if (!failedFileuploadList.contains(recordValue)) failedFileuploadList.add(recordValue);
    }

    public LinkedHashMap<String, UploaderThread> getFileUploaderThreadPool() { return fileUploaderThreadPool; }

    public synchronized void addToFileUploaderThreadPool(UploaderThread thread, String threadName) {
        fileUploaderThreadPool.put(threadName, thread);
    }

    public synchronized void removeFileuploadThread(String threadName) {
        fileUploaderThreadPool.remove(threadName);
    }

    public synchronized int getFileUploaderThreadPoolSize() { return fileUploaderThreadPool.size(); }

    public List<ZCField> getOnLoadInputScanningList() { return onLoadInputScanningList; }

    /** The values of the fields [field]'s lookup filters on, as request parameters. */
    public List<BasicNameValuePair> getDependentFieldsValuesAsParams(ZCField field) {
        List<BasicNameValuePair> params = new ArrayList<>();
        if (field == null) return params;
        for (String name : field.getLookupFilterFields()) {
            ZCField dependent = getField(name);
            if (dependent == null || dependent.getRecordValueNew() == null) continue;
            params.add(new BasicNameValuePair(name, dependent.getRecordValueNew().getFieldValue()));
        }
        return params;
    }

    /** The values of the fields a custom OCR field reads, by field link name. */
    public JSONObject getCustomOCRFieldValueJson(ZCField field) {
        JSONObject json = new JSONObject();
        ArrayList<ZCField> models = field.getCustomOCRModelsList().get(field.getFieldName());
        if (models == null) return json;
        try {
            for (ZCField model : models) {
                Object value = getFieldValueAsJson(model);
                if (value != null) json.put(model.getFieldName(), value);
            }
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    public ZCRecordForm getSubFormEntry(int index) {
        return baseSubFormField == null ? null : baseSubFormField.getSubFormEntry(index);
    }

    public String getSuccessMessage() { return successMessage; }

    public void setSuccessMessage(String message) { successMessage = message; }

    public boolean getHasSuccessMessage() { return hasSuccessMessage; }

    public void setHasSuccessMessage(boolean has) { hasSuccessMessage = has; }

    public List<String> getAlertMessages() { return alertMessages; }

    public List<ZCField> getPendingValidationFields() { return pendingValidationFields; }

    public void addPendingValidationField(ZCField field) { pendingValidationFields.add(field); }

    // Screen state the form screen keeps on its form: the info message a script raised (shown once, then
    // cleared), the reset the last action asked for, the field last selected and whether the form is active.
    private String infoMessage;
    private boolean resetRequired;
    private boolean reloadOnReset;
    private boolean isResetOnSubmit;
    private boolean isActive = true;
    private ZCField selectedField;

    public String getInfoMessage() { return infoMessage; }

    public void setInfoMessage(String message) { infoMessage = message; }

    public boolean getResetRequired() { return resetRequired; }

    public void setResetRequired(boolean required) { resetRequired = required; }

    public boolean getReloadOnReset() { return reloadOnReset; }

    public void setReloadOnReset(boolean reload) { reloadOnReset = reload; }

    public boolean isResetOnSubmit() { return isResetOnSubmit; }

    public void setResetOnSubmit(boolean reset) { isResetOnSubmit = reset; }

    public boolean isActive() { return isActive; }

    public void setActive(boolean active) { isActive = active; }

    // What a successful submit leads to, as configured on the form: the kind of target ("form",
    // "view", "html", "page", "url" or empty), its link name or URL, and the window it opens in.
    private String successActionType = "";
    private String successActionValue = "";
    private ZCOpenUrl.WindowType successActionTarget = ZCOpenUrl.WindowType.SAME_WINDOW;

    public String getSuccessActionType() { return successActionType; }

    public void setSuccessActionType(String type) { successActionType = type; }

    public String getSuccessActionValue() { return successActionValue; }

    public void setSuccessActionValue(String value) { successActionValue = value; }

    public ZCOpenUrl.WindowType getSuccessActionTarget() { return successActionTarget; }

    public void setSuccessActionTarget(ZCOpenUrl.WindowType target) { successActionTarget = target; }

    // The area a submit's location must lie in, when the form is geo-fenced.
    private ZCGeoFence geoFence;

    public ZCGeoFence getGeoFence() { return geoFence; }

    public void setGeoFence(ZCGeoFence fence) { geoFence = fence; }

    public ZCField getSelectedField() { return selectedField; }

    public void setSelectedField(ZCField field) { selectedField = field; }

    private boolean crmTokenError;
    private String crmErrorCode;

    /** Set when the CRM access this form's CRM fields need could not be obtained. */
    public boolean isCrmTokenError() { return crmTokenError; }

    public void setCrmTokenError(boolean error) { crmTokenError = error; }

    /** The message telling why CRM access failed (no network, permission refused, denied). */
    public String getCrmErrorCode() { return crmErrorCode; }

    public void setCrmErrorCode(String message) { crmErrorCode = message; }

    private boolean restorationSupported;

    /** Whether this form's entered values are saved so they can be restored after the app is killed. */
    public boolean isRestorationSupported() { return restorationSupported; }

    public void setRestorationSupported(boolean supported) { restorationSupported = supported; }

    /** True when a field of this form takes audio or video, whose files may still be compressing at submit. */
    public boolean isFormHasAudioVideoFields() {
        for (ZCField field : fields) {
            if (field.getType() == ZCFieldType.AUDIO || field.getType() == ZCFieldType.VIDEO) {
                return true;
            }
        }
        return false;
    }

    private boolean dirty;
    private boolean submitted;
    private boolean validated;
    private boolean configEnabled;

    /** True while the form has changes not yet shown; the form screen clears it once the state is handled. */
    public boolean isDirty() { return dirty; }

    public void setDirty(boolean dirty) { this.dirty = dirty; }

    public void clearDirty() { dirty = false; }

    /** Whether drafts of this form exist to open (drives the draft menu item). */
    public boolean isSubmitted() { return submitted; }

    public void setSubmitted(boolean submitted) { this.submitted = submitted; }

    /** Whether the contact-type fields (name, address, phone, email) are collected for the card scanner. */
    public boolean isValidated() { return validated; }

    public void setValidated(boolean validated) { this.validated = validated; }

    public boolean isConfigEnabled() { return configEnabled; }

    public void setConfigEnabled(boolean enabled) { configEnabled = enabled; }

    private boolean showBottomSheet;
    private boolean showSuccessTick;
    private boolean prefilled;
    private boolean printable;
    private boolean restricted;
    private final List<ZCRecordValueNew> editedValues = new ArrayList<>();

    /** Set when the form's message must be shown in a bottom sheet; cleared once it is shown. */
    public boolean getShowBottomSheet() { return showBottomSheet; }

    public void setShowBottomSheet(boolean show) { showBottomSheet = show; }

    /** Whether a successful submit shows the animated tick in the loader before moving on. */
    public boolean getShowSuccessTick() { return showSuccessTick; }

    public void setShowSuccessTick(boolean show) { showSuccessTick = show; }

    public boolean getPrefilled() { return prefilled; }

    public void setPrefilled(boolean prefilled) { this.prefilled = prefilled; }

    public boolean getPrintable() { return printable; }

    public void setPrintable(boolean printable) { this.printable = printable; }

    public boolean getRestricted() { return restricted; }

    public void setRestricted(boolean restricted) { this.restricted = restricted; }

    /** Values edited while offline, kept in the order they were changed. */
    public List<ZCRecordValueNew> getEditedValues() { return editedValues; }

    public void addEditedValue(ZCRecordValueNew value) {
        editedValues.remove(value);
        editedValues.add(value);
    }

    private boolean isSuperAdmin;
    private int callsPerMonth;
    private int usagePercent;
    private String ziaCustomOCRError;

    /** Whether the user is a super admin of the app's workspace (the AI usage-limit sheet words its text by it). */
    public boolean isSuperAdmin() { return isSuperAdmin; }

    public void setSuperAdmin(boolean superAdmin) { isSuperAdmin = superAdmin; }

    /** The AI calls the plan allows a month. */
    public int getCallsPerMonth() { return callsPerMonth; }

    public void setCallsPerMonth(int calls) { callsPerMonth = calls; }

    /** How much of the monthly AI calls is used, in percent. */
    public int getUsagePercent() { return usagePercent; }

    public void setUsagePercent(int percent) { usagePercent = percent; }

    /** The error an AI custom OCR field got (e.g. the usage limit was reached); null when none. */
    public String getZiaCustomOCRError() { return ziaCustomOCRError; }

    public void setZiaCustomOCRError(String error) { ziaCustomOCRError = error; }

    public void clearZiaCustomOCRError() { ziaCustomOCRError = null; }
}
