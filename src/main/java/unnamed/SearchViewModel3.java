/*
 * View model state for a search screen: the field tree, the selected node, its criteria, and flags
 * for pending and active searches.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public final class SearchViewModel3 extends BaseViewModel {
    public boolean hasPendingSearch;
    public FormField3 selectedNode;
    public FieldFormatter searchTree;

    public TagInfo searchCriteria;
    public boolean isSearchActive;
    public SearchViewModel3(Application application) {
        super(application);
    }
}
