/*
 * Provides the list adapter for content pattern items, built on HeaderFooterAdapter's `items`
 * list, header flag and load-more support. It creates the item, header and loader view holders,
 * each on a fresh container from `SegmentViews`. Item holders read the item, pinned and section
 * segments, the config and a shared `SelectionState` from this adapter. `removeItem` takes one
 * item out by unique id and reports the change through a diff when `diffUtil` is set, or by a
 * plain removal notice otherwise.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.Unit;
import android.content.Context;
import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.SelectionState;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DiffCalculator;
import unnamed.DiffResult;
import kotlin.jvm.internal.Intrinsics;

public final class ContentAdapter extends HeaderFooterAdapter {
    public final AdapterData config;
    public ViewGroup headerContainer;
    public final ZPlatformUIProto.ZPSegment itemSegment;
    /**
     * Shared by every ContentViewHolder of this adapter: it maps unique ids to swipe layouts and
     * keeps their drag states and selected keys, so state survives view recycling.
     */
    public final SelectionState dragStateRegistry;
    public final ZPlatformUIProto.ZPSegment pinnedSegment;
    public final ZPlatformUIProto.ZPSegment sectionSegment;

    /**
     * Finds the first item whose `getUniqueId` equals the given one. When no item matches, nothing
     * changes.
     */
    public final void removeItem(ZPlatformContentPatternData data) {
        data.getClass();
        ArrayList currentItems = this.items;
        Iterator iterator = currentItems.iterator();
        int index  = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // -1 marks "not found", and the range check below turns it into a null position.
                index = -1;
                break;
            }

            if (Intrinsics.areEqual(((ZPlatformContentPatternData)iterator.next()).getUniqueId(), data.getUniqueId())) {
                break;
            }
            ++index;
        }

        Integer position = index;
        Unit dispatched = null;
        if (index < 0 || index >= currentItems.size()) {
            position = null;
        }

        if (position != null) {
            int item = position.intValue();

            // remove the item from the data set
            ArrayList newItems = new ArrayList<>();
            newItems.addAll(this.items);
            newItems.remove(item);

            // compute the difference with the diff util, when one is set
            ArrayList oldItem = this.items;
            ZPlatformDiffUtil itemDiff = this.diffUtil;
            DiffResult diffResult;
            if (itemDiff != null) {
                diffResult = DiffCalculator.calculateDiff(new ListDiffCallback(oldItem, newItems, itemDiff));
            } else {
                diffResult = null;
            }

            // The real list is changed only after the diff has compared the untouched old list
            // with the copy.
            this.items.remove(item);

            if (diffResult != null) {
                diffResult.dispatchTo(this);
                dispatched = Unit.INSTANCE;
            }

            if (dispatched == null) {
                // Data indexes are shifted by the header row. For example, with a header, removing
                // item 2 notifies adapter position 3.
                this.notifyItemRemoved(item + (headerEnabled?1:0));
            }
        }
    }

    @Override
    public final BindableViewHolder createItemViewHolder(ViewGroup viewGroup) {
        viewGroup.getClass();
        Context context = viewGroup.getContext();
        context.getClass();
        MinHeightLinearLayout itemContainer = SegmentViews.createContainer(context);

        return new ContentViewHolder(this, itemContainer);
    }

    @Override
    public final int getItemType(int position) {
        // Items with the same pattern key share a view type, so their holders can be recycled
        // among them. A null key maps to type 0.
        String key = ((ZPlatformContentPatternData)items.get(position)).getPatternKey();
        return key != null?key.hashCode(): 0;
    }

    public ContentAdapter(ZPlatformUIProto.ZPSegment pinnedSegment, ZPlatformUIProto.ZPSegment itemSegment, ZPlatformUIProto.ZPSegment sectionSegment, AdapterData config) {
        // Load-more listener and offset come from the config.
        super(config.getLoadMoreListener(), config.getLoadMoreOffset());
        // Only `itemSegment` and `config` are null-checked. The pinned and section segments may be
        // null.
        itemSegment.getClass();
        config.getClass();
        this.pinnedSegment = pinnedSegment;
        this.itemSegment = itemSegment;
        this.sectionSegment = sectionSegment;
        this.config = config;
        this.dragStateRegistry = new SelectionState();
        // The registry is enabled at construction, so swipe state tracking works from the first
        // bind.
        this.dragStateRegistry.enable();
    }

    @Override
    public final BindableViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        viewGroup.getClass();
        Context context = viewGroup.getContext();
        context.getClass();
        MinHeightLinearLayout headerView = SegmentViews.createContainer(context);

        return new HeaderViewHolder(this, headerView);
    }

    @Override
    public final BindableViewHolder createLoaderViewHolder(ViewGroup viewGroup) {
        viewGroup.getClass();
        Context context = viewGroup.getContext();
        context.getClass();
        MinHeightLinearLayout loaderContainer = SegmentViews.createContainer(context);

        // The loader holder needs no adapter reference, since it only shows a progress bar.
        return new ProgressViewHolder(loaderContainer);
    }
}
