/*
 * Applies the stored settings of a MapMarkerManager to a MapLibre map once it is handed over. The
 * method requests the style, shows the map view and stores the map on the controller. It then sets
 * zoom, compass and gesture flags, the camera values, and the logo and attribution settings. Last,
 * it registers the cluster settings with the map. Every step after the assignment reads
 * controller.map, so that assignment has to come first.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zoho.creator.zmaps.fused.R;

public final class MapInitializer {
    public final MapMarkerManager controller;

    public MapInitializer(MapMarkerManager controller) {
        this.controller = controller;
    }

    public final void configureMap(org.maplibre.android.maps.f maplibreMap) {
        MapMarkerManager controller = this.controller;
        StyleRequest styleRequest = new StyleRequest(22);
        styleRequest.source = controller.styleSource;
        maplibreMap.h(styleRequest, new MapStyleCallback(controller, maplibreMap, 0));
        // 0 is View.VISIBLE.
        controller.mapView.getMapView().setVisibility(0);
        controller.map = maplibreMap;
        controller.markersVisible = true;
        // The zoom animation starts only when cameraZoom is nonzero, but the target level comes
        // from targetZoom.
        if (controller.cameraZoom != 0.0f) {
            double zoom = controller.targetZoom;
            maplibreMap.a(new CameraZoomUpdate(zoom), 300, null);
        }
        View compassView = controller.map.b.compassView;
        if (compassView != null) {
            compassView.isEnabled();
        }
        org.maplibre.android.maps.f map = controller.map;
        boolean compassEnabled;
        if (map != null) {
            View view = map.b.compassView;
            compassEnabled = view != null ? view.isEnabled() : false;
        } else {
            compassEnabled = false;
        }
        // The compass stays enabled only if its view exists and is already enabled, so a missing
        // compass view turns the compass off.
        org.maplibre.android.maps.f map2 = controller.map;
        if (compassEnabled) {
            map2.b.setCompassEnabled(true);
        } else {
            map2.b.setCompassEnabled(false);
        }
        org.maplibre.android.maps.f map3 = controller.map;
        MapUiSettings settings;
        // Each gesture flag stays true only if it is already true; these checks never turn on a
        // gesture that is off.
        if (map3 != null && (settings = map3.b).rotateGesturesEnabled) {
            settings.rotateGesturesEnabled = true;
        } else {
            map3.b.rotateGesturesEnabled = false;
        }
        MapUiSettings settings2;
        if (map3 != null && (settings2 = map3.b).tiltGesturesEnabled) {
            settings2.tiltGesturesEnabled = true;
        } else {
            map3.b.tiltGesturesEnabled = false;
        }
        MapUiSettings settings3;
        if (map3 != null && (settings3 = map3.b).zoomGesturesEnabled) {
            settings3.zoomGesturesEnabled = true;
        } else {
            map3.b.zoomGesturesEnabled = false;
        }
        MapUiSettings settings4;
        if (map3 != null && (settings4 = map3.b).scrollGesturesEnabled) {
            settings4.scrollGesturesEnabled = true;
        } else {
            map3.b.scrollGesturesEnabled = false;
        }
        MapUiSettings settings5;
        if (map3 != null && (settings5 = map3.b).scrollGesturesEnabled) {
            settings5.scrollGesturesEnabled = true;
        } else {
            map3.b.scrollGesturesEnabled = false;
        }
        double latitude = controller.cameraLatitude;
        if (latitude == 0.0d) {
            map3.d.j(0.0d);
        } else {
            map3.d.j(latitude);
        }
        // A longitude of 0 is replaced by 20 before it is passed to i; for example,
        // cameraLongitude 0.0 sends 20.0. Any other value is passed as is.
        double longitude = controller.cameraLongitude;
        org.maplibre.android.maps.f map4 = controller.map;
        if (longitude == 0.0d) {
            map4.d.i(20.0d);
        } else {
            map4.d.i(longitude);
        }
        // The logo is hidden, but its view, when present, is still moved to the bottom end corner
        // and tinted below.
        controller.map.b.setLogoEnabled(false);
        controller.map.b.setAttributionEnabled(true);
        ImageView imageView = controller.map.b.logoView;
        if (imageView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Gravity.BOTTOM | Gravity.END
            layoutParams.gravity = 8388693;
            imageView.setLayoutParams(layoutParams);
        }
        MapUiSettings uiSettings = controller.map.b;
        int color = MapMarkerManager.context.getResources().getColor(R.color.zmaps_colorGrey);
        // A fully transparent zmaps_colorGrey (alpha 0) falls back to the MapLibre blue; otherwise
        // the grey is used. The pressed and default states get the same color, so the tint does
        // not change on press.
        if (uiSettings.logoView != null) {
            int alpha = Color.alpha(color);
            ImageView imageView2 = uiSettings.logoView;
            if (alpha == 0) {
                int color2 = imageView2.getContext().getColor(org.maplibre.android.R.color.maplibre_blue);
                int[] colors = {color2, color2};
                int[][] states = {{android.R.attr.state_pressed}, new int[0]};
                imageView2.setImageTintList(new ColorStateList(states, colors));
            } else {
                int[][] states2 = {{android.R.attr.state_pressed}, new int[0]};
                int[] colors2 = {color, color};
                imageView2.setImageTintList(new ColorStateList(states2, colors2));
            }
        }
        org.maplibre.android.maps.f map5 = controller.map;
        ClusterSettings clusterSettings = controller.clusterSettings;
        // Registers the controller's cluster settings by adding them to collection g of the map's
        // e object.
        map5.e.g.add(clusterSettings);
    }
}
