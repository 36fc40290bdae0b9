/*
 * Maps TokenType ordinals to switch labels: TAG becomes 1 and every other constant 0; a missing
 * TAG constant is tolerated.
 */
package unnamed;

public abstract class SwitchMapHolder3 {
    public static final int[] $SwitchMap$unnamed$TokenType;

    static {
        int[] mapping = new int[TokenType.values().length];
        try {
            mapping[TokenType.TAG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TokenType = mapping;
    }
}
