/*
 * Turns a sheet's data-validation rules into JSON for a client, and checks validation settings the
 * client sends back. The read side has three entry points: getDataValidationForWorkbook and
 * getDataValidationForSheet serialize every rule, and getDataValidationForRange describes the rule
 * or rules touching a selection. getListValues resolves a cell's drop-down entries, either from a
 * quoted literal list or from a one-row or one-column source range, in pages of up to 1000
 * entries. On the write side, validateVals builds the engine's value string with getValueString,
 * then constructs a ContentValidation to see whether the engine accepts it. The only shared static
 * state is the logger and an input-error map.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Condition;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator.ConditionType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.ZSComparators;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Stateless helper; every method is static and works on the sheet, workbook and JSON objects
 * passed in.
 */
public class DataValidationUtils {

    public static final Logger LOGGER = Logger.getLogger(DataValidationUtils.class.getName());
    private static final  Map<String,String> INPUT_ERROR_MAP = new HashMap<>();
    
    /**
     * Fills obj with the list entries for one cell's validation, plus the paging keys "tparts" and
     * "partnum". currentPageNo selects which block of 1000 entries to read, and -1 marks that no
     * further page follows. The noOfPages argument is recomputed here before use.
     */
    private static void getListValues(Sheet sheet, int row, int col, ContentValidation cv, JSONObject obj, int noOfPages, int currentPageNo) {
        if (cv != null) {
            String expValue = cv.getValue(sheet.getWorkbook());
            List<String> listVal = new ArrayList<String>();
            int total_len = 0;
            int start = 0;
            int end = 0;
            boolean namedRef = true;
            // A value wrapped in double quotes is a literal list whose items are joined by ";".
            if (expValue.startsWith("\"")) {
                // Drops the outer quotes, then splits on the quote-semicolon-quote separator, e.g.
                // "a";"b";"c" becomes [a, b, c].
                String[] listValues = expValue.substring(1, expValue.length() - 1).split("\";\"");
                total_len = listValues.length;
                // Short lists are sent whole. In longer lists, page 2 covers indexes 2000 up to
                // but not including min(3000, total). With currentPageNo -1, start and end stay 0,
                // so no entries are added.
                if (total_len < 1000) {
                    start = 0;
                    end = total_len;
                } else {
                    if (currentPageNo != -1) {
                        start = currentPageNo * 1000;
                        end = Math.min(start + 1000, total_len);
                    }

                }
                for (int i = start; i < end; i++) {
                    listVal.add(listValues[i]);
                }
            } else {
                // A workbook name is resolved first. Any other text is parsed as an A1 expression
                // anchored at (0,0), and namedRef records which of the two applied so the name can
                // be echoed back as "nor".
                Expression valExp = sheet.getWorkbook().getNamedExpression(expValue);
                if (valExp == null) {
                    valExp = new ExpressionImpl(sheet.getWorkbook(), expValue, 0, 0, true,
                            CellReference.ReferenceMode.A1);
                    namedRef = false;
                }

                Node node;
                Range range = null;
                try {
                    node = valExp.getNode();
                    // A range node and a single-cell reference map straight to a Range. A function
                    // is evaluated at the target cell, and its result is used only when it is
                    // itself a Range.
                    if (node instanceof ASTRangeNode) {
                        range = CellUtil.getRange((ASTRangeNode) node, sheet, row, col);
                    } else if ((node instanceof ASTVarNode)) {
                        CellReference sCell = CellUtil.getCellRefFromVarNode((ASTVarNode)node, sheet, row, col);
                        range = new Range(sCell.getCell().getRow().getSheet(), sCell, sCell);
                    } else if ((node instanceof ASTFunNode)){
                        Object evaluated = new ZSEvaluator(false).eval(node, sheet.getCell(row, col));
                        if (evaluated instanceof Range) {
                            range = (Range) evaluated;
                        }
                    }

                } catch (Exception ex) {
                    // A failure here leaves range null, so only the paging keys and the entries
                    // collected so far are written.
                    LOGGER.log(Level.WARNING, "Exception while getting the list range :", ex.getMessage());
                }
                // Only a range that is one row high or one column wide can act as a list source;
                // any other shape yields no entries.
                if (range != null && (range.getRowSize() == 1 || range.getColSize() == 1)) {
                    Sheet srcSheet = range.getSheet();
                    int startRow = range.getStartRowIndex();
                    int endRow = range.getEndRowIndex();
                    int startCol = range.getStartColIndex();
                    int endCol = range.getEndColIndex();
                    // Clips the range to the sheet's used area so trailing empty rows or columns
                    // are not counted.
                    int sheetUsedRow = Math.min(srcSheet.getUsedRowIndex(), endRow);
                    int sheetUsedCol = Math.min(srcSheet.getUsedColumnIndex(), endCol);
                    int rowSize = range.getRowSize();
                    int colSize = range.getColSize();
                    // total_len counts columns for a one-row source. For a taller source it counts
                    // used rows, capped at 16000.
                    total_len = sheetUsedCol - startCol + 1;
                    if (rowSize > 1) {
                        total_len = Math.min(sheetUsedRow - startRow + 1, 16000);
                    }
                    try {
                        int noOfPage = Math.round(65);
                        int startRowIdx = startRow;
                        int startColIdx = startCol;
                        int endRowIdx = sheetUsedRow;
                        int endColIdx = sheetUsedCol;
                        // Reads 1000-cell windows along the list's direction, starting at
                        // currentPageNo. It keeps going until the source end is reached or at
                        // least 1000 distinct values have been collected.
                        while (true) {
                            if (rowSize > 1) {
                                // Page 1 of a column list starting at row 5 reads rows 1005 to
                                // min(2004, endRow).
                                startRowIdx = (currentPageNo * 1000) + startRow;
                                endRowIdx = Math.min(startRowIdx + 1000 - 1, endRow);
                            } else {
                                startColIdx = (currentPageNo * 1000) + startCol;
                                endColIdx = Math.min(startColIdx + 1000 - 1, endCol);
                            }
                            // Blank windows are skipped without reading cells.
                            if (!RangeUtil.isBlankRange(srcSheet, startRowIdx, startColIdx, endRowIdx, endColIdx, true)) {
                                getCellRangeValues(srcSheet, listVal, startRowIdx, startColIdx, endRowIdx, endColIdx);
                            }
                            // Reaching the range end, or the fixed page limit, sets currentPageNo
                            // to -1 so the client knows no page follows.
                            if ((rowSize > 1 && endRowIdx >= endRow) || (colSize > 1 && endColIdx >= endCol) || currentPageNo == noOfPage) {
                                currentPageNo = -1;
                                break;
                            }
                            currentPageNo++;
                            if (!(listVal.size() < 1000 )) {
                                break;
                            }
                        }
                     
                    } catch (Exception e) {
                        LOGGER.log(Level.WARNING, "Exception while reading list range :", e.getMessage());
                    }
                    // Describes the source range so the client can show or edit it. The sheet name
                    // and bounds come from the resolved range, not from the clipped window.
                    JSONObject listRange = new JSONObject();
                    listRange.put("sn", srcSheet.getName());
                    if (namedRef) {
                        listRange.put("nor", expValue);
                    }
                    listRange.put("sr", range.getStartRowIndex());
                    listRange.put("sc", range.getStartColIndex());
                    listRange.put("er", range.getEndRowIndex());
                    listRange.put("ec", range.getEndColIndex());
                    obj.put("listSrcRange", listRange.toString());
                }
            }
            // Rounds up, e.g. 2500 entries give 2 + 1 = 3 pages. At most 1000 entries fit one
            // page, and partnum is then forced to -1.
            if (total_len > 1000) {
                noOfPages = (total_len / 1000)
                        + ((total_len % 1000) > 0 ? 1 : 0);
            }
            else {
                noOfPages = 1;
                currentPageNo = -1;
            }
            obj.put("tparts", noOfPages);
            obj.put("partnum", currentPageNo);
            List<String> subList = new ArrayList<String>();
            for (String str : listVal) {
                try {
                    subList.add(URLEncoder.encode(str, "UTF-8"));
                } catch (UnsupportedEncodingException e) {LOGGER.log(Level.WARNING, "Error while encoding DV List");}
            }
            obj.put("list", new JSONArray(subList));
            obj.put("list", new JSONArray(listVal));
        }
    }

