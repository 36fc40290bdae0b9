/*
 * Holds the settings shared by every ZML component: the type code, id, size strings, alignment,
 * relative placement ids, background colour or image, padding and margin, an optional page action,
 * and external-data and error flags. Subclasses add their own content and reach the padding and
 * margin rectangles directly, since those two fields are package-private. The type code is set
 * only through the constructor.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import android.graphics.Bitmap;
import android.graphics.Rect;

/* ZCPageComponent is the base class for all the ZML components */
public class ZCPageComponent {
    /**
     * Type codes passed to the int constructor. Ten codes run from 1 to 10, so -1 (the field
     * default) never matches any of them.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int GROUP = 3;
    public static final int ROW = 4;
    public static final int COLUMN = 5;
    public static final int GRAPH = 6;
    public static final int LINE = 7;
    public static final int BUTTON = 8;
    public static final int PROGRESS = 9;
    public static final int SPACER = 10;

    /**
     * An android.graphics.Rect used only as four int fields (left, top, right, bottom). Each
     * padding side setter and getter reads or writes one of these fields; all four start at 0.
     */
    Rect paddings = new Rect(0,0,0,0);
    /**
     * Same layout as paddings; getMarginBelow and setMarginBelow map to the rect's bottom field.
     */
    Rect margins = new Rect(0,0,0,0);
    private String bgColor = "";

    private String componentID = "";
    private String width = "";
    private String height = "";
    private String minHeight = "";
    /**
     * Stays -1 when the no-argument constructor is used, since no setter exists; getCompType then
     * matches none of the type constants.
     */
    private int compType = -1;
    private String fieldValues = "";

    /* Size values are kept as strings since they may include units such as px or pt */
    private String cornerRadius = "",above = "",below = "", leftOf = "", rightOf = "";
    /**
     * The decoded image and its source string (bgImageValue) are stored separately, and setting
     * one does not update the other.
     */
    private Bitmap bgImage = null;
    private String bgImageValue = "";
    /**
     * Defaults to "middle" vertically and "center" horizontally, so a component with no alignment
     * given is centred both ways.
     */
    private String vAlignment = "middle";
    private String hAlignment = "center";
    /**
     * These single values are separate from the per-side paddings and margins rectangles.
     * setPadding(8) leaves getPaddingLeft() at its old value, and setMargins does not change
     * getMargin().
     */
    private int padding = 0, margin = 0;
    private ZCPageAction pageAction = null;
    private boolean isExternalDataType = false;
    /**
     * Null by default, while isExternalDataType is false; each has its own setter, so the flag and
     * the type string can disagree.
     */
    private String externalDataType = null;
    private boolean isErrorOccurred = false;

    public ZCPageComponent() {
    }

    public ZCPageComponent(int compType) {
        this.compType = compType;
    }


    @Override
    public String toString() {
        // Puts the vertical alignment before the horizontal one. With defaults and no id, it gives
        // "componentID: ;position: middle center;compType: -1".
        return "componentID: " + componentID + ";position: " + vAlignment + " " + hAlignment + ";compType: " + compType;
    }

    public String getComponentID() {
        return componentID;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }


    public String getRightOf() {
        return rightOf;
    }

    public void setRightOf(String rightOf) {
        this.rightOf = rightOf;
    }

    public String getLeftOf() {
        return leftOf;
    }

    public void setLeftOf(String leftOf) {
        this.leftOf = leftOf;
    }

    public String getBelow() {
        return below;
    }

    public void setBelow(String below) {
        this.below = below;
    }

    public String getAbove() {
        return above;
    }

    public void setAbove(String above) {
        this.above = above;
    }

    public int getMarginTop() {
        return margins.top;
    }

    public void setMarginTop(int marginTop) {
        this.margins.top = marginTop;
    }

    public int getMarginLeft() {
        return margins.left;
    }

    public void setMarginLeft(int marginLeft) {
        this.margins.left = marginLeft;
    }

    public int getMarginRight() {
        return margins.right;
    }

    public void setMarginRight(int marginRight) {
        this.margins.right = marginRight;
    }

    public int getMarginBelow() {
        return margins.bottom;
    }

    public void setMarginBelow(int marginBelow) {
        this.margins.bottom = marginBelow;
    }

    public int getCompType() {
        return compType;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(String cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(String fieldValues) {
        this.fieldValues = fieldValues;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddings.left = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddings.right = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddings.top = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddings.bottom = paddingBottom;
    }

    public int getPaddingLeft() {
        return this.paddings.left;
    }

    public int getPaddingRight() {
        return this.paddings.right;
    }

    public int getPaddingTop() {
        return this.paddings.top;
    }

    public int getPaddingBottom() {
        return this.paddings.bottom;
    }

    public void setBgImage(Bitmap bgImage) {
        this.bgImage = bgImage;
    }

    public Bitmap getBgImage() {
        return bgImage;
    }

    public String getVAlignment() { return vAlignment; }

    public void setVAlignment(String vAlignment) { this.vAlignment = vAlignment; }

    public String getHAlignment() { return hAlignment; }

    public void setHAlignment(String hAlignment) { this.hAlignment = hAlignment; }

    public void setPadding(int padding) { this.padding = padding;}

    public int getPadding() { return padding; }

    public void setMargin(int margin) { this.margin = margin; }

    public int getMargin() { return margin; }

    public String getBgImageValue() { return bgImageValue; }

    public void setBgImageValue(String bgImageValue) { this.bgImageValue = bgImageValue; }

    public ZCPageAction getPageAction() { return pageAction; }

    public void setPageAction(ZCPageAction pageAction) { this.pageAction = pageAction; }

    /**
     * Arguments follow the Rect order of left, top, right, bottom. The per-side setter names
     * instead say "Below" for bottom, so check the order when switching between them.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        this.margins.left = left;
        this.margins.top = top;
        this.margins.right = right;
        this.margins.bottom = bottom;
    }

    /**
     * Same argument order as setMargins: left, top, right, bottom.
     */
    public void setPaddings(int left, int top, int right, int bottom) {
        this.paddings.left = left;
        this.paddings.top = top;
        this.paddings.right = right;
        this.paddings.bottom = bottom;
    }

    public void setIsExternalDataType(boolean isExternalDataType) {
        this.isExternalDataType = isExternalDataType;
    }

    public void setExternalDataType(String externalDataType) {
        this.externalDataType = externalDataType;
    }

    public boolean isExternalDataType() {
        return isExternalDataType;
    }

    public String getExternalDataType() {
        return externalDataType;
    }

    public void setErrorOccurred(boolean errorOccurred) {
        isErrorOccurred = errorOccurred;
    }

    public boolean isErrorOccurred() {
        return isErrorOccurred;
    }
}
