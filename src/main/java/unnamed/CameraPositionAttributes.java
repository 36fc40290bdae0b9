/*
 * Reads the initial map camera (bearing, target latitude and longitude, tilt and zoom) from
 * MapLibre MapView styled attributes into public fields.
 */
package unnamed;

import android.content.res.TypedArray;

import org.maplibre.android.R;
import org.maplibre.android.geometry.LatLng;

public final class CameraPositionAttributes {
    /**
     * A value of -1 means unset, but it survives only when no TypedArray is given, because every
     * read below falls back to 0.
     */
    public double bearing = -1.0d;
    public LatLng target;
    public double tilt = -1.0d;
    public double zoom = -1.0d;

    public CameraPositionAttributes(TypedArray typedArray) {
        if (typedArray != null) {
            this.bearing = typedArray.getFloat(R.styleable.maplibre_MapView_maplibre_cameraBearing, 0.0f);
            // A missing latitude or longitude reads as 0, so target is non-null whenever a
            // TypedArray is supplied and null otherwise.
            double latitude = typedArray.getFloat(R.styleable.maplibre_MapView_maplibre_cameraTargetLat, 0.0f);
            double longitude = typedArray.getFloat(R.styleable.maplibre_MapView_maplibre_cameraTargetLng, 0.0f);
            this.target = new LatLng(latitude, longitude);
            this.tilt = typedArray.getFloat(R.styleable.maplibre_MapView_maplibre_cameraTilt, 0.0f);
            this.zoom = typedArray.getFloat(R.styleable.maplibre_MapView_maplibre_cameraZoom, 0.0f);
        }
    }
}
