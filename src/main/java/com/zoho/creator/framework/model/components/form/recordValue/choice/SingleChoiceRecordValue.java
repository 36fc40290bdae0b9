package com.zoho.creator.framework.model.components.form.recordValue.choice;

import com.zoho.creator.framework.model.components.form.ZCChoice;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil;
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue;

/** The value of a single-choice field (drop down, radio, single lookup, user): one choice or none. */
public class SingleChoiceRecordValue extends ChoiceRecordValue<SingleChoiceFieldValue> {

    private SingleChoiceFieldValue value;
    private SingleChoiceFieldValue previousValue;

    public SingleChoiceRecordValue(ZCField field, SingleChoiceFieldValue value) {
        super(field);
        this.value = value;
    }

    public SingleChoiceRecordValue(ZCField field) {
        this(field, null);
    }

    @Override
    public void setValue(FormFieldValue value) {
        SingleChoiceFieldValue newValue = (SingleChoiceFieldValue) value;
        if (!isInitializing()) {
            ZCChoice oldChoice = this.value == null ? null : this.value.getChoice();
            ZCChoice newChoice = newValue == null ? null : newValue.getChoice();
            if (oldChoice == null ? newChoice != null : !oldChoice.equals(newChoice)) setValueChanged(true);
        }
        this.value = newValue;
    }

    @Override
    public SingleChoiceFieldValue getValue() { return value; }

    /** The value kept before a rule set a new one, so the rule can restore it. */
    public SingleChoiceFieldValue getPreviousValue() { return previousValue; }

    public void setPreviousValue(SingleChoiceFieldValue previousValue) { this.previousValue = previousValue; }

    public ZCChoice getChoice() { return value == null ? null : value.getChoice(); }

    public void setChoice(ZCChoice choice) { setValue(choice == null ? null : new SingleChoiceFieldValue(choice)); }

    public boolean getNeedToFetchFilteredChoices() { return isNeedToFetchFilteredChoices(); }

    @Override
    public void resetValues() {
        super.resetValues();
        value = null;
    }

    @Override
    public String getFieldValue() {
        ZCChoice choice = getChoice();
        return choice == null ? "" : choice.getKey();
    }

    @Override
    public void onValueChange() { RecordValueUtil.INSTANCE.clearValueForLookupWithDynamicFilter(this); }

    @Override
    public ZCRecordValueNew getNewRecordValue() {
        SingleChoiceRecordValue copy = new SingleChoiceRecordValue(getField(), value == null ? null : value.clone());
        copy.setSubformFieldDisabledForRow(getField().isDisabled());
        copy.setSubformFieldHiddenForRow(getField().isHidden());
        return copy;
    }
}
