/*
 * Builds the section list for the captured content data and takes no arguments. When the adapter
 * has a section segment, it collects that segment's data through
 * ItemViewFactory.collectSegmentDataByKey with the config's itemDataProvider and a null key. It
 * then hands the data and the collected list to getSectionItems and returns the result. With no
 * section segment, it returns null.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;

import unnamed.NoArgFunction;

public final class SegmentListProvider extends Lambda implements NoArgFunction {
    public final ZPlatformContentPatternData data;
    public final ContentAdapter adapter;

    public SegmentListProvider(ContentAdapter adapter, ZPlatformContentPatternData data) {
        super(0);
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        ContentAdapter adapter = this.adapter;
        ZPlatformUIProto.ZPSegment sectionSegment = adapter.sectionSegment;
        if (sectionSegment != null) {
            ArrayList list = ItemViewFactory.collectSegmentDataByKey(sectionSegment,
                    adapter.adapterData.componentListener.itemDataProvider, null);
            ContentAdapter contentAdapter = this.adapter;
            ZPlatformContentPatternData data = this.data;
            return (ArrayList) contentAdapter.adapterData.getSectionItems.invoke(data, list);
        }
        return null;
    }
}
