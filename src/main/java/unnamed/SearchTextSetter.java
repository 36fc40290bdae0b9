/*
 * Callback that stores a search text in one of two slots of a list and then reapplies the
 * fragment's search criteria.
 */
package unnamed;

import com.zoho.creator.ui.base.NewThemeSearchFragment;

public final class SearchTextSetter implements UnaryFunction {
    // Selects which slot of the target list receives the text (0 or 1).
    public final int index;
    public final ItemList targetList;
    public final NewThemeSearchFragment fragment;

    public SearchTextSetter(ItemList targetList, NewThemeSearchFragment fragment, int index) {
        this.index = index;
        this.targetList = targetList;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        UnitValue unit = UnitValue.INSTANCE;
        NewThemeSearchFragment fragment = this.fragment;
        ItemList targetList = this.targetList;
        String text = (String) obj;
        // Index 0 writes slot 0; any other index writes slot 1, so 5 would act like 1.
        switch (index) {
            case 0:
                // A null text fails here with an exception, before the list or the criteria
                // change.
                text.getClass();
                targetList.set(0, text);
                fragment.applyCriteria();
                return unit;
            default:
                text.getClass();
                targetList.set(1, text);
                fragment.applyCriteria();
                return unit;
        }
    }
}
