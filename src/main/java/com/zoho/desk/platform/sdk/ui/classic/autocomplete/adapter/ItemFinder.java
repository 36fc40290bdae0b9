/*
 * Looks up one view data entry by key in the list that the data bridge produced for a single
 * pattern. PatternBinder passes an instance to ItemViewFactory.buildItemView as that lookup
 * function.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/** Finds the view data whose key equals the requested key. */
public final class ItemFinder extends Lambda implements Function1 {
    public final ArrayList<ZPlatformViewData> items;

    public ItemFinder(ArrayList<ZPlatformViewData> arrayList) {
        super(1);
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object o) {
        // A linear scan returns the first entry whose key matches. A null list or no match yields
        // null, and duplicate keys resolve to the earliest entry. Because areEqual treats two
        // nulls as equal, a null request matches the first entry with a null key.
        String str = (String) o;
        Object obj = null;
        Iterable iterable = this.items;
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                // The comparison goes through Intrinsics.areEqual rather than calling equals on
                // the key.
                if (Intrinsics.areEqual(((ZPlatformViewData) next).getKey(), str)) {
                    obj = next;
                    break;
                }
            }
        }
        return (ZPlatformViewData) obj;
    }
}
