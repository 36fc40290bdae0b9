/*
 * Callback that takes an (items, position) pair and puts the items into the bottom sheet
 * fragment's list adapter. It first rebinds the list when the adapter is missing or empty. It then
 * inserts at the given position when there is one and an adapter exists. Otherwise it appends to
 * the end.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.ContentAdapter;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.HeaderFooterAdapter;

import java.util.ArrayList;

import unnamed.Pair3;

public final class AdapterItemsUpdater extends Lambda implements Function1 {
    public final BottomSheetScreenFragment fragment;

    public AdapterItemsUpdater(BottomSheetScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair3 pair = (Pair3) obj;
        Object items = pair.first;
        HeaderFooterAdapter headerFooterAdapter = this.fragment.listAdapter;
        // Stays null unless insertItems actually ran, which tells the code below whether to fall
        // through to appending.
        Unit inserted = null;
        // Rebind the list when there is no adapter or it holds no items yet.
        if (headerFooterAdapter != null) {
            ArrayList current = headerFooterAdapter.items;
            if (current != null && current.isEmpty()) {
                this.fragment.recyclerView = null;
                BottomSheetScreenFragment.rebindList(this.fragment);
            }
        } else {
            this.fragment.recyclerView = null;
            BottomSheetScreenFragment.rebindList(this.fragment);
        }
        Number position = (Integer) pair.second;
        Unit unit = Unit.INSTANCE;
        // A null position means append. For example, (["a","b"], 3) inserts both items starting at
        // index 3, while (["a","b"], null) appends them after the current items.
        if (position != null) {
            int index = position.intValue();
            // listAdapter is read again after the possible rebind above rather than reusing the
            // earlier local.
            HeaderFooterAdapter headerFooterAdapter2 = this.fragment.listAdapter;
            if (headerFooterAdapter2 != null) {
                headerFooterAdapter2.insertItems((ArrayList) items, index);
                inserted = unit;
            }
            // A position given while no adapter exists also falls through to the append path,
            // which reads the same field and skips when it is still null.
            if (inserted != null) {
                return unit;
            }
        }
        ContentAdapter contentAdapter = this.fragment.listAdapter;
        if (contentAdapter != null) {
            HeaderFooterAdapter.appendItems(contentAdapter, (ArrayList) items);
        }
        return unit;
    }
}