    /**
     * Appends each distinct display string in the rectangle to listVal, in row-major order.
     * Entries already present are skipped, so list order follows first appearance.
     */
    private static void getCellRangeValues(Sheet srcSheet, List<String> listVal, int startRow, int startCol, int endRow, int endCol) {
        // Steps over a block of repeated rows at once, so a repeated block contributes a single
        // value.
        for (int rr = startRow; rr <= endRow; rr += srcSheet.getReadOnlyRow(rr).getRowsRepeated()) {
            ReadOnlyRow row = srcSheet.getReadOnlyRow(rr);
            Row r = row.getRow();
            String cvText;
            // A row with no backing Row object adds nothing.
            if(null != r ) {
                int rowIndex = r.getRowIndex();
                for (int cc = startCol; cc <= endCol; cc += srcSheet.getReadOnlyCell(rowIndex, cc).getColsRepeated()) {
                    ReadOnlyCell sc = srcSheet.getReadOnlyCell(rowIndex, cc);
                    Cell cell = sc.getCell();
                    if (cell != null) {
                        // Formats the cell value in the cell's own function locale. A missing cell
                        // contributes one empty string, and only once, because of the duplicate
                        // check below.
                        cvText = cell.getValue().getValueString(cell.getFunctionLocale());
                    } else {
                        cvText = "";
                    }
                    if (!listVal.contains(cvText)) {
                        listVal.add(cvText);
                    }
                }
            }
        }
    }

