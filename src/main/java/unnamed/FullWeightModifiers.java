/*
 * Wraps a modifier through ListUtil.weight with weight 1.0 and the flag set to true.
 */
package unnamed;

public final class FullWeightModifiers {
    public static final FullWeightModifiers instance = new FullWeightModifiers();

    public static Modifier2 applyFullWeight(Modifier2 modifier) {
        return ListUtil.weight(1.0f, modifier, true);
    }
}
