/*
 * Composite marker type that exposes a single Sentinel2 token through getToken.
 */
package unnamed;

public interface PackageFragment extends CompositeMarker {
    Sentinel2 getToken();
}
