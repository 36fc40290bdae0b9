/*
 * Table from each XmlTokenType ordinal to a fixed case number from 1 to 5 for switch statements;
 * any ordinal not listed stays 0.
 */
package unnamed;

/**
 * Maps each {@link XmlTokenType} to its index for switch statements.
 */
public abstract class XmlTokenTypeMap {
    public static final int[] $SwitchMap$unnamed$XmlTokenType;

    static {
        // Sized from the enum's current constants, so every ordinal has a slot. Example: a switch
        // on END_TAG finds 5 at END_TAG's ordinal.
        int[] is = new int[XmlTokenType.values().length];
        // Each entry has its own NoSuchFieldError catch, so if a constant is missing at run time
        // only that entry is skipped and the rest are still filled.
        try {
            is[XmlTokenType.EOF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[XmlTokenType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[XmlTokenType.START_TAG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[XmlTokenType.SELF_CLOSING_TAG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[XmlTokenType.END_TAG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$XmlTokenType = is;
    }
}
