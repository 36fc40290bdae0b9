/*
 * Colour helpers over packed ARGB ints. They blend an overlay onto a background with scaled alpha,
 * test whether a colour is light by its luminance, resolve theme attributes or typed values to
 * colours, and scale a colour's alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public abstract class ThemeColors4
{
    /**
     * The overlay's alpha is scaled before compositing; for example, alpha 200 with a fraction of
     * 0.5 becomes 100.
     */
    public static int compositeColor(int background, float alphaFraction, int overlay)
    {
        return ColorUtils2.compositeColors(ColorUtils2.withAlpha(overlay, Math.round(alphaFraction * Color.alpha(overlay))), background);
    }

    public static boolean isLightColor(int color)
    {
        // Colour 0 returns false at once, and alpha is ignored for every other colour.
        if (color != 0)  {
            ThreadLocal tempArray = ColorUtils2.TEMP_ARRAY;
            // Each thread reuses one 3-element buffer, created on its first call.
            double[] xyz = (double[]) tempArray.get();
            if (xyz == null) {
                xyz = new double[3];
                tempArray.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3)
            {
                Logger4.reportError("outXyz must have a length of 3.");
                boolean bool = false;
                return bool;
            }
            // sRGB to linear components
            double redSrgb = red / 255.0D;
            double redLinear;
            // Each channel is linearised from sRGB: values below 0.04045 are divided by 12.92, and
            // the rest use the 2.4 power curve, so 255 maps to 1.0.
            if (redSrgb < 0.04045D) {
                redLinear = redSrgb / 12.92D;
            } else {
                redLinear = Math.pow((redSrgb + 0.055D) / 1.055D, 2.4D);
            }
            double greenSrgb = green / 255.0D;
            double greenLinear;
            if (greenSrgb < 0.04045D) {
                greenLinear = greenSrgb / 12.92D;
            } else {
                greenLinear = Math.pow((greenSrgb + 0.055D) / 1.055D, 2.4D);
            }
            double blueSrgb = blue / 255.0D;
            double blueLinear;
            if (blueSrgb < 0.04045D) {
                blueLinear = blueSrgb / 12.92D;
            } else {
                blueLinear = Math.pow((blueSrgb + 0.055D) / 1.055D, 2.4D);
            }
            // Y is luminance on a 0–100 scale. White gives 100 and counts as light; pure red gives
            // 21.26 and does not.
            xyz[0] = (100.0D * (redLinear * 0.4124D + greenLinear * 0.3576D + blueLinear * 0.1805D));
            xyz[1] = (100.0D * (redLinear * 0.2126D + greenLinear * 0.7152D + blueLinear * 0.0722D));
            xyz[2] = (100.0D * (redLinear * 0.0193D + greenLinear * 0.1192D + blueLinear * 0.9505D));
            // luminance (Y) above half counts as light
            if (xyz[1] / 100.0D > 0.5D) {
                boolean bool = true;
                return bool;
            }
        }
        boolean bool = false;
        return bool;
    }

    public static int resolveTypedColor(Context context, TypedValue value)
    {
        int resourceId = value.resourceId;
        // A resource id takes precedence and is looked up through the context; otherwise the
        // inline data is returned.
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return value.data;
    }

    /**
     * Returns null when the attribute does not resolve in the context's theme.
     */
    public static Integer resolveThemeColor(Context context, int attr) {
        TypedValue tv = ThemeAttrs.resolveAttribute(context.getTheme(), attr);
        if (tv != null) {
            int resolved = resolveTypedColor(context, tv);
            return resolved;
        }
        return null;
    }

    /**
     * Scales the existing alpha by alpha/255 with integer division; for example, 200 with 128
     * gives 25600/255 = 100.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils2.withAlpha(color, Color.alpha(color) * alpha / 255);
    }
}
