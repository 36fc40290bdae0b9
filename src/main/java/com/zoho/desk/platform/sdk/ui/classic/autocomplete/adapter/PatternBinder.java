/*
 * Renders one suggestion pattern into a reusable LinearLayout row of the autocomplete popup. bind
 * casts the incoming object and calls renderPattern. That method clears the row, finds the item
 * template for the pattern key in the adapter's item and the host's source data, and applies the
 * template's width to the row. It then has the data bridge bind the template's collected data for
 * this pattern and builds the views. Their action callback forwards to the host with this pattern.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.BindableViewHolder;

import java.util.ArrayList;

public final class PatternBinder extends BindableViewHolder {
    public final AutoSuggestionPopUpAdapter adapter;
    public final ViewGroup container;

    public PatternBinder(AutoSuggestionPopUpAdapter autoSuggestionPopUpAdapter, LinearLayout linearLayout) {
        super(linearLayout);
        this.adapter = autoSuggestionPopUpAdapter;
        this.container = linearLayout;
    }

    public final void renderPattern(ZPlatformContentPatternData pattern) {
        // Holders are reused, so without this the views of the previously bound pattern would stay
        // in the row. If no template matches the key, the row is left empty.
        this.container.removeAllViews();
        ZPlatformUIProto.ZPItem findItemByKey = ItemViewFactory.findItemByKey(this.adapter.item, this.adapter.host.sourceData, pattern.getPatternKey());
        if (findItemByKey != null) {
            ArrayList collectItemData = ItemViewFactory.collectItemData(findItemByKey, this.adapter.host.sourceData);
            ViewGroup viewGroup = this.container;
            ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = findItemByKey.getItemSizeAttribute();
            ViewLayoutUtils.applyWidth(viewGroup, itemSizeAttribute);
            // bindListItem fills the collected item data for this pattern. ItemFinder then hands
            // each view its entry by key.
            ItemFinder itemFinder = new ItemFinder(this.adapter.dataBridge.bindListItem(pattern, collectItemData));
            AutoSuggestionPopUpAdapter autoSuggestionPopUpAdapter = this.adapter;
            // Copy of the host config with only the action callback replaced; 32765 marks the other arguments as defaulted.
            ItemViewFactory.buildItemView(findItemByKey, this.container, pattern.getUniqueId(), itemFinder, ClassicConfig.copyWith(autoSuggestionPopUpAdapter.host, null, new ActionForwarder(autoSuggestionPopUpAdapter, pattern), null, null, null, null, null, null, null, null, null, null, null, null, 32765));
        }
    }

    @Override
    public final void bind(Object obj) {
        renderPattern((ZPlatformContentPatternData) obj);
    }
}
