/*
 * Builds a theme color's five lighter and darker variants from one hex color.
 * deriveSecondaryColors parses the hex into RGB, computes a luma-weighted brightness and picks a
 * five-entry lightness ratio table by brightness band, then passes both to toHSL. toHSL converts
 * the color to hue and saturation. For each ratio it rescales the lightness through modifyValue,
 * converts back with HSLtoRGB and stores the hex under LIGHT80 to DARK50. The caller then adds the
 * input under PRICOLOR. The helpers keep no state, so calls can run in any order.
 */
package com.adventnet.zoho.websheet.model.theme;

import java.util.HashMap;

import net.sf.json.JSONArray;

public class ColorPaletteUtils {

    /**
     * This method accepts a hexadecimal color and returns a HashMap object containing the corresponding lighter/darker color shades
     *
     * @param RGBColorValue as a hexadecimal color value by which the secondary colors need to be computed
     * @return -  Returns a HashMap containing the lighter/darker shades of the color provided, keyed by Theme.Shades, with PRICOLOR holding the original color.
     * */
    public static HashMap<Theme.Shades, String> deriveSecondaryColors(String RGBColorValue) {
        int[] rgbColor = new int[3];
        // Expects '#' followed by six hex digits; a shorter string or a non-hex digit throws out
        // of this method, which catches nothing.
        String hexadecimalRGBColor = RGBColorValue.substring(1);//The color value is assumed to be in hex format(with '#' being the first character).
        for (int i = 0; i < 3; i++) {
            // Each pair of hex digits gives red, green and blue in turn, each 0..255.
            String value = hexadecimalRGBColor.substring(i * 2, (i * 2) + 2);
            rgbColor[i] = Integer.parseInt(value, 16);
        }

        // The luma weights sum to 1, so the average stays within 0..255; for example #4F81BD gives
        // about 120.9.
        double average = rgbColor[0] * 0.299 + rgbColor[1] * 0.587 + rgbColor[2] * 0.114;
        double[] colorRatios = new double[]{0.05, 0.15, 0.25, 0.35, 0.5};
        double[] colorAscendingRatios = new double[]{0.5, 0.35, 0.25, 0.15, 0.05};
        double[] lightRatios = new double[]{0.10, 0.25, 0.5, 0.75, 0.9};
        double[] darkRatios = new double[]{0.9, 0.75, 0.5, 0.25, 0.1};
        double[] averageRatios = new double[]{0.8, 0.6, 0.4, 0.25, 0.5};
        double[] ratios;
        // Bands: 0..15 picks ascending, above 15 up to 31 dark, 224 up to 240 light, 240..255
        // colorRatios, and anything else averageRatios; white (255) takes colorRatios and black
        // (0) colorAscendingRatios.
        if (average < 240 || average > 255) {
            if (average >= 0 && average <= 15) {
                ratios = colorAscendingRatios;
            } else if (average >= 224 && average < 240) {
                ratios = lightRatios;
            } else if (average > 15 && average <= 31) {
                ratios = darkRatios;
            } else {
                ratios = averageRatios;
            }
        } else {
            ratios = colorRatios;
        }

        HashMap<Theme.Shades, String> colors = toHSL(rgbColor, ratios, average);
        colors.put(Theme.Shades.PRICOLOR, RGBColorValue);
        return colors;
    }

