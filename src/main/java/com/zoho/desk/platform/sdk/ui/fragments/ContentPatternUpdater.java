/*
 * Callback that replaces one item in the bottom sheet fragment's list adapter with new content
 * pattern data. It takes a (data, position) pair. When a position is given and an adapter exists,
 * the item at that position is updated directly. Otherwise the adapter's items are scanned for the
 * first one whose unique id equals the new data's id, and that index is updated. When nothing
 * matches, the list is left as it is.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Pair3;

public final class ContentPatternUpdater extends Lambda implements Function1 {
    public final BottomSheetScreenFragment fragment;

    public ContentPatternUpdater(BottomSheetScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair3 pair = (Pair3) obj;
        // The first element must be a ZPlatformContentPatternData or the cast throws; the second
        // may be null.
        ZPlatformPatternData data = (ZPlatformContentPatternData) pair.first;
        Number position = (Integer) pair.second;
        Number found = null;
        Unit unit = Unit.INSTANCE;
        if (position != null) {
            int index = position.intValue();
            HeaderFooterAdapter headerFooterAdapter = this.fragment.listAdapter;
            Unit updated;
            if (headerFooterAdapter != null) {
                headerFooterAdapter.updateItem(index, data);
                updated = unit;
            } else {
                updated = null;
            }
            // updated stays null when no adapter exists, so control falls through to the id
            // search, which reads the same field and also does nothing.
            if (updated != null) {
                return unit;
            }
        }
        // No usable position: locate the item by its unique id.
        HeaderFooterAdapter headerFooterAdapter = this.fragment.listAdapter;
        if (headerFooterAdapter != null) {
            ArrayList items = headerFooterAdapter.items;
            if (items != null) {
                Iterator iterator = items.iterator();
                int i = 0;
                // Linear scan in which i counts the items passed and running off the end sets it
                // to -1. For example, with ids [x, y, z] and new id y the scan stops at i = 1, and
                // new id w gives -1 with no update.
                while (true) {
                    if (!iterator.hasNext()) {
                        i = -1;
                        break;
                    }
                    // Intrinsics.areEqual compares null-safely, so two null ids count as a match;
                    // each element is cast, so an item of another type throws ClassCastException.
                    if (Intrinsics.areEqual(((ZPlatformContentPatternData) iterator.next()).getUniqueId(), data.getUniqueId())) {
                        break;
                    }
                    i++;
                }
                Number index = i;
                if (i >= 0) {
                    found = index;
                }
                // Only the first match is updated, and any later item with the same id is left
                // unchanged.
                if (found != null) {
                    int foundIndex = found.intValue();
                    HeaderFooterAdapter headerFooterAdapter2 = this.fragment.listAdapter;
                    if (headerFooterAdapter2 != null) {
                        headerFooterAdapter2.updateItem(foundIndex, data);
                    }
                }
            }
        }
        return unit;
    }
}
