/*
 * Wraps one footer type and compares configs by it.
 */
package unnamed;

public final class FooterConfig {
    public final MenuType backFooterType;

    public FooterConfig(MenuType backFooterType) {
        this.backFooterType = backFooterType;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FooterConfig)) {
            return false;
        } else {
            FooterConfig that = (FooterConfig) other;
            // Uses ==, so two configs are equal only when they hold the same instance. hashCode
            // also needs backFooterType to be non-null.
            return this.backFooterType == that.backFooterType;
        }
    }

    public final int hashCode() {
        return this.backFooterType.hashCode();
    }

    public final String toString() {
        return "FooterConfig(backFooterType=" + this.backFooterType + ")";
    }
}
