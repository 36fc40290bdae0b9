/*
 * Holds a table from the ordinals of MethodToInvoke constants to case numbers 1 through 7. Switch
 * statements use it so they match on stable numbers rather than on ordinals, which change when
 * constants are reordered. Slots not filled stay 0, which no case matches.
 */
package unnamed;

public abstract class MethodTypeSwitchMap {
    /**
     * Sized from the enum at runtime, so it stays in step with however many constants exist.
     */
    public static final int[] $SwitchMap$unnamed$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        // Each assignment has its own try block. If a constant is missing at runtime, only its
        // slot stays 0 and the rest still fill in, instead of class initialization failing.
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
