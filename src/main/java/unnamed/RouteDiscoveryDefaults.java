package unnamed;

import android.media.RouteDiscoveryPreference;

/**
 * No members. Loading the class only runs the static block.
 */
public final class RouteDiscoveryDefaults {
    // Builds a discovery preference once when the class is loaded; the result is not kept
    static {
        new RouteDiscoveryPreference.Builder(FeatureList.DEFAULT, false).build();
    }
}
