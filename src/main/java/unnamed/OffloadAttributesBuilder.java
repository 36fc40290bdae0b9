/*
 * Collects three offload flags and builds a BooleanFlags from them. It refuses any combination
 * where a secondary flag is set while formatSupported is false.
 */
package unnamed;

public final class OffloadAttributesBuilder {
    public boolean formatSupported;
    public boolean secondaryOffloadEnabled;
    public boolean secondaryOffloadSupported;

    public BooleanFlags build() {
        // For example, formatSupported false with secondaryOffloadEnabled true logs a warning and
        // returns null, so callers of build must handle null.
        if (!this.formatSupported && (this.secondaryOffloadEnabled || this.secondaryOffloadSupported)) {
            Logger8.warn("Secondary offload attribute fields are true but primary isFormatSupported is false");
            return null;
        }
        return new BooleanFlags(this);
    }

    public boolean hasSecondaryOffload() {
        return (this.secondaryOffloadSupported || this.secondaryOffloadEnabled) && this.formatSupported;
    }
}
