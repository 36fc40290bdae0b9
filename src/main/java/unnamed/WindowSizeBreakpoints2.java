/*
 * Holds the set of window-size breakpoints 0, 480 and 900 as Dp values.
 */
package unnamed;

import java.util.Set;

public abstract class WindowSizeBreakpoints2 {
    public static final Set breakpoints = ArrayUtils.toSet(new Dp[]{new Dp(0.0f), new Dp(480.0f), new Dp(900.0f)});
}
