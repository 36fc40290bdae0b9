package com.zoho.creator.framework.model.components.form.recordValue.choice;

import com.zoho.creator.framework.model.components.form.ZCChoice;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiChoiceFieldValue;

import java.util.ArrayList;
import java.util.List;

/** The value of a multi-choice field (multi select, check boxes, multi lookup): the chosen choices. */
public class MultiChoiceRecordValue extends ChoiceRecordValue<MultiChoiceFieldValue> {

    private final List<ZCChoice> choiceValues = new ArrayList<>();
    private MultiChoiceFieldValue previousValue;

    public MultiChoiceRecordValue(ZCField field, List<ZCChoice> choiceValues) {
        super(field);
        if (choiceValues != null) this.choiceValues.addAll(choiceValues);
    }

    public MultiChoiceRecordValue(ZCField field) {
        this(field, null);
    }

    @Override
    public void setValue(FormFieldValue value) {
        List<ZCChoice> newChoices = new ArrayList<>();
        if (value != null) {
            for (Object choice : ((MultiChoiceFieldValue) value).getChoices()) {
                if (choice instanceof ZCChoice) newChoices.add((ZCChoice) choice);
            }
        }
        setChoiceValues(newChoices);
    }

    @Override
    public MultiChoiceFieldValue getValue() { return new MultiChoiceFieldValue(new ArrayList<Object>(choiceValues)); }

    /** The value kept before a rule set a new one, so the rule can restore it. */
    public MultiChoiceFieldValue getPreviousValue() { return previousValue; }

    public void setPreviousValue(MultiChoiceFieldValue previousValue) { this.previousValue = previousValue; }

    public List<ZCChoice> getChoiceValues() { return choiceValues; }

    public ArrayList<ZCChoice> getChoiceValuesAsNewList() { return new ArrayList<>(choiceValues); }

    public void setChoiceValues(List<ZCChoice> newChoices) {
        if (!isInitializing() && !choiceValues.equals(newChoices)) setValueChanged(true);
        choiceValues.clear();
        if (newChoices != null) choiceValues.addAll(newChoices);
    }

    public void addChoiceValue(ZCChoice choice) {
        choiceValues.add(choice);
        setValueChanged(true);
    }

    public void removeChoiceValue(ZCChoice choice) {
        if (choiceValues.remove(choice)) setValueChanged(true);
    }

    public boolean getNeedToFetchFilteredChoices() { return isNeedToFetchFilteredChoices(); }

    @Override
    public void resetValues() {
        super.resetValues();
        choiceValues.clear();
    }

    @Override
    public String getFieldValue() {
        StringBuilder builder = new StringBuilder();
        for (ZCChoice choice : choiceValues) {
            if (builder.length() > 0) builder.append(',');
            builder.append(choice.getKey());
        }
        return builder.toString();
    }

    @Override
    public void onValueChange() { RecordValueUtil.INSTANCE.clearValueForLookupWithDynamicFilter(this); }

    @Override
    public ZCRecordValueNew getNewRecordValue() {
        MultiChoiceRecordValue copy = new MultiChoiceRecordValue(getField(), choiceValues);
        copy.setSubformFieldDisabledForRow(getField().isDisabled());
        copy.setSubformFieldHiddenForRow(getField().isHidden());
        return copy;
    }
}
