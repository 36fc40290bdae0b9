/*
 * Toggles between two search modes, chosen by variant. Variant 0 acts only while search is hidden:
 * it shows search and loads values[0] into searchText. Any other variant acts only while search is
 * visible: it hides search and loads values[1]. Both paths set option A true and option B false,
 * dispatch code 26 to the options state and reapply criteria through the fragment. Invoking a
 * variant again in the state it already produced does nothing.
 */
package unnamed;

import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;

public final class ThemeSearchToggleAction implements Function0 {
    public final int variant;
    public final NewThemeSearchCriteriaModel criteriaModel;
    public final StateHolder optionsState;
    public final NewThemeSearchFragment fragment;
    public final MutableState isSearchVisible;
    public final MutableState isOptionA;
    public final MutableState isOptionB;

    public ThemeSearchToggleAction(NewThemeSearchCriteriaModel model, StateHolder state, NewThemeSearchFragment fragment, MutableState searchVisible, MutableState optionA, MutableState optionB, int type) {
        this.variant = type;
        this.criteriaModel = model;
        this.optionsState = state;
        this.fragment = fragment;
        this.isSearchVisible = searchVisible;
        this.isOptionA = optionA;
        this.isOptionB = optionB;
    }

    @Override
    public final Object invoke() {
        if (this.variant != 0) {
            if (((Boolean) this.isSearchVisible.getValue()).booleanValue()) {
                this.isSearchVisible.setValue(false);
                this.isOptionA.setValue(true);
                this.isOptionB.setValue(false);
                // values must hold at least two entries, because index 1 is read here and index 0
                // in the other branch.
                this.criteriaModel.searchText.setValue(this.criteriaModel.values.get(1));
                ((ActionDispatcher) this.optionsState).dispatch(26);
                this.fragment.applyCriteria();
            }
        } else if (!((Boolean) this.isSearchVisible.getValue()).booleanValue()) {
            this.isSearchVisible.setValue(true);
            this.isOptionA.setValue(true);
            this.isOptionB.setValue(false);
            this.criteriaModel.searchText.setValue(this.criteriaModel.values.get(0));
            ((ActionDispatcher) this.optionsState).dispatch(26);
            this.fragment.applyCriteria();
        }

        return Unit.INSTANCE;
    }
}
