/*
 * Two-argument function that draws one part of a search criterion through the fragment: variant 0
 * calls renderDecisionBoxUI, and any other variant calls renderBetweenUI.
 */
package unnamed;

import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;

public final class NewThemeSearchLambda implements TwoArgFunction {
    public final int variant;
    public final NewThemeSearchFragment fragment;

    public final NewThemeSearchCriteriaModel second;

    public NewThemeSearchLambda(NewThemeSearchFragment newThemeSearchFragment, NewThemeSearchCriteriaModel newThemeSearchCriteriaModel, int i, int variant) {
        this.variant = variant;
        this.fragment = newThemeSearchFragment;
        this.second = newThemeSearchCriteriaModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the stored criteria model, the Composer and updateChangedFlags(9);
        // the second invoke argument is never read.
        switch (this.variant) {
            case 0:

                this.fragment.renderDecisionBoxUI(this.second, (Composer) obj, ComposeUtils.updateChangedFlags(9));
                break;
            default :
                this.fragment.renderBetweenUI(this.second, (Composer) obj, ComposeUtils.updateChangedFlags(9));
                break;
        }
        return Unit.INSTANCE;
    }
}
