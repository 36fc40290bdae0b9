/*
 * Binds the adapter's header row. When the adapter has a header segment, it records this holder's
 * container as the adapter's header container and renders the segment into it through
 * ToolbarHelper.of under the key "header". The config reuses the adapter's component listener but
 * routes header actions through HeaderActionHandler and header item lists through
 * ItemsTransformer, both bound to the data being shown.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.ui.classic.screens.ToolbarHelper;

public final class HeaderViewHolder extends BindableViewHolder {
    public final ContentAdapter adapter;
    public final ViewGroup container;

    public HeaderViewHolder(ContentAdapter adapter, MinHeightLinearLayout itemView) {
        super(itemView);
        this.adapter = adapter;
        this.container = itemView;
    }

    @Override
    public final void bind(Object obj) {
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) obj;
        ContentAdapter adapter = this.adapter;
        ZPlatformUIProto.ZPSegment headerSegment = adapter.headerSegment;
        // With no header segment, the row stays empty and headerContainer is left as it was.
        if (headerSegment != null) {
            ViewGroup container = this.container;
            adapter.headerContainer = container;
            ItemsTransformer itemsTransformer = new ItemsTransformer(adapter, data);
            ClassicConfig config = ClassicConfig.of(adapter.adapterData.componentListener, null,
                    new HeaderActionHandler(adapter, data), null, null, null, null, null, null, null, null, null, null,
                    null, null, 32765);
            ToolbarHelper.of(container, "header", headerSegment, itemsTransformer, config, null);
        }
    }
}
