/*
 * Lookup table from MethodToInvoke ordinals to case numbers 1 to 7, filled once when the class
 * loads. Any constant not listed keeps the default 0.
 */
package unnamed;

public abstract class MessageOpSwitchMap {
    // Maps each MethodToInvoke constant to its switch case index
    public static final int[] methodToInvokeOrdinals = new int[MethodToInvoke.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time leaves only its
        // slot at 0 and the remaining entries are still filled.
        try {
            // For example, NEW_MUTABLE_INSTANCE maps to 1 and SET_MEMOIZED_IS_INITIALIZED maps to
            // 7.
            methodToInvokeOrdinals[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeOrdinals[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeOrdinals[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeOrdinals[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeOrdinals[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeOrdinals[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeOrdinals[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
