package com.zoho.creator.framework.model.components.form.recordValue;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileFieldValue;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel;

/** The value of a multi-file field: the files it holds, by id. */
public class MultiFileRecordValue extends ZCRecordValueNew {

    private MultiFileFieldValue value;

    public MultiFileRecordValue(ZCField field, MultiFileFieldValue value) {
        super(field);
        this.value = value == null ? new MultiFileFieldValue() : value;
    }

    public MultiFileRecordValue(ZCField field) {
        this(field, null);
    }

    @Override
    public void setValue(FormFieldValue value) {
        this.value = value == null ? new MultiFileFieldValue() : (MultiFileFieldValue) value;
        if (!isInitializing()) setValueChanged(true);
    }

    @Override
    public MultiFileFieldValue getValue() { return value; }

    public void addFileValue(MultiFileValueModel fileValue) {
        value.addFileValue(fileValue);
        setValueChanged(true);
    }

    public void removeFileValue(String fileId) {
        value.removeFileValue(fileId);
        setValueChanged(true);
    }

    public boolean hasFile(String fileId) { return value.hasFile(fileId); }

    public MultiFileValueModel getFileValue(String fileId) { return value.getFileValue(fileId); }

    /** Drops the file from the value (the local copy is deleted by the caller). */
    public void deleteFileValue(String fileId) { removeFileValue(fileId); }

    public void setAnnotatedImageFilePath(String fileId, String path) {
        MultiFileValueModel model = value.getFileValue(fileId);
        if (model != null) {
            model.setAnnotatedImageFilePath(path == null ? "" : path);
            setValueChanged(true);
        }
    }

    public void setAnnotatedJson(String fileId, String json) {
        MultiFileValueModel model = value.getFileValue(fileId);
        if (model != null) {
            model.setAnnotatedJson(json == null ? "" : json);
            setValueChanged(true);
        }
    }

    public void clearValues() {
        value = new MultiFileFieldValue();
        setValueChanged(true);
    }

    @Override
    public String getFieldValue() {
        StringBuilder builder = new StringBuilder();
        for (MultiFileValueModel model : value.getFileValues()) {
            if (builder.length() > 0) builder.append(',');
            builder.append(model.getFileID());
        }
        return builder.toString();
    }

    @Override
    public void onValueChange() { RecordValueUtil.INSTANCE.clearValueForLookupWithDynamicFilter(this); }

    @Override
    public ZCRecordValueNew getNewRecordValue() {
        MultiFileRecordValue copy = new MultiFileRecordValue(getField(), value.clone());
        copy.setSubformFieldDisabledForRow(getField().isDisabled());
        copy.setSubformFieldHiddenForRow(getField().isHidden());
        return copy;
    }
}
