/*
 * Qualifier holding a region string, compared by exact class and by region value.
 */
package unnamed;

public final class RegionQualifier implements Qualifier {
    public final String region;

    public RegionQualifier(String region) {
        this.region = region;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && RegionQualifier.class == other.getClass()) {
            RegionQualifier that = (RegionQualifier) other;
            return MediaUtils2.areEqual(this.region, that.region);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the region string itself, which stays consistent with equals comparing regions.
        return this.region.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.wrapValue("RegionQualifier(region='", this.region, "')");
    }
}
