package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import java.util.HashMap;

/**
 * Color palettes by theme index, with light and dark variants.
 */
public abstract class ColorPalettes {

    // Static color constants
    public static final ComponentExtras lightPalette = new ComponentExtras(10, "#FFFFFF", "#000000");
    public static final ComponentExtras darkPalette = new ComponentExtras(10, "#000000", "#FFFFFF");
    /**
     * White is the starting content colour of every built pair.
     */
    public static final int white = Color.parseColor("#FFFFFF");
    // Cache of built palettes, keyed by index and mode
    public static final HashMap<String, ThemeInfo> colorPairCache = new HashMap<>();

    /**
     * Returns light mode color for the given index
     */
    public static String getLightColor(int index) {
        // Indexes outside 2 to 15, including 0 and 1, fall back to the default.
        switch (index) {
            case 2:  return "#dbdbdb";
            case 3:  return "#AE6361";
            case 4:  return "#1FA257";
            case 5:  return "#E0871A";
            case 6:  return "#41AEA9";
            case 7:  return "#AE6175";
            case 8:  return "#DF4574";
            case 9:  return "#DA4743";
            case 10: return "#5800DB";
            case 11: return "#D71868";
            case 12: return "#295BF9";
            case 13: return "#32174D";
            case 14: return "#4B3621";
            case 15: return "#004953";
            default: return "#536DCB";
        }
    }

    /**
     * Returns dark mode color for the given index
     */
    public static String getDarkColor(int index) {
        switch (index) {
            case 2:  return "#1F2024";
            case 3:  return "#B45C5B";
            case 4:  return "#1FB45A";
            case 5:  return "#EB912A";
            case 6:  return "#48BBB4";
            case 7:  return "#B45B70";
            case 8:  return "#F0477B";
            case 9:  return "#E64D4A";
            case 10: return "#5800DB";
            case 11: return "#D71868";
            case 12: return "#295BF9";
            case 13: return "#32174D";
            case 14: return "#4B3621";
            case 15: return "#004953";
            default: return "#3A54B2";
        }
    }

    /**
     * Returns a ThemeInfo for the given index and mode with two variations.
     *
     * @param index Theme color index
     * @param isDark Whether to return dark mode variations
     * @return ThemeInfo with primary and secondary color sets
     */
    public static ThemeInfo getColorPair(int index, boolean isDark) {
        // Key combines index and mode, e.g. index 3 dark gives "3_true".
        String cacheKey = index + "_" + isDark;
        ThemeInfo cached = colorPairCache.get(cacheKey);

        if (cached != null) {
            return cached;
        }
        // color1 always uses the dark colour and color2 the light one, whatever isDark is.
        ThemeColors3 color1 = new ThemeColors3(Color.parseColor(getDarkColor(index)), white);
        ThemeColors3 color2 = new ThemeColors3(Color.parseColor(getLightColor(index)), white);
        // In light mode content stays white; in dark mode it is recomputed for contrast, with
        // opposite flags for the two colours.
        if (isDark) {
            color1.contentColor = ColorUtils.contrastColor(color1.baseColor, false);
            color2.contentColor = ColorUtils.contrastColor(color2.baseColor, true);
        }
        // The result is cached, so callers must not change the shared colour objects.
        ThemeInfo result = new ThemeInfo(color1, color2, ThemeMode.NONE);
        colorPairCache.put(cacheKey, result);

        return result;
    }


    /**
     * Determines if dark mode is currently active.
     */
    public static boolean isDarkMode(Context context) {
        context.getClass();
        // Masks uiMode so other configuration bits do not affect the check.
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
