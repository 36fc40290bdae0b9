/*
 * Holds a spreadsheet table's formatting properties as plain strings, on top of the common data
 * kept by Style. getAttributes and getValues return two arrays that line up by position, each
 * attribute name paired with the field at the same index. toString prints the base style's
 * non-null pairs first and then this class's non-null pairs. equals compares the value arrays
 * whole. DEFAULT_TABLESTYLE is one shared instance filled in once by the static block.
 */
package com.adventnet.zoho.websheet.model.style;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TableStyle extends Style implements Cloneable {
    public static Logger logger = Logger.getLogger(TableStyle.class.getName());
    /**
     * Package-private fields; unset ones stay null and are skipped by toString; their order here
     * differs from the order in getValues.
     */
    String               writingMode, align, backgroundColor, keepWithNext, margin, marginBottom, marginLeft, marginRight, marginTop, mayBreakBetweenRows, pageNumber, relWidth, shadow, width, display;
    String               breakAfter, breakBefore, backgroundImage, borderModel;
    /**
     * Last entry in both getAttributes and getValues, matching "tableooo:tab-color".
     */
    private String       tabColor;
	
    /**
     * A single shared mutable instance, so any setter called on it changes the default for every
     * user.
     */
    public static final TableStyle DEFAULT_TABLESTYLE = new TableStyle(); 
    static 
    { 
        DEFAULT_TABLESTYLE.setStyleName("default_ta"); 
        DEFAULT_TABLESTYLE.setDisplay("true"); 
        DEFAULT_TABLESTYLE.setWritingMode("lr-tb"); 
        DEFAULT_TABLESTYLE.setMasterPageName("Default");
        
    }

    public TableStyle() {
        super();
        // Marks every instance as belonging to the "table" family before any other property is
        // set.
        setStyleFamily("table");

    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBorderModel(String borderModel) {
        this.borderModel = borderModel;
    }

    public void setBreakAfter(String breakAfter) {
        this.breakAfter = breakAfter;
    }

    public void setBreakBefore(String breakBefore) {
        this.breakBefore = breakBefore;
    }

    public String getDisplay() {
        return display;
    }
    
    public void setDisplay(String display) {
        this.display = display;
    }

    public void setKeepWithNext(String keepWithNext) {
        this.keepWithNext = keepWithNext;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(String marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(String marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    public void setMayBreakBetweenRows(String mayBreakBetweenRows) {
        this.mayBreakBetweenRows = mayBreakBetweenRows;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRelWidth(String relWidth) {
        this.relWidth = relWidth;
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWritingMode() {
        // Falls back to "lr-tb" only here; getValues reads the raw field, so an unset mode is null
        // there, is left out of toString, and is not equal to an explicit "lr-tb" in equals.
        return (writingMode == null) ? "lr-tb" : writingMode;
    }

    public void setWritingMode(String writingMode) {
        this.writingMode = writingMode;
    }

    public String[] getAttributes() {
        // Index i must match index i in getValues; a new property has to be added to both arrays
        // at the same position.
        String[] attrib = { "style:width", "style:rel-width", "table:align", "fo:margin", "fo:margin-left", "fo:margin-right", "fo:margin-top", "fo:margin-bottom", "style:page-number",
            "fo:break-before", "fo:break-after", "fo:background-color", "style:background-image", "style:shadow", "fo:keep-with-next", "style:may-break-between-rows ", "table:border-model",
            "style:writing-mode", "table:display", "tableooo:tab-color" };
        return attrib;
    }

    public String[] getValues() {
        String[] values = { width, relWidth, align, margin, marginLeft, marginRight, marginTop, marginBottom, pageNumber, breakBefore, breakAfter, backgroundColor, backgroundImage, shadow,
            keepWithNext, mayBreakBetweenRows, borderModel, writingMode, display, tabColor };
        return values;
    }

    @Override
    public TableStyle clone() {
        TableStyle clonedTableStyle = null;
        try {
            clonedTableStyle = (TableStyle) super.clone();                                          
        }
        catch (CloneNotSupportedException e) {
            // If the exception occurs, it is logged and the method returns null, so callers
            // receive no copy.
            TableStyle.logger.log(Level.WARNING, null, e);
        }
        return clonedTableStyle;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String[] values = this.getStyleValues();
        String[] attribs = this.getStyleAttributes();
        // Pairs the base style's names and values by index, skipping nulls; for example, width
        // "5cm" and display "true" produce "style:width : 5cm , table:display : true , ", with a
        // trailing separator.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                builder.append(attribs[i] + " : " + values[i] + " , ");
            }
        }
        values = this.getValues();
        attribs = this.getAttributes();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                builder.append(attribs[i] + " : " + values[i] + " , ");
            }
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The base style must match first; only then are the twenty values compared one by one,
        // with Arrays.equals treating two nulls as equal.
        if (obj != null && obj instanceof TableStyle && super.equals(obj)) {
            TableStyle style = (TableStyle) obj;
            if (Arrays.equals(getValues(), style.getValues())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the tabColor
     */
    public String getTabColor() {
        return tabColor;
    }

    /**
     * @param tabColor the tabColor to set
     */
    public void setTabColor(String tabColor) {
        this.tabColor = tabColor;
    }
	
}
