/*
 * Wraps a FlagBits set and answers whether any of the given bit indices is set. Equality delegates
 * to the wrapped set.
 */
package unnamed;

public final class FeatureFlags {
    public final FlagBits features;

    public FeatureFlags(FlagBits features) {
        this.features = features;
    }

    /**
     * Returns true at the first index whose bit is set, or false when none is set or no index is
     * given. For example, indices 3 and 7 with only bit 7 set return true on the second check.
     */
    public final boolean hasAnyFeature(int... flags) {
        for (int flag : flags) {
            if (this.features.a.get(flag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureFlags)) {
            return false;
        }
        FeatureFlags featureFlags = (FeatureFlags) obj;
        return this.features.equals(featureFlags.features);
    }

    @Override
    public final int hashCode() {
        return this.features.a.hashCode();
    }
}
