/*
 * Holds the alpha component of a fixed ARGB color as a shared constant.
 */
package unnamed;

import android.graphics.Color;

public abstract class ScrimDefaults {
    public static final int scrimAlpha = Color.alpha(-1728053248);
}
