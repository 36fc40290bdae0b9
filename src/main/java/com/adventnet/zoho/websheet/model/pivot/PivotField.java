/*
 * Models one pivot field: its orientation, source name, aggregation function, level settings and
 * an optional field reference. It also holds working state for the field, such as row index lists,
 * unique content values, and a map from keys to IndexHolder entries. The parser fills it through
 * the FromParser setters, which turn attribute strings into enums. setOrientationFromParser must
 * run before setFunctionFromParser, because a function is stored only once the orientation is
 * DATA. clone(Workbook) copies the nested level, reference, range, lists and maps, and rebinds the
 * range to the same-named sheet in the given workbook.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Workbook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotField implements Cloneable {

    public static Logger logger = Logger.getLogger(PivotField.class.getName());

    public static enum Orientation {

        ROW, COLUMN, DATA, PAGE, HIDDEN;
    }

    /**
     * Null until it is set. Passing null to setOrientationFromParser leaves it unchanged.
     */
    private Orientation orientation;

    private String sourceFieldName;

    /**
     * Stored as a String, not as a boolean.
     */
    private String isDataLayoutField;

    /**
     * Only setFunctionFromParser assigns this, and only when the orientation is DATA. Otherwise it
     * stays null.
     */
    private Function function;

    /**
     * -1 until setUsedHierarchy is called.
     */
    private int usedHierarchy = -1;

    private PivotLevel pivotLevel;

    private PivotFieldReference pivotFieldReference;

    public String getSourceFieldName() {
        return sourceFieldName;
    }

    public void setSourceFieldName(String sourceFieldName) {
        this.sourceFieldName = sourceFieldName;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setOrientationFromParser(String orientationFromParser) {
        if (orientationFromParser != null) {
            // Matching is exact and case-sensitive. Any other non-null value, for example "Row",
            // maps to HIDDEN, while null leaves the orientation unchanged.
            if ("row".equals(orientationFromParser))
                orientation = Orientation.ROW;

            else if ("column".equals(orientationFromParser))
                orientation = Orientation.COLUMN;

            else if ("data".equals(orientationFromParser))
                orientation = Orientation.DATA;

            else if ("page".equals(orientationFromParser))
                orientation = Orientation.PAGE;

            else
                orientation = Orientation.HIDDEN;
        }
    }

    public String getIsDataLayoutField() {
        return isDataLayoutField;
    }

    public void setIsDataLayoutField(String isDataLayoutField) {
        this.isDataLayoutField = isDataLayoutField;
    }

    public Function getFunction() {
        return function;
    }

    public void setFunctionFromParser(String functionFromParser) {
        // The value is ignored unless the orientation is already DATA. For example, with
        // orientation ROW, the string "sum" leaves function null.
        if (orientation == Orientation.DATA) {
            function = getFunctionFromString(functionFromParser);
        }
    }

    public int getUsedHierarchy() {
        return usedHierarchy;
    }

    public void setUsedHierarchy(int usedHierarchy) {
        this.usedHierarchy = usedHierarchy;
    }

    public PivotLevel getPivotLevel() {
        return pivotLevel;
    }

    public void setPivotLevel(PivotLevel pivotLevel) {
        this.pivotLevel = pivotLevel;
    }

    public PivotFieldReference getPivotFieldReference() {
        return pivotFieldReference;
    }

    public void setPivotFieldReference(PivotFieldReference pivotFieldReference) {
        this.pivotFieldReference = pivotFieldReference;
    }

    public static enum Function {
        AUTO, AVERAGE, COUNT, COUNTNUMS, MAX, MIN, PRODUCT, STDEV, STDEVP, SUM, VAR, VARP, MEDIAN;
    }

    /**
     * Case-sensitive lookup. null returns null, and any other unmatched string, such as "Sum" or
     * "auto", returns AUTO.
     */
    public static Function getFunctionFromString(String function) {
        if (function != null) {
            if ("average".equals(function))
                return Function.AVERAGE;

            else if ("count".equals(function))
                return Function.COUNT;

            else if ("countnums".equals(function))
                return Function.COUNTNUMS;

            else if ("max".equals(function))
                return Function.MAX;

            else if ("median".equals(function))
                return Function.MEDIAN;

            else if ("min".equals(function))
                return Function.MIN;

            else if ("product".equals(function))
                return Function.PRODUCT;

            else if ("stdev".equals(function))
                return Function.STDEV;

            else if ("stdevp".equals(function))
                return Function.STDEVP;

            else if ("sum".equals(function))
                return Function.SUM;

            else if ("var".equals(function))
                return Function.VAR;

            else if ("varp".equals(function))
                return Function.VARP;
            else
                return Function.AUTO;
        }
        return null;
    }

    /**
     * Defaults to 0 as an int field, unlike IndexHolder, which starts at -1.
     */
    private int colIndex;

    private Range fieldRange = null;

    /**
     * Keyed by content string. Each value is cloned against the target workbook when this field is
     * cloned.
     */
    private Map<String, DataPivotUniqueContentDetails> uniqueContentMap = new HashMap<String, DataPivotUniqueContentDetails>();

    private List<String> uniqueContentList = new ArrayList<String>();

    private List<Integer> dataRowIndexList = new ArrayList<Integer>();

    private List<Integer> filteredDataRowIndexList = new ArrayList<Integer>();

    private List<String> filteredUniqueContentList = new ArrayList<String>();

    private ArrayList<Integer> tobefilteredRowIndexList=new ArrayList<Integer>();

    /**
     * Maps a string key to an IndexHolder that carries a column index, a function and a reference
     * type.
     */
    private Map<String, IndexHolder> dataColIdxFunctionMap = new HashMap<String, IndexHolder>();
    
    public int getColIndex() {
        return this.colIndex;
    }
    
    public void setColIndex(int colIndex) {
        this.colIndex=colIndex;
    }

    public PivotField clone(Workbook book) {
        try {
            // super.clone copies primitives, strings and enums and shares every other reference.
            // Each mutable member below is replaced so that the copy shares no lists, maps or
            // nested holders with the original.
            PivotField clonedPivotField = (PivotField) super.clone();

            if (this.pivotLevel != null) {
                clonedPivotField.pivotLevel = this.pivotLevel.clone();
            }

            if (this.pivotFieldReference != null) {
                clonedPivotField.pivotFieldReference = this.pivotFieldReference.clone();
            }

            if (this.fieldRange != null) {
                // Uses the sheet with the same associated name in book and identical bounds,
                // instead of the original's sheet object.
                clonedPivotField.fieldRange = new Range(book.getSheetByAssociatedName(this.fieldRange.getSheet().getAssociatedName()), this.fieldRange.getStartRowIndex(), this.fieldRange.getStartColIndex(), this.fieldRange.getEndRowIndex(), this.fieldRange.getEndColIndex());
            }

            if (this.uniqueContentMap != null) {
                clonedPivotField.uniqueContentMap = new HashMap<String, DataPivotUniqueContentDetails>();
                for (String key : this.uniqueContentMap.keySet()) {
                    // Each entry is cloned with book so that its own range moves to the target
                    // workbook. A null result from that clone is stored as it is.
                    clonedPivotField.uniqueContentMap.put(key, this.uniqueContentMap.get(key).clone(book));
                }
            }

            if (this.uniqueContentList != null) {
                clonedPivotField.uniqueContentList = new ArrayList<String>(this.uniqueContentList);
            }

            if (this.dataRowIndexList != null) {
                clonedPivotField.dataRowIndexList = new ArrayList<Integer>(this.dataRowIndexList);
            }

            if (this.filteredDataRowIndexList != null) {
                clonedPivotField.filteredDataRowIndexList = new ArrayList<Integer>(this.filteredDataRowIndexList);
            }

            if (this.filteredUniqueContentList != null) {
                clonedPivotField.filteredUniqueContentList = new ArrayList<String>(this.filteredUniqueContentList);
            }

            if (this.tobefilteredRowIndexList != null) {
                clonedPivotField.tobefilteredRowIndexList = new ArrayList<Integer>(this.tobefilteredRowIndexList);
            }

            if (this.dataColIdxFunctionMap != null) {
                clonedPivotField.dataColIdxFunctionMap = new HashMap<String, IndexHolder>();
                for (String key : this.dataColIdxFunctionMap.keySet()) {
                    // IndexHolder.clone copies only primitive and enum fields, so each copied
                    // entry is independent of the original.
                    clonedPivotField.dataColIdxFunctionMap.put(key, this.dataColIdxFunctionMap.get(key).clone());
                }
            }

            return clonedPivotField;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }

}
