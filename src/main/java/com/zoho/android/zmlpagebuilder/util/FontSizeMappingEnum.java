/*
 * Maps size levels "1" to "10" to a font size and an icon size, and each constant holds its key
 * string and both numbers. A static block fills three lookup maps once the constants exist.
 * getFontSizeype resolves a key string, while getFontSize and getIconSize read the numbers for a
 * constant.
 */
package com.zoho.android.zmlpagebuilder.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Font size type
 */
public enum FontSizeMappingEnum {

    ONE("1", 12, 30),
    TWO("2", 14, 33),
    THREE("3", 16, 36),
    FOUR("4", 18, 42),
    FIVE("5", 24, 47),
    SIX("6", 28, 50),
    SEVEN("7", 32, 54),
    EIGHT("8", 36, 57),
    NINE("9", 40, 60),
    TEN("10", 44, 63);

    private static Map<String, FontSizeMappingEnum> fontStringMap = new HashMap<String, FontSizeMappingEnum>();
    private static Map<FontSizeMappingEnum, Integer> fontSizeMap = new HashMap<FontSizeMappingEnum, Integer>();
    private static Map<FontSizeMappingEnum, Integer> iconSizeMap = new HashMap<FontSizeMappingEnum, Integer>();

    private String fontStringInApp;
    private int fontSize;
    private final int iconSize;

    static {
        for (FontSizeMappingEnum type : values()) {
            fontStringMap.put(type.fontStringInApp, type);
            fontSizeMap.put(type, type.fontSize);
            iconSizeMap.put(type, type.iconSize);
        }
    }

    private FontSizeMappingEnum(String fontString, int fontSize, int iconSize) {
        this.fontStringInApp = fontString;
        this.fontSize = fontSize;
        this.iconSize = iconSize;
    }

    public static FontSizeMappingEnum getFontSizeype(String fontSize) {
        FontSizeMappingEnum toReturn = fontStringMap.get(fontSize);
        // Unknown or null keys fall back to FIVE, so "11" gives font size 24 and icon size 47.
        if (toReturn == null) {
            toReturn = FIVE;
        }
        return toReturn;
    }

    public static int getFontSize(FontSizeMappingEnum type) {
        // A null type finds no entry and throws NullPointerException when the result is unboxed.
        return fontSizeMap.get(type);
    }

    public static int getIconSize(FontSizeMappingEnum type) {
        return iconSizeMap.get(type);
    }
}
