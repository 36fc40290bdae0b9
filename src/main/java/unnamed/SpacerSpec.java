/*
 * Describes a field-type spacer built from a BlankStyle. Two values passed to the base class
 * follow from the style. Instances compare and hash only by that style.
 */
package unnamed;

public final class SpacerSpec extends SpacerBase {
    public final BlankStyle spacing;

    public SpacerSpec(BlankStyle self) {
        // ZERO selects 2 and any other style 1; SPACE alone supplies Integer 2, others pass null.
        super(
                SpacerType.FIELD,
                self == BlankStyle.ZERO ? 2 : 1,
                self == BlankStyle.SPACE ? Integer.valueOf(2) : null);
        this.spacing = self;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof SpacerSpec) {
            SpacerSpec that = (SpacerSpec) other;
            // Styles are compared by reference, so only the same BlankStyle value matches.
            if (this.spacing == that.spacing) return true;
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.spacing.hashCode();
    }
}
