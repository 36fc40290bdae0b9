/*
 * Tests whether a map coordinate falls inside some region, as each implementation decides.
 */
package unnamed;

import org.maplibre.android.geometry.LatLng;

public interface LatLngPredicate {
    boolean contains(LatLng latLng);
}
