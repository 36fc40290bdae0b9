/*
 * Immutable value of three flags copied from an OffloadAttributesBuilder, with equality and
 * hashing over exactly those flags.
 */
package unnamed;

public final class BooleanFlags {
    public static final BooleanFlags DEFAULT = new OffloadAttributesBuilder().build();
    public final boolean enabled;
    public final boolean visible;
    public final boolean locked;

    /**
     * enabled comes from formatSupported, visible from secondaryOffloadEnabled, and locked from
     * secondaryOffloadSupported.
     */
    public BooleanFlags(OffloadAttributesBuilder offloadAttributes) {
        this.enabled = offloadAttributes.formatSupported;
        this.visible = offloadAttributes.secondaryOffloadEnabled;
        this.locked = offloadAttributes.secondaryOffloadSupported;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (this == other) {
            result = true;
        } else {
            if (other != null && BooleanFlags.class == other.getClass()) {
                BooleanFlags that = (BooleanFlags) other;
                result =
                    (this.enabled == that.enabled) && this.visible == that.visible &&
                    this.locked == that.locked;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Flags fill bits 2, 1 and 0, so each of the 8 combinations hashes to its own value from 0
        // to 7: enabled and locked set with visible clear gives 4 + 0 + 1 = 5.
        return ((this.enabled ? 1 : 0) << 2)
            + ((this.visible ? 1 : 0) << 1)
            + (this.locked ? 1 : 0);
    }
}
