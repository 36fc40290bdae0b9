/*
 * Holds the row-level properties of a table-row style as strings plus an optimal-height flag, and
 * lets callers set or read any of them by field name through reflection. getAttributes and
 * getValues return parallel arrays matched by index, and toString and equals both walk them after
 * the inherited Style arrays. The constructor presets the family to "table-row" and breakBefore to
 * "auto", and the flag starts as true.
 */
package com.adventnet.zoho.websheet.model.style;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RowStyle extends Style implements Cloneable {

    public static Logger logger = Logger.getLogger(RowStyle.class.getName());
    String rowHeight;
    String minRowHeight;
    String backgroundColor;
    String breakAfter;
    String breakBefore;
    String keepTogether;
    /**
     * Stored as a primitive boolean, so getValues always reports it as "true" or "false" and
     * toString always prints it.
     */
    boolean useOptimalRowHeight = true;

    public RowStyle() {
        super();
        setStyleFamily("table-row");
        breakBefore = "auto";
    }

    /**
     * Pairs names and values by index, so styleValues must be at least as long as styleProps or
     * get(i) throws. A failing name is only logged, so later pairs are still applied.
     */
    public void setStyleProperty(List<String> styleProps,
            List<String> styleValues) {
        int size = styleProps.size();
        for (int i = 0; i < size; i++) {
            setStyleProperty(styleProps.get(i), styleValues.get(i));
        }
    }

    public void setStyleProperty(String stylePropertyName, String styleValue) {
        try {
            // The name must match a field declared on the runtime class exactly, e.g. "rowHeight"
            // and not the attribute name "style:row-height"; otherwise NoSuchFieldException is
            // logged and nothing changes.
            Field field = this.getClass().getDeclaredField(stylePropertyName);
            if (field != null) {
                if (stylePropertyName.equals("useOptimalRowHeight")) {
                    // Boolean.valueOf yields true only for "true" in any letter case; null, "yes"
                    // or "1" all give false.
                    field.set(this, Boolean.valueOf(styleValue));
                } else {
                    // A field that is not a String, such as logger, rejects the value with
                    // IllegalArgumentException, which is logged.
                    field.set(this, styleValue);
                }
            }
        } catch (NoSuchFieldException ex) {
            logger.log(Level.WARNING, null, ex);
        } catch (SecurityException ex) {
            logger.log(Level.WARNING, null, ex);
        } catch (IllegalArgumentException ex) {
            logger.log(Level.WARNING, null, ex);
        } catch (IllegalAccessException ex) {
            logger.log(Level.WARNING, null, ex);
        }
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBreakAfter(String breakAfter) {
        this.breakAfter = breakAfter;
    }

    public void setBreakBefore(String breakBefore) {
        this.breakBefore = breakBefore;
    }

    public void setKeepTogether(String keepTogether) {
        this.keepTogether = keepTogether;
    }

    public void setMinRowHeight(String minRowHeight) {
        this.minRowHeight = minRowHeight;
    }

    public String getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(String rowHeight) {
        this.rowHeight = rowHeight;
    }

    public boolean getUseOptimalRowHeight() {
        return useOptimalRowHeight;
    }

    public void setUseOptimalRowHeight(boolean useOptimalRowHeight) {
        this.useOptimalRowHeight = useOptimalRowHeight;
    }

    /**
     * Order must match getValues index for index, since toString pairs the two arrays by position.
     */
    public String[] getAttributes() {
        return new String[]{"style:row-height",
                    "style:min-row-height",
                    "fo:background-color",
                    "fo:keep-together",
                    "fo:break-before",
                    "fo:break-after",
                    "style:use-optimal-row-height"};
    }

    public String[] getValues() {
        return new String[]{rowHeight,
                    minRowHeight,
                    backgroundColor,
                    keepTogether,
                    breakBefore,
                    breakAfter,
                    String.valueOf(useOptimalRowHeight)};
    }

    @Override
    public RowStyle clone() {
        RowStyle styleObject = null;
        try {
            // Copies field for field, so the String fields are shared with the original and the
            // boolean is copied. On CloneNotSupportedException the warning is logged and null is
            // returned.
            styleObject = (RowStyle) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        return styleObject;
    }

    @Override
    public String toString() {

        StringBuilder rowStyle = new StringBuilder();
        String thisStyleValues[] = this.getStyleValues();
        String thisStyleAttr[] = this.getStyleAttributes();
        int len = thisStyleValues.length;
        for (int i = 0; i < len; i++) {
            if (thisStyleValues[i] != null) {
                rowStyle.append(thisStyleAttr[i]).append(" : ").append(thisStyleValues[i]).append(" , ");
            }
        }
        String values[] = this.getValues();
        String attr[] = this.getAttributes();
        len = values.length;
        for (int i = 0; i < len; i++) {
            if (values[i] != null) {
                rowStyle.append(attr[i]).append(" : ").append(values[i]).append(" , ");
            }
        }
        return rowStyle.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof RowStyle)) {
            return false;
        }
        // The inherited check skips the style name, so two rows that differ only in name are equal
        // when all seven values also match. hashCode is inherited from Style and uses only values
        // this method also compares, so equal rows hash alike.
        boolean isSuperEqual = super.equals(obj);
        if (isSuperEqual) {
            RowStyle other = (RowStyle) obj;
            if (!Arrays.equals(getValues(), other.getValues())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public Object getStyleProperty(String name) {
        String corresVal = null;
        try {
            Field field = this.getClass().getDeclaredField(name);
            if (field != null) {
                // String.valueOf turns a null field into the text "null" and the flag into "true"
                // or "false"; an unknown name returns null after logging.
                corresVal = String.valueOf(field.get(this));
            }
        } catch (NoSuchFieldException ex) {
            logger.log(Level.WARNING, null, ex);
        } catch (SecurityException ex) {
            logger.log(Level.WARNING, null, ex);
        } catch (IllegalArgumentException ex) {
            logger.log(Level.WARNING, null, ex);
        } catch (IllegalAccessException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        return corresVal;
    }
}
