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
