/*
 * Rebuilds a MapLibre CameraPosition from a parcel, reading bearing, target LatLng, tilt, zoom, a
 * padding count, then that many padding doubles.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        double bearing = parcel.readDouble();
        // API 33 and later use the typed readParcelable overload; older releases use the untyped
        // one.
        LatLng latLng = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (LatLng) parcel.readParcelable(LatLng.class.getClassLoader(), LatLng.class) : (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        double tilt = parcel.readDouble();
        double zoom = parcel.readDouble();
        int paddingCount = parcel.readInt();
        double[] padding = null;
        // A count of zero or less leaves padding null, not an empty array.
        if (paddingCount > 0) {
            padding = new double[paddingCount];
            for (int index = 0; index < paddingCount; index++) {
                padding[index] = parcel.readDouble();
            }
        }
        // Arguments are reordered here: target, zoom, tilt, bearing.
        return new CameraPosition(latLng, zoom, tilt, bearing, padding);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new CameraPosition[size];
    }
}
