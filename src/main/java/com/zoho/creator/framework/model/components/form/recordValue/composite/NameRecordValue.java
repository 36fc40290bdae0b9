package com.zoho.creator.framework.model.components.form.recordValue.composite;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil;
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues;

/** The value of a name field: prefix, first name, last name and suffix. */
public class NameRecordValue extends ZCRecordValueNew {

    private NameFieldValues value;
    private NameFieldValues previousValue;

    public NameRecordValue(ZCField field, NameFieldValues value) {
        super(field);
        this.value = value == null ? new NameFieldValues("", "", "", "") : value;
        this.previousValue = this.value.clone();
    }

    @Override
    public void setValue(FormFieldValue value) {
        NameFieldValues newValue = value == null ? new NameFieldValues("", "", "", "") : (NameFieldValues) value;
        if (isInitializing()) {
            previousValue = newValue.clone();
        } else if (!newValue.equals(this.value)) {
            setValueChanged(true);
        }
        this.value = newValue;
    }

    @Override
    public NameFieldValues getValue() { return value; }

    public NameFieldValues getPreviousValue() { return previousValue; }

    public String getPrefix() { return value.getPrefix(); }

    public void setPrefix(String prefix) { if (!prefix.equals(value.getPrefix())) setValueChanged(true); value.setPrefix(prefix); }

    public String getFirstName() { return value.getFirstName(); }

    public void setFirstName(String firstName) { if (!firstName.equals(value.getFirstName())) setValueChanged(true); value.setFirstName(firstName); }

    public String getLastName() { return value.getLastName(); }

    public void setLastName(String lastName) { if (!lastName.equals(value.getLastName())) setValueChanged(true); value.setLastName(lastName); }

    public String getSuffix() { return value.getSuffix(); }

    public void setSuffix(String suffix) { if (!suffix.equals(value.getSuffix())) setValueChanged(true); value.setSuffix(suffix); }

    @Override
    public String getFieldValue() { return value.toString(); }

    @Override
    public void onValueChange() { RecordValueUtil.INSTANCE.clearValueForLookupWithDynamicFilter(this); }

    @Override
    public ZCRecordValueNew getNewRecordValue() {
        NameRecordValue copy = new NameRecordValue(getField(), value.clone());
        copy.setSubformFieldDisabledForRow(getField().isDisabled());
        copy.setSubformFieldHiddenForRow(getField().isHidden());
        return copy;
    }
}
