package unnamed;

/**
 * An installed browser that offers the custom tabs service. Two entries are equal when they name
 * the same package, so a recorded package can be removed from a list of them.
 */
public final class BrowserInfo {
    public final String packageName;
    public final boolean isDefault;

    /** A browser that is not the device's default one. */
    public BrowserInfo(String packageName) {
        this.packageName = packageName;
        this.isDefault = false;
    }

    /** The device's default browser (the second argument only marks this form). */
    public BrowserInfo(String packageName, int defaultMarker) {
        this.packageName = packageName;
        this.isDefault = true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BrowserInfo && java.util.Objects.equals(packageName, ((BrowserInfo) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
