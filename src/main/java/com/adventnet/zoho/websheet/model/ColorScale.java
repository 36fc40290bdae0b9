package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;
import android.graphics.Color;

import com.adventnet.zoho.websheet.model.ext.functions.Dec2Hex;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.Hex2Dec;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.CellStyleHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.brarovel.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Conditional style that shades a cell's background by linear interpolation between entry colors,
 * according to where the cell's numeric value falls in the sorted intervals of a
 * ConditionalStyleObject. With two entries, one gradient runs from the first interval to the last.
 * With three, values above the middle interval blend the middle color into the last, and values at
 * or below it blend the first color into the middle. getResult returns a CellStyle with that
 * background and, on request, black or white text chosen by luminance.
 */
public class ColorScale implements ConditionalStyle {

    private static Logger logger = Logger.getLogger(ColorScale.class.getName());

    /**
     * Stores the caller's list rather than a copy; the constructor throws IllegalArgumentException
     * for null or fewer than two entries.
     */
    private List<ConditionalFormatEntry> colorScaleEntries;
    /**
     * Null means not yet computed; filled lazily by hasPercentileEntry and hasFormulaEntry.
     */
    private Boolean hasPercentileEntry = null;
    private Boolean hasFormulaEntry = null;

    public ColorScale(List<ConditionalFormatEntry> list) {
        if (list == null || list.size() < 2) {
            throw new IllegalArgumentException("A color scale should have atleast 2 ColorScaleEntries : " + list);
        }
        colorScaleEntries = list;
    }

