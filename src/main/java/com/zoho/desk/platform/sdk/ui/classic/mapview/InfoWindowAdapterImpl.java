/*
 * Builds the view shown in a marker's info window from the map's pattern layout. buildInfoView
 * reads the presenter's pattern adapter and picks a pattern item, then a content child, from the
 * adapter's item tree. It binds the given pattern data into view data through the adapter's data
 * bridge and builds the content child into a fresh LinearLayout.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.mapview.adapter.MapPatternAdapter;
import com.zoho.desk.platform.sdk.ui.classic.mapview.adapter.ViewDataKeyFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InfoWindowAdapterImpl implements InfoWindowProvider {
    public final MapContainer presenter;

    public InfoWindowAdapterImpl(MapContainer mapContainer) {
        this.presenter = mapContainer;
    }

    /**
     * Returns null when the presenter has no pattern adapter yet. Otherwise it always returns the
     * layout, which stays empty when no content item is found.
     */
    public final LinearLayout buildInfoView(String markerId, String itemKey, ZPlatformContentPatternData data) {
        MapPatternAdapter mapPatternAdapter = this.presenter.patternAdapter;
        ZPlatformUIProto.ZPItem contentItem = null;
        if (mapPatternAdapter != null) {
            LinearLayout linearLayout = new LinearLayout(mapPatternAdapter.mapView.getContext());
            // The layout is vertical and wrap-content in both directions, with no gravity, and
            // takes its context from the map view.
            linearLayout.setOrientation(1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 0;
            linearLayout.setLayoutParams(layoutParams);
            ZPlatformUIProto.ZPItem zPItem = mapPatternAdapter.item;
            // The item with the marker's key, else the first one.
            Iterator<ZPlatformUIProto.ZPItem> it = zPItem.getItemsList().iterator();
            ZPlatformUIProto.ZPItem patternItem;
            while (true) {
                if (!it.hasNext()) {
                    patternItem = null;
                    break;
                }
                patternItem = it.next();
                // Example: with items A and B, itemKey "B" picks B. itemKey "C" matches nothing,
                // so the loop ends with patternItem null and the fallback below picks A.
                if (Intrinsics.areEqual(patternItem.getKey(), itemKey)) {
                    break;
                }
            }
            if (patternItem == null) {
                List<ZPlatformUIProto.ZPItem> itemsList = zPItem.getItemsList();
                patternItem = (ZPlatformUIProto.ZPItem) CollectionsKt.elementAt(0, itemsList);
            }
            ArrayList<ZPlatformViewData> viewDataList = null;
            if (patternItem != null) {
                // The data is bound against the item data collected from the chosen pattern item
                // for the data's pattern key, giving the view data list the builder reads from.
                viewDataList = mapPatternAdapter.mapDataBridge.bindItems(data, ItemViewFactory.collectItemDataByKey(patternItem, mapPatternAdapter.viewCreator.dataSource, data.getPatternKey()));
            }
            // A missing binding result becomes an empty list, so ViewDataKeyFinder always gets a
            // non-null list.
            if (viewDataList == null) {
                viewDataList = new ArrayList<>();
            }
            // The child with the data's pattern key, else the first child.
            if (patternItem != null) {
                List<ZPlatformUIProto.ZPItem> itemsList2 = patternItem.getItemsList();
                if (itemsList2 != null) {
                    Iterator<ZPlatformUIProto.ZPItem> it2 = itemsList2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        ZPlatformUIProto.ZPItem next = it2.next();
                        // Example: with children x and y, pattern key "y" picks y, and pattern key
                        // "z" falls through to x below.
                        if (Intrinsics.areEqual(next.getKey(), data.getPatternKey())) {
                            contentItem = next;
                            break;
                        }
                    }
                }
            }
            if (contentItem == null && patternItem != null) {
                List<ZPlatformUIProto.ZPItem> itemsList3 = patternItem.getItemsList();
                if (itemsList3 != null) {
                    contentItem = (ZPlatformUIProto.ZPItem) CollectionsKt.elementAt(0, itemsList3);
                }
            }
            if (contentItem != null) {
                // The bound view data is wrapped in a ViewDataKeyFinder and passed with the
                // adapter's view creator. The built views are added to linearLayout.
                ItemViewFactory.buildItemView(contentItem, linearLayout, "", new ViewDataKeyFinder(viewDataList), mapPatternAdapter.viewCreator);
            }
            return linearLayout;
        }
        return null;
    }
}
