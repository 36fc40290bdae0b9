/*
 * Pairs one row's layout with the ListItemAdapter that built it, so bindPattern can reach that
 * adapter's item, config and data bridge.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ItemContainer {
    public final ViewGroup container;
    public final ListItemAdapter owner;

    public ItemContainer(ListItemAdapter owner, LinearLayout container) {
        container.getClass();
        this.owner = owner;
        this.container = container;
    }
}
