/*
 * Immutable pair of OutConfig values with value equality and a hash that depends on both fields
 * and their order.
 */
package unnamed;

public final class DualOutConfig {
    public final OutConfig primaryOutConfig;
    public final OutConfig secondaryOutConfig;

    public DualOutConfig(OutConfig primaryOutConfig, OutConfig secondaryOutConfig) {
        this.primaryOutConfig = primaryOutConfig;
        this.secondaryOutConfig = secondaryOutConfig;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DualOutConfig)) {
            return false;
        } else {
            DualOutConfig that = (DualOutConfig) other;
            // Both fields are dereferenced here and in hashCode, so a null field throws; toString
            // tolerates null through String.valueOf.
            if (!this.primaryOutConfig.equals(that.primaryOutConfig)) {
                return false;
            } else {
                return this.secondaryOutConfig.equals(that.secondaryOutConfig);
            }
        }
    }

    @Override
    public int hashCode() {
        // Hash is ((h1 ^ 1000003) * 1000003) ^ h2, so swapping primary and secondary generally
        // yields a different hash.
        int hash = this.primaryOutConfig.hashCode() ^ 1000003;
        return hash * 1000003 ^ this.secondaryOutConfig.hashCode();
    }

    @Override
    public String toString() {
        String primary = String.valueOf(this.primaryOutConfig);
        String secondary = String.valueOf(this.secondaryOutConfig);
        return "DualOutConfig{primaryOutConfig=" + primary + ", secondaryOutConfig=" + secondary + "}";
    }
}
