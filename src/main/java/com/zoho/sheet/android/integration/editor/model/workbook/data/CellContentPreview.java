package com.zoho.sheet.android.integration.editor.model.workbook.data;

/**
 * Read access to one cell's values plus the few mutable parts: style, pattern, pattern colour and
 * overlay positions.
 */
public interface CellContentPreview {

    /**
     * This method returns the cell style name from mapping
     */
    public String getStyleName();

    /**
     * Returns -1 when no value was stored for the location.
     */
    public int getCellOverLaySourceVal(String location);

    public void setCellOverLayMapVal(String location, int cellStartIndex);

    /**
     * This method returns actual object to be rendered in UI i.e, it may string,int,float.
     */
    public Object getActualValue();

    /**
     * This method returns displayed object to be rendered in UI
     */
    public String getDisplayValue();

    public String getFormulaValue();


    /**
     * This method returns the content type of the cell.
     */
    public CellContentPreview.Type getType();

    /**
     * Returns null or a JSONObject, hence the Object return type.
     */
    public Object getPattern();


    public enum Type {

        UNDEFINED,

        FLOAT,
        SCIENTIFIC,
        FRACTION,
        PERCENTAGE,
        CURRENCY,

        STRING,
        BOOLEAN,

        DATE,
        TIME,
        DATETIME,

        FORMULA,
        ERROR,
        MATRIX,

        PHONE_NUMBER,
        SSN,
        ZIPCODE,
        ZIPCODE4
    }

    /**
     * True only for a note that is neither null nor empty.
     */
    boolean hasNote();

    String getNote();

    String getHyperLink();

    void setCellStyle(String mappedStyleName);

    void setPattern(Object pattern);

    String getPatternColor();

    void setPatternColor(String color);

}
