/*
 * Binds one section row of a list. bindItem asks the list view which pattern renders the position
 * and passes that key, with a SectionRebindAction, to prepareListViewData. Unlike the pattern row
 * holder, it is not a RecyclerView.ViewHolder and finds its pattern key at each bind rather than
 * receiving it at construction. The container, binder, sectionItems and loadedItems are shared
 * with the rebind action and its collectors.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.data.ZPListItemDataSource;
import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import java.util.ArrayList;
import java.util.List;

public final class SectionViewHolder {
    public final ViewGroup container;
    public final ZPListView listView;
    public final List sectionItems;
    public final ScreenComponentData binder;
    /**
     * ComponentData from the last build of the container, filled by SectionItemCollector and
     * replayed by SectionRebindAction while the tag still matches.
     */
    public final ArrayList loadedItems;

    public SectionViewHolder(final MinHeightLinearLayout container,
                             final ZPListView listView,
                             final List sectionItems,
                             final ScreenComponentData binder) {
        this.container = container;
        this.listView = listView;
        this.sectionItems = sectionItems;
        this.binder = binder;
        this.loadedItems = new ArrayList();
    }

    public final void bindItem(final int position) {
        // Any render result other than Render leaves patternKey null, and the null is still passed
        // to the data source and the rebind action.
        final ZPRender render = this.listView.render(new ZPRenderUIType.List(position));
        String patternKey = null;
        if (render instanceof ZPRender.Render) {
            patternKey = ((ZPRender.Render)render).getPatternKey();
        }

        // Mask 4 leaves the payload list at its default value
        final ZPListItemDataSource dataSource = new ZPListItemDataSource(
            position,
            patternKey,
            null,
            new SectionRebindAction(this, patternKey, position),
            4,
            null
        );
        // bindItem creates no views itself; all view work happens in SectionRebindAction.invoke.
        this.listView.prepareListViewData(dataSource);
    }
}
