/*
 * Fills a PersistentScrollView with one SectionViewHolder per item of the list view model. Each
 * holder sits in its own container inside a single linear layout, which becomes the scroll view's
 * child. The constructor adds that layout and populates it at once. populate rebuilds everything,
 * while bindItems rebinds existing holders in place, relying on itemViews matching the layout's
 * children in order.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.scrollview.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.SectionViewHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.LazyValue;
import unnamed.OnDemandValue;

public final class ScrollItemAdapter {

    public final PersistentScrollView owner;
    public final ZPListView listView;
    public final List items;
    public final ScreenComponentData component;
    public final ArrayList itemViews;
    public final OnDemandValue container;
    public int itemCount;

    public ScrollItemAdapter(PersistentScrollView owner, ScreenViewModel listView, List items, ScreenComponentData component) {

        super();
        this.owner = owner;
        this.listView = listView;
        this.items = items;
        this.component = component;
        this.itemViews = new ArrayList();
        // Create lazy value that creates the container
        this.container = new LazyValue(new ScreenContextProvider(this));

        // Add container to the scroll view
        this.owner.addView(getContainer());
        this.populate();
    }

    public final LinearLayout getContainer() {
        return (LinearLayout)this.container.getValue();
    }

    public final void populate() {
        this.getContainer().removeAllViews();
        this.itemViews.clear();
        itemCount = 0;
        itemCount = this.listView.getItemCount();


        for(int item = 0; item < itemCount; ++item) {

            SectionViewHolder itemView = this.createItemView(item);
            this.itemViews.add(itemView);
            // During populate each index equals the current child count, so createItemView appends
            // and the holders stay aligned with the children; for example, item 2 is added as the
            // third child.
            itemView.bindItem(item);
        }

    }

    public final void bindItems(int startIndex, int count) {
        int end = startIndex + count;

        // Indices must lie within itemViews. For example, bindItems(3, 2) with four holders throws
        // IndexOutOfBoundsException at index 4.
        for(int index = startIndex; index < end; ++index) {

            Object holder = this.itemViews.get(index);
            ((SectionViewHolder)holder).bindItem(index);

        }

    }

    public final SectionViewHolder createItemView(int pos) {
        Context context = ((LinearLayout)this.container.getValue()).getContext();

        MinHeightLinearLayout container = SegmentViews.createContainer(context);
        LinearLayout parent = (LinearLayout)this.container.getValue();

        // Inserts at pos only when 0 <= pos < child count. With three children, pos 1 becomes the
        // second child, while -1 or 3 is appended at the end.
        if (pos >= 0) {
            if (pos < parent.getChildCount()) {
                parent.addView(container, pos);
                return new SectionViewHolder(container,this.listView,this.items,this.component);
            }
        }

        parent.addView(container);
        return new SectionViewHolder(container,this.listView,this.items,this.component);
    }

}
