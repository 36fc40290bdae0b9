/*
 * Maps SyntaxVersion ordinals to switch case numbers; only PROTO3 gets case 1, and every other
 * slot stays 0.
 */
package unnamed;

public abstract class ProtoSyntaxMapper {
    public static final int[] $SwitchMap$unnamed$SyntaxVersion = new int[SyntaxVersion.values().length];

    static {
        try {
            $SwitchMap$unnamed$SyntaxVersion[SyntaxVersion.PROTO3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
