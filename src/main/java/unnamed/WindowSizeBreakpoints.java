/*
 * Holds window width breakpoints of 0, 600 and 840 dp as a set of Dp values.
 */
package unnamed;

import java.util.Set;

public abstract class WindowSizeBreakpoints {

	public static final Set breakpoints = ArraysJvm.setOf(new Dp[]{new Dp(0.0F), new Dp(600.0F), new Dp(840.0F)});

	static {
		ArraysJvm.setOf(new Dp[]{new Dp(0.0F), new Dp(600.0F), new Dp(840.0F), new Dp(1200.0F), new Dp(1600.0F)});
	}
}