    /**
     * Returns the drop-down data for the cell at (row, col). Only the first validation whose
     * ranges contain the cell is examined. If that validation is not a displayed list, the result
     * is an empty object.
     */
    public static JSONObject getListValues(Sheet sheet, int row, int col, int noOfPage, int actNoOfPage) {
        JSONObject listObj = new JSONObject();
        outer:
        for (ContentValidation cv : sheet.getContentValidationRangeMap().keySet()) {
            if (cv == null)
                continue;
            // The list counts only when its display type is not NO.
            boolean isListType = cv.getConditionType() == ConditionType.LIST && cv.getDisplayList()!=ContentValidation.LIST_DISPLAY_TYPE.NO;
            // A list given by a function may yield different entries per cell.
            boolean isFormula = (cv.getExpression().getNode() instanceof ASTFunNode);
            boolean isShared = false;
            // A list whose source range uses relative row or column references shifts from cell to
            // cell, so it is treated as shared.
            if (cv.getValueToWrite(sheet.getWorkbook()).startsWith("\"")) {
                isShared = false;
            } else {
                Range srcRange = null;
                NamedExpression na = sheet.getWorkbook().getNamedExpression(cv.getValueToWrite(sheet.getWorkbook()));
                if (na != null) {
                    srcRange = NamedExpression.getRange(na, sheet, 0, 0);
                } else {
                    try {
                        Object evaluated = new ZSEvaluator(false).eval(cv.getExpression().getNode(), sheet.getCell(row, col));
                        if (evaluated instanceof Range) {
                            srcRange = (Range) evaluated;
                        }
                    } catch (Exception e) {
                        LOGGER.log(Level.INFO, "Exception during DataValidation ReadList ::: ", e);
                    }
                }
                // Any one relative corner is enough to mark the source as shared.
                if (srcRange != null && (srcRange.getTopLeft().isRowRelative() || srcRange.getBottomRight().isRowRelative() || srcRange.getTopLeft().isColumnRelative() || srcRange.getBottomRight().isColumnRelative())) {
                    isShared = true;
                }
            }
            for (Range vRange : sheet.getContentValidationRangeMap().get(cv)) {
                // Finds the validation range that holds the cell; the bounds written below come
                // from it.
                boolean isInRange = vRange.isBoundAbsoluteReference(row, col);
                if (!isInRange)
                    continue;

                if (isListType) {
                    // For a fixed list the whole validation range shares one result, so its bounds
                    // are sent. Otherwise the result is valid for this cell only.
                    if (!isShared && !isFormula) {
                        listObj.put("sr", vRange.getStartRowIndex());
                        listObj.put("sc", vRange.getStartColIndex());
                        listObj.put("er", vRange.getEndRowIndex());
                        listObj.put("ec", vRange.getEndColIndex());
                    } else {/* As List range is dynamic, Writing cell range here */
                        listObj.put("sr", row);
                        listObj.put("sc", col);
                        listObj.put("er", row);
                        listObj.put("ec", col);
                    }
                    // noOfPage is ignored downstream; actNoOfPage becomes the page to read.
                    getListValues(sheet, row, col, cv, listObj, noOfPage, actNoOfPage);

                    JSONArray listArr = listObj.getJSONArray("list");
                    // Sorts with the workbook locale's string comparator and flags "sorted" for
                    // the client. Other display types keep source order.
                    if (cv.getDisplayList() == ContentValidation.LIST_DISPLAY_TYPE.SORT_ASCENDING) {
                        List<String> sortedList = new ArrayList<String>();
                        for (int i = 0; i < listArr.length(); i++) {
                            sortedList.add(listArr.getString(i));
                        }
                        Collections.sort(sortedList, new ZSComparators.StringValueComparator( sheet.getWorkbook().getFunctionLocale()));
                        listArr = new JSONArray(sortedList);
                        listObj.put("sorted", true);
                    }
                    listObj.put("list", listArr);
                }
                // Stops after the first matching range, whether or not it produced a list.
                break outer;
            }
        }
        return listObj;
    }