    @Override
    public List<ConditionalFormatEntry> getConditionalStyleEntries() {
        // Read-only view, so callers cannot add or remove entries through it.
        return Collections.unmodifiableList(colorScaleEntries);
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + (this.colorScaleEntries != null ? this.colorScaleEntries.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (ColorScale.class != obj.getClass()) {
            return false;
        }
        final ColorScale other = (ColorScale) obj;
        if (this.colorScaleEntries != other.colorScaleEntries && (this.colorScaleEntries == null || !this.colorScaleEntries.equals(other.colorScaleEntries))) {
            return false;
        }
        return true;
    }

    @Override
    public ConditionalStyle absoluteClone(Workbook workbook) {
        // Each entry is cloned into a fresh list, so the new scale does not share a list object
        // with this one.
        List<ConditionalFormatEntry> list = new ArrayList<ConditionalFormatEntry>();

        for(ConditionalFormatEntry e : this.getConditionalStyleEntries()){
            list.add(e.clone());
        }
        return new com.adventnet.zoho.websheet.model.ColorScale(list);
    }

    /**
     * min and mid are the lower and upper bounds of the current segment. A value at or above the
     * upper bound takes maxString. A value at or below the lower bound takes minString, or null in
     * three-entry mode so the caller falls back to the lower segment. Any value past both checks
     * lies strictly between the bounds, so the division never sees equal bounds.
     */
    @TargetApi(26)
    private static String getHexColor(String minString, String maxString, Double value, boolean is3ScaleEntries, double min, double mid) {
        if (minString.equals(maxString)) {
            return is3ScaleEntries ? null : minString;
        }
        if (value >= mid) {
            return maxString;
        }
        if (value <= min) {
            return is3ScaleEntries ? null : minString;
        }
        // relative position of the value between the two interval bounds
        double c = (value - min) / (mid - min);

        // Example: bounds 0 and 10 with value 2.5 give a factor of 0.25; a channel going from 0 to
        // 255 reaches 63.75, which intValue truncates to 63.
        double factor = c;

        String colorString = android.graphics.Color.WHITE + "";
        int firstColor = 0;
        int lastColor = 0;

        // parseColor yields a packed ARGB int; the string round trip turns it back into that int
        // for the channel split below.
        colorString = Color.parseColor(minString) + "";
        firstColor = Integer.parseInt(colorString);

        colorString = Color.parseColor(maxString) + "";
        lastColor = Integer.parseInt(colorString);

    /*
     * get dec color from hex  and then convert to rgb
     **/
        String rFirst = getRed(convertHextoRgb(firstColor)) + "";
        String gFirst = getGreen(convertHextoRgb(firstColor)) + "";
        String bFirst = getBlue(convertHextoRgb(firstColor)) + "";


        String rLast = getRed(convertHextoRgb(lastColor)) + "";
        String gLast = getGreen(convertHextoRgb(lastColor)) + "";
        String bLast = getBlue(convertHextoRgb(lastColor)) + "";

        // Each channel moves from the first color toward the last by factor, then is truncated
        // toward zero.
        int colorR = Double.valueOf(Integer.parseInt(rFirst) + (((Integer.parseInt(rLast) - Integer.parseInt(rFirst)) * factor))).intValue();
        int colorG = Double.valueOf(Integer.parseInt(gFirst) + (((Integer.parseInt(gLast) - Integer.parseInt(gFirst)) * factor))).intValue();
        int colorB = Double.valueOf(Integer.parseInt(bFirst) + (((Integer.parseInt(bLast) - Integer.parseInt(bFirst)) * factor))).intValue();

        return "#" + toHex(colorR, colorG, colorB);
    }

    /**
     * Reads the first field of an "r,g,b" string; returns 0 when the string has no comma.
     */
    private static int getRed(String rgbVal) {
        int colorR = 0;
        if (rgbVal.contains(",")) {
            String parts[] = rgbVal.split(",");
            colorR = Integer.parseInt(parts[0]);
        }
        return colorR;
    }

    /**
     * Second field of the same format, 0 without a comma.
     */
    private static int getGreen(String rgbVal) {
        int colorG = 0;
        if (rgbVal.contains(",")) {
            String parts[] = rgbVal.split(",");
            colorG = Integer.parseInt(parts[1]);
        }
        return colorG;
    }

    private static int getBlue(String rgbVal) {
        int colorB = 0;
        if (rgbVal.contains(",")) {
            String parts[] = rgbVal.split(",");
            colorB = Integer.parseInt(parts[2]);
        }
        return colorB;
    }

    /**
     * Splits a packed color into red, green and blue bytes and drops alpha; for example,
     * 0xFF336699 gives "51,102,153".
     */
    private static String convertHextoRgb(int decColor) {
        int red = (decColor >> 16) & 0xFF;
        int green = (decColor >> 8) & 0xFF;
        int blue = decColor & 0xFF;
        return red + "," + green + "," + blue;
    }

    @Override
    public boolean isConditionalStyleExists(ConditionalStyleResponse.ConditionalStyleCellStyles cs) {
        // Checks only whether cs already has a background.
        return (cs.isBGExists());
    }

    @Override
    public void setConditionalStyleResult(ConditionalStyleResponse.ConditionalStyleCellStyles cs, Object rStyle) {
        // rStyle must be a CellStyleHolder, or the cast throws ClassCastException.
        cs.setColorCellStyle((CellStyleHolder) rStyle);
    }

    @Override
    public Object getResult(Cell cell, ConditionalStyleObject obj) {
        try {
            Value cellValues = cell.getValue();
            Object cellVal = cellValues.getValue();
            // An EvaluationException from here or later in the try is caught below, and the method
            // then returns null.
            Double value = FunctionUtil.objectToNumber(cellVal).doubleValue();
            List<Double> intervals = obj.getIntervals();
            // Sorts the list obtained from obj in place, so the bound lookups below rely on
            // ascending order.
            Collections.sort(intervals);
            boolean is3ScaleEntries = getConditionalStyleEntries().size() == 3;
            Object minObj = getConditionalStyleEntries().get(0).getCSEObj();
            Object midObj = getConditionalStyleEntries().get(1).getCSEObj();
            Object maxObj = getConditionalStyleEntries().get(getConditionalStyleEntries().size() - 1).getCSEObj();
            // With three entries, the middle entry's color is the lower end of the upper gradient;
            // with two, midObj is the last entry and only maxObj is used for the upper color.
            ConditionalFormatEntry.ColorScaleObj minhelpobj = (ConditionalFormatEntry.ColorScaleObj) (is3ScaleEntries ? midObj : minObj);
            ConditionalFormatEntry.ColorScaleObj lasthelpobj = (ConditionalFormatEntry.ColorScaleObj) maxObj;

            String minString = minhelpobj.getColor();
            String maxString = lasthelpobj.getColor();

            // Example with three entries and intervals [0, 50, 100]: a value of 75 blends the
            // middle color into the last at factor 0.5, while 25 makes getHexColor return null and
            // goes to the fallback.
            Double min = is3ScaleEntries ? intervals.get(1) : intervals.get(0);
            Double max = intervals.get(intervals.size() - 1);
            String colorString = getHexColor(minString, maxString, value, is3ScaleEntries, min, max);
            if (colorString == null) {
                // interpolate between the first entry's color and the lower color over the first interval
                ConditionalFormatEntry.ColorScaleObj tempMinobj = (ConditionalFormatEntry.ColorScaleObj) minObj;

                String tempMaxString = minString;
                String tempMinString = tempMinobj.getColor();

                double tempMin = intervals.get(0);
                double tempMax = intervals.get(1);
                // When the first two intervals coincide, the colors swap, so a value at or above
                // that point gets the first entry's color and a value below it gets the middle
                // color.
                if(tempMin == tempMax){
                    tempMinString = minString;
                    tempMaxString = tempMinobj.getColor();
                }
                colorString = getHexColor(tempMinString, tempMaxString, value, false, tempMin, tempMax);
            }
            if (colorString != null) {
                CellStyle cellStyle = new CellStyle();
                cellStyle.setBackgroundColor(colorString);
                if (!obj.isChangeTextColor()) {
                    return cellStyle;
                }
                TextStyle ts = new TextStyle();
                String textColor = getAdjustedTextColor(colorString);
                ts.setColor(textColor);
                cellStyle.setTextStyle(ts);
                return cellStyle;
            }
        } catch (EvaluationException ex) {
        }
        return null;
    }

    private static String toHex(int r, int g, int b) {
        return (toHex(r) + toHex(g) + toHex(b));
    }

    private static String toHex(int color) {
        String decColor = Dec2Hex.dec2Hex(color, null);
        // A one-character result gets a leading zero, so each channel takes two characters and the
        // joined string has six.
        if (decColor.length() < 2) {
            decColor = "0" + decColor;
        }
        return decColor;
    }
    @Override
    public boolean updateConditionalStyle(Sheet sheet, ReadOnlyCell evaluatingCell, ConditionalStyleObject csObj, long commitCount, int fillType, Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> csMap, boolean evalOneCell) {
        return ConditionalFormatEntry.updateConditionalStyleResult(sheet, evaluatingCell, csObj, commitCount, fillType, csMap, evalOneCell);
    }

    private String getAdjustedTextColor(String hex) {
        boolean isColorDark;
        double darkness;
        String k;

        String hexString = hex.substring(1);
        // The \G lookbehind splits after every two characters, turning "404040" into "40", "40",
        // "40"; the input must be '#' followed by six hex digits.
        String hexSplitColor[] = hexString.split("(?<=\\G.{2})");
        // Weighted luminance: for #404040, each channel is 64, so darkness is 64, which is below
        // 127.5, and the text becomes white.
        darkness = 0.299 * Hex2Dec.hex2Dec(hexSplitColor[0]) + 0.587 * Hex2Dec.hex2Dec(hexSplitColor[1]) + 0.114 * Hex2Dec.hex2Dec(hexSplitColor[2]);
        if (darkness < 255 / 2.0) {
            isColorDark = true;
        } else {
            isColorDark = false;
        }
        if (isColorDark) {
            k = "#FFFFFF";
        } else {
            k = "#000000";
        }
        return k;
    }

    @Override
    public boolean hasPercentileEntry() {
        // Computed once from the entry list; later changes to the caller's list do not refresh it.
        if (hasPercentileEntry == null) {
            hasPercentileEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(colorScaleEntries, false);
        }
        return hasPercentileEntry;
    }

    @Override
    public boolean hasFormulaEntry() {
        if (hasFormulaEntry == null) {
            hasFormulaEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(colorScaleEntries, true);
        }
        return hasFormulaEntry;
    }

    @Override
    public String toString() {
        return "ColorScale{" + "colorScaleEntries=" + colorScaleEntries + '}';
    }

}
