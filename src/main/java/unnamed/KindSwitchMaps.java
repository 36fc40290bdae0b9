/*
 * Holds a table from Kind ordinals to case numbers 1 through 6, so switches on Kind can branch on
 * fixed integers.
 */
package unnamed;

public abstract class KindSwitchMaps {
    public static final int[] $SwitchMap$unnamed$Kind;

    static {
        // The table is sized to the current constant count. Each assignment is guarded against
        // NoSuchFieldError, so a constant missing at run time leaves its slot at 0 instead of
        // failing class initialization.
        final int[] kindMapping = new int[Kind.values().length];
        try {
            kindMapping[Kind.FILE_FACADE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            kindMapping[Kind.MULTIFILE_CLASS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            kindMapping[Kind.MULTIFILE_CLASS_PART.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            kindMapping[Kind.SYNTHETIC_CLASS.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            kindMapping[Kind.UNKNOWN.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            kindMapping[Kind.CLASS.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$Kind = kindMapping;
    }
}
