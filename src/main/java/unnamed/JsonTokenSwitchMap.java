/*
 * Builds a lookup table indexed by JsonToken ordinal in which NUMBER maps to 1, BEGIN_ARRAY to 2,
 * BEGIN_OBJECT to 3, and every other token stays 0.
 */
package unnamed;

public abstract class JsonTokenSwitchMap {
    public static final int[] $SwitchMap$unnamed$JsonToken = new int[JsonToken.values().length];
    
    static {
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            JsonTokenSwitchMap.$SwitchMap$unnamed$JsonToken[JsonToken.NUMBER.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            JsonTokenSwitchMap.$SwitchMap$unnamed$JsonToken[JsonToken.BEGIN_ARRAY.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            JsonTokenSwitchMap.$SwitchMap$unnamed$JsonToken[JsonToken.BEGIN_OBJECT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
    }
}
