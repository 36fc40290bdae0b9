/*
 * Represents a set of layer outsets in which left, top, right and bottom are all 0 dp. Every
 * instance therefore equals every other, shares one hash code and prints the same text. ZERO is
 * the shared instance created at class load.
 */
package unnamed;

public final class LayerOutsets {
    public static final LayerOutsets ZERO;

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerOutsets)) {
            return false;
        }
        // Every component is the constant 0, so any two LayerOutsets instances compare equal.
        return Dp.isEqual(0.0f, 0.0f) && Dp.isEqual(0.0f, 0.0f) && Dp.isEqual(0.0f, 0.0f) && Dp.isEqual(0.0f, 0.0f);
    }

    @Override 
    public final int hashCode() {
        // Mixes the four zero components in order with multiplier 31. This keeps the hash equal
        // for all instances, as equals requires.
        return Float.hashCode(0.0f) + ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(Float.hashCode(0.0f) * 31, 0.0f, 31), 0.0f, 31);
    }

    @Override 
    public final String toString() {
        String start = Dp.formatDp(0.0f);
        String top = Dp.formatDp(0.0f);
        String end = Dp.formatDp(0.0f);
        String bottom = Dp.formatDp(0.0f);
        return ListUtil.concatFive(ErrorMessages.concat("LayerOutsets(left=", start, ", top=", top, ", right="), end, ", bottom=", bottom, ")");
    }

    static {
        LayerOutsets layerOutsets;
        LayerOutsets layerOutsets2 = new LayerOutsets();
        // The non-negativity check compares constant zeros, so it passes, and ZERO gets the new
        // instance on either branch.
        if (Dp.compare(0.0f, 0.0f) < 0 || Dp.compare(0.0f, 0.0f) < 0 || Dp.compare(0.0f, 0.0f) < 0 || Dp.compare(0.0f, 0.0f) < 0) {
            ArgumentChecks.fail("Layer outsets must be non-negative");
            layerOutsets = layerOutsets2;
        } else {
            layerOutsets = layerOutsets2;
        }

        ZERO = layerOutsets;
    }
}
