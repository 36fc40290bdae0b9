/*
 * Handles a loaded list for one page item. It copies the list into a fresh ArrayList and publishes
 * that same copy to the owning ListHolder, to the page view model's cache under the item's key,
 * and to the fragment's page data store. It then turns the loading flag off.
 */
package unnamed;

import com.zoho.creator.ui.page.ZMLPageFragment;

import java.util.ArrayList;
import java.util.List;

public final class ListResultCallback implements UnaryFunction {
    public final int mode;
    public final ListHolder owner;
    public final ZMLPageFragment fragment;
    public final PageItem item;
    public final MutableValue loadingState;

    public ListResultCallback(ListHolder owner, ZMLPageFragment fragment, PageItem item, MutableValue loadingState, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fragment = fragment;
        this.item = item;
        this.loadingState = loadingState;
    }

    @Override
    public Object invoke(Object p1) {
        // Every mode handles the result list the same way.
        List result = (List<?>) p1;
        result.getClass();
        // The copy keeps later changes to the caller's list from reaching the three stores, which
        // all share this one instance.
        ArrayList newList = new ArrayList(result);
        this.owner.items = newList;
        ZMLPageFragment page = this.fragment;
        PageViewModel vm = page.viewModel3;
        // The view model must be initialized before this runs; otherwise an uninitialized-property
        // error is raised after the owner's items have already been replaced.
        if (vm == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        vm.pageCache.put(this.item.key, newList);
        ((PageDataStore) page.lazyFormState.getValue()).update(this.item, newList);
        // Loading is cleared last, so anything observing the flag sees the data already stored.
        this.loadingState.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
