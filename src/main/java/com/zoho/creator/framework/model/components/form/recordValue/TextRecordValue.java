package com.zoho.creator.framework.model.components.form.recordValue;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil;
import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue;

import java.util.LinkedHashMap;

/** The value of a text-like field (single line, number, date, email, ...), kept as text. */
public class TextRecordValue extends ZCRecordValueNew {

    private TextFieldValue value;
    private TextFieldValue previousValue;
    private LinkedHashMap<String, String> subformEntriesKeyValueList;
    private String subformDisplayValue;

    public TextRecordValue(ZCField field, String value) {
        super(field);
        this.value = new TextFieldValue(value == null ? "" : value);
        this.previousValue = this.value.clone();
    }

    public TextRecordValue(ZCField field) {
        this(field, "");
    }

    @Override
    public void setValue(FormFieldValue value) {
        setTextFieldValue((TextFieldValue) value);
    }

    private void setTextFieldValue(TextFieldValue newValue) {
        if (newValue == null) newValue = new TextFieldValue("");
        if (isInitializing()) {
            previousValue = newValue.clone();
        } else if (!newValue.equals(value)) {
            setValueChanged(true);
        }
        value = newValue;
    }

    @Override
    public TextFieldValue getValue() {
        return value;
    }

    public TextFieldValue getPreviousValue() {
        return previousValue;
    }

    public String getTextValue() {
        return value.getValue();
    }

    public void setTextValue(String textValue) {
        setTextFieldValue(new TextFieldValue(textValue == null ? "" : textValue));
    }

    @Override
    public String getFieldValue() {
        return value.getValue();
    }

    @Override
    public void onValueChange() {
        RecordValueUtil.INSTANCE.clearValueForLookupWithDynamicFilter(this);
    }

    @Override
    public ZCRecordValueNew getNewRecordValue() {
        TextRecordValue copy = new TextRecordValue(getField(), value.getValue());
        copy.setSubformFieldDisabledForRow(getField().isDisabled());
        copy.setSubformFieldHiddenForRow(getField().isHidden());
        return copy;
    }

    /** For sub form values shown in reports: each row's key and display text. */
    public LinkedHashMap<String, String> getSubformEntriesKeyValueList() {
        return subformEntriesKeyValueList;
    }

    public void setSubformEntriesKeyValueList(LinkedHashMap<String, String> list) {
        this.subformEntriesKeyValueList = list;
    }

    public String getSubformDisplayValue() {
        return subformDisplayValue;
    }

    public void setSubformDisplayValue(String subformDisplayValue) {
        this.subformDisplayValue = subformDisplayValue;
    }
}
