/*
 * Holds a mutable latitude and longitude pair that can be written to an Android Parcel, with
 * equality and hashing over both coordinates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint implements Parcelable {
    public double latitude;
    public double longitude;

    public static final Parcelable.Creator<GeoPoint> CREATOR = new TypedParcelCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two points are equal only when both coordinates compare equal with ==, so a coordinate
     * holding NaN never matches.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof GeoPoint) {
            GeoPoint otherGeoPoint = (GeoPoint) other;
            return (this.longitude == otherGeoPoint.longitude) && (this.latitude == otherGeoPoint.latitude);
        }
        return false;
    }

    /**
     * Each double's 64-bit pattern is folded to 32 bits by XOR of its high and low halves, then
     * combined as 31 times the latitude hash plus the longitude hash.
     */
    @Override
    public int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        return 31 * ((int) (latitudeBits ^ (latitudeBits >>> 32))) + (int) ((longitudeBits >>> 32) ^ longitudeBits);
    }

    /**
     * Writes latitude and then longitude, so a reader must take the two doubles in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }
}
