/*
 * Android color filter that tints with a long-encoded color under an int blend mode, keeping both
 * values so filters can be compared by value. The platform filter is built before the superclass
 * constructor runs and is chosen by API level. Equality and hashing use only color and blendMode.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendModeColorFilter extends GraphicsColorFilter {
    public final int blendMode;
    public final long color;

    public BlendModeColorFilter(long color, int blendMode) {
        // The filter is built by a helper because the parent needs it at construction.
        super(buildFilter(color, blendMode));
        this.color = color;
        this.blendMode = blendMode;
    }

    private static ColorFilter buildFilter(long color, int blendMode) {
        ColorFilter filter;
        // BlendMode-based color filters exist from API 29. Older versions get a
        // PorterDuffColorFilter, with the int mode mapped to a PorterDuff mode instead. The same
        // ARGB conversion is used on both paths.
        if (Build.VERSION.SDK_INT >= 29) {
            InsetsBuilderFactory.prepare();
            filter = InsetsBuilderFactory.createFilter(ColorUtils.toArgb(color), NetworkInfoUtil.toBlendMode(blendMode));
        } else {
            filter = new PorterDuffColorFilter(ColorUtils.toArgb(color), NetworkInfoUtil.toPorterDuffMode(blendMode));
        }
        return filter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlendModeColorFilter)) {
            return false;
        }
        BlendModeColorFilter blendModeColorFilter = (BlendModeColorFilter) other;
        // Colors are compared through Color2.colorEquals, not with ==, and both fields must match.
        if (!Color2.colorEquals(this.color, blendModeColorFilter.color) || this.blendMode != blendModeColorFilter.blendMode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int seed = Color2.DEFAULT_HASH;
        // The hash is 31 × Long.hashCode(color) + blendMode, which covers the same two fields that
        // equals compares; for example, blendMode 3 adds 3 to the scaled color hash.
        return Integer.hashCode(this.blendMode) + (Long.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        // Color and mode are printed through their display helpers rather than as raw numbers.
        return Strings.concat("BlendModeColorFilter(color=", Color2.toDisplayString(this.color), ", blendMode=", BlendModes.toName(this.blendMode), ")");
    }
}