    /**
     * Appends one JSON object per validation on the sheet to json and returns the whole array as a
     * string, including entries added before this call. Each validation must have at least one
     * range and an error message.
     */
    public static String getDataValidationForSheet(Sheet sheet, JSONArray json, String sdateformat, String stimeformat) {
        JSONObject finalObj = null;
        StringBuilder rangeMsg;
        Map<ContentValidation, List<Range>> cvMap = sheet.getContentValidationRangeMap();
        for (ContentValidation cv : cvMap.keySet()) {
            if (cv == null)
                continue;
            List<Range> list = cvMap.get(cv);
            Iterator<Range> itr = list.iterator();
            String vtitle = "";
            rangeMsg = new StringBuilder();
            while (itr.hasNext()) {
                Range range = itr.next();
                // Builds "A1:B2, C3:C9" style text. The final ", " is cut off when stored as
                // RANGENAME.
                rangeMsg.append(range.getRangeStringForClient() + ", ");
            }
            boolean isListValue = false;
            Range range = list.get(0);
            finalObj = new JSONObject();
            finalObj.put("RANGENAME", rangeMsg.substring(0, rangeMsg.length() - 2));
            finalObj.put("cr_nu", cv.getCondnNum());
            finalObj.put("cr_ty", cv.getConditionType().toString());
            JSONArray dateValues = new JSONArray();
            // The value is computed relative to the first range's top-left cell, with ";"
            // separating parts.
            String validateValue = cv.getValue(sheet.getWorkbook(), range.getStartRowIndex(), range.getStartColIndex(), ";", !(cv.getConditionType() == ConditionType.LIST || cv.getConditionType() == ConditionType.FORMULA));
            // A non-literal list source is sent as a formula with a leading "=" unless its first
            // value is a plain range reference. A name or function therefore gets the prefix.
            if (cv.getConditionType() == ConditionType.LIST && !validateValue.startsWith("\"")) {
                if(!(cv.getValueList().get(0) instanceof Expression) || !(((Expression)cv.getValueList().get(0)).getNode() instanceof ASTRangeNode))
                    validateValue = "=" + validateValue;
            }
            dateValues.put(validateValue);
            // Because && binds tighter than ||, the special-date exclusion applies only to DATE.
            // For these types VALUE is replaced by the per-operand values from
            // ConditionFormatUtils.
            if(cv.getConditionType() == ConditionType.DECIMAL || cv.getConditionType() == ConditionType.WHOLENUMBER || cv.getConditionType() == ConditionType.TEXT_LENGTH || cv.getConditionType() == ConditionType.DATE && !Condition.isSpecialDateCondition(cv.getCondnNum()))
                dateValues = ConditionFormatUtils.getValues(cv.getConditionType(), sheet, cv.getValue(sheet.getWorkbook(), range.getStartRowIndex(), range.getStartColIndex(), ";", true), sdateformat, stimeformat);
            JSONObject helpObj = new JSONObject();
            DVHelpMessage helpMessage = cv.getHelpMessage();
            // With no help message, the client gets is_dis false and an empty text.
            boolean helpMessageDisable = helpMessage  != null ? helpMessage.isDisplay(): false;
            vtitle = helpMessage!= null ? helpMessage.getContent() : "";
            helpObj.put("is_dis", helpMessageDisable);
            helpObj.put("v", vtitle);
            finalObj.put("cv_hi", helpObj);
            JSONObject msgObj = new JSONObject();
           DVErrorMessage msgDetails = cv.getErrorMessage();
            msgObj.put("is_dis", msgDetails.isDisplay());
            msgObj.put("v", msgDetails.getContent());
            msgObj.put("msgt", msgDetails.getMessageType().toString());
            finalObj.put("cv_err", msgObj);
            finalObj.put("cv_abc", cv.isAllowEmptyCell());
            finalObj.put("cv_ldt", cv.getDisplayList().toString());
            // isRange tells the client the list comes from an expression rather than literal
            // items.
            if(!cv.getValueList().isEmpty() && cv.getConditionType() == ConditionType.LIST && cv.getValueList().get(0) instanceof Expression)
                isListValue = true;
            finalObj.put("isRange", isListValue);
            finalObj.put("VALUE", dateValues);
            json.put(finalObj);
        }
        return json.toString();
    }

