/*
 * Holds one cell's formatting as nullable attribute strings, plus a paragraph style and a text
 * style that are created when first read. All public border setters run through one private
 * routine, so the shorthand border and the four side borders are not left overlapping. Callers can
 * read or write any attribute by class and field name through reflection, and merge copies every
 * non-null field of another style onto this one. getInclusiveParentStyle merges the workbook's
 * "Default" style, then the named parent, then the style itself into a new style, and caches that
 * result on the style. equals, hashCode and toString rely on getAttributes and getValues staying
 * index-aligned.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Workbook;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CellStyle extends Style implements Cloneable {

    public static final Logger LOGGER = Logger.getLogger(CellStyle.class.getName());

    /**
     * Shared instance made by the no-argument constructor, so it has a random "temp" name and
     * parent "Default"; merge skips this field by name.
     */
    public static final CellStyle EMPTY_CELLSTYLE = new CellStyle();

    private boolean isDefaultStyle = false;

    /**
     * Each attribute is a raw string, and null means unset. The ones listed in getValues take part
     * in equals, hashCode and toString; any non-null one is copied by merge.
     */
    String backgroundColor;
    String backgroundImage;
    String border;
    String borderBottom;
    String borderLeft;
    String borderLineWidth;
    String borderLineWidthBottom;
    String borderLineWidthLeft;
    String borderLineWidthRight;
    String borderLineWidthTop;
    String borderRight;
    String borderTop;
    String cellProtect;
    String decimalPlaces;
    String diagonalBLTR;
    String diagonalBLTR_Widths;
    String diagonalTLBR;
    String diagonalTLBR_Widths;
    String direction;
    String glyphOrientationVertical;
    String padding;
    String paddingBottom;
    String paddingLeft;
    String paddingRight;
    String paddingTop;
    private ParagraphStyle paragraphStyle;
    String printContent;
    String repeatContent;
    String rotationAlign;
    String rotationAngle;
    String shadow;
    String shrinkToFit;
    String textAlignSource;
    private TextStyle textStyle;
    String verticalAlign;
    String wrapOption;

    /**
     * Cached result of getInclusiveParentStyle. The setters here leave it as it is, only a clone
     * starts with it cleared, and transient keeps it out of Java serialization.
     */
    private transient volatile CellStyle inClusiveCellStyle = null;

    /**
     * The random UUID suffix keeps unnamed styles from sharing a name; callers rename the style
     * when it is registered or resolved.
     */
    public CellStyle() {
        super();
        this.setStyleName("temp" + UUID.randomUUID());
        this.setStyleFamily("table-cell");
        this.setParenStyleName("Default");
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBorder() {
        return border;
    }

    // tag: 25 = border, 13 = left, 14 = right, 16 = top, 17 = bottom
    private void setBorder(String value, int tag) {

        // A null value skips the normalising block, so a null side only clears that side and never
        // splits the shorthand.
        if (value != null) {
            String border = getBorder();
            // The early return compares against the shorthand, not the target side. With border
            // "1pt solid", setBorderLeft("1pt solid") changes nothing, because the shorthand
            // already covers the left edge.
            if (value.equals(border)) {
                return;
            }
            // "default" (any case) is stored as null, but it still clears or splits the borders
            // below like any other value.
            if (value.equalsIgnoreCase("default")) {
                value = null;
            }
            // Setting the shorthand drops all four sides, so afterwards only border describes the
            // edges.
            if (tag == 25) {
                this.borderLeft = null;
                this.borderRight = null;
                this.borderTop = null;
                this.borderBottom = null;
            } else {
                // Setting one side first spreads the shorthand onto all four sides and clears it.
                // Example: border "X", then setBorderTop("Y") gives left, right and bottom "X",
                // top "Y" and border null.
                if (border != null) {
                    this.border = null;
                    this.borderLeft = border;
                    this.borderRight = border;
                    this.borderTop = border;
                    this.borderBottom = border;
                }
            }
        }

        // Tag 25, and any tag not listed, falls to default and writes the shorthand.
        switch (tag) {
            case 13:
                this.borderLeft = value;
                break;
            case 14: {
                this.borderRight = value;
                break;
            }
            case 16:
                this.borderTop = value;
                break;
            case 17: {
                this.borderBottom = value;
                break;
            }
            default: {
                this.border = value;
                break;
            }
        }
    }

    /**
     * The parser setters store values as given and skip the normalising in setBorder, so loaded
     * data may hold a shorthand and sides together.
     */
    public void setBorderFromParser(String border) {
        this.border = border;
    }

    public void setBorderBottomFromParser(String borderBottom) {
        this.borderBottom = borderBottom;
    }

    public void setBorderLeftFromParser(String borderLeft) {
        this.borderLeft = borderLeft;
    }

    public void setBorderRightFromParser(String borderRight) {
        this.borderRight = borderRight;
    }

    public void setBorderTopFromParser(String borderTop) {
        this.borderTop = borderTop;
    }

    public void setBorder(String border) {
        this.setBorder(border, 25);
    }

    public String getBorderBottom() {
        return borderBottom;
    }

    public void setBorderBottom(String borderBottom) {
        this.setBorder(borderBottom, 17);
    }

    public String getBorderLeft() {
        return borderLeft;
    }

    public void setBorderLeft(String borderLeft) {
        this.setBorder(borderLeft, 13);
    }

    public void setBorderLineWidth(String borderLineWidth) {
        this.borderLineWidth = borderLineWidth;
    }

    public void setBorderLineWidthBottom(String borderLineWidthBottom) {
        this.borderLineWidthBottom = borderLineWidthBottom;
    }

    public void setBorderLineWidthLeft(String borderLineWidthLeft) {
        this.borderLineWidthLeft = borderLineWidthLeft;
    }

    public void setBorderLineWidthRight(String borderLineWidthRight) {
        this.borderLineWidthRight = borderLineWidthRight;
    }

    public void setBorderLineWidthTop(String borderLineWidthTop) {
        this.borderLineWidthTop = borderLineWidthTop;
    }

    public String getBorderRight() {
        return borderRight;
    }

    public void setBorderRight(String borderRight) {
        this.setBorder(borderRight, 14);
    }

    public String getBorderTop() {
        return borderTop;
    }

    public void setBorderTop(String borderTop) {
        this.setBorder(borderTop, 16);
    }

    public String getCellProtect() {
        return cellProtect;
    }

    public void setCellProtect(String cellProtect) {
        this.cellProtect = cellProtect;
    }

    public void setDecimalPlaces(String decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDiagonalBLTR(String diagonalBLTR) {
        this.diagonalBLTR = diagonalBLTR;
    }

    public void setDiagonalBLTR_Widths(String diagonalBLTR_Widths) {
        this.diagonalBLTR_Widths = diagonalBLTR_Widths;
    }

    public void setDiagonalTLBR(String diagonalTLBR) {
        this.diagonalTLBR = diagonalTLBR;
    }

    public void setDiagonalTLBR_Widths(String diagonalTLBR_Widths) {
        this.diagonalTLBR_Widths = diagonalTLBR_Widths;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setGlyphOrientationVertical(String glyphOrientationVertical) {
        this.glyphOrientationVertical = glyphOrientationVertical;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(String paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(String paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(String paddingTop) {
        this.paddingTop = paddingTop;
    }

    public String getPrintContent() {
        return printContent;
    }

    public void setPrintContent(String printContent) {
        this.printContent = printContent;
    }

    public void setRepeatContent(String repeatContent) {
        this.repeatContent = repeatContent;
    }

    public void setRotationAlign(String rotationAlign) {
        this.rotationAlign = rotationAlign;
    }

    public void setRotationAngle(String rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
    }

    public void setShrinkToFit(String shrinkToFit) {
        this.shrinkToFit = shrinkToFit;
    }

    public void setTextAlignSource(String textAlignSource) {
        this.textAlignSource = textAlignSource;
    }

    public String getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public String getWrapOption() {
        return wrapOption;
    }

    public void setWrapOption(String wrapOption) {
        this.wrapOption = wrapOption;
    }

    /**
     * @return the paragraphStyle
     */
    public ParagraphStyle getParagraphStyle() {
        // Never returns null: a missing paragraph style is created and kept, so even reading it
        // attaches one to this style.
        if (paragraphStyle == null) {
            paragraphStyle = new ParagraphStyle();
        }
        return paragraphStyle;
    }

    /**
     * @param paragraphStyle the paragraphStyle to set
     */
    public void setParagraphStyle(ParagraphStyle paragraphStyle) {
        this.paragraphStyle = paragraphStyle;
    }

    /**
     * @return the textStyle
     */
    public TextStyle getTextStyle() {
        // A missing text style is created and kept. For the style named "Default", font size
        // "10pt" and font name "Arial" are filled in on each call while they are unset, so this
        // getter can change the stored text style.
        if (textStyle == null) {
            textStyle = new TextStyle();
        }
        if ("Default".equals(getStyleName())) {
            if (textStyle.getFontSize() == null) {
                textStyle.setFontSize("10pt");
            }
            if (textStyle.getFontName() == null) {
                textStyle.setFontName("Arial");
            }
        }
        return textStyle;
    }

    /**
     * @param textStyle the textStyle to set
     */
    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    /**
     * The attribute arrays are compared position by position. isDefaultStyle and the cached
     * inclusive style are not compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof CellStyle)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        final CellStyle otherCell = (CellStyle) other;
        if (!Arrays.equals(this.getValues(), otherCell.getValues())) {
            return false;
        }
        // Calling the getters creates empty nested styles on both objects when they are missing,
        // so comparing can change both styles.
        if (!(getParagraphStyle() == null && otherCell.getParagraphStyle() == null)) {
            if (!(getParagraphStyle() == null ? ParagraphStyle.EMPTY_PARAGRAPHSTYLE : getParagraphStyle()).equals(otherCell.getParagraphStyle() == null ? ParagraphStyle.EMPTY_PARAGRAPHSTYLE : otherCell.getParagraphStyle())) {
                return false;
            }
        }
        if (!(getTextStyle() == null && otherCell.getTextStyle() == null)) {
            if (!(getTextStyle() == null ? TextStyle.EMPTY_TEXTSTYLE : getTextStyle()).equals(otherCell.getTextStyle() == null ? TextStyle.EMPTY_TEXTSTYLE : otherCell.getTextStyle())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + super.hashCode();
        for (String value : getValues()) {
            hash = 97 * hash + (value != null ? value.hashCode() : 0);
        }
        // The nested styles are read through the getters, as equals does, so a missing nested
        // style and an empty one hash alike and equal objects share a hash.
        hash = 97 * hash + getParagraphStyle().hashCode();
        hash = 97 * hash + getTextStyle().hashCode();
        return hash;
    }

    @Override
    public CellStyle clone() {
        CellStyle newStyle = null;
        try {
            // super.clone copies the string fields by reference, which is enough because strings
            // are immutable. The nested styles are replaced with their own clones below, so
            // changing the copy's text or paragraph style leaves this one alone.
            newStyle = (CellStyle) super.clone();

            if (this.getParagraphStyle() != null) {
                newStyle.setParagraphStyle(this.getParagraphStyle().clone());
            }
            if (this.getTextStyle() != null) {
                newStyle.setTextStyle(this.getTextStyle().clone());
            }
            // the cached inclusive style is not shared with the clone
            newStyle.inClusiveCellStyle = null;
        } catch (CloneNotSupportedException ex) {
            // On failure the exception is logged and null is returned, so callers receive null
            // rather than an exception.
            LOGGER.log(Level.WARNING, null, ex);
        }
        return newStyle;
    }

    public NumberStyle getDataStyle(Workbook workbook) {
        // Looks up the number format in the workbook by this style's data style name.
        return workbook.getNumberStyle(this.getDataStyleName());
    }

    @Override
    public String toString() {
        StringBuilder styleBuilder = new StringBuilder();
        // Attributes inherited from Style come first and then this class's own. Only non-null
        // values are written, each as "name : value , ". For example, verticalAlign "middle"
        // appends "style:vertical-align : middle , ".
        String[] styleValuesArray = this.getStyleValues();
        String[] styleAttrArray = this.getStyleAttributes();
        for (int i = 0; i < styleValuesArray.length; i++) {
            String styleValue = styleValuesArray[i];
            if (styleValue != null) {
                styleBuilder.append(styleAttrArray[i]);
                styleBuilder.append(" : ");
                styleBuilder.append(styleValue);
                styleBuilder.append(" , ");
            }
        }
        String[] values = this.getValues();
        String[] attributes = this.getAttributes();
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (value != null) {
                styleBuilder.append(attributes[i]);
                styleBuilder.append(" : ");
                styleBuilder.append(value);
                styleBuilder.append(" , ");
            }
        }
        // The getters create the nested styles, so both nested parts are always appended.
        if (getParagraphStyle() != null) {
            styleBuilder.append(this.getParagraphStyle().toString());
        }
        if (getTextStyle() != null) {
            styleBuilder.append(this.getTextStyle().toString());
        }
        return styleBuilder.toString();
    }

    /**
     * Reads the three lists in parallel by index up to the size of classNameList; a shorter
     * property or value list makes get throw IndexOutOfBoundsException.
     */
    public void setStyleProperty(List<String> classNameList, List<String> propertyNameList, List<String> valueList) {
        final int size = classNameList.size();
        for(int i=0;i < size;i++) {
             setStyleProperty(classNameList.get(i), propertyNameList.get(i), valueList.get(i));
        }
    }
    
    /**
     * className chooses the target object, and propertyName must be a field declared on that
     * object's own class, since getDeclaredField does not search superclasses. An unknown class
     * name gives null, and an unknown field is logged and also gives null.
     */
    public Object getStyleProperty(String className, String propertyName) {
        try {

            Field field = null;
            Object object = null;
            if (className != null) {
                switch (className) {
                    case "CellStyle":
                        if (propertyName != null) {
                            switch (propertyName) {
                                //Cross object properties
                                case "dataStyleName":
                                    // dataStyleName is read through its getter because it is not a
                                    // field declared in this class.
                                    return getDataStyleName();
                                default:
                                    field = getClass().getDeclaredField(propertyName);
                                    object = this;
                                    break;
                            }
                        }
                        break;
                    case "ParagraphStyle":
                        field = getParagraphStyle().getClass().getDeclaredField(propertyName);
                        object = getParagraphStyle();
                        break;
                    case "TextStyle":
                        field = getTextStyle().getClass().getDeclaredField(propertyName);
                        object = getTextStyle();
                        break;
                    default:
                        break;
                }
            }
            if (field != null) {
                return field.get(object);
            }
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
            LOGGER.log(Level.WARNING, null, ex);
        }
        return null;
    }
    
    public void setStyleProperty(String className, String propertyName, String propertyValue) {
        try {
            Field field = null;
            Object object = null;
            if (className != null) {
                switch (className) {
                    case "CellStyle":
                        if (propertyName != null) {
                            switch (propertyName) {
                                // The border names go through the public setters so the shorthand
                                // and side rules in setBorder still apply.
                                case "border":
                                    setBorder(propertyValue);
                                    break;
                                case "borderLeft":
                                    setBorderLeft(propertyValue);
                                    break;
                                case "borderRight":
                                    setBorderRight(propertyValue);
                                    break;
                                case "borderTop":
                                    setBorderTop(propertyValue);
                                    break;
                                case "borderBottom":
                                    setBorderBottom(propertyValue);
                                    break;
                                //Cross object properties
                                case "dataStyleName":
                                    setDataStyleName(propertyValue);
                                    break;
                                default:
                                    // Other names are set reflectively with a String. A field of
                                    // any other type rejects it with IllegalArgumentException,
                                    // which is logged and ignored.
                                    field = getClass().getDeclaredField(propertyName);
                                    object = this;
                                    break;
                            }
                        }
                        break;
                    case "ParagraphStyle":
                        field = getParagraphStyle().getClass().getDeclaredField(propertyName);
                        object = getParagraphStyle();
                        break;
                    case "TextStyle":
                        field = getTextStyle().getClass().getDeclaredField(propertyName);
                        object = getTextStyle();
                        break;
                    default:
                        break;
                }
            }
            if (field != null) {
                field.set(object, propertyValue);
            }
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
            LOGGER.log(Level.WARNING, null, ex);
        }
    }

    public void merge(CellStyle otherStyle) {
        // getDeclaredFields lists only the fields declared on that class, so fields inherited from
        // Style are not copied by this loop. Fields are matched across the two arrays by position.
        Field[] fields = CellStyle.class.getDeclaredFields();
        Field[] otherFields = otherStyle.getClass().getDeclaredFields();
        for (int i = 0; i < otherFields.length; i++) {
            Object object = null;
            try {
                // Reading the field comes before the name check, so an IllegalAccessException on
                // any field skips it through the catch below.
                object = otherFields[i].get(otherStyle);
                // skip name, empty instance, logger and cached inclusive style
                if (otherFields[i].getName().equals("styleName") || otherFields[i].getName().equals("EMPTY_CELLSTYLE") || otherFields[i].getName().equals("LOGGER") || otherFields[i].getName().equals("inClusiveCellStyle")) {
                    continue;
                }
                // Null fields in the other style are skipped, so merging never clears a value
                // already set here.
                if (object != null) {
                    switch (otherFields[i].getName()) {
                        // Nested styles are merged into this style's own nested objects, and the
                        // getters create them first if needed, rather than taking over the other
                        // style's instances.
                        case "paragraphStyle":
                            this.getParagraphStyle().merge((ParagraphStyle) object);
                            break;
                        case "textStyle":
                            this.getTextStyle().merge((TextStyle) object);
                            break;
                        // Border values go through the setters, so a side from the other style
                        // splits this style's shorthand first. Example: this border "X" and other
                        // borderLeft "Y" give top, right and bottom "X" and left "Y".
                        case "border":
                            this.setBorder((String) object);
                            break;
                        case "borderLeft":
                            this.setBorderLeft((String) object);
                            break;
                        case "borderRight":
                            this.setBorderRight((String) object);
                            break;
                        case "borderTop":
                            this.setBorderTop((String) object);
                            break;
                        case "borderBottom":
                            this.setBorderBottom((String) object);
                            break;
                        default:
                            // Every other non-null field, including isDefaultStyle, overwrites
                            // this one's value.
                            fields[i].set(this, object);
                            break;
                    }
                }
            } catch (IllegalAccessException ex) {
                LOGGER.log(Level.WARNING, null, ex);
            }
        }
    }

    public String[] getAttributes() {
        // Holds 34 names in the same order as getValues, so entry i names value i; adding an
        // attribute means adding it at the same index in both arrays.
        String[] dstyleAttrs = {
            "style:vertical-align", "style:text-align-source", "style:direction", "style:glyph-orientation-vertical", //                0          1                   2                    3       
            "style:shadow", "fo:border", "fo:border-top", "fo:border-bottom", //          4        5        6               7          
            "fo:border-left", "fo:border-right", "style:border-line-width", "style:border-line-width-top", //    8            9         10                      11 
            "style:border-line-width-bottom", "style:border-line-width-left", "style:border-line-width-right", "fo:background-color", // 12                       13                         14               15
            "style:background-image", "fo:padding", "fo:padding-left", "fo:padding-right", // 16                     17               18                19
            "fo:padding-top", "fo:padding-bottom", "style:diagonal-tl-br", "style:diagonal-bl-tr", //   20              21                   22                     23
            "style:diagonal-tl-br-widths", "style:diagonal-bl-tr-widths", "style:rotation-angle", "style:rotation-align", //24                        25                          26                  27
            "style:cell-protect", "style:print-content", "style:decimal-places", "style:repeat-content", //           28           29                30                  31 
            "style:shrink-to-fit", "fo:wrap-option" //                                                                32            33
        };
        return dstyleAttrs;
    }

    public String[] getValues() {
        // A new array is built on each call from the current fields, so writing into it does not
        // change the style.
        String[] dstylevalue = {
            verticalAlign, textAlignSource, direction, glyphOrientationVertical, shadow, border, borderTop, borderBottom, borderLeft, borderRight,
            borderLineWidth, borderLineWidthTop, borderLineWidthBottom, borderLineWidthLeft, borderLineWidthRight, backgroundColor,
            backgroundImage, padding, paddingLeft, paddingRight, paddingTop, paddingBottom, diagonalTLBR, diagonalBLTR,
            diagonalTLBR_Widths, diagonalBLTR_Widths, rotationAngle, rotationAlign, cellProtect, printContent, decimalPlaces,
            repeatContent, shrinkToFit, wrapOption
        };
        return dstylevalue;
    }

    /**
     * @return the isDefaultStyle
     */
    public boolean isDefaultStyle() {
        return isDefaultStyle;
    }

    /**
     * @param isDefaultStyle the isDefaultStyle to set
     */
    public void setIsDefaultStyle(boolean isDefaultStyle) {
        this.isDefaultStyle = isDefaultStyle;
    }

    /**
     * A null style yields the workbook's "Default" style, which may itself be null. Later merges
     * win: given Default wrapOption "no-wrap", parent verticalAlign "middle" and style wrapOption
     * "wrap", the result has "wrap" and "middle".
     */
    public static CellStyle getInclusiveParentStyle(CellStyle style, Workbook workbook) {
        // handle default
        CellStyle defaultStyle = workbook.getCellStyle("Default");
        if (style == null) {
            return defaultStyle;
        }
        // The cache is built once per style object, so later edits to the style, its parent or
        // Default do not change what is returned here.
        if (style.inClusiveCellStyle == null) {
            CellStyle clone = new CellStyle();
            if (defaultStyle != null) {
                clone.merge(defaultStyle);
            }
            String parentStyleName = style.getParenStyleName();
            // The parent is skipped when it is "Default", which was already merged above. Only one
            // parent level is merged; the parent's own parent is not followed.
            if (!"Default".equals(parentStyleName)) {
                CellStyle parentStyle = workbook.getCellStyle(parentStyleName);
                if (parentStyle != null) {
                    clone.merge(parentStyle);
                }
            }
            clone.merge(style);
            // The result takes the source style's name in place of the random "temp" name from its
            // constructor.
            clone.setStyleName(style.getStyleName());
            style.inClusiveCellStyle = clone;
            return clone;
        }
        return style.inClusiveCellStyle;
    }
}
