/*
 * Reads cell values and styles from a workbook held by ZSheetContainerPreview, which it looks up
 * by the rid given at construction. It reduces a range of cells to summaries: distinct display
 * values, distinct text and background colours, and a dominant column type. dispatchCellInfo is
 * the shared per-cell step; it builds a small JSONObject with "DisplayValue" and "Format" that the
 * list methods read back. When a column index of zero or more is passed, the list methods scan
 * only that column and skip the range's start row, while a negative index scans the whole
 * rectangle. Lookup failures are printed and swallowed, so callers get partial or empty results
 * rather than exceptions.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ConditionalStyleHolderPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.utils.CellStyleUtilPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDispatcherPreview {
    /**
     * Sheet used by dispatchCellInfo; the colour, conditional-format and type code uses the
     * workbook's active sheet instead.
     */
    private String sheetId;
    private String rid;

    public ContentDispatcherPreview(String rid, String sheetId) {
        this.rid = rid;
        this.sheetId = sheetId;
    }

    /**
     * Reads only the top-left cell of the range. The result is empty when rid or sheetId is null,
     * the workbook or sheet is missing, or the cell has no content. "DisplayValue" is omitted when
     * the display value is null, and "Format" when the style name is null.
     */
    private JSONObject dispatchCellInfo(RangePreview range) {
        int row = range.getStartRow();
        int col = range.getStartCol();
        JSONObject data = new JSONObject();
        if (rid != null && sheetId != null)
            try {
                WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
                if (workbook != null) {
                    SheetPreview sheet = workbook.getSheet(sheetId);
                    if (sheet != null) {
                        CellContentPreview content = null;
                        try {
                            content = sheet.getCellContent(row, col);
                            if (content != null) {
                                if (content.getDisplayValue() != null)
                                    data.put("DisplayValue", content.getDisplayValue());
                                if (content.getStyleName() != null) {
                                    // An empty style name falls back to the column's style if the
                                    // column has one, and otherwise to "m0"; a non-empty name is
                                    // used as it is.
                                    String style = content.getStyleName().isEmpty() ? (sheet != null && sheet.hasColumnStyle(col) ? sheet.getColStyle(col) : "m0") : content.getStyleName();
                                    data.put("Format", style);
                                }
                            }
                        } catch (Exception e) {
                            // An exception from the sheet, including a getCellContent failure,
                            // leaves data holding whatever keys were already put.
                            e.printStackTrace();
                        }
                    }
                }
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
        return data;
    }

    /**
     * Returns the distinct display values as strings, sorted in natural String order, so "10"
     * comes before "9".
     */
    public List dispatchCellData(RangePreview rangePreview, int col) {
        JSONObject data = null;
        List result = new ArrayList();
        // Whole-rectangle mode reads every cell, the start row included. A cell without
        // "DisplayValue" makes get throw JSONException, which is caught, so that cell is skipped.
        if (col < 0) {
            for (int row = rangePreview.getStartRow(); row <= rangePreview.getEndRow(); row++) {
                for (int columnIndex = rangePreview.getStartCol(); columnIndex <= rangePreview.getEndCol(); columnIndex++)
                    try {
                        result.add(dispatchCellInfo(new RangeImplPreview(row, columnIndex, row, columnIndex)).get("DisplayValue").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        } else {
            for (int row = rangePreview.getStartRow(); row <= rangePreview.getEndRow(); row++) {
                try {
                    data = dispatchCellInfo(new RangeImplPreview(row, col, row, col));
                    // In column mode the start row is read but never added, and cells without a
                    // display value are skipped by the has check.
                    if (row != rangePreview.getStartRow() && data.has("DisplayValue"))
                        result.add(data.get("DisplayValue").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The HashSet removes duplicates; the sort that follows gives a fixed order, since the
        // set's iteration order is unspecified.
        Set set = new HashSet(result);
        List unique = new ArrayList(set);
        List uniqueval = new ArrayList();
        for (Object s : unique) {
            if (!uniqueval.contains(s)) {
                uniqueval.add(s);
            }
        }
        if (uniqueval.size() > 0) {
            Collections.sort(uniqueval);
        }
        return uniqueval;
    }

    /**
     * Returns the distinct text colours as the strings of the cell styles' foreground colours,
     * with "" and "#000000" left out; the order follows HashSet iteration and is unspecified.
     */
    public List dispatchTextColor(RangePreview rangePreview, int col) {
        JSONObject data = null;
        List result = new ArrayList();
        List unique = new ArrayList();
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            // Whole-rectangle mode reads only each cell's own style; the per-cell catch drops
            // cells whose "Format" is missing or whose style lookup fails.
            if (col < 0) {
                for (int row = rangePreview.getStartRow(); row <= rangePreview.getEndRow(); row++) {
                    for (int columnIndex = rangePreview.getStartCol(); columnIndex <= rangePreview.getEndCol(); columnIndex++)
                        try {
                            result.add(workbook.getCellStyle(dispatchCellInfo(new RangeImplPreview(row, columnIndex, row, columnIndex)).get("Format").toString()).cloneStyle().getForeColor().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            } else {

                for (int row = rangePreview.getStartRow(); row <= rangePreview.getEndRow(); row++) {
                    try {
                        data = dispatchCellInfo(new RangeImplPreview(row, col, row, col));
                        // Column mode skips the start row as dispatchCellData does. Unlike
                        // whole-rectangle mode, it also collects text colours from conditional
                        // formats on the active sheet.
                        if (row != rangePreview.getStartRow()) {
                            if (data.has("Format")) {
                                result.add(workbook.getCellStyle(dispatchCellInfo(new RangeImplPreview(row, col, row, col)).get("Format").toString()).cloneStyle().getForeColor().toString());
                            }
                            List<ConditionalStyleHolderPreview> conditionStyleList = null;
                            SheetPreview sheet = workbook.getActiveSheet();
                            if (sheet.hasAppliedConditionalFormat(row, col)) {
                                conditionStyleList = sheet.getAppliedColorScaleStyle(row, col);
                                for (int i = 0; i < conditionStyleList.size(); i++) {
                                    ConditionalStyleHolderPreview condiStyle = conditionStyleList.get(i);
                                    // A colour-scale colour is added only when checkForStyle
                                    // accepts it and it is not black, compared case-insensitively;
                                    // conditional-format cell styles below get the same test.
                                    if (condiStyle != null && CellStyleUtilPreview.checkForStyle(condiStyle.getTextColor()) && !condiStyle.getTextColor().equalsIgnoreCase("#000000")) {
                                        result.add(condiStyle.getTextColor());
                                    }
                                }
                                List<CellStylePreview> listCondiStyle = sheet.getAppliedCFStyle(row, col);
                                for (int i = 0; i < listCondiStyle.size(); i++) {
                                    CellStylePreview cellStyle = listCondiStyle.get(i);
                                    if (cellStyle != null && CellStyleUtilPreview.checkForStyle(cellStyle.getForeColor()) && !cellStyle.getForeColor().equalsIgnoreCase("#000000")) {
                                        result.add(cellStyle.getForeColor());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failing row is printed and skipped, and the loop goes on with the next
                        // row.
                        e.printStackTrace();
                    }
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        // Duplicates are removed before filtering, and the filter then drops empty strings and
        // black, so a column whose cells are all "#000000" yields an empty list.
        Set set = new HashSet(result);
        List uniqueval = new ArrayList(set);
        for (String s : (List<String>) uniqueval) {
            if (!s.equals("") && !s.equalsIgnoreCase("#000000")) {
                unique.add(s);
            }
        }
        return unique;
    }

    /**
     * Follows the same flow as dispatchTextColor, but collects background colours and leaves out
     * white ("#ffffff") instead of black.
     */
    public List dispatchBackGroundColor(RangePreview rangePreview, int col) {
        JSONObject data = null;
        List result = new ArrayList();
        List unique = new ArrayList();
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            if (col < 0) {
                for (int row = rangePreview.getStartRow(); row <= rangePreview.getEndRow(); row++) {
                    for (int columnIndex = rangePreview.getStartCol(); columnIndex <= rangePreview.getEndCol(); columnIndex++)
                        try {
                            result.add(workbook.getCellStyle(dispatchCellInfo(new RangeImplPreview(row, columnIndex, row, columnIndex)).get("Format").toString()).cloneStyle().getBackgroundColor().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            } else {
                for (int row = rangePreview.getStartRow(); row <= rangePreview.getEndRow(); row++) {
                    try {
                        data = dispatchCellInfo(new RangeImplPreview(row, col, row, col));
                        if (row != rangePreview.getStartRow()) {
                            if (data.has("Format")) {
                                result.add(workbook.getCellStyle(dispatchCellInfo(new RangeImplPreview(row, col, row, col)).get("Format").toString()).cloneStyle().getBackgroundColor().toString());
                            }
                            List<ConditionalStyleHolderPreview> conditionStyleList = null;
                            SheetPreview sheet = workbook.getActiveSheet();
                            if (sheet.hasAppliedConditionalFormat(row, col)) {
                                conditionStyleList = sheet.getAppliedColorScaleStyle(row, col);
                                for (int i = 0; i < conditionStyleList.size(); i++) {
                                    ConditionalStyleHolderPreview condiStyle = conditionStyleList.get(i);
                                    if (condiStyle != null && CellStyleUtilPreview.checkForStyle(condiStyle.getBgColor()) && !condiStyle.getBgColor().equalsIgnoreCase("#ffffff")) {
                                        result.add(condiStyle.getBgColor());
                                    }
                                }
                                List<CellStylePreview> listCondiStyle = sheet.getAppliedCFStyle(row, col);
                                for (int i = 0; i < listCondiStyle.size(); i++) {
                                    CellStylePreview cellStyle = listCondiStyle.get(i);
                                    if (cellStyle != null && CellStyleUtilPreview.checkForStyle(cellStyle.getBackgroundColor()) && !cellStyle.getBackgroundColor().equalsIgnoreCase("#ffffff")) {
                                        result.add(cellStyle.getBackgroundColor());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        // Example: result ["#FFFFFF", "#ff0000", "#ff0000"] ends as the single entry "#ff0000".
        // The set merges the repeats, and the case-insensitive test drops "#FFFFFF".
        Set set = new HashSet(result);
        List uniqueval = new ArrayList(set);
        for (String s : (List<String>) uniqueval) {
            if (!s.equals("") && !s.equalsIgnoreCase("#ffffff")) {
                unique.add(s);
            }
        }
        return unique;
    }

    /**
     * Guesses the data type of column col by counting cell types on the active sheet from the
     * range's start row to its end row. It returns "NUMBER", "TEXT", "DATE", "BOOLEAN" or null.
     */
    public String dispatchCellType(RangePreview range, int col) {
        int startRow = range.getStartRow(), countNum = 0, countTxt = 0, countDate = 0, countbool = 0, countUndefined = 0;
        String val = null;
        CellContentPreview content = null;
        WorkbookPreview workbook = null;
        try {
            workbook = ZSheetContainerPreview.getWorkbook(rid);
            if (workbook != null) {
                SheetPreview sheet = workbook.getActiveSheet();
                if (sheet != null && range != null) {
                    // Clamping writes the new end row and end column into the caller's range
                    // object, so the caller sees the shortened range afterwards.
                    if (range.getEndRow() > sheet.getMaxUsedFormatRow()) {
                        range.setEndRow(sheet.getMaxUsedFormatRow());
                    }
                    if (range.getEndCol() > sheet.getMaxUsedFormatCol()) {
                        range.setEndCol(sheet.getMaxUsedFormatCol());
                    }
                    // Unlike the list methods, this count includes the start row.
                    for (; startRow <= range.getEndRow(); startRow++) {
                        content = sheet.getCellContent(startRow, col);
                        // A missing cell or a null type counts as text. ERROR, MATRIX,
                        // PHONE_NUMBER, SSN, ZIPCODE and ZIPCODE4 match no case and are not
                        // counted at all.
                        CellContentPreview.Type type = (content != null) ? content.getType() : null;
                        if (type != null) {
                            switch (type) {
                                case FLOAT:
                                case CURRENCY:
                                case FRACTION:
                                case SCIENTIFIC:
                                case PERCENTAGE:
                                    countNum++;
                                    break;
                                case DATE:
                                case TIME:
                                case DATETIME:
                                    countDate++;
                                    break;
                                case BOOLEAN:
                                    countbool++;
                                    break;

                                case STRING:
                                case FORMULA:
                                    countTxt++;
                                    break;
                                case UNDEFINED:
                                    countUndefined++;
                                    break;
                            }
                        } else {
                            countTxt++;
                        }
                    }
                    // A type wins outright only when its count is strictly greater than each of
                    // the other four counts; any tie goes to the else branch.
                    if (countNum > countTxt && countNum > countDate && countNum > countbool && countNum > countUndefined)
                        val = "Number";
                    else if (countTxt > countNum && countTxt > countDate && countTxt > countbool && countTxt > countUndefined)
                        val = "Text";
                    else if (countDate > countNum && countDate > countTxt && countDate > countbool && countDate > countUndefined)
                        val = "Date";
                    else if (countbool > countNum && countbool > countTxt && countbool > countDate && countbool > countUndefined)
                        val = "Boolean";
                    else {
                        // The fallback picks the first of number, text, date and boolean whose
                        // count is non-zero and not above the undefined count. Example: 3 numbers
                        // and 3 undefined give "Number", while 2 numbers and 2 texts with no
                        // undefined cells match nothing and return null.
                        if (countNum > 0 && countUndefined >= countNum) {
                            val = "Number";
                        } else if (countTxt > 0 && countUndefined >= countTxt)
                            val = "Text";
                        else if (countDate > 0 && countUndefined >= countDate)
                            val = "Date";
                        else if (countbool > 0 && countUndefined >= countbool) val = "Boolean";
                    }
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        return val != null ? val.toUpperCase() : null;
    }

    public boolean hasFullData(int sr, int sc, int er, int ec) { // to find whether it is fully loaded range or not
        try {
            // Returns whatever getMissedRangedStatus reports for the active sheet's data, and
            // false when the workbook lookup throws NullException.
            return ZSheetContainerPreview.getWorkbook(rid).getActiveSheet().getDataObject().getMissedRangedStatus(sr, sc, er, ec);
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        return false;
    }

}
