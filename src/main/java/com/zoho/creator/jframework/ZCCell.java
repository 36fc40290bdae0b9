/*
 * Holds layout and styling data for one cell of a layout. It turns the alignment and font-size
 * text it receives into the integer codes declared at the top of the class. Three constructors
 * fill different sets of fields: a detailed one with padding, a field list and an on-tap action; a
 * short one taking only field type, display name and link name; and a package-private one with
 * icon, position and corner radius data. Getters expose the results, and the component and
 * calendar type can also be set after construction.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCCell {

    public static final String FORM = "form";
    public static final String GRID = "grid";
    public static final String SUMMARY = "summary";
    public static final String TEXT = "text";
    public static final String CALENDAR = "calendar";
    public static final String SPREADSHEET = "spreadsheet";
    public static final String PIVOT_CHART = "pivotchart";
    public static final String PIVOT_TABLE = "pivottable";
    public static final String RECORD_SUMMARY = "record";
    public static final String PAGE = "html";
    public static final String PAGES ="pages";
    public static final String VIEW = "view";

    /**
     * Label placement codes held in labelType; TOP_BOTTOM is the default.
     */
    public static final int LEFT_RIGHT = 2;
    public static final int TOP_BOTTOM = 1;
    public static final int NO_LABEL = 3;
    /**
     * Display type codes derived in the first constructor; their values 1 to 3 overlap the label
     * codes, so a number only has meaning together with the getter that returned it.
     */
    public static final int IMAGEONLY = 2;
    public static final int IMAGETEXT = 3;
    public static final int TEXTONLY = 1;
    /**
     * Alignment codes produced from the strings left, center, right, top, middle and bottom; 0,
     * the field default, means no recognised string was given.
     */
    public static final int BOTTOM = 12;
    public static final int RIGHT = 11;
    public static final int TOP = 10;
    public static final int LEFT = 9;
    public static final int CENTER = 14;
    public static final int MIDDLE = 15;

    /**
     * Font size codes held in fontSize; LIGHT and DARK are the background codes held in
     * background.
     */
    public static final int TEXTSIZESMALL = 1;
    public static final int TEXTSIZEMEDIUM = 2;
    public static final int TEXTSIZELARGE = 3;
    public static final int LIGHT=1;
    public static final int DARK=2;


    /**
     * fontStyle and opacity keep the raw strings given to the constructors; no mapping to these
     * constants happens in this class.
     */
    public static final String FONTWEIGHTBOLD ="bold";
    public static final String FONTWEIGHTLIGHT = "light";
    public static final String FONTWEIGHTREGULAR = "regular";
    public static final String OPACITYDARK= "dark";
    public static final String OPACITYLIGHT= "light";
    public static final String OPACITYBOLD = "medium";


    /**
     * These defaults stay in place for anything a constructor does not assign; the short
     * constructor relies on most of them.
     */
    private int fieldType = 1;
    private String type = "";
    private int labelType = TOP_BOTTOM;
    private double marginLeft = 0;
    private double marginTop = 0;
    private int fontSize = TEXTSIZESMALL;
    private String fontStyle = null;
    private String opacity = null;
    private int horizontalAlignment = 0;
    private int verticalAlignment = 0;
    private boolean isHidden = false;
    private double componentWidth = 0;
    private double componentHeight = 0;
    private String displayName = null;
    private String iconString = null;
    private String iconLocation = null;
    private int displayType = TEXTONLY;
    private String linkName = null;
    private boolean isFieldsList = false;
    private List<String> fieldListNames = new ArrayList<String>();
    /**
     * Set from the componentDisplayType argument of the first constructor; it stays 2 otherwise.
     */
    private int recordComponentDisplayType = 2;
    double leftPadding = 0;
    double rightPadding = 0;
    double bottomPadding = 0;
    double topPadding = 0;
    private int background = LIGHT;
    /**
     * Public, and also returned by getOnTapCellAction; only the first constructor assigns it, so
     * it is null otherwise unless set directly.
     */
    public ZCRecordAction onTapCellAction = null;
    private String iconName = "";
    private String iconSize = "";
    private boolean hideComponentName = false;
    /**
     * Corner radii are assigned only by the package-private constructor and stay 0 otherwise;
     * border widths are set by the first and third constructors.
     */
    int topRightCornerRadius = 0;
    int bottomLeftCornerRadius = 0;
    int bottomRightCornerRadius = 0;
    int topLeftCornerRadius = 0;
    int borderTop = 0;
    int borderBottom = 0;
    int borderRight = 0;
    int borderLeft = 0;

    /**
     * No constructor sets this; it stays null until setZCComponent is called.
     */
    ZCComponent zcComponent = null;

    /**
     * Copies most arguments directly, then maps the alignment and font-size strings to codes and
     * derives displayType from the icon and the hidden flag. The fieldListNames list is kept as
     * given, not copied, so later changes by the caller show through getFieldsList.
     */
    public ZCCell(int fieldType, String type, int labelType, double marginLeft, double marginTop, String fontSize, String fontStyle, String opacity, String horizontalAlignment, String verticalAlignment, boolean isHidden, double width, double height, String displayName, String iconString, String iconLocation, String linkName, int componentDisplayType, double leftPadding, double rightPadding, double topPadding, double bottomPadding, boolean isFieldsListRequired, List<String> fieldListNames, int background, ZCRecordAction onTapCellAction, int topBorderWidth, int bottomBorderWidth, int rightBorderWidth, int leftBorderWidth) {
        this.fieldType = fieldType;
        this.type = type;
        this.labelType = labelType;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.fontStyle = fontStyle;
        this.opacity = opacity;
        this.isHidden = isHidden;
        this.componentWidth = width;
        this.componentHeight = height;
        this.displayName = displayName;
        this.iconString = iconString;
        this.iconLocation = iconLocation;
        this.linkName = linkName;
        this.recordComponentDisplayType = componentDisplayType;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.isFieldsList = isFieldsListRequired;
        this.fieldListNames = fieldListNames;
        this.background = background;
        this.onTapCellAction = onTapCellAction;
        // Null or unrecognised text, such as "justify", leaves horizontalAlignment at 0; matching
        // is case-sensitive, so "Left" also leaves it at 0.
        if(horizontalAlignment != null){
        	if(horizontalAlignment.equals("left")){
                this.horizontalAlignment = LEFT;
            }else if(horizontalAlignment.equals("center")){
                this.horizontalAlignment = CENTER;
            }else if(horizontalAlignment.equals("right")){
                this.horizontalAlignment = RIGHT;
            }
        }
        if(verticalAlignment != null){
        	if(verticalAlignment.equals("top")){
                this.verticalAlignment = TOP;
            }else if(verticalAlignment.equals("middle")){
                this.verticalAlignment = MIDDLE;
            }else if(verticalAlignment.equals("bottom")){
                this.verticalAlignment = BOTTOM;
            }
        }

        // An icon string with isHidden false gives IMAGETEXT (3); the same icon with isHidden true
        // gives IMAGEONLY (2); a null icon gives TEXTONLY (1) whatever isHidden is.
        if(iconString != null && !isHidden){
            displayType =IMAGETEXT;
        }else if(iconString != null && isHidden){
        	displayType =IMAGEONLY;
        }else{
        	displayType =TEXTONLY;
        }
        // Null or unmatched text keeps the TEXTSIZESMALL default, so "small" and "tiny" both end
        // as 1.
        if(fontSize != null){
            if(fontSize.equals("large")){
                this.fontSize = TEXTSIZELARGE;
            }else if(fontSize.equals("medium")){
                this.fontSize = TEXTSIZEMEDIUM;
            }else if(fontSize.equals("small")){
                this.fontSize = TEXTSIZESMALL;
            }
        }
        this.borderTop = topBorderWidth;
        this.borderRight = rightBorderWidth;
        this.borderBottom = bottomBorderWidth;
        this.borderLeft = leftBorderWidth;
    }

    /**
     * Package-private, so only code in this package can attach the component after construction.
     */
    void setZCComponent(ZCComponent inComp){
    	this.zcComponent = inComp;
    }

    public ZCComponent getZCComponent(){
    	return this.zcComponent;
    }

    /**
     * Sets only three fields; type stays empty, displayType stays TEXTONLY, fontSize stays small
     * and the field list stays an empty list.
     */
    public ZCCell(int fieldType, String formDisplayName, String formLinkName) {
        this.fieldType = fieldType;

        this.displayName = formDisplayName;
        this.linkName = formLinkName;
    }

    /**
     * Here alignment and verticalAlignment are dereferenced without a null check, so both must be
     * non-null, while fontSize may be null. The x and y positions are stored as marginLeft and
     * marginTop, and displayType is not derived, so it stays TEXTONLY.
     */
    ZCCell(String compType, String compLinkName, String iconName, String iconSize, String verticalAlignment, String alignment, String fontSize, String iconPosition, double width, double height, double xPosition, double yPosition, int background, String opacity, boolean hideCompName, String fontStyle, int topRightCornerRadius, int bottomLeftCornerRadius, int bottomRightCornerRadius, int topLeftCornerRadius, int topBorderWidth, int bottomBorderWidth, int rightBorderWidth, int leftBorderWidth) {
        this.type = compType;
        this.linkName = compLinkName;
        this.iconName = iconName;
        this.iconSize = iconSize;
        this.iconLocation = iconPosition;
        this.componentWidth = width;
        this.componentHeight = height;
        this.marginLeft = xPosition;
        this.marginTop = yPosition;
        this.background = background;
        this.opacity = opacity;
        this.hideComponentName = hideCompName;
        this.fontStyle = fontStyle;

       if(fontSize != null){
            if(fontSize.equals("large")){
                this.fontSize = TEXTSIZELARGE;
            }else if(fontSize.equals("medium")){
                this.fontSize = TEXTSIZEMEDIUM;
            }else if(fontSize.equals("small")){
                this.fontSize = TEXTSIZESMALL;
            }
        }

        // Uses the same case-sensitive mapping as the first constructor: "center" gives CENTER
        // (14), and anything unmatched leaves 0.
        if(alignment.equals("left")){
            this.horizontalAlignment = LEFT;
        }else if(alignment.equals("center")){
            this.horizontalAlignment = CENTER;
        }else if(alignment.equals("right")){
            this.horizontalAlignment = RIGHT;
        }
        if(verticalAlignment.equals("top")){
            this.verticalAlignment = TOP;
        }else if(verticalAlignment.equals("middle")){
            this.verticalAlignment = MIDDLE;
        }else if(verticalAlignment.equals("bottom")){
            this.verticalAlignment = BOTTOM;
        }

        this.bottomLeftCornerRadius = bottomLeftCornerRadius;
        this.bottomRightCornerRadius = bottomRightCornerRadius;
        this.topLeftCornerRadius = topLeftCornerRadius;
        this.topRightCornerRadius = topRightCornerRadius;
        this.borderTop = topBorderWidth;
        this.borderRight = rightBorderWidth;
        this.borderBottom = bottomBorderWidth;
        this.borderLeft = leftBorderWidth;
    }

    public String getType(){
        return type;
    }

    public int getLabelType() {
        return labelType;
    }

    public ZCRecordAction getOnTapCellAction() {
        return onTapCellAction;
    }

    public int getFieldType() {
        return fieldType;
    }

    public double getMarginLeft() {
        return marginLeft;
    }

    public double getMarginTop() {
        return marginTop;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getOpacity() {
        return opacity;
    }

    /**
     * Computed only by the first constructor; the other two leave TEXTONLY.
     */
    public int getDisplayType(){
        return displayType;
    }

    public String getIconString() {
        return iconString;
    }

    public String getIconLocation() {
        return iconLocation;
    }
    public double getComponentWidth() {
        return componentWidth;
    }

    public double getComponentHeight() {
        return componentHeight;
    }

    public String getDisplayName() {
        return displayName;
    }


    /**
     * Returns LEFT, CENTER or RIGHT, or 0 when the given string matched none of them.
     */
    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }
    /**
     * Returns TOP, MIDDLE or BOTTOM, or 0 when no string matched.
     */
    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public int getRecordComponentDisplayType() {
        return recordComponentDisplayType;
    }



    public String getLinkName() {
        return linkName;
    }

    public boolean isFieldsList() {
        return isFieldsList;
    }

    public double getTopPadding() {
        return topPadding;
    }

    public double getBottomPadding() {
        return bottomPadding;
    }

    public double getLeftPadding() {
        return leftPadding;
    }

    public double getRightPadding() {
        return rightPadding;
    }

    /**
     * Returns the list passed to the first constructor, which is null if null was passed; the
     * other constructors leave the initial empty list.
     */
    public List<String> getFieldsList() {
        return fieldListNames;
    }

    public int getBackground() {
        return background;
    }

    public int getBottomLeftCornerRadius() {
        return bottomLeftCornerRadius;
    }

    public int getBottomRightCornerRadius() {
        return bottomRightCornerRadius;
    }

    public int getTopRightCornerRadius() {
        return topRightCornerRadius;
    }

    public int getTopLeftCornerRadius() {
        return topLeftCornerRadius;
    }

    /**
     * Border widths come from the border width arguments of the first and third constructors; the
     * short constructor leaves them 0.
     */
    public int getBorderLeft() {
        return borderLeft;
    }

    public int getBorderRight() {
        return borderRight;
    }

    public int getBorderTop() {
        return borderTop;
    }

    public int getBorderBottom() {
        return borderBottom;
    }

    /**
     * Declared apart from the other fields but initialised the same way, to 2, before any
     * constructor body runs; only setCalendarType changes it.
     */
    private int calendarType=2;

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType=calendarType;
    }
}
