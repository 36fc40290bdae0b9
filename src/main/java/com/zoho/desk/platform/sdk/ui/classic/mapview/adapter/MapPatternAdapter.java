/*
 * Turns pattern data into map content on a PlatformMapView and takes it away again. addPatternData
 * records the data and builds one initial view data from the matching child item. It then lets the
 * bridge bind items onto it and builds the pattern's item view with a lookup over the result.
 * removePatternData works by unique id, searching the placed markers, then the pending markers,
 * then the placed overlays, then the pending overlays.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview.adapter;

import android.os.RemoteException;

import com.zoho.desk.platform.binder.core.ZPlatformMapDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.mapview.PlatformMapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ApiLock;
import unnamed.BinderArgument;
import kotlin.collections.CollectionsKt;
import unnamed.MapMarker;
import unnamed.MapOverlay;
import unnamed.MarkerOptions;
import kotlin.jvm.internal.Intrinsics;

public final class MapPatternAdapter {
    public final PlatformMapView mapView;
    public final ClassicConfig viewCreator;
    public final ZPlatformMapDataBridge mapDataBridge;
    public final ZPlatformUIProto.ZPItem item;
    /**
     * This holds every pattern passed to addPatternData, including duplicates, and
     * removePatternData drops the first equal entry.
     */
    public final ArrayList<ZPlatformContentPatternData> patternDataList;

    public MapPatternAdapter(
        PlatformMapView mapView,
        ZPlatformUIProto.ZPItem item,
        ZPlatformMapDataBridge mapDataBridge,
        ClassicConfig viewCreator
    ) {
        mapView.getClass();
        item.getClass();
        mapDataBridge.getClass();
        viewCreator.getClass();
        this.mapView = mapView;
        this.item = item;
        this.mapDataBridge = mapDataBridge;
        this.viewCreator = viewCreator;
        patternDataList = new ArrayList();
    }

    public final void addPatternData(ZPlatformContentPatternData patternData) {
        ZPlatformViewData viewData;
        Object matchedItem;
        ZPlatformViewData patternViewData;
        patternData.getClass();
        // The pattern is recorded before any lookup, so the entry stays even if a later step
        // throws.
        patternDataList.add(patternData);

        // When no item matches the pattern key, loadingItem is null and no view is built, but the
        // bridge still binds items below.
        ZPlatformUIProto.ZPItem loadingItem = ItemViewFactory.findItemByKey(
            item,
            viewCreator.uiContext,
            patternData.getPatternKey()
        );

        // The loop below runs once, and break skips the first-child fallback. Example: with
        // children keyed pin and route, pattern key route gives view data route. Pattern key area
        // finds no match and falls back to pin, and no children at all gives null.
        String key = patternData.getPatternKey();

        // Prefer the child item matching the pattern key, else fall back to the first child
        do {
            patternViewData = null;
            if (key != null) {
                Iterable<ZPlatformUIProto.ZPItem> childItems;
                childItems = item.getItemsList();
                childItems.getClass();

                Iterator childIterator = childItems.iterator();

                do {
                    if (!childIterator.hasNext()) {
                        matchedItem = null;
                        break;
                    }

                    Object candidate = childIterator.next();
                    ZPlatformUIProto.ZPItem it = (ZPlatformUIProto.ZPItem) candidate;
                    if (Intrinsics.areEqual(it.getKey(), key)) {
                        matchedItem = candidate;
                        break;
                    }
                } while (true);

                ZPlatformUIProto.ZPItem keyedItem = (ZPlatformUIProto.ZPItem) matchedItem;
                if (keyedItem != null) {
                    // The matched key equals the non-null pattern key, so requireNonNull cannot
                    // fail here, and the hide flag is copied from the child's style.
                    patternViewData = new ZPlatformViewData(Objects.requireNonNull(keyedItem.getKey()));
                    patternViewData.setHide(keyedItem.getStyle().getIsHide());
                } else {
                    patternViewData = null;
                }

                if (patternViewData != null) {
                    break;
                }
            }

            List<ZPlatformUIProto.ZPItem> itemsList = item.getItemsList();
            itemsList.getClass();


            ZPlatformUIProto.ZPItem firstItem = (ZPlatformUIProto.ZPItem) CollectionsKt.getOrNull(0,
                itemsList
            );
            if (firstItem != null) {
                // Here a first child with a null key makes requireNonNull throw
                // NullPointerException.
                patternViewData = new ZPlatformViewData(Objects.requireNonNull(firstItem.getKey()));
                patternViewData.setHide(firstItem.getStyle().getIsHide());
            } else {
                patternViewData = null;
            }
        } while (false);

        viewData = patternViewData;
        if (viewData == null) {
            viewData = null;
        }

        // With no view data, the bridge is not asked to bind and viewDataList stays null, so the
        // matcher returns null for every key.
        ArrayList viewDataList = null;
        if (viewData != null) {
            ZPlatformViewData[] initialViewData = new ZPlatformViewData[1];
            initialViewData[0] = viewData;
            ArrayList initialViewDataList = CollectionsKt.arrayListOf(initialViewData);
            // The bridge receives the pattern and a one-element list, and the list it returns is
            // what the matcher searches.
            viewDataList = mapDataBridge.bindItems(patternData, initialViewDataList);
        }

        if (loadingItem != null) {
            // The pattern's unique id is passed for the built view, and removePatternData later
            // looks for the same id in marker snippets and overlay tags.
            ItemViewFactory.buildItemView(
                loadingItem,
                mapView,
                patternData.getUniqueId(),
                new FirstViewDataMatcher(viewDataList),
                viewCreator
            );
        }
    }
    public final void removePatternData(ZPlatformContentPatternData patternData) {
        patternData.getClass();
        patternDataList.remove(patternData);

        PlatformMapView mapView = this.mapView;
        String uniqueId = patternData.getUniqueId();
        mapView.getClass();
        uniqueId.getClass();

        MapMarker markerToRemove = null;
        // The update step resets markerToRemove only when the loop goes on, so it ends null unless
        // a marker whose snippet equals the unique id was found.
        for (Iterator it = mapView.markers.iterator(); it.hasNext(); markerToRemove = null) {
            MapMarker marker = (MapMarker) it.next();
            if (Intrinsics.areEqual(marker.getSnippet(), uniqueId)) {
                markerToRemove = marker;
                break;
            }
        }

        if (markerToRemove != null) {
            // Only the first matching marker is taken off the map and out of markers, and the
            // pending markers are then left alone.
            markerToRemove.remove();
            mapView.markers.remove(markerToRemove);
        } else {
            // Each pending list loses at most its first MarkerOptions whose snippet equals the
            // unique id, so the values must be mutable lists.
            for (Object entryObject : mapView.pendingMarkers.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObject;
                Iterator pendingIterator = ((Iterable) entry.getValue()).iterator();
                Object pendingMarker;
                do {
                    if (!pendingIterator.hasNext()) {
                        pendingMarker = null;
                        break;
                    }
                    pendingMarker = pendingIterator.next();
                } while (!Intrinsics.areEqual(((MarkerOptions) pendingMarker).snippet, uniqueId));

                if (pendingMarker != null) {
                    ((List) entry.getValue()).remove(pendingMarker);
                }
            }
        }

        MapOverlay overlayToRemove = null;
        Iterator overlayIterator = mapView.overlays.iterator();

        while (overlayIterator.hasNext()) {
            MapOverlay overlay = (MapOverlay) overlayIterator.next();
            Object overlayTag;
            try {
                // The overlay's tag comes from its delegate through BinderArgument.unwrap and is
                // compared with the unique id.
                overlayTag = BinderArgument.unwrap(overlay.delegate.getWrappedTag());
            } catch (RemoteException e) {
                // A RemoteException goes to ApiLock.rethrowAsRuntime and the method returns, so
                // later overlays and pending overlays are not checked.
                ApiLock.rethrowAsRuntime(e);
                return;
            }

            if (Intrinsics.areEqual(overlayTag, uniqueId)) {
                overlayToRemove = overlay;
                break;
            }
        }

        if (overlayToRemove != null) {
            try {
                overlayToRemove.delegate.remove();
            } catch (RemoteException e) {
                ApiLock.rethrowAsRuntime(e);
                return;
            }
            mapView.overlays.remove(overlayToRemove);
            return;
        }
        // This is reached only when no placed overlay's tag matched the unique id.
        mapView.pendingOverlays.remove(uniqueId);

    }
}
