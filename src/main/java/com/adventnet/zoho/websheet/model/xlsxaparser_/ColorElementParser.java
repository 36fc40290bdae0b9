/*
 * Reads the attributes of a color-like element (fgColor, bgColor, color, tabColor) into one
 * XLSXColorBean, and the static rgbColor turns such a bean into a "#"-prefixed hex string.
 * rgbColor checks the bean in turn for auto, theme, indexed and then explicit ARGB. It looks
 * automatic and theme colors up in the scheme list and indexed colors in the indexed list, then
 * applies an optional tint to each channel before adding the "#".
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

/**
 * <p> This class supports to parse the {@code color} element from xlsx
 * to {@link XLSXColorBean}
 */
class ColorElementParser extends XMLElementParser implements XMLParser {

    /**
     * One bean per parser; if several color tags arrive, each overwrites only the attributes it
     * carries.
     */
    private final XLSXColorBean    color = new XLSXColorBean();

    ColorElementParser(XMLPullParserWrapper xmlParser, List<XLSXException> xlsxException) {
        super(xmlParser, xlsxException);
    }

    @Override
    public void beforeParse() throws XLSXException {    
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void parseNode(String tag) throws XLSXException {
        final int event = xpp.getEventType();
        switch (event) {
            case XmlPullParser.START_TAG:
                switch (tag) {
                    case "fgColor":
                    case "bgColor":
                    case "color":
                    case "tabColor":
                        parseColorNode();
                        break;
                }
                break;
        }
    }

    private void parseColorNode() {
        String isAuto = xpp.getAttribute("auto");
        String index = xpp.getAttribute("indexed");
        String rgb = xpp.getAttribute("rgb");
        String theme = xpp.getAttribute("theme");
        String tint = xpp.getAttribute("tint");
        // Only auto="1" marks the color automatic; the numeric attributes go through valueOf,
        // which throws NumberFormatException on text that is not a number.
        if (isAuto != null) {
            if (isAuto.equals("1")) {
                color.setIsAuto(true);
            }
        }
        if (index != null) {
            color.setIndexed(Integer.valueOf(index));
        }
        if (rgb != null) {
            color.setRgb(rgb);
        }
        if (theme != null) {
            color.setTheme(Integer.valueOf(theme));
        }
        if (tint != null) {
            color.setTint(Double.valueOf(tint));
        }
    }

    XLSXColorBean getXLSXColorBean() {
        return color;
    }

    /**
     * Returns null for a null bean, for a scheme lookup that is empty or too short, and for a bean
     * with no RGB value.
     */
    static String rgbColor(XLSXColorBean xlsxColor, List<String> clrScheme, List<String> indexedColors) {
        if (xlsxColor == null) {
            return null;
        }

        String hex;
        int themeIndex;
        if (xlsxColor.isIsAuto()) {
            if (clrScheme.isEmpty()) {
                return null;
            }
            hex = clrScheme.get(0); // automatic color is taken from scheme 0
        } else if (xlsxColor.isIsTheme()) {
            themeIndex = xlsxColor.getTheme();
            // the first two pairs of theme indexes are swapped in the scheme list
            switch (themeIndex) {
                case 0:
                    themeIndex = 1;
                    break;
                case 1:
                    themeIndex = 0;
                    break;
                case 2:
                    themeIndex = 3;
                    break;
                case 3:
                    themeIndex = 2;
                    break;
            }
            // For example, theme 0 reads position 1 and theme 2 reads position 3, while theme 5
            // reads position 5 and yields null when the scheme has only five entries.
            if (clrScheme.size() <= themeIndex) {
                return null;
            }
            hex = clrScheme.get(themeIndex);
        } else if (xlsxColor.isIsIndexed()) {
            int indexValue = xlsxColor.getIndexed();
            // An index past the list or one whose entry is null falls back to scheme entry 0, e.g.
            // index 64 with 64 indexed colors.
            if (indexValue < indexedColors.size()) {
                hex = indexedColors.get(indexValue);
            } else {
                hex = null;
            }
            if (hex == null) {
                if (clrScheme.isEmpty()) {
                    return null;
                }
                hex = clrScheme.get(0); // fall back to scheme 0 when the index has no color
            }
        } else {
            if (xlsxColor.getRgb() != null) {
                // For example "FF1F4E79" becomes "1F4E79".
                hex = xlsxColor.getRgb().substring(2); // drops the alpha byte of the ARGB value
            } else {
                hex = null;
            }
        }
        // Tint is applied before the "#" is added, so tintAppliedHex works on bare hex digits.
        if (xlsxColor.isIsTint()) {
            hex = tintAppliedHex(hex, xlsxColor.getTint());
        }
        if (hex != null) {
            hex = "#".concat(hex);
        }
        return hex;
    }

    private static String tintAppliedHex(String hex, Double tintVal) {
        if (hex == null) {
            return null;
        }
        String resultHex = "";
        // Reads three two-digit channels at offsets 0, 2 and 4, so the input needs at least six
        // hex digits; toHexString gives lowercase. For example "808080" with tint 0.5 turns each
        // 128 into 192, giving "c0c0c0".
        for (int i = 0; i < 5; i += 2) {
            int colorFragment = Integer.parseInt(hex.substring(i, i + 2), 16);
            colorFragment = applyTint(colorFragment, tintVal);
            String hexFragment = Integer.toHexString(colorFragment);
            if (hexFragment.length() == 1) {
                hexFragment = "0" + hexFragment; //pad a single digit with a leading zero
            }
            resultHex += hexFragment;
        }
        return resultHex;
    }

    private static int applyTint(int rgb, Double tint) {
        int result;
        // negative makes darker and positive makes lighter
        // the result stays <= FF
        if (tint < 0) {
            // Scales the channel toward 0, e.g. 200 with tint -0.25 becomes 150.
            result = (int) Math.round(rgb * (1.0 + tint));
        } else {
            // Equal to rgb*(1-tint) + 255*tint, which moves the channel toward 255, e.g. 128 with
            // tint 0.5 gives round(191.5) = 192.
            result = (int) Math.round(rgb * (1.0 - tint) + 255.0 - (255.0 * (1.0 - tint)));
        }
        return result;
    }
}
