/*
 * Maps the ordinal of each MethodToInvoke constant to a case number from 1 to 7 for switch
 * statements; slots left at 0 are unmapped.
 */
package unnamed;

public abstract class RequestTypeSwitchMap {

    /**
     * Sized by values().length, so every ordinal has a slot.
     */
    public static final int[] SWITCH_MAP = new int[MethodToInvoke.values().length];

    static {
        try {
            // NoSuchFieldError is caught so that a missing constant only leaves its slot at 0
            // instead of failing class initialization.
            SWITCH_MAP[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            SWITCH_MAP[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            SWITCH_MAP[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            SWITCH_MAP[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            SWITCH_MAP[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            SWITCH_MAP[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
