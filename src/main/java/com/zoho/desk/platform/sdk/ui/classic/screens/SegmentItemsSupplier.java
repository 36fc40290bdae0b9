/*
 * Supplies the section header's item list for one pattern. It builds keyless view data from the
 * screen's content segment and passes the captured pattern data and that view data to the
 * adapter's sectionItems provider. PatternViewHolder hands it to SegmentViews.renderStaticItems.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;


public final class SegmentItemsSupplier extends Lambda implements Function0 {
    public final SegmentScreen this$0;
    public final ZPlatformContentPatternData $data;

    @Override
    public final Object invoke() {
        SegmentScreen segmentScreen = this.this$0;
        ZPlatformUIProto.ZPSegment zPSegment = segmentScreen.contentSegment;
        // Without a content segment it returns null. In that case renderStaticItems receives the
        // same null segment and never invokes the supplier.
        if (zPSegment != null) {
            ArrayList buildSegmentData = ItemViewFactory.buildSegmentData(zPSegment, segmentScreen.adapterData.componentListener.host, null);
            SegmentScreen owner = this.this$0;
            ZPlatformContentPatternData zPlatformContentPatternData = this.$data;
            return (ArrayList) owner.adapterData.sectionItems.invoke(zPlatformContentPatternData, buildSegmentData);
        }
        return null;
    }

    public SegmentItemsSupplier(SegmentScreen segmentScreen, ZPlatformContentPatternData zPlatformContentPatternData) {
        super(0);
        this.this$0 = segmentScreen;
        this.$data = zPlatformContentPatternData;
    }
}
