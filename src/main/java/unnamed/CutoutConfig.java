/*
 * Holds two alignment values, both set to ComposeHelpers.VERTICAL_TOP by the constructor. Equality
 * and hashing use both alignments. The text form also prints an isAlwaysMinimized flag that is
 * fixed at false and has no field.
 */
package unnamed;

public final class CutoutConfig extends DiffContents {
    public final DpValue minimizedAlignment;
    public final DpValue expandedAlignment;

    public CutoutConfig() {
        DpValue alignment = ComposeHelpers.VERTICAL_TOP;
        minimizedAlignment = alignment;
        expandedAlignment = alignment;
    }

    public boolean equals(Object other) {
        if (this == other) return true; // identity check first
        if (other instanceof CutoutConfig) {
            CutoutConfig cutout = (CutoutConfig) other;
            // Both alignments must match through MediaUtils2.areEqual; any non-CutoutConfig
            // argument, null included, falls through to false.
            if (MediaUtils2.areEqual(minimizedAlignment, cutout.minimizedAlignment) && 
                MediaUtils2.areEqual(expandedAlignment, cutout.expandedAlignment)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Seeds the hash with the constant false flag times 31, mixes in the minimized value, then
        // adds the expanded value's float hash.
        int result = HashHelper.mixFloat(Boolean.hashCode(false) * 31, minimizedAlignment.value, 31);
        return Float.hashCode(expandedAlignment.value) + result;
    }

    public String toString() {
        String sb = "Cutout(isAlwaysMinimized=false, minimizedAlignment=" +
                minimizedAlignment +
                ", expandedAlignment=" +
                expandedAlignment +
                ')';
        return sb;
    }
}