    /**
     * Converts the client fields "val1", "val2", "cr_ty" and "cr_nu" into the engine's value
     * string for the given type and condition number.
     */
    public static String getValueString(JSONObject dv, Sheet sheet) {
        String valueString = dv.getString("val1");
        ConditionType type = ConditionType.valueOf(dv.getString("cr_ty"));
        int condNum = dv.getInt("cr_nu");
        switch (type) {
            case LIST: {
                // Newline-separated input becomes a quoted literal list, e.g. "a\nb" gives
                // "a";"b". Input without a newline is kept as typed.
                if (valueString.contains("\n")) {
                    String[] arr = valueString.split("\n");
                    StringBuilder builder = new StringBuilder();
                    // An input made only of newlines splits to nothing and becomes an empty quoted
                    // list.
                    if (arr.length == 0) {
                        valueString = "\"\""; // Empty list
                    } else {
                        for (int i = 0; i < arr.length; i++) {
                            String string = arr[i];
                            // Embedded quotes are doubled, so say "hi" becomes "say ""hi""".
                            if(string.contains("\"")){
                                arr[i] = string.replaceAll("\"", "\"\"");
                            }
                            builder.append("\"");
                            builder.append(arr[i]);
                            builder.append("\";");
                        }
                        String raw = builder.toString();
                        // Removes the trailing ";" after the last quoted item.
                        valueString = raw.substring(0, raw.length() - 1);
                    }
                }
                break;
            }
            // DATE falls through to the two-operand join only for conditions 7 and 8; its other
            // conditions keep val1 alone.
            case DATE: {
                if( condNum != 7 && condNum != 8)
                    break;
            }
            case WHOLENUMBER:
            case DECIMAL:
            case TEXT_LENGTH:
            case ANY_VALUE:{
                // Conditions 7 and 8 carry two operands, joined by ";", e.g. val1 1 and val2 10
                // give 1;10.
                if (condNum == 7 || condNum == 8) {
                    valueString = dv.getString("val1") + ";" + dv.getString("val2");
                }
            }

        }
        return valueString;
    }

    /**
     * Collects every sheet's rules into one array. A null workbook yields an empty array string.
     */
    public static String getDataValidationForWorkbook(Workbook workbook, String sdateformat, String stimeformat) {
        JSONArray json = new JSONArray();
        if (workbook != null) {
            Sheet[] sheets = workbook.getSheets();
            for (Sheet sheet : sheets) {
                getDataValidationForSheet(sheet, json, sdateformat, stimeformat);
            }
        }
        return json.toString();
    }

