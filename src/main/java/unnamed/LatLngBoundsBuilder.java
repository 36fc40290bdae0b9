/*
 * Grows a latitude/longitude bounding box point by point, and build turns it into bounds. The
 * longitude span may wrap across ±180, and it is widened on whichever side needs the smaller
 * increase.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsBuilder {
   /**
    * Infinite starting values let the first point set both latitude limits through min and max.
    */
   public double minLat = Double.POSITIVE_INFINITY;
   public double maxLat = Double.NEGATIVE_INFINITY;
   /**
    * NaN longitude marks a builder with no points yet; build refuses to run in that state.
    */
   public double minLng = Double.NaN;
   public double maxLng = Double.NaN;

   public final LatLngBounds build() {
      Checks.checkState("no included points", !Double.isNaN(this.minLng));
      return new LatLngBounds(new LatLng(this.minLat, this.minLng), new LatLng(this.maxLat, this.maxLng));
   }

   public final void include(LatLng point) {
      Checks.checkNotNull(point, "point must not be null");
      this.minLat = Math.min(this.minLat, point.latitude);
      this.maxLat = Math.max(this.maxLat, point.latitude);
      double lng = point.longitude;
      if (Double.isNaN(this.minLng)) {
         this.minLng = lng;
         this.maxLng = lng;
         return;
      }
      // Example: span 10..20 with lng 0 gives a west gap of (10-0+360)%360=10 and an east gap of
      // (0-20+360)%360=340, so minLng becomes 0. Equal gaps extend east.
      double west = this.minLng;
      double east = this.maxLng;
      // already inside the longitude span (which may wrap around the antimeridian)
      if (west <= east ? west <= lng && lng <= east : west <= lng || lng <= east)
         return;
      // extend the side that needs the smaller eastward/westward growth
      if ((west - lng + 360.0D) % 360.0D < (lng - east + 360.0D) % 360.0D) {
         this.minLng = lng;
         return;
      }
      this.maxLng = lng;
   }
}
