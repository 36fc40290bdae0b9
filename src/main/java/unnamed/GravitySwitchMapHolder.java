/*
 * Maps Gravity ordinals to switch cases: Center gives 1, Right gives 2 and all others give 0. A
 * constant missing at runtime is skipped and its slot stays 0.
 */
package unnamed;

public abstract class GravitySwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$Gravity;

    static {
        int[] is = new int[Gravity.values().length];
        try {
            is[Gravity.Center.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[Gravity.Right.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Gravity = is;
    }
}
