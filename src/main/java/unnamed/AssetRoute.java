/*
 * Holds one route from a path prefix to an AssetPathHandler under a fixed host. Only a path that
 * starts and ends with '/', such as "/assets/", is accepted; "" or "/assets" is logged and
 * rejected with a throw.
 */
package unnamed;

public final class AssetRoute {
    public final String host;
    public final AssetPathHandler assetSource;
    public final String path;

    public AssetRoute(String path, AssetPathHandler assetSource) {
        if (path.isEmpty() || path.charAt(0) != '/') {
            Logger8.fail("Path should start with a slash '/'.");
            throw null;
        } else if (!path.endsWith("/")) {
            Logger8.fail("Path should end with a slash '/'");
            throw null;
        } else {
            this.host = "appassets.app.example";
            this.path = path;
            this.assetSource = assetSource;
        }
    }
}
