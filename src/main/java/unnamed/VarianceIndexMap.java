/*
 * Switch table mapping each Variance ordinal to case 1, 2 or 3; a catch leaves a slot at 0 if that
 * constant is absent at run time.
 */
package unnamed;

public abstract class VarianceIndexMap {
    public static final int[] $SwitchMap$unnamed$Variance;

    static {
        int[] indices = new int[Variance.values().length];
        try {
            indices[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Variance = indices;
    }
}
