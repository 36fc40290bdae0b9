/*
 * Runnable that adds one marker with a drawable-resource icon at a latitude and longitude to
 * either a MapWrapper or a ZCMap. Each constructor sets kind for its target type, and the two take
 * their arguments in different orders. run casts target back according to kind.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.creator.ui.base.zcmaps.MapMarkerIcon;
import com.zoho.creator.ui.base.zcmaps.ZCMap;

public final class MapMarkerTask implements Runnable {

    public final Object target;
    public final int kind; // 0 = MapWrapper, 1 = ZCMap
    public final double latitude;
    public final double longitude;
    public final int iconResource;

    public MapMarkerTask(MapWrapper target, double latitude, double longitude, int iconResource) {
        this.kind = 0;
        this.target = target;
        this.latitude = latitude;
        this.longitude = longitude;
        this.iconResource = iconResource;
    }

    public MapMarkerTask(ZCMap target, int iconResource, double latitude, double longitude) {
        this.kind = 1;
        this.target = target;
        this.iconResource = iconResource;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        double latitude = this.latitude;
        int iconResource = this.iconResource;

        switch (this.kind) {
            case 0: {
                MapWrapper mapWrapper = (MapWrapper) this.target;

                // The MapWrapper path builds a MarkerSpec holding the position and an icon made
                // from the resource.
                MarkerSpec markerSpec = new MarkerSpec();
                LatLng latLng = new LatLng(latitude, this.longitude);
                markerSpec.position = latLng;
                markerSpec.icon = MediaUtils2.fromResource(iconResource);

                mapWrapper.addMarker(markerSpec);
                return;
            }
            // Any kind other than 0 lands here; the constructors set only 0 or 1.
            default: {
                ZCMap zcMap = (ZCMap) this.target;
                zcMap.addMarker(new MapMarkerIcon.DrawableResource(iconResource), latitude, this.longitude, null);
                return;
            }
        }
    }
}
