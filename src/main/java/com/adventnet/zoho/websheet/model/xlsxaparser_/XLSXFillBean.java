/*
 * Holds the foreground and background colors of a cell fill as two XLSXColorBean values; toString
 * joins both into one line, printing null for a color that was never set.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXFillBean {

    private XLSXColorBean fgColor;
    private XLSXColorBean bgColor;

    XLSXColorBean getFgColor() {
        return fgColor;
    }

    void setFgColor(XLSXColorBean fgColor) {
        this.fgColor = fgColor;
    }

    XLSXColorBean getBgColor() {
        return bgColor;
    }

    void setBgColor(XLSXColorBean bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public String toString() {
        return "fgColor :" + this.fgColor + ";bgColor :"+ this.bgColor;
    }
}
