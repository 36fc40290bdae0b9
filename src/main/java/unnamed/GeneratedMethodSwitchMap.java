/*
 * Fills the q77 table once, at class load, giving the seven listed constants the case numbers 1
 * through 7 in declaration order here. Each assignment sits in its own try, so a constant missing
 * at run time raises a NoSuchFieldError that is swallowed. That leaves its slot 0 without touching
 * the other entries, and any ordinal not listed also stays 0.
 */
package unnamed;

public abstract class GeneratedMethodSwitchMap {
    // Ordinal-to-case table for switches over q77.
    public static final int[] $SwitchMap$unnamed$q77 = new int[q77.values().length];

    static {
        try {
            $SwitchMap$unnamed$q77[q77.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$q77[q77.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$q77[q77.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$q77[q77.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$q77[q77.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$q77[q77.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$q77[q77.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
