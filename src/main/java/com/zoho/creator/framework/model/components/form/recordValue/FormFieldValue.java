package com.zoho.creator.framework.model.components.form.recordValue;

/** The value a form field holds; each kind of field has its own subclass (text, choice, file, ...). */
public abstract class FormFieldValue {

    /** Local-store columns shared by every value table (recordValueID, baseFormFieldValueDbId, subformFieldValueDbId). */
    private String recordValueID;
    private Long baseFormFieldValueDbId;
    private String subformFieldValueDbId;

    public String getRecordValueID() {
        return recordValueID;
    }

    public void setRecordValueID(String recordValueID) {
        this.recordValueID = recordValueID;
    }

    public Long getBaseFormFieldValueDbId() {
        return baseFormFieldValueDbId;
    }

    public void setBaseFormFieldValueDbId(Long baseFormFieldValueDbId) {
        this.baseFormFieldValueDbId = baseFormFieldValueDbId;
    }

    public String getSubformFieldValueDbId() {
        return subformFieldValueDbId;
    }

    public void setSubformFieldValueDbId(String subformFieldValueDbId) {
        this.subformFieldValueDbId = subformFieldValueDbId;
    }
}
