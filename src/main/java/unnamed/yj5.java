/*
 * Tints colors that match the theme's surface color with an overlay that depends on elevation,
 * using Material theme attributes read once from a Context. The constructor caches the
 * overlay-enabled flag, the overlay, accent and surface colors, and the display density. a(color,
 * elevation) then works from these cached values alone.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

public final class yj5 {
    // Alpha applied to the accent overlay color
    public static final int f = (int) Math.round(5.1000000000000005);
    public final boolean a;
    public final int b;
    public final int c;
    public final int d;
    public final float e;

    public yj5(Context context) {
        int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
        boolean enabled = a2a.b(context.getTheme(), elevationOverlayEnabled, false);
        Integer overlayColor = d3a.b(context, R.attr.elevationOverlayColor);
        // Color attributes that do not resolve fall back to 0, and an accent of 0 skips the accent
        // step in a.
        int overlay = overlayColor != null ? overlayColor.intValue() : 0;
        Integer accentColor = d3a.b(context, R.attr.elevationOverlayAccentColor);
        int accent = accentColor != null ? accentColor.intValue() : 0;
        Integer surfaceColor = d3a.b(context, R.attr.colorSurface);
        int surface = surfaceColor != null ? surfaceColor.intValue() : 0;
        float density = context.getResources().getDisplayMetrics().density;
        a = enabled;
        b = overlay;
        c = accent;
        d = surface;
        e = density;
    }

    public final int a(int color, float elevation) {
        if (a && ca3.g(color, 255) == this.d) {
            float density = this.e;
            float overlayFraction;
            if (!(density <= 0.0F) && !(elevation <= 0.0F)) {
                // The fraction is (4.5 * ln(1 + elevation / density) + 2) / 100, capped at 1, and
                // 0 when density or elevation is not positive. For example, density 2 and
                // elevation 2 give about 0.051.
                overlayFraction = Math.min(((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F);
            } else {
                overlayFraction = 0.0F;
            }
            int alpha = Color.alpha(color);
            int blended = d3a.d(ca3.g(color, 255), overlayFraction, b);
            if (overlayFraction > 0.0F) {
                int accent = this.c;
                if (accent != 0) {
                    blended = ca3.d(ca3.g(accent, yj5.f), blended);
                }
            }
            return ca3.g(blended, alpha);
        }
        return color;
    }
}
