/*
 * Turns a header segment's collected list into the items to show, by calling the adapter's
 * getHeaderItems with the captured content data and that list. HeaderViewHolder passes it to
 * ToolbarHelper. When getHeaderItems is null, it returns null rather than the input list.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;


public final class ItemsTransformer extends Lambda implements Function1 {
    public final ZPlatformContentPatternData data;
    public final ContentAdapter adapter;

    public ItemsTransformer(ContentAdapter adapter, ZPlatformContentPatternData data) {
        super(1);
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList list = (ArrayList) obj;
        Function2 getHeaderItems = this.adapter.adapterData.getHeaderItems;
        if (getHeaderItems != null) {
            return (ArrayList) getHeaderItems.invoke(this.data, list);
        }
        return null;
    }
}