    public static HashMap<Theme.Shades, String> toHSL(int[] rgbColor, double[] ratio, double average) {
        double maxRgb;
        double minRgb;

        double H;
        double S;
        double L;
        double l;

        // When increase stays false, this brightness test decides for all five shades whether the
        // lightness is offset upward or only scaled down.
        boolean isDark = isDark(average);
        boolean increase = true;
        // Very light (210..255) and very dark (0..38) colors keep one direction for every shade;
        // other colors switch direction per index below.
        if ((average >= 210 && average <= 255) || (average >= 0 && average <= 38)) {
            increase = false;
        }

        maxRgb = getMax(rgbColor);
        minRgb = getMin(rgbColor);

        double h;
        // The hue sector follows the largest channel, with red taking ties first. For a grey input
        // max equals min and the division gives NaN, but S is then 0, so HSLtoRGB produces the
        // same grey in every channel.
        if (maxRgb == rgbColor[0]) {
            h = (rgbColor[1] - rgbColor[2]) / (maxRgb - minRgb);
            H = (360.0 + h * 60.0) % 360.0;
        } else {
            if (maxRgb == rgbColor[1]) {
                H = (rgbColor[2] - rgbColor[0]) / (maxRgb - minRgb) * 60.0 + 120.0;
            } else {
                H = (rgbColor[0] - rgbColor[1]) / (maxRgb - minRgb) * 60.0 + 240.0;
            }
        }

        H = H / 360.0;//{Scaling it down}.
        // Lightness l in 0..1 is max plus min over 2*255; L here is only the saturation divisor,
        // 2l or 2-2l.
        l = (maxRgb + minRgb) / 510.0;
        double d;
        if (l <= 0.5) {
            d = maxRgb - minRgb;
            L = 2.0 * l;
        } else {
            d = maxRgb - minRgb;
            L = 2.0 - 2.0 * l;
        }
        // Grey colors (including pure white and black) have no saturation.
        S = d == 0 ? 0.0 : d / L / 255.0;

        // Hue and saturation stay fixed; only the lightness slot is rewritten for each shade.
        double[] HSL = new double[]{H, S, 0.5};
        HashMap<Theme.Shades, String> colorSchemes = new HashMap<>();
        int i = 0;
        while (i < ratio.length) {
            try {
                JSONArray modifyI = new JSONArray();
                modifyI.put("MODIFY");
                // The new lightness is l*(1-ratio), plus ratio when isDark; for #4F81BD (l≈0.526,
                // averageRatios) indices 0..2 give 0.905, 0.810 and 0.715, and indices 3..4 give
                // 0.394 and 0.263.
                modifyI.put(1.0 - ratio[i]);
                // Mid-range colors lighten for the first three indices and darken for the last
                // two.
                if (increase) {
                    isDark = i <= 2;
                }

                if (isDark) {
                    modifyI.put("OFFSET");//To support brighter colors.
                    modifyI.put(ratio[i]);
                }

                HSL[2] = modifyValue(l, modifyI);
                String colorHexValue = HSLtoRGB(HSL);
                // The index fixes the shade name, so a ratio table must list its entries in
                // LIGHT80, LIGHT60, LIGHT40, DARK25, DARK50 order; entries past the fifth are
                // computed but not stored.
                switch (i) {
                    case 0:
                        try {
                            colorSchemes.put(Theme.Shades.LIGHT80, colorHexValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            colorSchemes.put(Theme.Shades.LIGHT60, colorHexValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            colorSchemes.put(Theme.Shades.LIGHT40, colorHexValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            colorSchemes.put(Theme.Shades.DARK25, colorHexValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try {
                            colorSchemes.put(Theme.Shades.DARK50, colorHexValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        return colorSchemes;
    }


    public static String HSLtoRGB(double[] hsl) {
        double h = hsl[0];// in the range 0 <= h < 1.
        double s = hsl[1];
        double l = hsl[2];
        // Two-value HSL conversion: m2 is the upper and m1 the lower channel level for this
        // lightness and saturation.
        double m2 = l < 0.5 ? (l * (1 + s)) : ((l + s) - l * s);
        double m1 = (2 * l - m2);

        // Red, green and blue sample the hue a third of a turn apart.
        double[] hue = new double[]{h + (1.0 / 3), h, h - (1.0 / 3.0)};
        int[] rgb = new int[3];
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("#");
        for (int i = 0; i < 3; i++) {
            double value = hue[i];
            // Wraps the hue into 0..1 before picking one of four pieces of the hue ramp.
            if (value < 0.0) {
                value += 1.0;
            } else if (value > 1.0) {
                value -= 1.0;
            }

            value %= 1.0;

            if (value < 1.0 / 6.0) {
                rgb[i] = (int) Math.round((m1 + (m2 - m1) * 6 * value) * 255.0);
            } else if (value < 0.5) {
                rgb[i] = (int) Math.round(m2 * 255.0);
            } else if (value < 2.0 / 3.0) {
                rgb[i] = (int) Math.round((m1 + (m2 - m1) * 6 * (2.0 / 3.0 - value)) * 255.0);
            } else {
                rgb[i] = (int) Math.round(m1 * 255.0);
            }
            // Clamped to 0..255 so each channel fits in two hex digits.
            rgb[i] = getLimit(rgb[i], 0, 255);
            String hex = Integer.toHexString(rgb[i]);
            // Pads one-digit values so the result is always '#' plus six lowercase hex digits.
            if (rgb[i] <= 9 || hex.length() == 1) {
                hex = "0" + hex;
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }

    /**
     * Applies key/number pairs in array order: MODIFY multiplies, OFFSET adds and other keys are
     * skipped. Order matters; for example MODIFY 0.2 then OFFSET 0.8 turns 0.5 into 0.9. Any
     * exception stops the loop and returns the value as changed so far.
     */
    public static double modifyValue(double value, JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i += 2) {
                String key = (String) array.get(i);
                double modValue = array.getDouble(i + 1);
                if (key.equals("MODIFY")) {
                    value *= modValue;
                } else {
                    if (key.equals("OFFSET")) {
                        value += modValue;
                    }
                }
            }
        } catch (Exception e) {
        }
        return value;
    }


    /**
     * Expects at least three entries and reads only the first three; getMin below does the same.
     */
    public static int getMax(int[] colors) {
        int a = colors[0];
        int b = colors[1];
        int c = colors[2];
        return Math.max(Math.max(a, b), c);
    }

    public static int getMin(int[] colors) {
        int a = colors[0];
        int b = colors[1];
        int c = colors[2];
        return Math.min(Math.min(a, b), c);
    }


    /**
     * Clamps value into min..max; if min exceeds max, the result is min.
     */
    public static int getLimit(int value, int min, int max) {
        return Math.max(Math.min(value, max), min);
    }

    /**
     * The threshold is the midpoint of the 0..255 brightness range.
     */
    public static boolean isDark(double average) {
        return average < 127.5;
    }
}
