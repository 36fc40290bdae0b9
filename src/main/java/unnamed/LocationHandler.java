/*
 * Holds one mutable LocationTracker reference named settings and nothing else.
 */
package unnamed;

public final class LocationHandler {
    public LocationTracker settings;
}
