/*
 * Base for location callbacks. Subclasses must handle results, and availability changes are
 * ignored unless overridden.
 */
package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackAdapter {
    public void onLocationAvailability(LocationAvailability availability) {
    }

    public abstract void onLocationResult(LocationResult result);
}
