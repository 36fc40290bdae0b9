/*
 * Hosts a map in a vertical LinearLayout and rebuilds it whenever map data is bound. bindMapData
 * takes a ZPlatformMapDataBridge from the view data and calls its initialize. The success callback
 * swaps in a new PlatformMapView, runs its lifecycle, and wires up the shared listener, configurer
 * and info window adapter. It then feeds pattern data to a MapPatternAdapter, either inline or
 * from the bridge. The three helpers are built once in the constructor and reused by every rebuilt
 * map.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.ZPlatformMapDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.mapview.adapter.MapPatternAdapter;
import com.zoho.desk.platform.sdk.ui.viewmodel.NavigationViewModel;

import java.util.Objects;


public final class MapContainer extends LinearLayout {

    /**
     * This is set by the bridge's success callback. It is null until the first successful
     * initialize and is replaced by a new view on each later one.
     */
    public PlatformMapView mapView;
    public final ZPlatformOnNavigationHandler navigationHandler;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig viewConfig;
    public final MapListenerImpl mapListener;
    public final MapUiHandlerImpl stateListener;
    public final InfoWindowAdapterImpl infoWindowAdapter;
    /**
     * This is created in the success callback only when a bridge is present, and inline pattern
     * data arriving while it is null is skipped.
     */
    public MapPatternAdapter patternAdapter;
    /**
     * This is replaced on every bindMapData call. The success callback reads this field at run
     * time, not the bridge it was registered on.
     */
    public ZPlatformMapDataBridge mapDataBridge;
    public MapContainer(
        Context context,
        NavigationViewModel navigationHandler,
        ZPlatformUIProto.ZPItem item,
        ClassicConfig viewConfig
    ) {
        super(context);
        // getClass() serves only as a null check here: a null context, item or viewConfig throws
        // NullPointerException before any field is set, while navigationHandler is not checked.
        context.getClass();
        item.getClass();
        viewConfig.getClass();
        this.item = item;
        this.navigationHandler = navigationHandler;
        this.viewConfig = viewConfig;
        setLayoutParams(
            ViewLayoutUtils.createMarginLayoutParams(this, item.getItemSizeAttribute())
        );
        setOrientation(LinearLayout.VERTICAL);
        stateListener = new MapUiHandlerImpl(this);
        infoWindowAdapter = new InfoWindowAdapterImpl(this);
        mapListener = new MapListenerImpl(this);
    }

    public final void bindMapData(String key, ZPlatformViewData viewData) {
        ZPlatformViewData.MapDataValue mapDataValue;
        // Example: viewData is present but getMapDataValue() returns null, so the bridge is null
        // and initialize is skipped; accessibility below is still applied.
        mapDataBridge = (viewData == null || (mapDataValue = viewData.getMapDataValue()) == null) ? null
            : mapDataValue.getMapDataBridge();

        ZPlatformMapDataBridge mapDataBridge = this.mapDataBridge;
        if (mapDataBridge != null) {
            // The first argument is passed as null, and the bridge receives the build callback,
            // the state callback, the UI handler and the navigation handler.
            mapDataBridge.initialize(
                null,
                () -> {
                    ZPlatformViewData.MapDataValue mapDataValue1;
                    // Inline data is re-read from viewData when the callback runs, not when
                    // bindMapData was called.
                    Iterable<? extends ZPlatformContentPatternData> data =
                        (viewData == null || (mapDataValue1 = viewData.getMapDataValue()) == null) ? null
                            : mapDataValue1.getData();
                    // Clearing children first keeps repeated success callbacks from stacking
                    // several map views in this layout.
                    removeAllViews();
                    PlatformMapView mapView = new PlatformMapView(
                        Objects.requireNonNull(getContext())
                    );
                    ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
                    itemSizeAttribute.getClass();
                    mapView.setLayoutParams(
                        ViewLayoutUtils.applyPaddingAndCreateParams(mapView, itemSizeAttribute,
                            mapView
                        )
                    );
                    mapView.setMapListener(mapListener);
                    setMapView(mapView);
                    // The bridge is read from the field at callback time, and if it is null here,
                    // patternAdapter is not reassigned.
                    ZPlatformMapDataBridge mapDataBridge1 = this.mapDataBridge;
                    if (mapDataBridge1 != null) {
                        // The adapter gets its own copy of viewConfig from ClassicConfig.copyOf
                        // rather than the shared instance.
                        this.patternAdapter = new MapPatternAdapter(
                            mapView,
                            item,
                            mapDataBridge1,
                            ClassicConfig.copyOf(
                                viewConfig, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, 32767
                            )
                        );
                    }
                    PlatformMapView mapView2 = getMapView();
                    if (mapView2 != null) {
                        // The lifecycle runs create, start and resume in that order before the
                        // configurer and info window adapter are applied, so the configurer
                        // receives an already resumed view.
                        mapView2.onCreate(null);
                        mapView2.onStart();
                        mapView2.onResume();
                        Function1 configurer = viewConfig.mapViewConfigurer;
                        if (configurer != null) {
                            configurer.invoke(mapView2);
                        }
                        mapView2.setInfoWindowAdapter(infoWindowAdapter);
                    }
                    addView(getMapView());
                    // Non-null inline data, even when empty, means the bridge is not asked for
                    // items, and each pattern is added in iteration order.
                    if (data != null) {
                        for (ZPlatformContentPatternData patternData : data) {
                            MapPatternAdapter patternAdapter = this.patternAdapter;
                            if (patternAdapter != null) {
                                patternAdapter.addPatternData(patternData);
                            }
                        }
                    } else {
                        // Without inline data, the items are requested from the bridge
                        ZPlatformMapDataBridge mapDataBridge2 = this.mapDataBridge;
                        if (mapDataBridge2 != null) {
                            mapDataBridge2.getMapItems(
                                new MarkerDataAddLambda(this)
                            );
                        }
                    }
                    return Unit.INSTANCE;
                },
                (Object stateType) -> {
                    ((ZPlatformUIProtoConstants.ZPUIStateType) stateType).getClass();
                    // A UI state change from the bridge needs no work here; the state value
                    // itself is only null-checked.
                    refreshState();
                    return Unit.INSTANCE;
                },
                stateListener,
                navigationHandler
            );
        }
        // Accessibility is applied on every call, bridge or not, using the accessibility setting
        // of the SDK configuration named by the ui context's configuration id.
        ViewLayoutUtils.applyAccessibility(
            this,
            viewData != null ? viewData.getAccessibilityValue() : null,
            ZPlatformSDK.Companion.getConfiguration(
                this.viewConfig.uiContext.configurationId
            ).getAccessibility(),
            false
        );
    }

    public static void refreshState() {
        // Nothing to refresh: the map view is rebuilt by the bridge's success callback.
    }

    public final PlatformMapView getMapView() {
        return mapView;
    }

    public final void setMapView(PlatformMapView mapView) {
        this.mapView = mapView;
    }
}
