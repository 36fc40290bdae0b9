/*
 * Switch lookup table from HorizontalSide ordinal to case number: LEFT gives 1, RIGHT 2, any other
 * constant 0. Each NoSuchFieldError catch lets the table still build when that constant is absent
 * at run time.
 */
package unnamed;

public abstract class ScaleTypeSwitchMap2 {

    public static final int[] $SwitchMap$unnamed$HorizontalSide;

    static {
        int[] mapping = new int[HorizontalSide.values().length];
        try {
            mapping[HorizontalSide.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[HorizontalSide.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$HorizontalSide = mapping;
    }
}
