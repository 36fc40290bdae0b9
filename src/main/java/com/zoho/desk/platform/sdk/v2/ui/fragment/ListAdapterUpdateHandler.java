/*
 * Applies each list change event to up to two adapters held by a ScreenFragment. The
 * listViewAdapter receives the raw event through dispatchAction. The scrollViewAdapter, which
 * keeps its own itemCount, itemViews list and LinearLayout container, is updated here by hand: a
 * clear repopulates it, an IndexPair inserts view holders, a CountRange removes views, an
 * ItemMovedEvent moves one child, and an IndexEvent rebinds a range. Each branch that changes the
 * scroll list ends by rebinding the affected span, so shifted items show their new positions.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.desk.platform.sdk.util.ClearAllEvent;
import com.zoho.desk.platform.sdk.util.CountRange;
import com.zoho.desk.platform.sdk.util.IndexEvent;
import com.zoho.desk.platform.sdk.util.IndexPair;
import com.zoho.desk.platform.sdk.util.ItemMovedEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.SectionViewHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.adapter.ScrollItemAdapter;

import java.util.ArrayList;

import unnamed.FormUtils;
import unnamed.MediaUtils;

public final class ListAdapterUpdateHandler extends SuspendLambda implements Function2 {
    public Object value;
    public final ScreenFragment fragment;

    public ListAdapterUpdateHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListAdapterUpdateHandler listAdapterUpdateHandler = new ListAdapterUpdateHandler(this.fragment, continuation);
        listAdapterUpdateHandler.value = obj;
        return listAdapterUpdateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListAdapterUpdateHandler listAdapterUpdateHandler = (ListAdapterUpdateHandler) create((ListChangeEvent) obj, (Continuation) obj2);
        return listAdapterUpdateHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        ListChangeEvent listChangeEvent = (ListChangeEvent) this.value;
        PatternListAdapter patternListAdapter = this.fragment.listViewAdapter;
        // Both adapters may be present; the list adapter is updated first, and the scroll branch
        // below runs regardless of it.
        if (patternListAdapter != null) {
            patternListAdapter.dispatchAction(listChangeEvent);
        }
        ScrollItemAdapter scrollItemAdapter = this.fragment.scrollViewAdapter;
        if (scrollItemAdapter != null) {
            // Branches are tried in order and only the first match runs, so an event matching more
            // than one type is handled by the earliest branch.
            if (listChangeEvent.equals(ClearAllEvent.INSTANCE)) {
                scrollItemAdapter.populate();
            } else if (listChangeEvent instanceof IndexPair) {
                IndexPair indexPair = (IndexPair) listChangeEvent;
                int i = indexPair.index;
                int count = indexPair.count;
                // An insert with a negative index, or an index past itemCount, is ignored
                // entirely; an index equal to itemCount appends at the end.
                if (i >= 0) {
                    int itemCount = scrollItemAdapter.itemCount;
                    if (i <= itemCount) {
                        // itemCount is raised before any view holder is created, so the count
                        // already includes the new range while createViewHolder and bind run.
                        scrollItemAdapter.itemCount = itemCount + count;
                        int end = count + i;
                        for (; i < end; i++) {
                            SectionViewHolder viewHolder = scrollItemAdapter.createViewHolder(i);
                            scrollItemAdapter.itemViews.add(i, viewHolder);
                            viewHolder.bind(i);
                        }
                        // refresh the items from the end of the inserted range onwards
                        int last = end - 1;
                        // With index 2 and count 3 in a list of 10, last is 4 and 13 - 4 = 9
                        // items from 4 onward are rebound, so shifted items pick up their new
                        // positions.
                        scrollItemAdapter.bindItems(last, scrollItemAdapter.itemCount - last);
                    }
                }
            } else if (listChangeEvent instanceof CountRange) {
                CountRange countRange = (CountRange) listChangeEvent;
                int start = countRange.start;
                int end = countRange.count + start;
                int removed = 0;
                int position = start;
                int itemCount;
                while (true) {
                    itemCount = scrollItemAdapter.itemCount;
                    // itemCount is re-read on each pass but only assigned after the loop, so it
                    // stays the count from before the removal.
                    if (position >= end) {
                        break;
                    }
                    // Positions at or past the original count are skipped, so a range running off
                    // the end removes only what exists. With 5 items, start 3 and count 4,
                    // positions 3 and 4 are removed and 5 and 6 are skipped; itemCount becomes 3
                    // and bindItems(3, 0) rebinds nothing.
                    if (position < itemCount) {
                        removed++;
                        // following items shift down, so the range is always removed at its start
                        ((LinearLayout) scrollItemAdapter.container.getValue()).removeViewAt(start);
                        scrollItemAdapter.itemViews.remove(start);
                    }
                    position++;
                }
                scrollItemAdapter.itemCount = itemCount - removed;
                scrollItemAdapter.bindItems(start, scrollItemAdapter.itemCount - start);
            } else if (listChangeEvent instanceof ItemMovedEvent) {
                ItemMovedEvent itemMovedEvent = (ItemMovedEvent) listChangeEvent;
                int i3 = itemMovedEvent.to;
                // The view at the from index is re-added at the to index, and itemViews is
                // reordered the same way below, so the list and the container's children stay in
                // the same order.
                View childAtOrThrow = MediaUtils.getChildAtOrThrow((LinearLayout) scrollItemAdapter.container.getValue(), itemMovedEvent.from);
                ((LinearLayout) scrollItemAdapter.container.getValue()).removeView(childAtOrThrow);
                ((LinearLayout) scrollItemAdapter.container.getValue()).addView(childAtOrThrow, i3);
                ArrayList list = scrollItemAdapter.itemViews;
                list.add(i3, list.remove(itemMovedEvent.from));
                // Every position from the lower to the higher of the two touched positions is
                // rebound, since items between them shift too.
                scrollItemAdapter.bindItems(Math.min(itemMovedEvent.from, i3), Math.abs(itemMovedEvent.from - i3) + 1);
            } else if (listChangeEvent instanceof IndexEvent) {
                IndexEvent indexEvent = (IndexEvent) listChangeEvent;
                // Only the given index and count are rebound; the item count and the views
                // themselves are left as they are.
                scrollItemAdapter.bindItems(indexEvent.index, indexEvent.count);
            }
        }
        return Unit.INSTANCE;
    }
}
