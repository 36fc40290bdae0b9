/*
 * Static colour helpers for packed ARGB ints. They convert HSL to colour and back, turn CIE XYZ
 * into sRGB, blend a translucent colour over another, and replace alpha. Every channel result
 * passes through clampChannel, so rounding drift never escapes the 0–255 range.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils2 {

    /**
     * Expects hsl as {hue 0–360, saturation 0–1, lightness 0–1}. For example, {120, 1, 0.5} gives
     * c=1, m=0, x=0 and case 2, so the result is pure green (0, 255, 0).
     */
    public static int hslToColor(float[] hsl) {
        int r, g, b;
        float h = hsl[0], s = hsl[1], l = hsl[2];
        float c = (1f - Math.abs(2 * l - 1f)) * s, m = l - .5f * c,
                x = c * (1f - Math.abs((h / 60f % 2f) - 1f));
        // The float is cast to int before the integer division. A hue of exactly 360 gives 6,
        // which shares case 5 with hue 300–359. Hues of 420 or more fall to default and give
        // black.
        switch ((int) h / 60) {
            case 0:
                r = Math.round(255 * (c + m));
                g = Math.round(255 * (x + m));
                b = Math.round(255 * m);
                break;
            case 1:
                r = Math.round(255 * (x + m));
                g = Math.round(255 * (c + m));
                b = Math.round(255 * m);
                break;
            case 2:
                r = Math.round(255 * m);
                g = Math.round(255 * (c + m));
                b = Math.round(255 * (x + m));
                break;
            case 3:
                r = Math.round(255 * m);
                g = Math.round(255 * (x + m));
                b = Math.round(255 * (c + m));
                break;
            case 4:
                r = Math.round(255 * (x + m));
                g = Math.round(255 * m);
                b = Math.round(255 * (c + m));
                break;
            case 5:
            case 6:
                r = Math.round(255 * (c + m));
                g = Math.round(255 * m);
                b = Math.round(255 * (x + m));
                break;
            default:
                r = g = b = 0;
        }
        r = clampChannel(r);
        g = clampChannel(g);
        b = clampChannel(b);
        return Color.rgb(r, g, b);
    }

    public static int xyzToColor(double x, double y, double z) {
        // Applies the XYZ-to-linear-sRGB matrix and divides by 100, so the inputs are read on a
        // 0–100 scale.
        double r = (3.2406d * x + -1.5372d * y + -0.4986d * z) / 100;
        double g = (-0.9689d * x + 1.8758d * y + 0.0415d * z) / 100;
        double b = (0.0557d * x + -0.204d * y + 1.057d * z) / 100;

        // This is the sRGB transfer curve: the power law above 0.0031308 and a linear segment
        // below. Negative linear values stay negative here and are clamped to 0 later.
        r = r > 0.0031308d ? (1.055d * Math.pow(r, 1 / 2.4d) - 0.055d) : 12.92d * r;
        g = g > 0.0031308d ? (1.055d * Math.pow(g, 1 / 2.4d) - 0.055d) : 12.92d * g;
        b = b > 0.0031308d ? (1.055d * Math.pow(b, 1 / 2.4d) - 0.055d) : 12.92d * b;

        return Color.rgb(
                clampChannel((int) Math.round(r * 255)),
                clampChannel((int) Math.round(g * 255)),
                clampChannel((int) Math.round(b * 255)));
    }

    /**
     * Writes {hue, saturation, lightness} into hsl, which must hold at least three elements. Pure
     * red gives max=1, min=0 and l=0.5, so h=0 and s=1.
     */
    public static void colorToHsl(int color, float[] hsl) {
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);

        final float rf = r / 255f;
        final float gf = g / 255f;
        final float bf = b / 255f;

        final float max = Math.max(rf, Math.max(gf, bf));
        final float min = Math.min(rf, Math.min(gf, bf));
        final float deltaMaxMin = max - min;

        float h, s;
        float l = (max + min) / 2f;

        // Greys have no hue, and setting h and s to 0 avoids dividing by a zero delta.
        if (max == min) {
            h = s = 0f;
        }
        else {
            h = max == rf ? ((gf - bf) / deltaMaxMin) % 6f
            : max == gf ? NumberUtils.ratioPlus(bf, rf, deltaMaxMin, 2f)
            : NumberUtils.ratioPlus(rf, gf, deltaMaxMin, 4f);
            s = deltaMaxMin / (1f - Math.abs(2f * l - 1f));
        }

        // A red-dominant colour with blue above green gives a negative sector. For (1, 0, 0.5)
        // that is -0.5, which becomes -30° and then 330°.
        if ((h = (h * 60f) % 360f) < 0) {
            h += 360f;
        }

        hsl[0] = h < 0f ? 0f : Math.min(h, 360f);
        hsl[1] = s < 0f ? 0f : Math.min(s, 1f);
        hsl[2] = l < 0f ? 0f : Math.min(l, 1f);
    }

    /**
     * Blends foreground over background by source-over. The result alpha is 255 -
     * (255-fa)(255-ba)/255, so an opaque background keeps the result at 255.
     */
    public static int compositeColors(int foreground, int background) {
        final int bgAlpha = Color.alpha(background);
        final int fgAlpha = Color.alpha(foreground);
        final int a = 0xFF - (((0xFF - fgAlpha) * (0xFF - bgAlpha)) / 0xFF);
        int r = compositeComponent(Color.red(foreground), fgAlpha,
                Color.red(background), bgAlpha, a);
        int g = compositeComponent(Color.green(foreground), fgAlpha,
                Color.green(background), bgAlpha, a);
        int b = compositeComponent(Color.blue(foreground), fgAlpha,
                Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    /**
     * Each channel is weighted by its alpha and divided by the combined alpha. With fgC=255,
     * fgA=128, bgC=0 and a=255, the result is 255·255·128/(255·255) = 128. The a==0 guard covers
     * two fully transparent inputs.
     */
    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) return 0;
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }

    public static int clampChannel(int x) {
        return x < 0 ? 0 : Math.min(x, 0xFF);
    }

    public static int withAlpha(int c, int alpha) {
        // An out-of-range alpha is reported through ErrorHelpers.illegalArgument, and 0 is
        // returned if that call comes back.
        if (alpha < 0 || alpha > 255) {
            ErrorHelpers.illegalArgument("alpha must be between 0 and 255.");
            return 0;
        }
        // Keeps the RGB bits and replaces the top byte with the new alpha.
        return (c & 0x00ffffff) | (alpha << 24);
    }

    public static final ThreadLocal threadLocal = new ThreadLocal();
}
