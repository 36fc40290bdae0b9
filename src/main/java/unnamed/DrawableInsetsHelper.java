/*
 * Static helper returning a drawable's optical insets via Drawable.getOpticalInsets, a platform
 * method added in API 29.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

public abstract class DrawableInsetsHelper {
    public static Insets getOpticalInsets(Drawable drawable) {
        return drawable.getOpticalInsets();
    }
}
