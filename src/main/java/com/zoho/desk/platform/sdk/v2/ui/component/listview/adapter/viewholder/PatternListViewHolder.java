/*
 * Holds one list row rendered from a fixed pattern key. bind hands the list view a
 * ZPListItemDataSource with the position, the key, the payloads and a PatternRebindAction. That
 * action builds or reuses the views. The container, item templates, binder and loadedItems are
 * shared with the action and its collectors, which read and fill them.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.data.ZPListItemDataSource;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import java.util.ArrayList;
import java.util.List;

public final class PatternListViewHolder extends AbstractListViewHolder {
    public final ViewGroup container;
    public final ZPListView listView;
    public final List items;
    public final ScreenComponentData binder;
    public final String patternKey;
    /**
     * ComponentData from the last build of the container, filled by ItemCollector and replayed on
     * later rebinds. It is cleared only when the container is rebuilt.
     */
    public final ArrayList loadedItems;

    public PatternListViewHolder(final String listKey, final MinHeightLinearLayout container,
                                 final ZPListView listView, final List items,
                                 final ScreenComponentData binder,
                                 final String patternKey) {
        super(container);
        this.container = container;
        this.listView = listView;
        this.items = items;
        this.binder = binder;
        this.patternKey = patternKey;
        this.loadedItems = new ArrayList();
    }
    
    @Override
    public final void bind(final int position, final List payloads) {
        final ZPListItemDataSource dataSource = new ZPListItemDataSource(
            position,
            this.patternKey,
            payloads,
            new PatternRebindAction(position, this)
        );
        // bind creates no views itself; all view work happens in PatternRebindAction.invoke.
        this.listView.prepareListViewData(dataSource);
    }
}
