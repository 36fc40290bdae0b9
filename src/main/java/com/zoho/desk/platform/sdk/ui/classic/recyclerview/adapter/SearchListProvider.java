/*
 * Produces the item list for a search key. It collects item-segment data for the key through
 * ItemViewFactory.collectSegmentDataByKey and the config's itemDataProvider, then passes the
 * captured content data and that list to the adapter's getItems and returns the result. Unlike the
 * section and header producers, it calls getItems without a null check.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;


public final class SearchListProvider extends Lambda implements Function1 {
    public final ZPlatformContentPatternData data;
    public final ContentAdapter adapter;

    public SearchListProvider(ContentAdapter adapter, ZPlatformContentPatternData data) {
        super(1);
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        String searchKey = (String) obj;
        ContentAdapter adapter = this.adapter;
        ArrayList list = ItemViewFactory.collectSegmentDataByKey(adapter.itemSegment,
                adapter.adapterData.componentListener.itemDataProvider, searchKey);
        ContentAdapter contentAdapter = this.adapter;
        ZPlatformContentPatternData data = this.data;
        return (ArrayList) contentAdapter.adapterData.getItems.invoke(data, list);
    }
}
