/*
 * Turns a pattern key into the view data for one row. It collects the template item data for that
 * key from the adapter's item and item source, then hands them with the row's pattern data to the
 * bridge's bindListItem and returns the result.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;


public final class ListItemBinder extends Lambda implements Function1 {
    public final ListItemAdapter itemAdapter;
    public final ZPlatformContentPatternData patternData;

    public ListItemBinder(ListItemAdapter itemAdapter, ZPlatformContentPatternData patternData) {
        super(1);
        this.itemAdapter = itemAdapter;
        this.patternData = patternData;
    }

    @Override
    public final Object invoke(Object last) {
        // A non-String argument fails this cast with ClassCastException.
        String patternKey = (String) last;
        ArrayList collectItemDataByKey = ItemViewFactory.collectItemDataByKey(this.itemAdapter.item, this.itemAdapter.listBinder.itemSource, patternKey);
        ListItemAdapter listItemAdapter = this.itemAdapter;
        return listItemAdapter.dataBridge.bindListItem(this.patternData, collectItemDataByKey);
    }
}
