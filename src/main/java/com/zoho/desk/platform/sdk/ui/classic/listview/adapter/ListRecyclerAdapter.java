/*
 * Supplies recycler rows for a list whose items are content patterns. Each holder is a full-width,
 * wrap-height vertical LinearLayout wrapped in a NestedListViewHolder, which builds or rebinds the
 * views. The view type comes from the pattern key's hash, so rows with the same pattern share
 * recycled holders.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.listview.ListViewHost;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.BindableViewHolder;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.HeaderFooterAdapter;

public final class ListRecyclerAdapter extends HeaderFooterAdapter {
    public final ZPlatformUIProto.ZPItem item;
    public final ZPlatformListDataBridge dataBridge;
    public final ClassicConfig listBinder;

    public ListRecyclerAdapter(ZPlatformUIProto.ZPItem item, ZPlatformListDataBridge dataBridge, ClassicConfig classicConfig, ListViewHost listViewHost,
                               int i) {
        super(listViewHost, i);
        // The arguments are null-checked only after the superclass constructor has run.
        item.getClass();
        dataBridge.getClass();
        classicConfig.getClass();
        this.item = item;
        this.dataBridge = dataBridge;
        this.listBinder = classicConfig;
    }

    @Override
    public final BindableViewHolder createItemViewHolder(ViewGroup viewGroup) {
        viewGroup.getClass();
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 0;
        linearLayout.setLayoutParams(layoutParams);
        return new NestedListViewHolder(this, linearLayout);
    }

    @Override
    public final int getItemType(int position) {
        // The position is shifted by one when a header is shown: with a header, position 3 reads
        // items[2]. A null pattern key gives type 0. Keys with equal hash codes share a type,
        // which NestedListViewHolder handles by comparing its tag with the key.
        String patternKey = ((ZPlatformContentPatternData) this.items.get(position - (this.headerEnabled ? 1 : 0))).getPatternKey();
        if (patternKey != null) {
            return patternKey.hashCode();
        }
        return 0;
    }
}
