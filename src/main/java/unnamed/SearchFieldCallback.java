/*
 * Single-argument callback for a search criteria row. It writes into the ChoiceList at index and
 * then updates NewThemeSearchFragment, with the behaviour picked by type. Types 0 and 1 store the
 * string argument, reapply the criteria and may refresh the duplicate flag. Other types open the
 * date-time picker for that slot. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;

public final class SearchFieldCallback implements UnaryFunction {
    public final int type;
    public final NewThemeSearchFragment fragment;
    public final NewThemeSearchCriteriaModel criteriaModel;
    public final ChoiceList values;
    public final int index;

    /**
     * The argument order differs from the other constructor: values and index come first, and type
     * comes last.
     */
    public SearchFieldCallback(
            ChoiceList values,
            int i,
            NewThemeSearchFragment newThemeSearchFragment,
            NewThemeSearchCriteriaModel newThemeSearchCriteriaModel,
            int i2) {
        this.type = i2;
        this.values = values;
        this.index = i;
        this.fragment = newThemeSearchFragment;
        this.criteriaModel = newThemeSearchCriteriaModel;
    }

    /**
     * The fixed type 2 falls to the default branch, the date-time picker.
     */
    public SearchFieldCallback(NewThemeSearchFragment fragment, NewThemeSearchCriteriaModel criteriaModel, ChoiceList values, int index) {
        this.type = 2;
        this.fragment = fragment;
        this.criteriaModel = criteriaModel;
        this.values = values;
        this.index = index;
    }
    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        UnitValue unitValue = UnitValue.INSTANCE;
        int i2 = this.index;
        ChoiceList choiceList = this.values;
        NewThemeSearchCriteriaModel newThemeSearchCriteriaModel = this.criteriaModel;
        NewThemeSearchFragment newThemeSearchFragment = this.fragment;
        switch (i) {
            case 0:
                String displayValue = (String) obj;
                choiceList.set(i2, displayValue);
                newThemeSearchFragment.applyCriteria();
                // The operator code is derived from the current search text, field type and
                // values; only a code present in items refreshes the duplicate flag.
                int operatorCode = newThemeSearchFragment.getOperatorCode((String) newThemeSearchCriteriaModel.searchText.getValue(), newThemeSearchCriteriaModel.fieldType, newThemeSearchCriteriaModel.values);
                if (newThemeSearchCriteriaModel.items.contains(operatorCode)) {
                    newThemeSearchFragment.updateDuplicateFlag(newThemeSearchCriteriaModel);
                }
                return unitValue;
            case 1:
                String operator = (String) obj;
                choiceList.set(i2, operator);
                newThemeSearchFragment.applyCriteria();
                // Here the duplicate flag is refreshed only while isInverted holds true.
                if (((Boolean) newThemeSearchCriteriaModel.isInverted.getValue()).booleanValue()) {
                    newThemeSearchFragment.updateDuplicateFlag(newThemeSearchCriteriaModel);
                }
                return unitValue;
            default:
                // The argument is only cast, not used; a non-null value of another type throws
                // ClassCastException.
                ColorScheme colorScheme = (ColorScheme) obj;
                NewThemeSearchFragment.showDateTimePicker(newThemeSearchFragment, newThemeSearchCriteriaModel, choiceList, i2);
                return unitValue;
        }
    }
}
