/*
 * Mirrors list change events onto the view pager's adapter. Each event edits the adapter's list of
 * page ids and then sends the matching RecyclerView notification for the same range, so the ids
 * and the notified positions stay in step. New or replaced ids are random values taken from the
 * hash of a fresh UUID string. A position event instead forwards its position and flag to the
 * pager. Nothing happens when the component has no adapter yet, and event types not matched here
 * are ignored.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.desk.platform.sdk.util.ClearAllEvent;
import com.zoho.desk.platform.sdk.util.CountRange;
import com.zoho.desk.platform.sdk.util.IndexEvent;
import com.zoho.desk.platform.sdk.util.IndexPair;
import com.zoho.desk.platform.sdk.util.IntBooleanEvent;
import com.zoho.desk.platform.sdk.util.ItemMovedEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.adapter.PageFragmentAdapter;

import java.util.ArrayList;
import java.util.UUID;


public final class AdapterUpdateHandler extends Lambda implements Function1 {
    public final ViewPagerComponent component;

    public AdapterUpdateHandler(ViewPagerComponent component) {
        super(1);
        this.component = component;
    }

    @Override
    public final Object invoke(Object o) {
        ListChangeEvent listChangeEvent = (ListChangeEvent) o;
        PageFragmentAdapter adapter = this.component.getAdapter();
        // Without an adapter the event is dropped, not queued, including the position event
        // further down.
        if (adapter != null) {
            ViewPagerComponent viewPagerComponent = this.component;
            // Clear-all is matched by equality with its shared instance and checked before the
            // range events.
            if (listChangeEvent.equals(ClearAllEvent.INSTANCE)) {
                ((ArrayList) adapter.itemIds.getValue()).clear();
                adapter.notifyDataSetChanged();
            } else if (listChangeEvent instanceof IndexPair) {
                IndexPair indexPair = (IndexPair) listChangeEvent;
                int start = indexPair.start;
                int end = indexPair.count + start;
                // Ids go in at consecutive positions, so [a, b, c] with start 1 and count 2
                // becomes [a, x, y, b, c]; a start beyond the list size throws
                // IndexOutOfBoundsException.
                for (; start < end; start++) {
                    ((ArrayList) adapter.itemIds.getValue()).add(start, Long.valueOf(UUID.randomUUID().toString().hashCode()));
                }
                adapter.notifyItemRangeInserted(indexPair.start, indexPair.count);
            } else if (listChangeEvent instanceof IndexEvent) {
                IndexEvent indexEvent = (IndexEvent) listChangeEvent;
                int start = indexEvent.start;
                int end = indexEvent.count + start;
                // Each id in the range is replaced, so the list length is unchanged and the whole
                // range must already exist.
                for (; start < end; start++) {
                    ((ArrayList) adapter.itemIds.getValue()).set(start, (long) UUID.randomUUID().toString().hashCode());
                }
                adapter.notifyItemRangeChanged(indexEvent.start, indexEvent.count);
            } else if (listChangeEvent instanceof CountRange) {
                CountRange countRange = (CountRange) listChangeEvent;
                int start = countRange.start;
                int end = countRange.count + start;
                // For [a, b, c, d] with start 1 and count 2, removing index 1 twice leaves [a, d],
                // and that same range is then reported as removed.
                for (; start < end; start++) {
                    // Each removal shifts the following ids down, so the range start is removed repeatedly
                    ((ArrayList) adapter.itemIds.getValue()).remove(countRange.start);
                }
                adapter.notifyItemRangeRemoved(countRange.start, countRange.count);
            } else if (listChangeEvent instanceof ItemMovedEvent) {
                ArrayList itemIds = (ArrayList) adapter.itemIds.getValue();
                ItemMovedEvent itemMovedEvent = (ItemMovedEvent) listChangeEvent;
                // The id is moved, not regenerated: for [a, b, c], moving from 0 to 2 first
                // removes a, giving [b, c], then inserts it at index 2 of that shorter list,
                // giving [b, c, a].
                Object removed = itemIds.remove(itemMovedEvent.from);
                long longValue = ((Number) removed).longValue();
                ((ArrayList) adapter.itemIds.getValue()).add(itemMovedEvent.to, Long.valueOf(longValue));
                adapter.notifyItemMoved(itemMovedEvent.from, itemMovedEvent.to);
            } else if (listChangeEvent instanceof IntBooleanEvent) {
                // This is the only branch that uses the pager, and it is skipped while setupPager
                // has not created one.
                ViewPager2 viewPager = viewPagerComponent.viewPager;
                if (viewPager != null) {
                    IntBooleanEvent intBooleanEvent = (IntBooleanEvent) listChangeEvent;
                    // Passes the event's position and flag straight to the pager; the id list is
                    // not touched.
                    viewPager.d(intBooleanEvent.position, intBooleanEvent.flag);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
