/*
 * Maps CrashType ordinals to switch case numbers: native is 1, JS is 2 and Flutter is 3, and every
 * other slot stays 0. Each write is guarded, so a missing enum constant leaves its slot at 0
 * instead of failing class initialisation.
 */
package unnamed;

public abstract class CrashTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CrashType;

    static {
        int[] is = new int[CrashType.values().length];
        try {
            is[CrashType.NATIVE_CRASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CrashType.JS_CRASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CrashType.FLUTTER_CRASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CrashType = is;
    }
}
