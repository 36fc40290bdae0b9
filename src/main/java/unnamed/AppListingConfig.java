/*
 * Immutable value holding a single boolean flag. equals, hashCode and toString all derive from
 * that one field, so two instances with the same flag are interchangeable, including as map keys.
 */
package unnamed;

public final class AppListingConfig {
    public final boolean isFromAppListing;

    public AppListingConfig(boolean isFromAppListing) {
        this.isFromAppListing = isFromAppListing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppListingConfig)) {
            return false;
        } else {
            AppListingConfig appListingConfig = (AppListingConfig) other;
            if (this.isFromAppListing != appListingConfig.isFromAppListing) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal flags always give equal hashes.
        return Boolean.hashCode(this.isFromAppListing);
    }

    @Override
    public final String toString() {
        return "Config(isFromAppListing=" + this.isFromAppListing + ")";
    }
}
