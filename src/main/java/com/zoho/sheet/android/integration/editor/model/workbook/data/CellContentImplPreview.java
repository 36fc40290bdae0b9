/*
 * Holds one cell's preview content: its actual and display values, formula, mapped style name,
 * note, hyperlink, type, pattern and pattern colour. It also keeps a map from location strings to
 * integer overlay values. The full constructor turns a type name into a CellContentPreview.Type
 * through getTypeValue, and the setters can later replace the style, pattern and pattern colour.
 * Readers such as ContentDispatcherPreview use the display value, style name and type through the
 * CellContentPreview interface.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CellContentImplPreview implements CellContentPreview {

    /**
     * Raw value exactly as given to the constructor; it is kept as Object because it may be a
     * string or a number.
     */
    Object actualValue;
    String displayValue;
    String formula;
    String mappedStyleName;
    String note;
    String hyperLink;
    String patternColor;
    /**
     * Stays null after the no-argument constructor, and also after the full constructor when the
     * type name is not one getTypeValue recognizes.
     */
    CellContentPreview.Type type;
    Object pattern;

    /**
     * Raw map from location key to Integer; getCellOverLaySourceVal unboxes its values with an int
     * cast, so only ints may go in, which setCellOverLayMapVal ensures.
     */
    HashMap cellOverLayMap = new HashMap();

    public CellContentImplPreview() {

    }

    /**
     * The type argument must not be null, because getTypeValue switches on it and a switch on a
     * null String throws NullPointerException.
     */
    public CellContentImplPreview(Object actualValue, String displayVal, String formulaVal, String mappedStyleName, String note, String hyperlink, String type, String patternColor, Object pattern) {
        this.actualValue = actualValue;
        this.displayValue = displayVal;
        this.formula = formulaVal;
        this.mappedStyleName = mappedStyleName;
        this.note = note;
        this.hyperLink = hyperlink;
        this.patternColor = patternColor;
        this.type = getTypeValue(type);
        this.pattern = pattern;
        this.cellOverLayMap = new HashMap();
    }

    @Override
    public String getHyperLink() {
        return this.hyperLink;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public void setPattern(Object pattern) {
        // The field is assigned before any parsing, so it keeps the new value even when a key
        // lookup below fails.
        this.pattern = pattern;
        if (pattern != null) {
            try {
                // A non-null pattern must be a JSONObject, since any other object makes this cast
                // throw ClassCastException, which the catch below does not handle. The keys looked
                // up are the decimal strings "288" and "290".
                if (((JSONObject) pattern).has(Integer.toString(288))) {
                    setStartIndexForReplacement(((JSONObject) pattern).getInt(Integer.toString(288)));
                }
                if (((JSONObject) pattern).has(Integer.toString(290))) {
                    setReplacementCharacter(((JSONObject) pattern).getString(Integer.toString(290)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean hasNote() {
        // An empty string counts as no note, the same as null.
        return (note != null && !"".equals(note));
    }

    @Override
    public void setCellStyle(String mappedStyleName) {
        this.mappedStyleName = mappedStyleName;
    }

    @Override
    public void setPatternColor(String color) {

        this.patternColor = color;
    }

    /**
     * This method returns actual object to be rendered in UI i.e, it may string,int,float.
     */
    @Override
    public Object getActualValue() {
        return actualValue;
    }

    /**
     * This method returns displayed object to be rendered in UI
     */
    @Override
    public String getDisplayValue() {
        return this.displayValue;
    }

    @Override
    public String getFormulaValue() {
        return this.formula;
    }

    /**
     * This method returns the content type of the cell.
     */
    @Override
    public CellContentPreview.Type getType() {
        return type;
    }


    /**
     * This method returns JSONObject if pattern is present else null
     * so return type is Object not JSONObject
     */
    @Override
    public Object getPattern() {
        return pattern;
    }


    @Override
    public void setCellOverLayMapVal(String location, int cellStartIndex) {

        // A repeated location overwrites the value stored earlier for it.
        cellOverLayMap.put(location, cellStartIndex);
    }

    /**
     * Returns the overlay source value stored for the given location, or -1 if none.
     */
    @Override
    public int getCellOverLaySourceVal(String location) {
        // Example: after setCellOverLayMapVal("A1", 3), this returns 3 for "A1" and -1 for every
        // other key.
        if (cellOverLayMap.containsKey(location)) {
            return (int) cellOverLayMap.get(location);
        } else {
            return -1;
        }

    }


    /**
     * This method returns the mapped style name of the cell.
     */
    @Override
    public String getStyleName() {
        return mappedStyleName;
    }

    private CellContentPreview.Type getTypeValue(String Type) {
        // Matching is exact and case-sensitive. "NUMBER" is folded into FLOAT, "PHONENUMBER" maps
        // to PHONE_NUMBER, and any other name falls through to null.
        switch (Type) {
            case "UNDEFINED":
                return CellContentPreview.Type.UNDEFINED;
            case "FLOAT":
            case "NUMBER":
                return CellContentPreview.Type.FLOAT;
            case "SCIENTIFIC":
                return CellContentPreview.Type.SCIENTIFIC;
            case "FRACTION":
                return CellContentPreview.Type.FRACTION;
            case "PERCENTAGE":
                return CellContentPreview.Type.PERCENTAGE;
            case "CURRENCY":
                return CellContentPreview.Type.CURRENCY;
            case "STRING":
                return CellContentPreview.Type.STRING;
            case "BOOLEAN":
                return CellContentPreview.Type.BOOLEAN;
            case "DATE":
                return CellContentPreview.Type.DATE;
            case "TIME":
                return CellContentPreview.Type.TIME;
            case "DATETIME":
                return CellContentPreview.Type.DATETIME;
            case "FORMULA":
                return CellContentPreview.Type.FORMULA;
            case "ERROR":
                return CellContentPreview.Type.ERROR;
            case "MATRIX":
                return CellContentPreview.Type.MATRIX;
            case "PHONENUMBER":
                return CellContentPreview.Type.PHONE_NUMBER;
            case "SSN":
                return CellContentPreview.Type.SSN;
            case "ZIPCODE":
                return CellContentPreview.Type.ZIPCODE;
            case "ZIPCODE4":
                return CellContentPreview.Type.ZIPCODE4;

        }
        return null;
    }

    private void setStartIndexForReplacement(int startIndexForReplacement) {
    }

    private void setReplacementCharacter(String replacementCharacter) {
    }

    @Override
    public String toString() {
        // Only the display value, formula, actual value and style name are printed; note,
        // hyperlink, type and pattern are left out.
        return "CELL DATA "+displayValue+"  formulaval  "+formula+" actualval "+actualValue+" CELL STYLE " +mappedStyleName;

    }

    @Override
    public String getPatternColor() {
        return patternColor;
    }

}
