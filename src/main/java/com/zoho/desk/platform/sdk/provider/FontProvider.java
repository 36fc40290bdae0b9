package com.zoho.desk.platform.sdk.provider;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType;

import java.util.HashMap;

/**
 * The theme's colours. The UI definition gives a light and a dark colour for each colour uid; the
 * host may replace a colour, by the colour's rUid, through its palette. The theme in force (light,
 * dark, or the system's) picks the set.
 */
public final class FontProvider {

    private final HashMap<String, Integer> lightColors = new HashMap<>();
    private final HashMap<String, Integer> darkColors = new HashMap<>();
    private boolean isDarkTheme;

    public FontProvider(ZPlatformUIProto.ZPApp app, ZPlatformDataProvider dataProvider) {
        fill(lightColors, app, false, dataProvider);
        fill(darkColors, app, true, dataProvider);
    }

    private static void fill(HashMap<String, Integer> colors, ZPlatformUIProto.ZPApp app, boolean dark, ZPlatformDataProvider dataProvider) {
        ZPlatformThemeColorPalette palette = dataProvider != null ? dataProvider.prepareThemeColorPalette(dark) : null;
        for (ZPlatformUIProto.ZPColorRGB color : dark ? app.getDarkColorsList() : app.getLightColorsList()) {
            Integer hostColor = palette != null ? palette.getColors().get(color.getRUid()) : null;
            colors.put(color.getColorUid(), hostColor != null ? hostColor
                    : Color.argb(Math.round(color.getA() * 255), color.getR(), color.getG(), color.getB()));
        }
    }

    public void setTheme(Context context, ZPlatformThemeType themeType) {
        if (themeType == ZPlatformThemeType.SYSTEM) {
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            isDarkTheme = nightMode == Configuration.UI_MODE_NIGHT_YES;
        } else {
            isDarkTheme = themeType == ZPlatformThemeType.DARK;
        }
    }

    /**
     * The colour of the given uid in the theme in force; a colour the definition doesn't hold is
     * the item's own data colour (null when it has none).
     */
    public Integer getColor(String colorId, Integer dataColor) {
        Integer color = colorId != null ? (isDarkTheme ? darkColors : lightColors).get(colorId) : null;
        return color != null ? color : dataColor;
    }
}
