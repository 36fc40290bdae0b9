/*
 * Adapts a list of pattern items to a RecyclerView list. The constructor records each item's key
 * in order. getItem asks the list view which pattern key renders a position and maps that key back
 * to an item. dispatchAction turns list change events into adapter notifications. For data changes
 * it uses a diff built from the base adapter's diffUtil when one is set; otherwise it posts a
 * notify job matching the event through UiUtils.runOnUi. Loading-state and scroll events always go
 * straight to their jobs.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.binder.core.ZPDiffUtil;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.util.ClearAllEvent;
import com.zoho.desk.platform.sdk.util.CountRange;
import com.zoho.desk.platform.sdk.util.EnabledEvent;
import com.zoho.desk.platform.sdk.util.IndexEvent;
import com.zoho.desk.platform.sdk.util.IndexPair;
import com.zoho.desk.platform.sdk.util.IntBooleanEvent;
import com.zoho.desk.platform.sdk.util.ItemMovedEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ItemViewBuilder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.DiffDispatcher;
import unnamed.StyleResolver;

public final class PatternListAdapter extends BaseListAdapter {
    public final List items;
    /**
     * Its screen.config is passed to every item lookup in getItem.
     */
    public final ScreenComponentData binder;
    public final boolean keepViewsCached;
    /**
     * Keys in the same order as items, so an index found here is also an index into items. It is
     * filled once in the constructor and is not updated on list events.
     */
    public final ArrayList patternKeys;

    /**
     * listKey and onLoadCallback are handed only to the base adapter.
     */
    public PatternListAdapter(final String listKey, final ZPListView listView,
                              final List items, final ScreenComponentData binder,
                              final boolean keepViewsCached,
                              final Function1 onLoadCallback) {
        super(listView, listKey, onLoadCallback);
        this.items = items;
        this.binder = binder;
        this.keepViewsCached = keepViewsCached;
        // The list is presized to the item count; collectionSizeOrDefault falls back to 10 when
        // items is not a Collection.
        this.patternKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        
        for (final Object item : items) {
            // Every element must be a ZPItem; any other type throws ClassCastException here and
            // the adapter is never created.
            this.patternKeys.add(((ZPlatformUIProto.ZPItem) item).getKey());
        }
    }
    
    @Override
    public final void dispatchAction(final ListChangeEvent event) {
        // When views are kept cached, the cache is resized to the current item count on every
        // event, so it grows or shrinks with the list.
        if (this.keepViewsCached) {
            final RecyclerView rv = this.recyclerView;
            if (rv != null) {
                rv.setItemViewCacheSize(this.getItemCount());
            }
        }
        
        // ClearAllEvent is matched by equality against its singleton before any instanceof check.
        // If an event type extends more than one of the checked types, the first matching branch
        // handles it.
        if (event.equals(ClearAllEvent.INSTANCE)) {
            Object currentDiffUtil = this.diffUtil;
            Unit dispatched = null;
            // dispatcher stays null when no diffUtil is set, and dispatched stays null unless
            // updates were actually sent to this adapter; that null is what selects the fallback
            // job below.
            DiffDispatcher dispatcher = currentDiffUtil != null ? StyleResolver.calculateDiff(new ListDiffCallback((ZPDiffUtil) currentDiffUtil)) : null;
            if (dispatcher != null) {
                dispatcher.dispatchUpdatesTo(this);
                dispatched = Unit.INSTANCE;
            }
            
            if (dispatched == null) {
                // No diff util: hand the change to the fallback job
                final NotifyDataSetChangedJob job = new NotifyDataSetChangedJob(this, null);
                UiUtils.runOnUi(job);
            }
            
        } else if (event instanceof IndexPair) {
            Object currentDiffUtil = this.diffUtil;
            Unit dispatched = null;
            // Same diff-or-job pattern as the clear-all branch; only the fallback job differs, and
            // it receives the event itself.
            DiffDispatcher dispatcher = currentDiffUtil != null ? StyleResolver.calculateDiff(new ListDiffCallback((ZPDiffUtil) currentDiffUtil)) : null;
            if (dispatcher != null) {
                dispatcher.dispatchUpdatesTo(this);
                dispatched = Unit.INSTANCE;
            }
            
            if (dispatched == null) {
                // No diff util: hand the change to the fallback job
                final NotifyRangeInsertedJob job = new NotifyRangeInsertedJob(event, this, null);
                UiUtils.runOnUi(job);
            }
            
        } else if (event instanceof CountRange) {
            Object currentDiffUtil = this.diffUtil;
            Unit dispatched = null;
            DiffDispatcher dispatcher = currentDiffUtil != null ? StyleResolver.calculateDiff(new ListDiffCallback((ZPDiffUtil) currentDiffUtil)) : null;
            if (dispatcher != null) {
                dispatcher.dispatchUpdatesTo(this);
                dispatched = Unit.INSTANCE;
            }
            
            if (dispatched == null) {
                // No diff util: hand the change to the fallback job
                final NotifyRangeRemovedJob job = new NotifyRangeRemovedJob(event, this, null);
                UiUtils.runOnUi(job);
            }
            
        } else if (event instanceof ItemMovedEvent) {
            Object currentDiffUtil = this.diffUtil;
            Unit dispatched = null;
            DiffDispatcher dispatcher = currentDiffUtil != null ? StyleResolver.calculateDiff(new ListDiffCallback((ZPDiffUtil) currentDiffUtil)) : null;
            if (dispatcher != null) {
                dispatcher.dispatchUpdatesTo(this);
                dispatched = Unit.INSTANCE;
            }
            
            if (dispatched == null) {
                // No diff util: hand the change to the fallback job
                final NotifyItemMovedJob job = new NotifyItemMovedJob(event, this, null);
                UiUtils.runOnUi(job);
            }
            
        } else if (event instanceof IndexEvent) {
            Object currentDiffUtil = this.diffUtil;
            Unit dispatched = null;
            DiffDispatcher dispatcher = currentDiffUtil != null ? StyleResolver.calculateDiff(new ListDiffCallback((ZPDiffUtil) currentDiffUtil)) : null;
            if (dispatcher != null) {
                dispatcher.dispatchUpdatesTo(this);
                dispatched = Unit.INSTANCE;
            }
            
            if (dispatched == null) {
                // No diff util: hand the change to the fallback job
                final NotifyRangeChangedJob job = new NotifyRangeChangedJob(event, this, null);
                UiUtils.runOnUi(job);
            }
            
        } else if (event instanceof EnabledEvent) {
            // Loading-state changes skip the diff entirely.
            final LoadingStateJob job = new LoadingStateJob(event, this, null);
            UiUtils.runOnUi(job);
            
        } else if (event instanceof IntBooleanEvent) {
            // IntBooleanEvent goes to the scroll job. An event that matches no branch does nothing
            // beyond the cache resize at the top.
            final ScrollToJob job = new ScrollToJob(event, this, null);
            UiUtils.runOnUi(job);
        }
    }

    @Override
    public final ZPlatformUIProto.ZPItem getItem(final int position) {
        // Only a ZPRender.Render result carries a pattern key; any other render result ends in the
        // not-found path.
        final ZPRender render = this.listView.render(new ZPRenderUIType.List(position));
        // -1 marks no matching key; the range check below turns it into null.
        final byte notFound = -1;
        int index;
        if (render instanceof ZPRender.Render) {
            final String renderedKey = ((ZPRender.Render)render).getPatternKey();
            if (this.patternKeys.contains(renderedKey)) {
                // indexOf returns the first match, so if two items share a key the earlier item is
                // always chosen.
                index = this.patternKeys.indexOf(renderedKey);
            } else {
                index = notFound;
            }
        } else {
            index = notFound;
        }

        Number validIndex = index;
        // Example: an unknown key gives index -1, so validIndex and patternKey both stay null. A
        // key at index 2 of three keys passes and yields patternKeys.get(2).
        if (index < 0 || index >= this.patternKeys.size()) {
            validIndex = null;
        }

        String patternKey = null;
        if (validIndex != null) {
            final int keyIndex = validIndex.intValue();
            patternKey = (String)this.patternKeys.get(keyIndex);
        }

        // The item is found again by key through findItemByKey, together with the screen config,
        // rather than read as items.get(index); a null key is passed through as is.
        return ItemViewBuilder.findItemByKey(this.items, this.binder.screen.config, patternKey);
    }
}
