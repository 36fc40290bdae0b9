/*
 * Static table that maps v3g ordinals to case numbers for switch statements. Comment maps to 1,
 * Doctype to 2, StartTag to 3, EndTag to 4, Character to 5 and EOF to 6. The array is sized to all
 * v3g values, so any constant not listed stays at 0.
 */
package unnamed;

public abstract class TokenTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$v3g = new int[v3g.values().length];

    static {
        // Each assignment has its own guard, so a constant missing at run time leaves only its
        // slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$unnamed$v3g[v3g.Comment.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$v3g[v3g.Doctype.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$v3g[v3g.StartTag.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$v3g[v3g.EndTag.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$unnamed$v3g[v3g.Character.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$unnamed$v3g[v3g.EOF.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
