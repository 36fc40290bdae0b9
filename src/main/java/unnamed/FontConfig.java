/*
 * Holds process-wide text and spacing settings in static fields and reports a font family. The
 * static initializer assigns values first and then calls resetDefaults, which overwrites most of
 * them. After class loading, lineSpacing is therefore 1 and titleSize and bodySize are 16, not the
 * 2 and 18 set just before. getFontFamily reads a boolean preference on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class FontConfig {
    public static boolean useNewTheme;
    public static boolean boldEnabled;
    public static boolean devMode;
    public static boolean enforced;
    public static int textSizeLarge;
    public static int iconSizeSmall;
    public static int iconSizeMedium;
    public static final kotlin.Lazy lazyPrefs = kotlin.LazyKt.lazy(() -> Boolean.FALSE);
    public static int strokeWidth;
    public static int textSizeMedium;
    public static boolean fontEnabled;
    public static int spacingLarge;
    public static int spacingSmall;
    public static int padding;
    public static int lineSpacing;
    public static int titleSize;
    public static int bodySize;
    public static final int FONT_STYLE_DEFAULT = 2;

    static {
        strokeWidth = 1;
        textSizeMedium = 2;
        fontEnabled = true;
        spacingLarge = 12;
        spacingSmall = 3;
        padding = 16;
        lineSpacing = 2;
        titleSize = 18;
        bodySize = 18;
        resetDefaults();
    }

    public static String getFontFamily() {
        // lazyPrefs as built here always yields false, so the preference lookup below is the path
        // taken.
        if ((Boolean) lazyPrefs.getValue()) {
            return "ZohoPuvi";
        }

        SharedPreferences sharedPreferences = com.zoho.creator.ui.base.ZCBaseDelegate.context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // The flag is read from the private Login preferences and defaults to false, so when the
        // key is absent the method returns null.
        boolean isOptionEnable = sharedPreferences.getBoolean("Dev_isPuviFontEnforcedForNewTheme", false);
        return isOptionEnable ? "ZohoPuvi" : null;
    }

    public static int getHeadingSize() {
        return titleSize;
    }

    public static int getLabelSize() {
        return bodySize;
    }

    public static int getLineSpacingExtra() {
        return lineSpacing;
    }

    public static void resetDefaults() {
        lineSpacing = 1;
        enforced = false;
        textSizeMedium = 2;
        fontEnabled = false;
        textSizeLarge = 5;
        spacingLarge = 5;
        padding = 16;
        spacingSmall = 3;
        titleSize = 16;
        bodySize = 16;

        // devMode is read only here, so enforced matches it only at the moment resetDefaults runs.
        // During class initialization devMode still holds its default of false.
        if (devMode) {
            enforced = true;
        }
    }
}
