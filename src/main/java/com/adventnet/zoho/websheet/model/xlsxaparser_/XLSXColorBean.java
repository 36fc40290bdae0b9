/*
 * Holds one parsed color reference: an auto flag, an indexed number, an rgb string, a theme number
 * and a tint. The setters for indexed, theme and tint also raise a matching flag, so a reader can
 * tell an explicit 0 from a value that was never set. The rgb value has no flag, and null there
 * means it was not given.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXColorBean {

    //color flag
    private boolean isAuto = false;
    /**
     * Each flag starts false and is set true only by its setter; nothing sets it back.
     */
    private boolean isIndexed = false;
    private boolean isTheme = false;
    private boolean isTint = false;

    // color vars
    private int indexed;
    private String rgb;
    private int theme;
    private double tint;

    boolean isIsAuto() {
        return isAuto;
    }

    void setIsAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }

    int getIndexed() {
        return indexed;
    }

    void setIndexed(int indexed) {
        this.isIndexed = true;
        this.indexed = indexed;
    }

    String getRgb() {
        return rgb;
    }

    void setRgb(String rgb) {
        this.rgb = rgb;
    }

    int getTheme() {
        return theme;
    }

    void setTheme(int theme) {
        isTheme = true;
        this.theme = theme;
    }

    double getTint() {
        return tint;
    }

    void setTint(double tint) {
        isTint = true;
        this.tint = tint;
    }

    boolean isIsIndexed() {
        return isIndexed;
    }

    boolean isIsTheme() {
        return isTheme;
    }

    boolean isIsTint() {
        return isTint;
    }

    /**
     * Indexed, theme and tint appear only when their flags are set, while rgb is always printed,
     * as "null" if unset. After setTheme(1) and setTint(-0.25) the result is "isAuto :false;rgb
     * :null; theme :1; tint :-0.25".
     */
    @Override
    public String toString() {
        StringBuilder stringValue = new StringBuilder() ;
        stringValue.append("isAuto :").append( isAuto );
        if ( isIndexed ) {
            stringValue.append(";indexed :").append( indexed );
        }
        stringValue.append(";rgb :").append(rgb);
        if ( isTheme ) {
            stringValue.append("; theme :").append( theme );
        }
        if ( isTint ) {
            stringValue.append("; tint :").append( tint );
        }

        return stringValue.toString();
    }
}
