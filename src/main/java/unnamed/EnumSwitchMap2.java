/*
 * Builds a lookup table from MessageOperation ordinals to the case numbers 1 to 7, so a switch can
 * branch on the table value rather than on the ordinal itself. Each store is wrapped in a catch of
 * NoSuchFieldError, so a constant missing at run time leaves its entry at 0, which matches no
 * case.
 */
package unnamed;

public abstract class EnumSwitchMap2 {
    // Maps MessageOperation ordinals to the case numbers used by switch statements.
    public static final int[] $SwitchMap$unnamed$MessageOperation;

    static {
        // The table has one slot per constant; any slot not assigned below keeps 0.
        int[] map = new int[MessageOperation.values().length];
        $SwitchMap$unnamed$MessageOperation = map;

        try {
            // This store goes through the local map, which is the same array as the field.
            map[MessageOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
