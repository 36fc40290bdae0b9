package com.zoho.creator.framework.model.components.form.recordValue;

import com.zoho.creator.framework.model.components.form.ZCField;

/**
 * The value one form field holds while a record is added or edited. Subclasses keep the typed value;
 * this base keeps the field, the change flag and the per-row state of sub form fields.
 */
public abstract class ZCRecordValueNew {

    private ZCField field;
    private boolean isInitializing;
    private boolean isValueChanged;
    private boolean isSubformFieldDisabledForRow;
    private boolean isSubformFieldHiddenForRow;
    private int subFormRecordEntryPosition = -1;
    private boolean errorOccured;
    private String errorMessage = "";
    private boolean dependantFieldsEmpty;
    private String latitude = "";
    private String longitude = "";
    // Id of this value in the saved form state, so later saves of this sub form row update the same entry.
    private String recordValueDBID = "";

    public ZCRecordValueNew(ZCField field) {
        this.field = field;
    }

    public ZCField getField() {
        return field;
    }

    public void setField(ZCField field) {
        this.field = field;
    }

    public abstract void setValue(FormFieldValue value);

    public abstract FormFieldValue getValue();

    /** The value as the server takes it in a record's JSON. */
    public abstract String getFieldValue();

    /** Runs when the value changes, e.g. to clear lookups that filter on this field. */
    public abstract void onValueChange();

    /** A copy for a new sub form row. */
    public abstract ZCRecordValueNew getNewRecordValue();

    /** Sets the value as the starting one: it counts as unchanged. */
    public void initialize(FormFieldValue value) {
        isInitializing = true;
        try {
            setValue(value);
        } finally {
            isInitializing = false;
        }
        isValueChanged = false;
    }

    public boolean isInitializing() {
        return isInitializing;
    }

    public boolean isValueChanged() {
        return isValueChanged;
    }

    public void setValueChanged(boolean valueChanged) {
        boolean changedNow = valueChanged && !isValueChanged;
        isValueChanged = valueChanged;
        if (changedNow && !isInitializing) {
            onValueChange();
        }
    }

    public boolean isSubformFieldDisabledForRow() {
        return isSubformFieldDisabledForRow;
    }

    public void setSubformFieldDisabledForRow(boolean disabled) {
        isSubformFieldDisabledForRow = disabled;
    }

    public boolean isSubformFieldHiddenForRow() {
        return isSubformFieldHiddenForRow;
    }

    public void setSubformFieldHiddenForRow(boolean hidden) {
        isSubformFieldHiddenForRow = hidden;
    }

    /** 1-based position of the sub form row this value belongs to; 0 or less outside sub forms. */
    public int getSubFormRecordEntryPosition() {
        return subFormRecordEntryPosition;
    }

    public void setSubFormRecordEntryPosition(int position) {
        subFormRecordEntryPosition = position;
    }

    /** Set when a AI/OCR field's dependent fields are all empty, so its value is not calculated. */
    public boolean getDependantFieldsEmpty() { return dependantFieldsEmpty; }

    public boolean isDependantFieldsEmpty() { return dependantFieldsEmpty; }

    public void setDependantFieldsEmpty(boolean dependantFieldsEmpty) { this.dependantFieldsEmpty = dependantFieldsEmpty; }

    /** Set when the value entered could not be accepted (e.g. an invalid phone number), cleared on a new value. */
    public boolean isErrorOccured() { return errorOccured; }

    public void setErrorOccured(boolean errorOccured) { this.errorOccured = errorOccured; }

    /** The message of the failed check, shown for sub form rows; empty when the value passed. */
    public String getErrorMessage() { return errorMessage; }

    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    /** Where the value was captured, for fields that record the device location. */
    public String getRecordValueDBID() { return recordValueDBID; }

    public void setRecordValueDBID(String id) { recordValueDBID = id; }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return getFieldValue();
    }
}
