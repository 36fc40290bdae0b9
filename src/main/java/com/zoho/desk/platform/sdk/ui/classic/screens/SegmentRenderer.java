/*
 * Renders a detail segment into a parent. It builds a vertical layout sized and padded from the
 * segment and swaps it into the parent or the parent's content wrapper. It then fills the layout
 * from the segment's keyless item using the adapter's detailItems provider.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;

public abstract class SegmentRenderer {
    public static final void render(ViewGroup parent, ZPlatformUIProto.ZPSegment segment, ZPlatformContentPatternData data,
            DetailAdapterData adapterData, boolean useContentWrapper) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(1);
        ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = segment.getSegmentSizeAttribute();
        layout.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(layout, segmentSizeAttribute, null));
        // Clearing first means repeated renders never stack layouts; the content wrapper is looked
        // up before the clear, and only the target it resolves to is cleared.
        ViewGroup target = useContentWrapper ? (ViewGroup) parent.findViewById(R.id.z_platform_content_wrapper) : parent;
        target.removeAllViews();
        target.addView(layout);
        // Without a keyless item in the segment the new layout stays empty, but it has still
        // replaced the target's old views.
        ZPlatformUIProto.ZPItem item = ItemViewFactory.findSegmentItemByKey(segment, adapterData.componentListener.host, null);
        if (item != null) {
            // The item's collected data and the pattern data go to detailItems. The list it
            // returns, cast to ArrayList, feeds the KeyLookup that renderView resolves keys
            // through.
            ArrayList items = (ArrayList) adapterData.detailItems.invoke(data,
                    ItemViewFactory.collectItemData(item, adapterData.componentListener.host));
            ItemViewFactory.renderView(item, layout, data.getUniqueId(), new KeyLookup(items), adapterData.componentListener);
        }
    }
}
