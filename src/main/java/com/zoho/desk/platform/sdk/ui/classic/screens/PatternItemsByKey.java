/*
 * Maps a pattern key to that pattern's item list. It builds view data from the screen's segment
 * for the given key, then passes the captured pattern data and that view data to the adapter's
 * items provider. SegmentViews.renderPattern calls it with the pattern's own key.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;


public final class PatternItemsByKey extends Lambda implements Function1 {
    public final SegmentScreen this$0;
    public final ZPlatformContentPatternData $data;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        SegmentScreen segmentScreen = this.this$0;
        ArrayList buildSegmentData = ItemViewFactory.buildSegmentData(segmentScreen.segment, segmentScreen.adapterData.componentListener.host, str);
        SegmentScreen owner = this.this$0;
        ZPlatformContentPatternData zPlatformContentPatternData = this.$data;
        // The provider's result is cast to ArrayList, so it must return one or null.
        return (ArrayList) owner.adapterData.items.invoke(zPlatformContentPatternData, buildSegmentData);
    }

    public PatternItemsByKey(SegmentScreen segmentScreen, ZPlatformContentPatternData zPlatformContentPatternData) {
        super(1);
        this.this$0 = segmentScreen;
        this.$data = zPlatformContentPatternData;
    }
}
