/*
 * Maps each KeyPrefixType ordinal to a fixed case number from 1 to 4 for switch statements, so
 * those switches keep working if the enum's order changes.
 */
package unnamed;

public abstract class KeyPrefixTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$KeyPrefixType = new int[KeyPrefixType.values().length];

    static {
        // A missing constant throws NoSuchFieldError, which is caught and leaves its slot at 0.
        try {
            $SwitchMap$unnamed$KeyPrefixType[KeyPrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$KeyPrefixType[KeyPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$KeyPrefixType[KeyPrefixType.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$KeyPrefixType[KeyPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
