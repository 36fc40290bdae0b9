/*
 * Spacer key wrapping one Spacing value; equality and hash depend only on that value, so they stay
 * consistent.
 */
package unnamed;

public final class HubKey extends SpacerBase {
    public final Spacing hub;

    public HubKey(Spacing hub) {
        // ZERO passes 2 as the second argument and any other value passes 1; SPACE passes 2 as the
        // third and any other value passes null.
        super(SpacerFields.defaultField, hub == Spacing.ZERO ? 2 : 1, hub == Spacing.SPACE ? 2 : null);
        this.hub = hub;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof HubKey) {
            Spacing otherHub = ((HubKey) other).hub;
            return this.hub == otherHub;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hub.hashCode();
    }
}
