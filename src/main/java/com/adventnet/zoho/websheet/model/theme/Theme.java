/*
 * Holds one color theme as ten named colors, each mapped to six shades: the input under PRICOLOR
 * plus five derived by ColorPaletteUtils. The constructor fixes BACKGROUND1 to white and TEXT1 to
 * black and derives the other eight from its arguments. clone copies the nested maps so the copy
 * can change without affecting its source.
 */
package com.adventnet.zoho.websheet.model.theme;

import java.util.HashMap;

public class Theme implements Cloneable {
    /**
     * Maps each theme color to a map from shade name to hex string; each inner map comes from
     * deriveSecondaryColors.
     */
    HashMap<Colors, HashMap<Shades, String>> colors;

    /**
     * This constructor sets the <theme color, hashmap containing secondary/shaded colors> pairs within the hashmap colors.
     *
     * @param themeName one of the ThemeContainer.Name values.
     */
    public Theme(ThemeContainer.Name themeName, String bColor2, String tColor2, String aColor1, String aColor2, String aColor3, String aColor4, String aColor5, String aColor6) {

        // Each color argument must be '#' plus six hex digits, or deriveSecondaryColors throws and
        // construction fails.
        colors = new HashMap<>();
        colors.put(Colors.BACKGROUND1, ColorPaletteUtils.deriveSecondaryColors("#FFFFFF"));//Primary - WHITE
        colors.put(Colors.TEXT1, ColorPaletteUtils.deriveSecondaryColors("#000000"));
        colors.put(Colors.BACKGROUND2, ColorPaletteUtils.deriveSecondaryColors(bColor2));
        colors.put(Colors.TEXT2, ColorPaletteUtils.deriveSecondaryColors(tColor2));
        colors.put(Colors.ACCENT1, ColorPaletteUtils.deriveSecondaryColors(aColor1));
        colors.put(Colors.ACCENT2, ColorPaletteUtils.deriveSecondaryColors(aColor2));
        colors.put(Colors.ACCENT3, ColorPaletteUtils.deriveSecondaryColors(aColor3));
        colors.put(Colors.ACCENT4, ColorPaletteUtils.deriveSecondaryColors(aColor4));
        colors.put(Colors.ACCENT5, ColorPaletteUtils.deriveSecondaryColors(aColor5));
        colors.put(Colors.ACCENT6, ColorPaletteUtils.deriveSecondaryColors(aColor6));
    }

    @Override
    public Theme clone() {
        Theme ref = null;
        try {
            // super.clone copies the field by reference, so colors is rebuilt with fresh inner
            // maps; the hex strings are shared because they are immutable.
            ref = (Theme) super.clone();
            if (colors != null) {
                ref.colors = new HashMap<>();
                Colors[] usedThemeColors = colors.keySet().toArray(new Colors[0]);
                for (Colors cur : usedThemeColors) {
                    HashMap<Shades, String> colorShade = new HashMap<>(colors.get(cur));
                    ref.colors.put(cur, colorShade);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null rather than a partly copied theme.
            ref = null;
        }
        return ref;
    }

    public enum Shades {PRICOLOR, LIGHT80, LIGHT60, LIGHT40, DARK25, DARK50}

    public enum Colors {BACKGROUND1, TEXT1, BACKGROUND2, TEXT2, ACCENT1, ACCENT2, ACCENT3, ACCENT4, ACCENT5, ACCENT6}

}
