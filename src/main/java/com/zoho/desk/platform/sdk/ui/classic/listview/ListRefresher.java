/*
 * Replaces the list adapter's pending items with a new list and passes them to addItems with -1 as
 * the position argument. Nothing happens while the host has no adapter.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;

import com.zoho.desk.platform.sdk.ui.classic.listview.adapter.ListItemAdapter;


public final class ListRefresher extends Lambda implements Function1 {
    public final ListViewHost listViewHost;

    public ListRefresher(ListViewHost listViewHost) {
        super(1);
        this.listViewHost = listViewHost;
    }

    @Override
    public final Object invoke(Object o) {
        ArrayList arrayList = (ArrayList) o;
        ListItemAdapter listItemAdapter = this.listViewHost.listAdapter;
        if (listItemAdapter != null) {
            // Clearing before addAll makes each call a full replacement, so calling twice with the
            // same list leaves no duplicates in pendingItems.
            listItemAdapter.pendingItems.clear();
            listItemAdapter.pendingItems.addAll(arrayList);
            listItemAdapter.addItems(listItemAdapter.pendingItems, -1);
        }
        return Unit.INSTANCE;
    }
}
