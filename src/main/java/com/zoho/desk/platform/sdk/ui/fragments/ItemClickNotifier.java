/*
 * Handles a click reported for a list row in a BottomSheetScreenFragment. invoke receives a pair
 * holding the clicked content pattern and the clicked view data. It finds the adapter item with
 * the same unique id, then, for each clicked view data, looks up the child view with the same key
 * in that row and calls the click listener stored in its NavigationData tag. A missing adapter,
 * item list, row, view or tag ends the work for that case quietly, and the result is always Unit.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Pair3;

public final class ItemClickNotifier extends Lambda implements Function1 {
    public final BottomSheetScreenFragment fragment;

    public ItemClickNotifier(BottomSheetScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Pair3 pair3 = (Pair3) p1;
        pair3.getClass();
        // first is the row's content pattern, and second is the list of view data clicked within
        // that row.
        final ZPlatformContentPatternData clickedData = (ZPlatformContentPatternData) pair3.first;
        final List clickedItems = (List) pair3.second;
        HeaderFooterAdapter adapter = this.fragment.listAdapter;
        if (adapter != null) {
            ArrayList arrayList = adapter.items;
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                // Linear search for the first item whose unique id equals the clicked one, so i
                // ends as that index or -1. Example: ids [a, b, c] with b clicked gives i = 1.
                // areEqual treats two null ids as equal.
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((ZPlatformContentPatternData) it.next()).getUniqueId(), clickedData.getUniqueId())) {
                        break;
                    } else {
                        i++;
                    }
                }
                Integer num = i;
                // The -1 sentinel becomes null, so a clicked row that is not in the adapter does
                // nothing.
                if (i < 0) {
                    num = null;
                }
                if (num != null) {
                    BottomSheetScreenFragment bottomSheetScreenFragment = this.fragment;
                    final int i2 = num.intValue();
                    Iterator it2 = clickedItems.iterator();
                    while (it2.hasNext()) {
                        final ZPlatformViewData clickedItem = (ZPlatformViewData) it2.next();
                        // The tag is reset for every clicked item, so a view that is not found in
                        // this pass never reuses the previous item's tag.
                        Object targetViewTag = null;
                        RecyclerView recyclerView = bottomSheetScreenFragment.recyclerView;
                        if (recyclerView != null) {
                            // Passes the matched adapter position to L; when it returns null, no
                            // listener is called for this item.
                            RecyclerView.ViewHolder viewHolder = recyclerView.L(i2);
                            if (viewHolder != null) {
                                View view = viewHolder.itemView;
                                if (view != null) {
                                    // Matches the clicked view data's key against the views inside
                                    // the row.
                                    View targetView = ItemViewFactory.findViewByKey(view, clickedItem.getKey());
                                    if (targetView != null) {
                                        targetViewTag = targetView.getTag();
                                    }
                                }
                            }
                        }
                        // Only a NavigationData tag carries a click listener; any other tag, or no
                        // tag, is ignored.
                        NavigationData data = targetViewTag instanceof NavigationData ? (NavigationData) targetViewTag : null;
                        if (data != null) {
                            Function1 clickListener = data.clickListener;
                            if (clickListener != null) {
                                // The listener receives the clicked view data itself, once for
                                // each element of the clicked list.
                                clickListener.invoke(clickedItem);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
