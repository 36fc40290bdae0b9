/*
 * Maps each Alignment constant's ordinal to a fixed case number: LEFT_ALIGN 1, RIGHT_ALIGN 2,
 * CENTER 3, any other constant 0.
 */
package unnamed;

public abstract class AlignMappings {
    public static final int[] $SwitchMap$unnamed$Alignment = new int[Alignment.values().length];

    static {
        // If a constant is missing at run time, its NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            $SwitchMap$unnamed$Alignment[Alignment.LEFT_ALIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.RIGHT_ALIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
