/*
 * Builds a lookup table from each AuthenticationWebHandler2 constant's ordinal to a case number
 * (Left 1, Top 2, None 3) that a switch can branch on.
 */
package unnamed;

public abstract class AlignmentSwitchMap4 {
    public static final int[] $SwitchMap$unnamed$AuthenticationWebHandler2;

    static {
        // The array is sized by the current constant count, so any other constant keeps the
        // default case number 0.
        int[] mapping = new int[AuthenticationWebHandler2.values().length];

        // constants missing at runtime are skipped
        try {
            mapping[AuthenticationWebHandler2.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AuthenticationWebHandler2.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[AuthenticationWebHandler2.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$unnamed$AuthenticationWebHandler2 = mapping;
    }
}
