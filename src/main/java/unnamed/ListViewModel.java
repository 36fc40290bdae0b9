/*
 * View-model state for a two-tab screen labelled Access and Publish. It holds filtered and
 * selected item lists, which both start as the same empty-list instance, plus three independent
 * result channels.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import java.util.List;

public final class ListViewModel extends BaseViewModel {
    public List filteredItems;
    public final List tabNames;
    public List selectedItems;
    public final ResultChannel resultChannelOne;
    public final ResultChannel resultChannelTwo;
    public final ResultChannel resultChannelThree;

    public ListViewModel(Application application) {
        super(application);
        this.selectedItems = this.filteredItems = EmptyListHolder.INSTANCE;
        this.tabNames = ListUtils4.listOf(new String[]{"Access", "Publish"});
        this.resultChannelOne = new ResultChannel();
        this.resultChannelTwo = new ResultChannel();
        this.resultChannelThree = new ResultChannel();
    }
}
