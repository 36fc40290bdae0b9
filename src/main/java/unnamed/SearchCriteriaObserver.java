/*
 * Observes search-criteria events for a fragment, with the behavior selected by kind. Kind 0
 * applies a (fieldKey, operator) pair to the matching criteria model and resets its values to fit
 * the new operator. Any other kind packs the given criteria list into a result bundle and triggers
 * the parent sheet's apply button.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment;
import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper;

import java.util.ArrayList;
import java.util.List;

public final class SearchCriteriaObserver implements Observer2 {
    public final int kind;
    public final NewThemeSearchFragment fragment;

    public SearchCriteriaObserver(NewThemeSearchFragment newThemeSearchFragment, int i2) {
        this.kind = i2;
        this.fragment = newThemeSearchFragment;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        NewThemeSearchFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    ValuePair pair = (ValuePair) o;
                    if (pair != null) {
                        Object operator = pair.second;
                        Object fieldKey = pair.first;
                        NewThemeSearchCriteriaModel model;
                        // pendingParentKey is one-shot: it is cleared after a single lookup,
                        // whether or not a match is found.
                        if (fragment.pendingParentKey != null) {
                            // Look the criteria up among the children of the pending parent criteria
                            NewThemeSearchCriteriaModel parentModel = (NewThemeSearchCriteriaModel) fragment.getViewModel().criteriaModels.get(fragment.pendingParentKey);
                            Iterable children;
                            if (parentModel != null) {
                                children = parentModel.subCriteria;
                            } else {
                                children = null;
                            }
                            fragment.pendingParentKey = null;
                            if (children != null) {
                                model = null;
                                // The loop does not break, so the last child with a matching
                                // fieldKey wins.
                                for (NewThemeSearchCriteriaModel child : (Iterable<NewThemeSearchCriteriaModel>) children) {
                                    if (MediaUtils2.areEqual(child.fieldKey, fieldKey)) {
                                        model = child;
                                    }
                                }
                            } else {
                                model = null;
                            }
                        } else {
                            model = (NewThemeSearchCriteriaModel) fragment.getViewModel().criteriaModels.get(fieldKey);
                        }
                        if (model != null) {
                            List params = model.params;
                            ValueState operatorState = model.operatorState;
                            List values = model.values;
                            SearchFieldType fieldType = model.fieldType;
                            IntValueState valueVersion = model.valueVersion;
                            StateList searchValues = model.searchValues;
                            // Both codes are computed before operatorState is overwritten, so the
                            // old operator can still be compared with the new one.
                            int newCode = fragment.getOperatorCode((String) operator, fieldType, values);
                            int oldCode = fragment.getOperatorCode((String) operatorState.getValue(), fieldType, values);
                            operatorState.setValue(operator);
                            // changedState is set even when the operator code does not change.
                            model.changedState.setValue(Boolean.TRUE);
                            if (oldCode != newCode) {
                                // Leaving code 58 or a blank operator clears the previous values
                                // and bumps valueVersion.
                                if (oldCode != 58) {
                                    List operatorList = OperatorLists.ALL;
                                    if (OperatorRules.isBlankOperator(oldCode)) {
                                        searchValues.clear();
                                        valueVersion.update(1);
                                    }
                                } else {
                                    searchValues.clear();
                                    valueVersion.update(1);
                                }
                                List operatorList = OperatorLists.ALL;
                                // A new operator that takes no value drops all current values.
                                if (!OperatorRules.needsValue(newCode)) {
                                    searchValues.clear();
                                }
                                // For a value-taking operator that is not in params, only the
                                // first value is kept. It becomes "" for a blank operator and is
                                // dropped for code 58. For example, ["a","b"] becomes ["a"].
                                if (OperatorRules.needsValue(newCode) && !params.contains(newCode) && !searchValues.isEmpty()) {
                                    String firstValue = (String) CollectionUtils.first(searchValues);
                                    searchValues.clear();
                                    if (OperatorRules.isBlankOperator(newCode)) {
                                        searchValues.add("");
                                    } else if (newCode != 58) {
                                        searchValues.add(firstValue);
                                    }
                                    valueVersion.update(1);
                                }
                                if (!params.contains(newCode)) {
                                    valueVersion.update(1);
                                }
                                // Refreshing and firing criteriaChangeEvent happen only when the
                                // operator code actually changed.
                                fragment.refreshCriteria();
                                fragment.getViewModel().criteriaChangeEvent.update(null);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    List list = (List) o;
                    list.getClass();
                    Bundle bundle = new Bundle();
                    // The list is copied into an ArrayList so the bundle holds a serializable
                    // snapshot.
                    bundle.putSerializable("CRITERIA_LIST", new ArrayList<>(list));
                    // resultHolder is set with result code -1 before the click, so whatever the
                    // apply button triggers sees this result.
                    fragment.resultHolder = new BasicActionFragmentContainerHelper.ResultHolder(-1, bundle);
                    NewThemeSearchBottomSheetFragment parentFragment = fragment.parentBottomSheetFragment;
                    if (parentFragment == null) {
                        // A missing parent sheet or apply button is reported through
                        // throwUninitializedProperty with the property name.
                        MediaUtils2.throwUninitializedProperty("parentBottomSheetFragment");
                        throw null;
                    }
                    View view = parentFragment.applyBtn;
                    if (view == null) {
                        MediaUtils2.throwUninitializedProperty("applyBtn");
                        throw null;
                    }
                    view.performClick();
                    return;
                }
        }
    }
}