    /**
     * Describes the validation that overlaps the selected ranges, as one JSON object.
     * "RangeValidate" is OVERWRITE when several validations overlap, EXTEND when one validation
     * covers only part of the selection, and EDIT when it covers all of it. Later matches
     * overwrite the same keys.
     */
    public static String getDataValidationForRange(String sdateformat, String stimeformat, List<Range> ranges) {
        JSONObject finalObj = new JSONObject();
        Set<ContentValidation> cvs = new HashSet<ContentValidation>();
        StringBuilder rangeMsg=new StringBuilder();
        int count = 0;
        Map<ContentValidation, List<Range>> cvMap;
        // Each selection range is checked against its own sheet's validations.
        for (Range range : ranges) {
            Sheet sheet = range.getSheet();
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();
            try {
                cvMap = sheet.getContentValidationRangeMap();
                Iterator<ContentValidation> itr = cvMap.keySet().iterator();
                int matchCount = 0;
                Range selectedRange = null;
                List<Range> vranges = null;
                while (itr.hasNext()) {
                    ContentValidation cv = itr.next();
                    // A validation already matched through an earlier selection range is not
                    // counted again.
                    if (cv == null || cvs.contains(cv))
                        continue;
                    List<Range> cvRanges = cvMap.get(cv);
                    Iterator<Range> rangeItr = cvRanges.iterator();
                    selectedRange = null;
                    while (rangeItr.hasNext()) {
                        Range vRange = rangeItr.next();
                        // Rectangle overlap test: a range entirely below, right of, above or left
                        // of the selection is skipped.
                        if (sheet != vRange.getSheet()) {
                            continue;
                        }
                        if (vRange.getStartRowIndex() > endRow) {
                            continue;
                        }
                        if (vRange.getStartColIndex() > endCol) {
                            continue;
                        }
                        if (vRange.getEndRowIndex() < startRow) {
                            continue;
                        }
                        if (vRange.getEndColIndex() < startCol) {
                            continue;
                        }
                        // vranges keeps the ranges of the first validation matched for this
                        // selection range; the coverage check below uses them.
                        if (matchCount < 1) {
                            vranges = cvRanges;
                        }
                        // first range of this validation that overlaps the selection
                        selectedRange = vRange;
                        break;
                    }
                    if (selectedRange != null) {
                        cvs.add(cv);
                        matchCount++;
                        finalObj.put("cr_nu", cv.getCondnNum());
                        finalObj.put("cr_ty", cv.getConditionType().toString());
                        finalObj.put("cv_abc", cv.isAllowEmptyCell());
                        if(cv.getConditionType()== ConditionType.LIST) {
                            // For a literal list, page 0 is read, so at most the first 1000 items
                            // are returned as val1.
                            if(cv.getValueToWrite(sheet.getWorkbook()).startsWith("\"")){
                                JSONObject listObj = new JSONObject();
                                int startRowIndex = selectedRange.getStartRowIndex();
                                int startCollIndex = selectedRange.getStartColIndex();
                                getListValues(sheet, startRowIndex, startCollIndex, cv, listObj,0,0);
                                finalObj.put("val1", listObj.getJSONArray("list"));
                            } else {
                                // A list given by a reference is sent only when it parses to a
                                // plain range, localized relative to the selection's top-left
                                // cell.
                                Expression vexp = new ExpressionImpl(sheet.getWorkbook(),cv.getValueToWrite(sheet.getWorkbook()),0,0, true, CellReference.ReferenceMode.A1);
                                if(vexp.getNode() instanceof ASTRangeNode)
                                    finalObj.put("val1","=" + FormulaUtil.getLocalizedFormula(vexp.getNode(), sheet.getWorkbook(), startRow, startCol));
                            }
                        } else { 
                            // Passes the value at the matched range's corner as val and the value
                            // at the selection's corner as lvalue, both with "," separators.
                            getValues(sheet, sdateformat, stimeformat, cv.getConditionType(), cv.getCondnNum(), cv.getValue(sheet.getWorkbook(), selectedRange.getStartRowIndex(), selectedRange.getStartColIndex(), ",", !(cv.getConditionType() == ConditionType.FORMULA)), cv.getValue(sheet.getWorkbook(), startRow, startCol, ",", !(cv.getConditionType() == ConditionType.FORMULA)), finalObj);
                        }
                        finalObj.put("cv_ldt", cv.getDisplayList().toString());
                        JSONObject helpObj = new JSONObject();
                        DVErrorMessage errorMsg;
                        boolean is_dis = false;
                        String v = "";
                        DVHelpMessage helpMessage = cv.getHelpMessage();
                        if (helpMessage!=null)
                            is_dis = helpMessage.isDisplay();
                        if(helpMessage!= null)
                            v = helpMessage.getContent();
                        helpObj.put("is_dis", is_dis);
                        helpObj.put("v", v);
                        finalObj.put("cv_hi", helpObj);
                        JSONObject msgObj = new JSONObject();
                        errorMsg = cv.getErrorMessage();
                        msgObj.put("is_dis", errorMsg.isDisplay());
                        msgObj.put("v", errorMsg.getContent());
                        msgObj.put("msgt", errorMsg.getMessageType().toString());
                        finalObj.put("cv_err", msgObj);
                    }
                }
                // Two or more validations in one selection range mean applying a new rule would
                // replace them.
                if (matchCount > 1) {
                    finalObj.put("RangeValidate", "OVERWRITE");
                } else if (matchCount == 1) {
                    // Sums the cells shared between the selection and each overlapping range of
                    // the validation, to compare against the selection's cell count.
                    Range availableRange = new Range(sheet, startRow, startCol, endRow, endCol);
                    Range loop;
                    int size = 0;
                    DataRange comRgn;
                    Iterator<Range> vrangeItr = vranges.iterator();
                    while(vrangeItr.hasNext()) {
                        loop = vrangeItr.next();
                        if ((loop.getStartRowIndex() > endRow) || (loop.getStartColIndex() > endCol) || (loop.getEndRowIndex() < startRow) || (loop.getEndColIndex() < startCol))
                            continue;
                        comRgn = RangeUtil.intersection(loop.toDataRange(), availableRange.toDataRange());
                        size = size + (comRgn.getRowSize() * comRgn.getColSize());
                        selectedRange = loop;
                    }
                    // Coverage below the selection's area means part of the selection has no
                    // validation yet.
                    if (size != (availableRange.getColSize()*availableRange.getRowSize())){
                        finalObj.put("RangeValidate", "EXTEND");
                    } else {
                        finalObj.put("RangeValidate", "EDIT");
                        // When the last overlapping validation range is larger than the covered
                        // area, the rule reaches beyond the selection. Its ranges are listed as
                        // Sheet.A1:B5, and so on. For example, selection B2:B3 inside B1:B10
                        // covers 2 of 10 cells.
                        if(size < selectedRange.getColSize()*selectedRange.getRowSize()){
                            StringBuilder msg=new StringBuilder();
                            for (Range r: vranges){
                                msg.append(r.getSheet().getName()+"."+r.getRangeString()+",");
                            }
                            rangeMsg.append(msg);
                        }
                    }
                }
                count = count + matchCount;
                // Matches spread over more than one selection range and more than one validation
                // also give OVERWRITE; the range list is cleared and scanning stops.
                if (count > 1  && cvs.size() > 1) {
                    rangeMsg = new StringBuilder();
                    finalObj.put("RangeValidate", "OVERWRITE");
                    break;
                }
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, null,e);
            }

        }
        // Drops the trailing comma left by the range list.
        if (rangeMsg.length()>0){
            finalObj.put("RANGENAME",rangeMsg.toString().substring(0, rangeMsg.length() - 1));
        }
        return finalObj.toString();
    }

    /**
     * Writes the operands of a non-list rule into finalObj. validateValue is the rule's value at
     * its own range corner, and lvalue is the value at the selection corner; both use "," between
     * operands. val1 is set first as the fallback.
     */
    private static void getValues(Sheet sheet, String sdateformat, String stimeformat, ConditionType conditionType, int mode, String validateValue, String lvalue ,JSONObject finalObj) {
        String val1 = validateValue;
        String val1raw = val1;
        Locale defaultLocale = sheet.getWorkbook().getFunctionLocale();
        finalObj.put("val1", val1); 
        switch(conditionType){
            case TEXT:
                // A quoted text operand loses its outer quotes, e.g. "abc" becomes abc.
                val1 = (val1.startsWith("\"")?val1.substring(1, val1.length() - 1):val1raw); 
                finalObj.put("val1", val1); 
                finalObj.put("lval1", lvalue); 
                break;
            case FORMULA:
                finalObj.put("val1", val1); 
                finalObj.put("lval1", lvalue); 
                break;
            case DECIMAL: // fall through
                case WHOLENUMBER:
                case ANY_VALUE:
                case TEXT_LENGTH:
                    // Only conditions 7 and 8 produce separate val2 and lval2 entries; other
                    // conditions leave the raw val1 and set no lval1.
                    if (mode == 7 || mode == 8) {
                        val1 = val1.split(",")[0];
                        String val2 = val1raw.split(",")[1];
                        String lval1 = lvalue.split(",")[0];
                        String lval2 = lvalue.split(",")[1];
                        // Each operand is parsed in the engine's default locale, then rendered in
                        // the workbook's function locale.
                        finalObj.put("val1", Value.getInstance(val1,EngineConstants.defaultLocale).getValueString(defaultLocale));
                        finalObj.put("val2", Value.getInstance(val2,EngineConstants.defaultLocale).getValueString(defaultLocale));
                        finalObj.put("lval1", Value.getInstance(lval1,EngineConstants.defaultLocale).getValueString(defaultLocale));
                        finalObj.put("lval2", Value.getInstance(lval2,EngineConstants.defaultLocale).getValueString(defaultLocale));
                    }
                    break;
                case DATE:
                    // Special date conditions carry no operands to format.
                    if (!Condition.isSpecialDateCondition(mode)){
                        String[] arr = val1.split(",");
                        for (int i = 0; i < arr.length; i++) {
                            String val = arr[i];
                            // Each numeric part is treated as a date serial. Parts that do not
                            // parse as a number in the function locale are skipped.
                            if(Value.getInstance(val, sheet.getWorkbook().getFunctionLocale()).getType() == Cell.Type.FLOAT){
                                double date = Double.parseDouble(val);
                                Date v = DateUtil.convertNumberToDate(date);
                                DateFormat dateFormat = new SimpleDateFormat(sdateformat);
                                DateFormat timeFormat = new SimpleDateFormat(stimeformat);
                                // A magnitude below 1 is a pure time, stored in val3 or val4. A
                                // fractional serial fills both the date slot (val1/val2) and the
                                // time slot (val3/val4). A whole serial fills only the date slot.
                                // With two parts, the checkDate and checkTime flags reflect the
                                // last numeric part.
                                if(Math.abs(date) < 1.0) {
                                    finalObj.put("checkTime", Boolean.TRUE);
                                    finalObj.put("checkDate", Boolean.FALSE);
                                    finalObj.put("val" + (i+3), timeFormat.format(v));
                                } else if(date%1 != 0){
                                    finalObj.put("checkTime", Boolean.TRUE);
                                    finalObj.put("checkDate", Boolean.TRUE);
                                    finalObj.put("val" + (i+1), dateFormat.format(v));
                                    finalObj.put("val" + (i+3), timeFormat.format(v));
                                } else {
                                    finalObj.put("checkDate", Boolean.TRUE);
                                    finalObj.put("checkTime", Boolean.FALSE);
                                    finalObj.put("val" + (i+1), dateFormat.format(v));
                                }
                            }
                        }
                    }
                    break;
        }
    }

    /**
     * Checks a rule the client is about to apply and returns {"isError":..., "errorMsg":...}.
     * errorMsg is present only on failure.
     */
    public static String validateVals(Sheet sheet,String json, int initialrow, int initialcol, int noOfPage, int actNoOfPage){
        JSONObject msg = new JSONObject();
        boolean isError = true;
        try{
            JSONObject dv = new JSONObject(json);
            int mode = dv.getInt("cr_nu");
            String value =getValueString(dv,sheet);
            // A lone ";" means both operands of a two-operand condition were left empty.
            if(value.equals(";")){
                throw new IllegalArgumentException("DataVal.InputError");
            }
            
            ConditionType condtype = ConditionType.valueOf(dv.getString("cr_ty"));
            // The ContentValidation is built only to make the engine check the value at the
            // initial cell; the object is discarded.
            new  ContentValidation(sheet, initialrow, initialcol, condtype, mode, value);
            isError = false;
        }
        catch (IllegalArgumentException e) {
            msg.put("errorMsg", e.getMessage());
        }
        catch(Exception e){
            LOGGER.log(Level.WARNING, "Input validation error occurred!!", e.getMessage());
            msg.put("errorMsg", "DataVal.InputError");
        }        
        
        msg.put("isError", isError);
        return msg.toString();
    }
}
