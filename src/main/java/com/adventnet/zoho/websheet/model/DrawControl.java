/*
 * Holds the position and size of a drawn control as SVG attribute strings with a unit suffix, and
 * converts them to whole pixels. Each pixel getter passes its attribute and an axis tag to
 * convertToPixels, which strips the unit and applies a scale factor for that axis. Cloning copies
 * the strings.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class DrawControl implements Cloneable {

    public static Logger logger = Logger.getLogger(DrawControl.class.getName());
    private String drawControl;
    private String svgX;
    private String svgY;
    private String svgWidth;
    private String svgHeight;

    /**
     * Returns drawControl
     */
    public String getDrawControl() {
        return this.drawControl;
    }

    public void setEndCellAddress(String adr) {
    }

    public void setEndX(String endX) {
    }

    public void setEndY(String endY) {
    }

    public void setDrawControl(String drawContrl) {
        drawControl = drawContrl;
    }

    public String getSvgX() {
        return svgX;
    }

    public void setSvgX(String x) {
        svgX = x;
    }

    public String getSvgY() {
        return svgY;
    }

    public void setSvgY(String y) {
        svgY = y;
    }

    public String getSvgWidth() {
        return svgWidth;
    }

    public void setSvgWidth(String width) {
        svgWidth = width;
    }

    public String getSvgHeight() {
        return svgHeight;
    }

    public void setSvgHeight(String height) {
        svgHeight = height;
    }

    /**
     * The svg attributes can be given in cm or in. The unit is stripped and the value is converted to pixels.
     */

    public int getXInPixels() {
        return convertToPixels(this.getSvgX(), DRAWCONTROL.X);
    }

    public int getYInPixels() {
        return convertToPixels(this.getSvgY(), DRAWCONTROL.Y);
    }

    public int getHeightInPixels() {
        return convertToPixels(this.getSvgHeight(), DRAWCONTROL.HEIGHT);
    }

    public int getWidthInPixels() {
        return convertToPixels(this.getSvgWidth(), DRAWCONTROL.WIDTH);
    }

    public static int convertToPixels(String svgValue, DRAWCONTROL drawcontrol) {
        // Stays -1 when the value contains neither "in" nor "cm". The value must not be null,
        // since contains is called on it.
        double valueWithoutUnits = -1;
        if (svgValue.contains("in")) {
            // Everything before the first "in" must parse as a double, otherwise
            // NumberFormatException is thrown.
            valueWithoutUnits = Double.valueOf(svgValue.substring(0, svgValue.indexOf("in"))); // NO I18N
        }
        if (svgValue.contains("cm")) {
            valueWithoutUnits = Double.valueOf(svgValue.substring(0, svgValue.indexOf("cm"))); // NO I18N
            // Scales cm values by 0.3937005 so they use the same per-axis factors as inch values.
            // For example, 2.54cm becomes about 1.0.
            valueWithoutUnits = valueWithoutUnits * 0.3937005;
        }
        int value;
        switch (drawcontrol) {
            case X:
                // The cast truncates toward zero. For example, "2in" on X gives 2 *
                // 89.9766909090909 = 179.95, returned as 179.
                value = (int) (valueWithoutUnits * 89.9766909090909);
                break;
            case Y:
                value = (int) (valueWithoutUnits * 101.2760093065939);
                break;
            case HEIGHT:
                value = (int) (valueWithoutUnits * 101.5228426395939);
                break;
            case WIDTH:
                value = (int) (valueWithoutUnits * 89.9090909090909);
                break;
            default:
                value = (int) valueWithoutUnits;
                break;

        }
        return value;
    }

    public void setTextStyleName(String tstyleName) {
    }

    public void setZIndex(String zindex) {
    }

    public DrawControl clone() {
        DrawControl drawcontrol = null;
        // All fields are strings, so the field copy is complete. If cloning fails, the error is
        // logged and null is returned.
        try {
            drawcontrol = (DrawControl) super.clone();
        } catch (CloneNotSupportedException e) {
            logger.severe("DrawControl can't clone");
        }
        return drawcontrol;
    }

    public static enum DRAWCONTROL {
        HEIGHT, WIDTH, X, Y;
    }
}
