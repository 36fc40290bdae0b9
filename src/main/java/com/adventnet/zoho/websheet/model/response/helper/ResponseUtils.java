/*
 * Converts workbook model state into JSON arrays and objects shaped for a client response. The
 * state covered is named ranges, cell, row and column style definitions, hidden and filtered rows,
 * merged cells, data validations, conditional formats, pivot tables and single-cell data. All
 * methods are static and share no state beyond the logger. Most scanners walk a sheet in
 * repeat-sized steps via getReadOnlyRow or getReadOnlyColumnHeader and emit compact [start, count,
 * style] or [startRow, startCol, endRow, endCol] tuples. generateCookbookResponse nests the
 * outputs of getRowStyles, getColStyles, getCellStylesWithDef, getRowHeadDetails and
 * getColHeadDetails under numeric-string keys. The RangeWrapper helpers merge edited ranges and
 * intersect them with conditional-format ranges.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.Image;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSJSONizerVisitor;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.response.data.CellMeta;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.json.JSONException;

public class ResponseUtils {

    /**
     * Written to only by getPivotRanges, which logs the table's ranges and the exception when
     * building the pivot description fails.
     */
    public static Logger logger = Logger.getLogger(ResponseUtils.class.getName());

    /**
     * Builds one [name, position, JSON] triple per named expression, with position counting from 0
     * in list order. The JSON is produced by ZSJSONizerVisitor using the workbook's function
     * locale. The whole list is wrapped in a single-element list, so a workbook without names
     * yields a list holding one empty list. If any expression throws while being serialized, the
     * method returns null instead of a partial result.
     */
    public static List getNameRangeDetails(Workbook workbook) {
        List<NamedExpression> nameExpList = workbook.getNamedExpressions();
        List nameExpAry = new ArrayList();
        if (nameExpList.size() > 0) {
            int i = 0;
            for (Iterator expItr = nameExpList.iterator(); expItr.hasNext();) {
                NamedExpression nExp = (NamedExpression) expItr.next();
                try {
                    List aRange = new ArrayList();
                    aRange.add(nExp.getName());
                    aRange.add(i);
                    // A fresh visitor is built for every expression, with the same locale and
                    // workbook each time.
                    ZSJSONizerVisitor visitor = new ZSJSONizerVisitor(workbook.getFunctionLocale(), workbook);
                    com.google.gson.JsonObject json = visitor.toJson(nExp);
                    // The visitor returns a Gson object, so it is re-parsed from its string form
                    // into the net.sf.json type used by the rest of this response.
                    aRange.add(new JSONObject(json.toString()));
                    nameExpAry.add(aRange);
                    ++i;
                } catch (Exception ex) {
                    return null;
                }
            }
        }
        return Collections.singletonList(nameExpAry);
    }

    /**
     * Looks the style up in the caller-supplied map rather than in the workbook, builds its
     * twelve-slot definition list, and returns the serialized object {styleName: definition}.
     */
    public static String getCellStylesDefinitionFixer(Workbook workbook, Map<String, CellStyle> cellStylesforAuditing, String styleName) {

        JSONObject stylesDefinitionObj = new JSONObject();

        List cellStyleDefinition = getCellStyleDefinitionFixer(workbook, cellStylesforAuditing.get(styleName));
        stylesDefinitionObj.put(styleName, cellStyleDefinition);

        return stylesDefinitionObj.toString();

    }

    /**
     * Produces the same twelve-slot layout as getCellStyleDefinition, but as a java.util.List.
     * Slot 0 holds the background, 1 the font color, 2 the size, 3 the family, 4 the weight, 5 the
     * style, 6 the line-through, 7 the underline, 8 the wrap option, 9 the horizontal align, 10
     * the vertical align and 11 the borders. List.add(index, value) throws when index exceeds the
     * current size, so every absent property is added as an explicit null to keep the later
     * indexes valid. When the resolved style is null, an empty list is returned.
     */
    public static List getCellStyleDefinitionFixer(Workbook workbook, CellStyle cellStyle) {
        // Every property below is read from the style returned by
        // CellStyle.getInclusiveParentStyle, not from cellStyle directly.
        CellStyle inclusiveParentStyle = CellStyle.getInclusiveParentStyle(cellStyle, workbook);
        List cellStyleDef = new ArrayList();
        if (inclusiveParentStyle != null) {
            TextStyle tStyle = inclusiveParentStyle.getTextStyle();
            ParagraphStyle pStyle = inclusiveParentStyle.getParagraphStyle();

            String bgColor = inclusiveParentStyle.getBackgroundColor() == null ? "" : inclusiveParentStyle.getBackgroundColor();
            // Both a null background and the value "transparent" become "", so the client sees a
            // single "no fill" marker. For example "#ff0000" is kept and "transparent" becomes "".
            bgColor = (bgColor.equals("transparent") || inclusiveParentStyle.getBackgroundColor() == null) ? "" : inclusiveParentStyle.getBackgroundColor();
            cellStyleDef.add(0, bgColor);

            if (tStyle != null) {
                String fontColor = tStyle.getColor();
                // Only "transparent" is mapped to "" here; a null font color stays null in slot 1.
                fontColor = ("transparent".equals(fontColor)) ? "" : tStyle.getColor();
                cellStyleDef.add(1, fontColor);
                cellStyleDef.add(2, tStyle.getFontSize());
                String fontFaceName = tStyle.getFontName();
                FontFace fontFaceObject = workbook.getFontFace(fontFaceName);
                // A font name registered as a workbook font face is replaced by that face's
                // family; names with no registered face pass through unchanged.
                String fontFamily = fontFaceObject != null ? fontFaceObject.getFontFamily() : fontFaceName;
                cellStyleDef.add(3, fontFamily);
                cellStyleDef.add(4, tStyle.getFontWeight());
                cellStyleDef.add(5, tStyle.getFontStyle());
                if (tStyle.getTextLineThroughStyle() != null) {
                    cellStyleDef.add(6, tStyle.getTextLineThroughStyle());
                } else {
                    cellStyleDef.add(6, null);
                }
                if (tStyle.getTextUnderlineStyle() != null) {
                    cellStyleDef.add(7, tStyle.getTextUnderlineStyle());
                } else {
                    cellStyleDef.add(7, null);
                }

            } else {
                // Without a text style, slots 1 to 7 are filled with nulls so that the add at
                // index 8 equals the list size and does not throw.
                for (int slot = 1; slot <= 7; slot++) {
                    cellStyleDef.add(slot, null);
                }
            }

            String wrapOption = inclusiveParentStyle.getWrapOption();
            cellStyleDef.add(8, wrapOption);

            if (pStyle != null) {
                // Maps "right" to "end" and "left" to "start"; any other value, such as "center"
                // or null, is passed through as is.
                String align = "right".equals(pStyle.getTextAlign()) ? "end" : "left".equals(pStyle.getTextAlign()) ? "start" : pStyle.getTextAlign() ;
                cellStyleDef.add(9, align);
            } else {
                cellStyleDef.add(9, null);
            }
            
	    if (inclusiveParentStyle.getVerticalAlign() != null) {
                cellStyleDef.add(10, inclusiveParentStyle.getVerticalAlign());
            } else {
                cellStyleDef.add(10,null);
            }

            String borderStyle = inclusiveParentStyle.getBorder();
            // A single shorthand border becomes a one-element array. Otherwise four entries are
            // written in the order left, right, top, bottom, any of which may be null.
            JSONArray bordersAry = new JSONArray();
            if (borderStyle != null) {
                bordersAry.put(borderStyle);
            } else {
                bordersAry.put(0, inclusiveParentStyle.getBorderLeft());
                bordersAry.put(1, inclusiveParentStyle.getBorderRight());
                bordersAry.put(2, inclusiveParentStyle.getBorderTop());
                bordersAry.put(3, inclusiveParentStyle.getBorderBottom());
            }
            cellStyleDef.add(11, bordersAry);
        }

        return cellStyleDef;
    }

    /**
     * Resolves each name in the array against the workbook's cell styles. Names with no matching
     * style are silently left out, and a null or empty array gives an empty object.
     */
    public static JSONObject getCellStylesDefinitionObj(Workbook workbook, JSONArray cStyleAry) {
        JSONObject stylesDefinitionObj = new JSONObject();

        if (cStyleAry != null && !cStyleAry.isEmpty()) {
            for (int i = 0; i < cStyleAry.length(); ++i) {
                String styleName = cStyleAry.getString(i);

                CellStyle cellStyle = workbook.getCellStyle(styleName);
                if (cellStyle != null) {
                    JSONArray cellStyleDefinition = getCellStyleDefinition(workbook, cellStyle);
                    stylesDefinitionObj.put(styleName, cellStyleDefinition);
                }
            }
        }
        return stylesDefinitionObj;
    }

    /**
     * Maps each named row style to a pixel height, converted by EngineUtils.convertToPixels from
     * the stored row height. A style with no height gets the workbook default row height, and
     * unknown names are omitted.
     */
    public static JSONObject getRowStylesDefinitionObj(Workbook workbook, JSONArray cStyleAry) {
        JSONObject stylesDefinitionObj = new JSONObject();

        if (cStyleAry != null && !cStyleAry.isEmpty()) {
            for (int i = 0; i < cStyleAry.length(); ++i) {
                String styleName = cStyleAry.getString(i);

                RowStyle rowStyle = workbook.getRowStyle(styleName);
                if (rowStyle != null) {
                    Integer rHeight = null;
                    if (rowStyle.getRowHeight() != null) {
                        rHeight = EngineUtils.convertToPixels(rowStyle.getRowHeight(), 100);
                        stylesDefinitionObj.put(styleName, rHeight);
                    } else {
                        stylesDefinitionObj.put(styleName, workbook.getDefaultRowHeight());
                    }
                }
            }
        }
        return stylesDefinitionObj;
    }

    /**
     * Column counterpart of getRowStylesDefinitionObj: each known style maps to its converted
     * pixel width, or to the workbook default width when it has none. Only the object is returned.
     */
    public static JSONObject getColumnStylesDefinitionObj(Workbook workbook, JSONArray cStyleAry) {
        JSONArray stylesDefinitionAry = new JSONArray();
        JSONObject stylesDefinitionObj = new JSONObject();

        if (cStyleAry != null && !cStyleAry.isEmpty()) {
            for (int i = 0; i < cStyleAry.length(); ++i) {
                String styleName = cStyleAry.getString(i);

                ColumnStyle colStyle = workbook.getColumnStyle(styleName);
                if (colStyle != null) {
                    Integer cWidth = null;
                    if (colStyle.getColumnWidth() != null) {
                        cWidth = EngineUtils.convertToPixels(colStyle.getColumnWidth(), 90);
                        stylesDefinitionObj.put(styleName, cWidth);
                    } else {
                        stylesDefinitionObj.put(styleName, workbook.getDefaultColumnWidth());
                    }
                    stylesDefinitionAry.put(stylesDefinitionObj);
                }
            }
        }
        return stylesDefinitionObj;
    }

    /**
     * Builds a definition for every cell style in the workbook's map. Each is keyed by the style's
     * own getStyleName rather than by the map key, so the two must agree for lookups by map key to
     * match.
     */
    public static JSONObject getCellStylesWithDef(Workbook workbook) {
        JSONObject cellStylesForAuditing;
        Map<String, CellStyle> cellStylesMap = workbook.getCellStyleMap();
        cellStylesForAuditing = new JSONObject();
        Iterator iterator = cellStylesMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            CellStyle cStyle = (CellStyle) mapEntry.getValue();
            JSONArray definition = getCellStyleDefinition(workbook, cStyle);
            cellStylesForAuditing.put(cStyle.getStyleName(), definition);
        }
        return cellStylesForAuditing;
    }

    /**
     * JSONArray form of the twelve-slot definition, with the same slot order as
     * getCellStyleDefinitionFixer. Unlike the list version, it writes nothing to slots 6, 7, 9 and
     * 10 when their property is absent, and nothing to slots 1 to 7 when there is no text style.
     */
    private static JSONArray getCellStyleDefinition(Workbook workbook, CellStyle cellStyle) {

        CellStyle inclusiveParentStyle = CellStyle.getInclusiveParentStyle(cellStyle, workbook);

        JSONArray cellStyleDef = new JSONArray();
        if (inclusiveParentStyle != null) {
            TextStyle tStyle = inclusiveParentStyle.getTextStyle();
            ParagraphStyle pStyle = inclusiveParentStyle.getParagraphStyle();

            String bgColor = inclusiveParentStyle.getBackgroundColor() == null ? "" : inclusiveParentStyle.getBackgroundColor();
            bgColor = (bgColor.equals("transparent") || inclusiveParentStyle.getBackgroundColor() == null) ? "" : inclusiveParentStyle.getBackgroundColor();
            cellStyleDef.put(0, bgColor);

            if (tStyle != null) {
                String fontColor = tStyle.getColor();
                fontColor = ("transparent".equals(fontColor)) ? "" : tStyle.getColor();
                cellStyleDef.put(1, fontColor);
                cellStyleDef.put(2, tStyle.getFontSize());
                String fontFaceName = tStyle.getFontName();
                FontFace fontFaceObject = workbook.getFontFace(fontFaceName);
                String fontFamily = fontFaceObject != null ? fontFaceObject.getFontFamily() : fontFaceName;
                cellStyleDef.put(3, fontFamily);
                cellStyleDef.put(4, tStyle.getFontWeight());
                cellStyleDef.put(5, tStyle.getFontStyle());
                if (tStyle.getTextLineThroughStyle() != null) {
                    cellStyleDef.put(6, tStyle.getTextLineThroughStyle());
                }
                if (tStyle.getTextUnderlineStyle() != null) {
                    cellStyleDef.put(7, tStyle.getTextUnderlineStyle());
                }
            }
            String wrapOption = inclusiveParentStyle.getWrapOption();
            cellStyleDef.put(8, wrapOption);
            if (pStyle != null) {
                String align = "right".equals(pStyle.getTextAlign()) ? "end" : "left".equals(pStyle.getTextAlign()) ? "start" : pStyle.getTextAlign() ;
                cellStyleDef.put(9, align);
            }
            
            if (inclusiveParentStyle.getVerticalAlign() != null) {
                cellStyleDef.put(10, inclusiveParentStyle.getVerticalAlign());
            } 
            String borderStyle = inclusiveParentStyle.getBorder();
            JSONArray bordersAry = new JSONArray();
            if (borderStyle != null) {
                bordersAry.put(borderStyle);
            } else {
                bordersAry.put(0, inclusiveParentStyle.getBorderLeft());
                bordersAry.put(1, inclusiveParentStyle.getBorderRight());
                bordersAry.put(2, inclusiveParentStyle.getBorderTop());
                bordersAry.put(3, inclusiveParentStyle.getBorderBottom());
            }
            cellStyleDef.put(11, bordersAry);
        }

        return cellStyleDef;
    }
    
    /**
     * Re-parses the element at index from its string form, so the caller always gets a newly built
     * JSONArray whether the element was stored as an array or as array text.
     */
    public static JSONArray getInnerArray(JSONArray UAs, int index) {
        JSONArray innerAra;
        innerAra = new JSONArray(UAs.get(index).toString());        
        return innerAra;        
    }
    
    /**
     * UAs is a bitmap in which each integer covers 8 columns, most significant bit first, counting
     * from startCol; getBit is true where a bit is clear. The method scans forward from
     * currentCol+1 for the first column whose bit is clear and returns its absolute index. It
     * returns endCol+1 when it runs out of groups, and returns currentCol unchanged when
     * currentCol is already past endCol. For example, with startCol 0, currentCol 2 and UAs [247],
     * col 3 has bit mask 16 set and col 4 has mask 8 clear, so the result is 4.
     */
    public static int getNextNonHiddenCol(int currentCol,int startCol,JSONArray UAs,int endCol){
        if(currentCol > endCol) {
            return currentCol;
        }
        currentCol = currentCol+1;
        int index = Math.round((currentCol-startCol)/8);
        if(currentCol%8 == 8) {
            currentCol = 0;
            index++;
        }
        else{
           currentCol = currentCol%8; 
        }      
        // An index equal to the array length means no group remains, so endCol+1 is returned as
        // the past-the-range marker.
        if(UAs.length() == index) {
           return endCol+1; 
        }       
        // From here currentCol holds the bit position within the current group and wraps to 0 at 8
        // while index moves to the next integer.
        while(!getBit(UAs.getInt(index), 8, currentCol)) {
            currentCol++;
            if(currentCol == 8) {
                currentCol = 0;
                index++;
            }
            if(UAs.length() == index) {
                currentCol = endCol+1;
                return currentCol; 
            }
        }       
        return startCol+(8*index)+currentCol;
    }

    /**
     * Tests the bit at position index, counting from the most significant end of a size-bit value,
     * and returns true when that bit is 0. For example, with integer 128 and size 8, index 0 uses
     * mask 128, which is set, so the result is false. Index 1 uses mask 64, which is clear, so the
     * result is true.
     */
    public static boolean getBit(int integer, int size, int index) {
        int mask = 1 << (size - index - 1);    
        return (integer & mask) == 0;
    }
    
    /**
     * Single-column form of the bit test in getNextNonHiddenCol: it finds the column's 8-column
     * group relative to startCol and returns true when the column's bit is clear.
     */
    public static boolean isFaulty(int currentCol,int startCol,JSONArray UAs) {
        int currentindex = ((currentCol - startCol) / 8);
        currentCol = currentCol % 8;
        if (currentCol == 8) {
            currentCol = 0;
            currentindex++;
        }
        return getBit(UAs.getInt(currentindex), 8, currentCol);

    }
    
    /**
     * Returns one entry per sheet, in workbook order: [associated name, name, position, tab color,
     * hidden flag]. A new array is started after each sheet has been added.
     */
    public static JSONArray getSheetNameList(Workbook workbook){
        Sheet[] sheets = workbook.getSheets();
        JSONArray multiSheetList = new JSONArray();
        JSONArray sheetlist = new JSONArray();
        
        for (int i = 0; i < sheets.length; i++) {
            sheetlist.put(0, sheets[i].getAssociatedName());
            sheetlist.put(1, sheets[i].getName());
            sheetlist.put(i);
            sheetlist.put(sheets[i].getTableStyleReadOnly().getTabColor());
            sheetlist.put(sheets[i].isHidden());
            multiSheetList.put(sheetlist);
            sheetlist = new JSONArray();
        }
        return multiSheetList;
     }
    
    /**
     * Scans a window clipped to the sheet size and to 65535 rows and 255 columns, and returns a
     * map with "mergeCellAry" and "mergeAcrossAry". Merges spanning several rows go straight into
     * mergeCellAry. Merges that are one row tall but span columns are stacked per column, and
     * consecutive identical ones on adjacent rows extend one block. For example, B3, B4 and B5,
     * each merged across three columns, become one block [3,1,5,3] in mergeAcrossAry. Any
     * exception is swallowed, and whatever was collected so far is returned.
     */
    public static Map getMergeCellsList(Sheet sheet, int sR, int sC, int eR, int eC) {
        Map ret = new HashMap();
        JSONArray mergedCellAry = new JSONArray();
        JSONArray mergedAcrossAry = new JSONArray();

        try {
            JSONArray mergeListCell = new JSONArray();
            final int MAX_COL_Index = sheet.getColNum();
            final int MAX_ROW_Index = sheet.getRowNum();
            int fromRowId = sR;
            int toRowId = Math.min(eR, MAX_ROW_Index);
            toRowId = Math.min(toRowId, 65535);
            int fromColId = sC;
            int toColId = Math.min(eC, MAX_COL_Index);
            toColId = Math.min(toColId, 255);

            int colRange = toColId - fromColId + 1;
            // Holds one pending block [startRow, startCol, endRow, endCol] per column of the
            // window; mergedCol marks which slots currently hold a block.
            int[][] mergedAcrossUA = new int[colRange][4];
            BitSet mergedCol = new BitSet(colRange);
            
            int rowRepeat;
            int colRepeat;

            for (int rowIdx = fromRowId; rowIdx <= toRowId; rowIdx += rowRepeat) {
                ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(rowIdx);
                rowRepeat = readOnlyRow.getRowsRepeated();

                for (int colIdx = fromColId; colIdx <= toColId; colIdx += colRepeat) {
                    ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(rowIdx, colIdx);
                    colRepeat = readOnlyCell.getColsRepeated();
                    Cell cell = readOnlyCell.getCell();

                    if (cell != null) {
                        int mRowSpan = sheet.getMergeCellSpans(cell)[0];
                        int mColSpan = sheet.getMergeCellSpans(cell)[1];
                        // Advancing by at least the merge's column span skips the covered cells of
                        // the merge, which would otherwise be visited again.
                        colRepeat = Math.max(colRepeat, mColSpan);
                        if (mRowSpan > 1) {
                            mergeListCell.put(0, cell.getRowIndex());
                            mergeListCell.put(1, cell.getColumnIndex());
                            mergeListCell.put(2, cell.getRowIndex() + (sheet.getMergeCellSpans(cell))[0] - 1);
                            mergeListCell.put(3, cell.getColumnIndex() + (sheet.getMergeCellSpans(cell))[1] - 1);
                            mergedCellAry.put(mergeListCell);
                        } else if (mColSpan > 1) {
                            int cIdx = colIdx - fromColId;
                            if (!mergedCol.get(cIdx)) {
                                mergedCol.set(cIdx);
                                mergedAcrossUA[cIdx][0] = cell.getRowIndex();
                                mergedAcrossUA[cIdx][1] = cell.getColumnIndex();
                                mergedAcrossUA[cIdx][2] = cell.getRowIndex() + (sheet.getMergeCellSpans(cell))[0] - 1;
                                mergedAcrossUA[cIdx][3] = cell.getColumnIndex() + (sheet.getMergeCellSpans(cell))[1] - 1;
                            } else {
                                // The pending block grows only when this cell starts on the row
                                // just below the block's end and covers the same start and end
                                // columns. Otherwise the block is flushed and this cell starts a
                                // new one.
                                if (!(mergedAcrossUA[cIdx][2] + 1 == cell.getRowIndex() && mergedAcrossUA[cIdx][1] == cell.getColumnIndex() && mergedAcrossUA[cIdx][3] == cell.getColumnIndex() + (sheet.getMergeCellSpans(cell))[1] - 1)) {
                                    mergeListCell.put(0, mergedAcrossUA[cIdx][0]);
                                    mergeListCell.put(1, mergedAcrossUA[cIdx][1]);
                                    mergeListCell.put(2, mergedAcrossUA[cIdx][2]);
                                    mergeListCell.put(3, mergedAcrossUA[cIdx][3]);
                                    // A block that never grew past one row is reported as an
                                    // ordinary merge; a block covering several rows is reported as
                                    // a merge-across run.
                                    if (mergedAcrossUA[cIdx][2] == mergedAcrossUA[cIdx][0]) {
                                        mergedCellAry.put(mergeListCell);
                                    } else {
                                        mergedAcrossAry.put(mergeListCell);
                                    }
                                    mergedAcrossUA[cIdx][0] = cell.getRowIndex();
                                    mergedAcrossUA[cIdx][1] = cell.getColumnIndex();
                                    mergedAcrossUA[cIdx][2] = cell.getRowIndex() + (sheet.getMergeCellSpans(cell))[0] - 1;
                                    mergedAcrossUA[cIdx][3] = cell.getColumnIndex() + (sheet.getMergeCellSpans(cell))[1] - 1;
                                } else {
                                    mergedAcrossUA[cIdx][2]++;
                                }
                            }
                        }
                        // A fresh array is needed because the previous one may already be stored
                        // in one of the result arrays.
                        mergeListCell = new JSONArray();
                    }
                }
            }

            // Blocks still pending when the scan ends are flushed here, using the same single-row
            // versus multi-row split.
            for (int colIdx = fromColId; colIdx <= toColId; colIdx++) {
                int cIdx = colIdx - fromColId;
                if (mergedCol.get(cIdx)) {
                    mergeListCell = new JSONArray();
                    mergeListCell.put(0, mergedAcrossUA[cIdx][0]);
                    mergeListCell.put(1, mergedAcrossUA[cIdx][1]);
                    mergeListCell.put(2, mergedAcrossUA[cIdx][2]);
                    mergeListCell.put(3, mergedAcrossUA[cIdx][3]);
                    if (mergedAcrossUA[cIdx][2] == mergedAcrossUA[cIdx][0]) {
                        mergedCellAry.put(mergeListCell);
                    } else {
                        mergedAcrossAry.put(mergeListCell);
                    }
                }
            }
        } catch (Exception e) {
        }
        ret.put("mergeCellAry", mergedCellAry);
        ret.put("mergeAcrossAry", mergedAcrossAry);

        return ret;
    }

    /**
     * Lists runs of rows whose visibility is "collapse" as [rowIndex, repeat]. The scan always
     * starts at row 0, whatever fromRowId is, and is capped at 65535. The repeat count is the
     * stored run length and is not clipped to toRowId.
     */
    public static JSONArray getHiddenRows(Sheet sheet, int fromRowId, int toRowId) {
        JSONArray hiddenRows = new JSONArray();
        JSONArray hiddenRow = new JSONArray();

        int rowRepeat;
        final int lowerRowLimit = 0;
        int upperRowLimit = toRowId;
        upperRowLimit = Math.min(upperRowLimit, 65535);

        for (int rowIdx = lowerRowLimit; rowIdx <= upperRowLimit; rowIdx += rowRepeat) {
            ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(rowIdx);
            Row row = readOnlyRow.getRow();
            rowRepeat = readOnlyRow.getRowsRepeated();

            if (row != null) {
                if ("collapse".equals(row.getVisibility())) {
                    hiddenRow.put(0, readOnlyRow.getRowIndex());
                    hiddenRow.put(1, rowRepeat);
                    hiddenRows.put(hiddenRow);
                    hiddenRow = new JSONArray();
                }
            }
        }
        return hiddenRows;
    }

    /**
     * Walks rows whose visibility is not "filter" and groups consecutive ones sharing a style name
     * into [start, count, style]. Filtered rows are skipped one at a time. The whole scan stops at
     * the first unfiltered row with no stored Row. For example, rows 0 to 2 with style "ro1"
     * followed by row 3 with "ro2" give [0,3,"ro1"] and [3,1,"ro2"].
     */
    public static JSONArray getUnHiddenRows(Sheet sheet, int fromRowId, int toRowId) {
        JSONArray unHiddenRows = new JSONArray();

        for (int rowIdx = fromRowId; rowIdx <= toRowId; ++rowIdx) {
            if (!isFilteredRow(sheet, rowIdx)) {
                Row row = sheet.getReadOnlyRow(rowIdx).getRow();
                if (row == null) {
                    break;
                }
                String styleName = row.getStyleName();
                JSONArray unHiddenRow = new JSONArray();

                int repeat = 1;
                int nextRowIdx = rowIdx + 1;

                while (nextRowIdx <= toRowId && !isFilteredRow(sheet, nextRowIdx)) {
                    Row nextRow = sheet.getReadOnlyRow(nextRowIdx).getRow();
                    if (nextRow == null) {
                        break;
                    }
                    if (!nextRow.getStyleName().equals(styleName)) {
                        break;
                    }
                    ++repeat;
                    ++nextRowIdx;
                }
                unHiddenRow.put(rowIdx);
                unHiddenRow.put(repeat);
                unHiddenRow.put(styleName);

                unHiddenRows.put(unHiddenRow);
                // Sets the index to the last row grouped so that the loop's ++ resumes at the
                // first row not yet consumed.
                rowIdx = nextRowIdx - 1;
            }
        }
        return unHiddenRows;
    }

    /**
     * Lists runs of columns whose header visibility is "collapse" as [columnIndex, repeat], from
     * fromColId up to toColId capped at 255. The repeat count is not clipped to the range.
     */
    public static JSONArray getHiddenColumns(Sheet sheet, int fromColId, int toColId) {
        JSONArray hiddenColumns = new JSONArray();
        JSONArray hiddenColumn = new JSONArray();

        int colRepeat;
        final int lowerColLimit = fromColId;
        int upperColLimit = toColId;
        upperColLimit = Math.min(upperColLimit, 255);

        for (int colIdx = lowerColLimit; colIdx <= upperColLimit; colIdx += colRepeat) {
            ReadOnlyColumnHeader readOnlyColumnHeader = sheet.getReadOnlyColumnHeader(colIdx);
            ColumnHeader columnHeader = readOnlyColumnHeader.getColumnHeader();
            colRepeat = readOnlyColumnHeader.getColsRepeated();

            if (columnHeader != null) {
                if ("collapse".equals(columnHeader.getVisibility())) {
                    hiddenColumn.put(0, columnHeader.getColumn().getColumnIndex());
                    hiddenColumn.put(1, colRepeat);
                    hiddenColumns.put(hiddenColumn);
                    hiddenColumn = new JSONArray();
                }
            }
        }

        return hiddenColumns;
    }

    /**
     * Same as getHiddenColumns but with no 255 cap, and with each run clipped so it ends at eCol.
     * For example, colIdx 10 with a stored repeat of 50 and eCol 20 reports 11 columns. The loop
     * also advances by the clipped amount.
     */
    public static JSONArray getHiddenColumnsWithinRange(Sheet sheet, int sCol, int eCol) {
        JSONArray hiddenColumns = new JSONArray();
        JSONArray hiddenColumn = new JSONArray();

        int colRepeat;
        for (int colIdx = sCol; colIdx <= eCol; colIdx += colRepeat) {
            ReadOnlyColumnHeader readOnlyColumnHeader = sheet.getReadOnlyColumnHeader(colIdx);
            ColumnHeader columnHeader = readOnlyColumnHeader.getColumnHeader();
            colRepeat = readOnlyColumnHeader.getColsRepeated();
            colRepeat = (colIdx + colRepeat > eCol) ? (eCol - colIdx + 1) : colRepeat;

            if (columnHeader != null) {
                if ("collapse".equals(columnHeader.getVisibility())) {
                    hiddenColumn.put(0, columnHeader.getColumn().getColumnIndex());
                    hiddenColumn.put(1, colRepeat);
                    hiddenColumns.put(hiddenColumn);
                    hiddenColumn = new JSONArray();
                }
            }
        }
        return hiddenColumns;
    }

    /**
     * Row counterpart of getHiddenColumnsWithinRange: "collapse" rows as [rowIndex, repeat], with
     * each repeat clipped so the run ends at eRow.
     */
    public static JSONArray getHiddenRowsWithingRange(Sheet sheet, int sRow, int eRow) {
        JSONArray hiddenRows = new JSONArray();
        JSONArray hiddenRow = new JSONArray();

        int rowRepeat;
        for (int rowIdx = sRow; rowIdx <= eRow; rowIdx += rowRepeat) {
            ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(rowIdx);
            Row row = readOnlyRow.getRow();
            rowRepeat = readOnlyRow.getRowsRepeated();
            rowRepeat = (rowIdx + rowRepeat > eRow) ? (eRow - rowIdx + 1) : rowRepeat;

            if (row != null) {
                if("collapse".equals(row.getVisibility())) {
                    hiddenRow.put(0, readOnlyRow.getRowIndex());
                    hiddenRow.put(1, rowRepeat);
                    hiddenRows.put(hiddenRow);
                    hiddenRow = new JSONArray();
                }
            }
        }
        return hiddenRows;
    }

    /**
     * Maps every row style name to a pixel height, falling back to the workbook default when a
     * style has none. It also adds "default_ro", the style name getRowHeadDetails gives to rows
     * beyond the last stored one, so the client can resolve it.
     */
    public static JSONObject getRowStyles(Workbook workbook) {
        JSONObject rowStylesObj = new JSONObject();
        Map<String, RowStyle> rowStylesMap = workbook.getRowStyleMap();

        for (String rStyleName : rowStylesMap.keySet()) {
            RowStyle rStyle = rowStylesMap.get(rStyleName);
            if (rStyle.getRowHeight() != null) {
                rowStylesObj.put(rStyle.getStyleName(), EngineUtils.convertToPixels(rStyle.getRowHeight(), 100));
            } else {
                rowStylesObj.put(rStyle.getStyleName(), workbook.getDefaultRowHeight());
            }
        }

        rowStylesObj.put("default_ro", workbook.getDefaultRowHeight());

        return rowStylesObj;
    }

    /**
     * Column counterpart of getRowStyles, with converted widths plus a "default_co" entry matching
     * the trailing run emitted by getColHeadDetails.
     */
    public static JSONObject getColStyles(Workbook workbook) {
        JSONObject colStylesObj = new JSONObject();
        Map<String, ColumnStyle> colStylesMap = workbook.getColumnStyleMap();

        for (String cStyleName : colStylesMap.keySet()) {
            ColumnStyle cStyle = colStylesMap.get(cStyleName);
            if (cStyle.getColumnWidth() != null) {
                colStylesObj.put(cStyle.getStyleName(), EngineUtils.convertToPixels(cStyle.getColumnWidth(), 90));
            } else {
                colStylesObj.put(cStyle.getStyleName(), workbook.getDefaultColumnWidth());
            }
        }

        colStylesObj.put("default_co", workbook.getDefaultColumnWidth());

        return colStylesObj;
    }

    /**
     * Emits [start, count, style] runs of column header styles from sColIndex to eColIndex
     * inclusive, with the end capped at column 256 exclusive. The scan stops at the first column
     * with no header, and everything left up to the limit goes out as one "default_co" run. For
     * example, with 0 to 9, a header at column 0 repeated 3 times with style "co1", and no header
     * at column 3, the result is [0,3,"co1"] and [3,7,"default_co"].
     */
    public static JSONArray getColHeadDetails(Sheet sheet, int sColIndex, int eColIndex) {
        JSONArray colHeaderAry = new JSONArray();
        JSONArray colHeaderUA = new JSONArray();

        final int lowerColLimit = sColIndex;
        int upperColLimit = eColIndex + 1;
        upperColLimit = Math.min(upperColLimit, 256);

        int colIdx = lowerColLimit;
        while (colIdx < upperColLimit) {
            ReadOnlyColumnHeader readOnlyColumnHeader = sheet.getReadOnlyColumnHeader(colIdx);
            int columnRepeat = readOnlyColumnHeader.getColsRepeated();
            ColumnHeader columnHeader = readOnlyColumnHeader.getColumnHeader();
            if (columnHeader == null) {
                break;
            }
            String colStyle = columnHeader.getStyleName();
            // Clips a run that would overshoot the limit. For example, colIdx 5 with a stored
            // repeat of 1000 and limit 10 reports 5 columns.
            columnRepeat = (columnRepeat == 1 || colIdx + columnRepeat <= upperColLimit) ? columnRepeat : (upperColLimit - colIdx);

            colHeaderUA.put(colIdx);
            colHeaderUA.put(columnRepeat);
            colHeaderUA.put(colStyle);

            colHeaderAry.put(colHeaderUA);
            colIdx += columnRepeat;
            colHeaderUA = new JSONArray();
        }
        int colRepeat = upperColLimit - colIdx;

        if (colRepeat > 0) {
            colHeaderUA = new JSONArray();
            colHeaderUA.put(colIdx);
            colHeaderUA.put(colRepeat);
            colHeaderUA.put("default_co");
            colHeaderAry.put(colHeaderUA);
        }
        return colHeaderAry;
    }
    
    /**
     * Emits [start, count, defaultCellStyleName] runs per column header from fromColId up to
     * toColId capped at 255, without clipping the repeat counts. Scanning stops at the first
     * missing header. A trailing "Default" run is added only when colIdx is below the cap, with
     * count upperColLimit - colIdx + 1; for example, stopping at 10 with cap 255 gives
     * [10,246,"Default"].
     */
    public static JSONArray getColumnLevelCellStyles(Sheet sheet, int fromColId, int toColId) {
        JSONArray colCellStylesAry = new JSONArray();
        JSONArray colCellStylesUA = new JSONArray();

        final int lowerColLimit = fromColId;
        int upperColLimit = Math.min(255, toColId);

        int colIdx = lowerColLimit;
        while (colIdx <= upperColLimit) {
            ReadOnlyColumnHeader readOnlyColumnHeader = sheet.getReadOnlyColumnHeader(colIdx);
            int colRepeat = readOnlyColumnHeader.getColsRepeated();
            ColumnHeader columnHeader = readOnlyColumnHeader.getColumnHeader();
            if (columnHeader == null) {
                break;
            }
            String columnCellStyle = columnHeader.getDefaultCellStyleName();

            colCellStylesUA.put(colIdx);
            colCellStylesUA.put(colRepeat);
            colCellStylesUA.put(columnCellStyle);

            colCellStylesAry.put(colCellStylesUA);
            colIdx += colRepeat;
            colCellStylesUA = new JSONArray();
        }
        int colCount = upperColLimit - colIdx + 1;

        if (colIdx < upperColLimit) {
            colCellStylesUA = new JSONArray();
            colCellStylesUA.put(colIdx);
            colCellStylesUA.put(colCount);
            colCellStylesUA.put("Default");
            colCellStylesAry.put(colCellStylesUA);
        }
        return colCellStylesAry;
    }

    /**
     * Emits [start, count, style] runs of row styles and merges adjacent stored runs that share a
     * style. For example, with rows 0 to 9: a run of 5 rows with "ro1", then 2 rows with "ro1",
     * then 1 row with "ro2", then no row at 8. This gives [0,7,"ro1"] and [7,1,"ro2"], and the 2
     * remaining rows become [8,2,"default_ro"].
     */
    public static JSONArray getRowHeadDetails(Sheet sheet, int sRowIndex, int eRowIndex) {

        final int startRowForReadOnlySheet = sRowIndex;
        // The end bound is exclusive and capped at 65536, so at most rows 0 to 65535 are reported.
        final int endRowForReadOnlySheet = Math.min(eRowIndex + 1, 65536);

        JSONArray rowHeaderAry = new JSONArray();
        JSONArray rowHeaderUA = new JSONArray();
        int startRepIdx = startRowForReadOnlySheet;
        String prevRowStyle = "";
        int prevRowRepeat = 1;
        int rowRepeat = 1;

        int rowIdx;

        for (rowIdx = startRowForReadOnlySheet; rowIdx < endRowForReadOnlySheet; rowIdx += rowRepeat) {
            ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(rowIdx);
            Row row = readOnlyRow.getRow();
            rowRepeat = readOnlyRow.getRowsRepeated();

            if (row == null) {
                break;
            }
            String rowStyle = row.getStyleName();
            // Clips a run that reaches past the end bound, in the same way as the column version.
            rowRepeat = (rowRepeat == 1 || rowIdx + rowRepeat <= endRowForReadOnlySheet) ? rowRepeat : (endRowForReadOnlySheet - rowIdx);

            // The first run seeds the pending entry rather than comparing against the initial ""
            // style.
            if (rowIdx == sRowIndex) {
                prevRowStyle = rowStyle;
                prevRowRepeat = rowRepeat;
            } else if (prevRowStyle.equals(rowStyle)) {
                prevRowRepeat += rowRepeat;
            } else {
                rowHeaderUA.put(startRepIdx);
                rowHeaderUA.put(prevRowRepeat);
                rowHeaderUA.put(prevRowStyle);

                rowHeaderAry.put(rowHeaderUA);
                startRepIdx = rowIdx;
                prevRowStyle = rowStyle;
                prevRowRepeat = rowRepeat;
                rowHeaderUA = new JSONArray();
            }
        }
        // The pending run is written out after the loop because runs are emitted only when the
        // style changes.
        rowHeaderUA.put(startRepIdx);
        rowHeaderUA.put(prevRowRepeat);
        rowHeaderUA.put(prevRowStyle);

        rowHeaderAry.put(rowHeaderUA);
        // Rows from where the scan stopped up to the end bound have no stored row and are reported
        // with the "default_ro" style.
        int leftRows = endRowForReadOnlySheet - rowIdx;
        if (leftRows > 0) {
            rowHeaderUA = new JSONArray();
            rowHeaderUA.put(rowIdx);
            rowHeaderUA.put(leftRows);
            rowHeaderUA.put("default_ro");
            rowHeaderAry.put(rowHeaderUA);
        }
        return rowHeaderAry;
    }    
    
    /**
     * Over the filter's row range, groups consecutive rows whose visibility is "filter" and that
     * share a style into [start, count, style] lists. It returns a java.util.List, whereas
     * getFilteredRow returns a JSONArray and also accepts a null filter.
     */
    public static List getFilteredRows(Sheet sheet, FilterRange filter){  
     Range range = filter.getRange();
     int startRow = range.getStartRowIndex();
     int endRow = range.getEndRowIndex();
    
     List rows = new ArrayList();
     for (int rowIdx = startRow; rowIdx <= endRow; ++rowIdx) {
            if (isFilteredRow(sheet, rowIdx)) {
            Row row = sheet.getReadOnlyRow(rowIdx).getRow();
            if (row == null) {
                break;
            }
            String styleName = row.getStyleName();
            List rowUA = new ArrayList();

            int repeat = 1;
            int nextRowIdx = rowIdx + 1;

            while (nextRowIdx <= endRow && isFilteredRow(sheet, nextRowIdx)) {
                Row nextRow = sheet.getReadOnlyRow(nextRowIdx).getRow();
                if (nextRow == null) {
                    break;
                }
                if (!nextRow.getStyleName().equals(styleName)) {
                    break;
                }
                ++repeat;
                ++nextRowIdx;
            }
            rowUA.add(rowIdx);
            rowUA.add(repeat);
            rowUA.add(styleName);

            rows.add(rowUA);
            // Jumps to the last grouped row; the loop's ++ moves on to the first row not yet
            // examined.
            rowIdx = nextRowIdx - 1;
            }
        }
     return rows;
    
    }
    
    /**
     * A null filter gives an empty array. Otherwise the method emits the same [start, count,
     * style] grouping of "filter" rows as getFilteredRows.
     */
    public static JSONArray getFilteredRow(Sheet sheet, FilterRange filter){
        
     JSONArray filteredRows = new JSONArray();   
     if(filter==null){
       return filteredRows;	 
     }  
     Range range = filter.getRange();
     int startRow = range.getStartRowIndex();
     int endRow = range.getEndRowIndex();
          
     for (int rowIdx = startRow; rowIdx <= endRow; ++rowIdx) {
            if (isFilteredRow(sheet, rowIdx)) {
            Row row = sheet.getReadOnlyRow(rowIdx).getRow();
            if (row == null) {
                break;
            }
            String styleName = row.getStyleName();
            JSONArray filteredRow = new JSONArray();

            int repeat = 1;
            int nextRowIdx = rowIdx + 1;

            while (nextRowIdx <= endRow && isFilteredRow(sheet, nextRowIdx)) {
                Row nextRow = sheet.getReadOnlyRow(nextRowIdx).getRow();
                if (nextRow == null) {
                    break;
                }
                if (!nextRow.getStyleName().equals(styleName)) {
                    break;
                }
                ++repeat;
                ++nextRowIdx;
            }
            filteredRow.put(rowIdx);
            filteredRow.put(repeat);
            filteredRow.put(styleName);

            filteredRows.put(filteredRow);
            rowIdx = nextRowIdx - 1;
            }
        }
     return filteredRows;
    
    }
    
    /**
     * True only when a stored Row exists and its visibility is exactly "filter"; rows with no
     * stored Row count as not filtered.
     */
    private static boolean isFilteredRow(Sheet sheet, int rowIdx) {
        Row row = sheet.getReadOnlyRow(rowIdx).getRow();
        return row != null && "filter".equals(row.getVisibility());
    }

    /**
     * For each validation and each of its ranges, emits [sR, sC, eR, eC, alertType, alertMsg,
     * helpMsg], where message fields stay "" unless marked for display. ERROR and STOP message
     * types become "INTERRUPT", and any other displayed type becomes "WARN". List validations
     * shown as a dropdown add the condition type name, an expression flag, the list source and an
     * ascending-sort flag.
     */
    public static JSONArray getDataValidationRangeList(Sheet sheet) {
        JSONArray dataValidationRanges = new JSONArray();
        Map<ContentValidation, List<Range>> map = sheet.getContentValidationRangeMap();
        if (map == null || map.isEmpty()) {
            return dataValidationRanges;
        }

        Collection<List<Range>> values = map.values();

        for (ContentValidation validation : map.keySet()) {
            List<Range> ranges = map.get(validation);
            String alertType = "";
            String alertMsg = "";
            String helpMsg = "";

            DVErrorMessage errorMessage = validation.getErrorMessage();
            DVHelpMessage helpMessage = validation.getHelpMessage();
            if (helpMessage != null && helpMessage.isDisplay()) {
                helpMsg = helpMessage.getContent();
            }
            if (errorMessage != null && errorMessage.isDisplay()) {
                alertType = ErrorCode.MsgType.ERROR == errorMessage.getMessageType() || ErrorCode.MsgType.STOP == errorMessage.getMessageType() ? "INTERRUPT" : "WARN";
                alertMsg = errorMessage.getContent();
            }

            // The top-left cell of the validation's first range anchors relative references in the
            // list source, for every range of this validation.
            int sR = ranges.isEmpty() ? 0 : ranges.get(0).getStartRowIndex();
            int sC = ranges.isEmpty() ? 0 : ranges.get(0).getStartColIndex();

            for (Range range : ranges) {
                JSONArray dataValidationRange = new JSONArray();
                dataValidationRange.put(range.getStartRowIndex());
                dataValidationRange.put(range.getStartColIndex());
                dataValidationRange.put(range.getEndRowIndex());
                dataValidationRange.put(range.getEndColIndex());
                dataValidationRange.put(alertType);
                dataValidationRange.put(alertMsg);
                dataValidationRange.put(helpMsg);
                if (validation.getConditionType() == ConditionalFormatOperator.ConditionType.LIST && validation.getDisplayList() != ContentValidation.LIST_DISPLAY_TYPE.NO) {
                    dataValidationRange.put(validation.getConditionType().name());
                    // Only the first value decides the kind: an Expression means a reference or
                    // formula source, and anything else is treated as literal items.
                    boolean isExprfType = validation.getValueList().get(0) instanceof Expression;
                    dataValidationRange.put(isExprfType);
                    if (isExprfType) {
                        String exp = validation.getValue(sheet.getWorkbook(), sR, sC, ";", true);
                        // A named expression whose name equals the source text takes precedence;
                        // otherwise the text is parsed as an A1 expression anchored at row 0,
                        // column 0.
                        Expression expr = sheet.getWorkbook().getNamedExpression(exp);
                        if (expr == null) {
                            expr = new ExpressionImpl(sheet.getWorkbook(), exp, 0, 0, true, CellReference.ReferenceMode.A1);
                        }
                        Range rng = null;
                        try {
                            Node node = expr.getNode();
                            // A range node yields a range, a variable node a one-cell range, and a
                            // function node appends the raw expression text directly. An
                            // EvaluationException is swallowed, in which case no source entry is
                            // appended.
                            if (node instanceof ASTRangeNode) {
                                ASTRangeNode rangenode = (ASTRangeNode) node;
                                rng = CellUtil.getRange(rangenode, sheet, sR, sC);
                            } else if (node instanceof ASTVarNode) {
                                ASTVarNode vNode = (ASTVarNode) node;
                                CellReference ref = CellUtil.getCellRefFromVarNode(vNode, sheet, sR, sC);
                                rng = new Range(ref.getCell().getRow().getSheet(), ref, ref);
                            } else if (node instanceof ASTFunNode) {
                                dataValidationRange.put(exp);
                            }
                        } catch (EvaluationException e) {
                        }

                        if (rng != null) {
                            // The leading "=" is stripped before sending; for example,
                            // "=$A$1:$A$5" becomes "$A$1:$A$5".
                            if (exp.startsWith("=")) {
                                exp = exp.substring(1, exp.length());
                            }
                            dataValidationRange.put(exp);
                        }

                    } else {
                        String value = validation.getValue(sheet.getWorkbook());
                        // The value text has the form "a";"b";"c". Removing the outer quotes
                        // leaves a";"b";"c, which the split on the quote-semicolon-quote separator
                        // turns into [a, b, c].
                        value = value.substring(1, value.length() - 1); //To remove unwanted double-quotes in values
                        List<String> l = new ArrayList<>();
                        String vals[] = value.split("\";\"");
                        for (String s : vals) {
                            l.add(s);
                        }
                        dataValidationRange.put(new JSONArray(l));
                    }
                    // The last entry is true only for SORT_ASCENDING, telling the client to sort
                    // the dropdown.
                    dataValidationRange.put(validation.getDisplayList() == ContentValidation.LIST_DISPLAY_TYPE.SORT_ASCENDING);
                }
                dataValidationRanges.put(dataValidationRange);
            }
        }
        return dataValidationRanges;
    }
    
    /**
     * Emits every range of every conditional style as [sR, sC, eR, eC], in the sheet's UID list
     * order. Nothing records which rule a range belongs to.
     */
    public static JSONArray getConditionalFormatRangeList(Sheet sheet){
        JSONArray conditionalFormatRanges = new JSONArray();      
        List<Integer> uidList = sheet.getConditionalStyleUIDList(); 
        Map<Integer, ConditionalStyleObject> objectMap = sheet.getConditionalStyleMap();
        
        for(Integer uid : uidList){
            ConditionalStyleObject cfObj = objectMap.get(uid);
            List<Range> ranges = cfObj.getSpecialRange().getRanges();
            for(Range range : ranges){
               JSONArray conditionalFormatRange = new JSONArray();
               conditionalFormatRange.put(range.getStartRowIndex());
               conditionalFormatRange.put(range.getStartColIndex());
               conditionalFormatRange.put(range.getEndRowIndex());
               conditionalFormatRange.put(range.getEndColIndex());
               conditionalFormatRanges.put(conditionalFormatRange);
            }
        }
       return conditionalFormatRanges;
    }
    
    /**
     * Emits each array formula's covered block from its anchor cell and spans. For example, an
     * anchor at (2,3) with row span 4 and column span 2 gives [2,3,5,4]. Null or empty input gives
     * an empty array.
     */
    public static JSONArray getArrayFormulasRangeList(Sheet sheet){
        
    Collection<Cell> arrayFormulas =  sheet.getArrayFormulaCells();   
    JSONArray arrayFormulaRanges = new JSONArray();
    if(arrayFormulas != null && !arrayFormulas.isEmpty()){
     for(Cell formulaCell : arrayFormulas ){
        int sRow = formulaCell.getRowIndex();
        int sCol = formulaCell.getColumnIndex();
        int eRow = sRow + formulaCell.getArrayRowSpan()-1;
        int eCol = sCol + formulaCell.getArrayColSpan()-1;
        
        JSONArray arrayRng = new JSONArray();
        arrayRng.put(sRow);
        arrayRng.put(sCol);
        arrayRng.put(eRow);
        arrayRng.put(eCol);
        arrayFormulaRanges.put(arrayRng);    
     }
    
    }
    return arrayFormulaRanges;   
    }
    
    /**
     * True when the two masks share any set bit. For example, mode 0x6 permits the 0x2 and 0x4
     * operations but not 0x1.
     */
    private static boolean checkPermission(int operationToPerform, int mode) {
        return (operationToPerform & mode) != 0;
    }

    /**
     * Maps each meta type to its single permission bit and tests it against mode. A type not
     * listed in the switch keeps 0 and is therefore never permitted.
     */
    public static boolean checkPermission(CellMeta.CellMetaType type, int mode) {
        int operationToPerform = 0;
        switch (type) {
            case IS_CONTENT_VALID:
                operationToPerform = 0x00000800;//Content valid
                break;
            case ACTUAL_VALUE:
                operationToPerform = 0x00000001;//Actual value
                break;
            case DISPLAY_VALUE:
                operationToPerform = 0x00000002;//Display value
                break;
            case FORMULA:
                operationToPerform = 0x00000004;//Formula
                break;
            case STYLE_NAME:
                operationToPerform = 0x00000008;//Style name
                break;
            case COND_STYLE_NAME:
                operationToPerform = 0x00000010;//Cond Style name
                break;
            case ANNOTATION:
                operationToPerform = 0x00000020;//Annotation
                break;
            case HLINK:
                operationToPerform = 0x00000040;//hlink
                break;
            case TYPE:
                operationToPerform = 0x00000080;//type
                break;
            case DISCUSSION:
                operationToPerform = 0x00000100;//discussion
                break;
            case PATTERN_COLOR:
                operationToPerform = 0x00000200;//Pattern color
                break;
            case PATTERN:
                operationToPerform = 0x00000400;//pattern
                break;
        }
        return checkPermission(operationToPerform, mode);
    }

    /**
     * The result starts from dest, and each top-level key from src replaces the value under the
     * same key. A fixed set of keys is then copied wholesale from customResponses, with 302 taken
     * only when 228 is present. Key 77 is merged per sheet instead of replaced. The result is
     * finally wrapped as {"23": {resourceId: merged}, "43": true}.
     */
    public static JSONObject mergeResponseData(JSONObject dest, JSONObject src, JSONObject customResponses,String resourceId) throws Exception {
        JSONObject ret = new JSONObject(dest);
        if (src != null && !src.isEmpty()) {
            for (Iterator iter = src.keys(); iter.hasNext();) {
                String sheetName = (String) iter.next();
                ret.put(sheetName, src.getJSONObject(sheetName));
            }
        }

        if (customResponses != null && !customResponses.isEmpty()) {
            if(customResponses.has(Integer.toString(103))){
            ret.put(Integer.toString(103), customResponses.get(Integer.toString(103)));
            }
            if (customResponses.has(Integer.toString(77))) {
                JSONObject set = customResponses.getJSONObject(Integer.toString(77));
                JSONObject impSet;
                for (Iterator iter = set.keys(); iter.hasNext();) {
                    String sheetName = (String) iter.next();
                    JSONObject cObj = set.getJSONObject(sheetName);
                    // Sheets whose custom entry has neither subkey are skipped, so they do not add
                    // empty per-sheet objects.
                    if (!(cObj.has(Integer.toString(102)) || cObj.has(Integer.toString(229)))) {
                        continue;
                    }
                    // Key 77 is re-read on each pass, so per-sheet additions from earlier sheets
                    // accumulate. Only subkeys 102 and 229 are copied into an existing sheet
                    // object, and its other keys are kept.
                    if (ret.has(Integer.toString(77))) {
                        impSet = ret.getJSONObject(Integer.toString(77));
                    } else {
                        impSet = new JSONObject();
                    }
                    JSONObject sheetJSON;
                    if (impSet.has(sheetName)) {
                        sheetJSON = impSet.getJSONObject(sheetName);
                    } else {
                        sheetJSON = new JSONObject();
                    }
                    if (cObj.has(Integer.toString(102))) {
                        sheetJSON.put(Integer.toString(102), cObj.getJSONObject(Integer.toString(102)));
                    }
                    if (cObj.has(Integer.toString(229))) {
                        sheetJSON.put(Integer.toString(229), cObj.getJSONArray(Integer.toString(229)));
                    }
                    impSet.put(sheetName, sheetJSON);
                    ret.put(Integer.toString(77), impSet);
                }
            }
            if(customResponses.has(Integer.toString(104))){
                ret.put(Integer.toString(104), customResponses.get(Integer.toString(104)));
            }
            if(customResponses.has(Integer.toString(138))){
                ret.put(Integer.toString(138), customResponses.get(Integer.toString(138)));
            }
            if(customResponses.has(Integer.toString(228))){
                ret.put(Integer.toString(228), customResponses.get(Integer.toString(228)));
                if(customResponses.has(Integer.toString(302))){
                   ret.put(Integer.toString(302), customResponses.get(Integer.toString(302)));
                 } 
            }
            if(customResponses.has(Integer.toString(303))){
                ret.put(Integer.toString(303), customResponses.get(Integer.toString(303)));
            }
            if(customResponses.has(Integer.toString(6003))){
                ret.put(Integer.toString(6003), customResponses.get(Integer.toString(6003)));
            }
            if(customResponses.has(Integer.toString(231))){
                ret.put(Integer.toString(231), customResponses.get(Integer.toString(231)));
            }
        }

	// The merged object is nested under the resource id, and that object under key 23 of a new
	// top-level object.
	JSONObject resid = new JSONObject();
        resid.put(resourceId, ret);

        ret = new JSONObject();
        ret.put(Integer.toString(23), resid);
        ret.put(Integer.toString(43), true);

        return ret;
    }

    /**
     * Describes a pivot table. Keys 108 and 107 hold the target and source ranges as [sheet
     * associated name, sR, sC, eR, eC]. The response also carries source column indexes grouped by
     * orientation (pf, rf, cf, df), one function-to-display entry per data field (fn), sort and
     * filter descriptors, buttons, theme, and subtotal and grand-total flags. A null table gives
     * an empty object. Any exception is logged and the partially filled object is returned.
     */
    public static JSONObject getPivotRanges(PivotTable pTable) {

        JSONObject jo = new JSONObject();
        if(pTable != null){
        Range targetPivotRange = null;
        Range sourcePivotRange = null;
        try {
            targetPivotRange = pTable.getTargetCellRange();
            sourcePivotRange = pTable.getSourceCellRange();
            JSONArray targetRangeUA = new JSONArray();
            targetRangeUA.put(targetPivotRange.getSheet().getAssociatedName());
            targetRangeUA.put(targetPivotRange.getStartRowIndex());
            targetRangeUA.put(targetPivotRange.getStartColIndex());
            targetRangeUA.put(targetPivotRange.getEndRowIndex());
            targetRangeUA.put(targetPivotRange.getEndColIndex());
            jo.put(Integer.toString(108), targetRangeUA);
            JSONArray sourceRangeUA = new JSONArray();
            sourceRangeUA.put(sourcePivotRange.getSheet().getAssociatedName());
            sourceRangeUA.put(sourcePivotRange.getStartRowIndex());
            sourceRangeUA.put(sourcePivotRange.getStartColIndex());
            sourceRangeUA.put(sourcePivotRange.getEndRowIndex());
            sourceRangeUA.put(sourcePivotRange.getEndColIndex());
            jo.put(Integer.toString(107), sourceRangeUA);

            List<PivotField> pivotFields = pTable.getPivotFields();
            JSONArray pf = new JSONArray();
            JSONArray rf = new JSONArray();
            JSONArray cf = new JSONArray();
            JSONArray df = new JSONArray();
            JSONArray sd = new JSONArray();
            JSONArray fd = new JSONArray();
            JSONArray fn = new JSONArray();
            // One descriptor per source column header, each with an encoded "content" name and a
            // "colIndex". Field names are matched against the decoded content, and the array is
            // also sent as "af".
            JSONArray afieldPropArray = ActionUtil.getPivotFields(sourcePivotRange.getSheet(), sourcePivotRange.getStartRowIndex(), sourcePivotRange.getStartColIndex(), sourcePivotRange.getEndRowIndex(), sourcePivotRange.getEndColIndex());
            boolean isFieldIndexNeed = false;
            boolean isSource = false;
            for (PivotField pFld : pivotFields) {
                String fName = pFld.getSourceFieldName();
                // Fields with an empty source name are skipped entirely.
                if (fName.equals("")) {
                    continue;
                }
                int columnIndex = -1;
                // Fields flagged as data layout keep column -1. Any other field is looked up by
                // name among the source headers, and -2 is left when no header matches.
                if (!Boolean.valueOf(pFld.getIsDataLayoutField())) {
                    JSONObject obj = new JSONObject();
                    // -2 marks a field that is not present in the source range
                    columnIndex = -2;
                    for (int k = 0; k < afieldPropArray.length(); k++) {
                        obj = afieldPropArray.getJSONObject(k);
                        String fieldName = Utility.getDecodedString(obj.getString("content"));
                        if (fieldName.equals(fName)) {
                            columnIndex = obj.getInt("colIndex");
                            break;
                        }

                    }
                    // After a match, obj is the matched header descriptor, so the hierarchy value
                    // "gr" is written into the "af" entry that is sent.
                    if (columnIndex != -2 && pFld.getUsedHierarchy() > -1) {
                        obj.put("gr", pFld.getUsedHierarchy());
                    }
                }
                // A field missing from the source sets "is_src" and is left out of every
                // orientation list and descriptor.
                if (columnIndex == -2) {
                    isSource = true;
                } else {
                    Enum orientation = pFld.getOrientation();
                    // hFieldIndex is the field's position within its own orientation list. It is
                    // later sent as "hidx" so rf or cf can be indexed to recover the field's
                    // column.
                    int hFieldIndex = 0;
                    if (orientation == PivotField.Orientation.PAGE) {
                        hFieldIndex = pf.length();
                        pf.put(columnIndex);
                    } else if (orientation == PivotField.Orientation.ROW) {
                        hFieldIndex = rf.length();
                        rf.put(columnIndex);
                    } else if (orientation == PivotField.Orientation.COLUMN) {
                        hFieldIndex = cf.length();
                        cf.put(columnIndex);
                    } else if (orientation == PivotField.Orientation.DATA) {
                        String showDataAs = "none";
                        if (pFld.getPivotFieldReference() != null) {
                            // The enum name is lower-cased and underscores become hyphens, so a
                            // constant named A_B is sent as "a-b"; "none" is used when there is no
                            // reference.
                            showDataAs = pFld.getPivotFieldReference().getType().toString().toLowerCase().replace("_", "-");
                        }
                        JSONObject fna = new JSONObject();
                        fna.put(pFld.getFunction().toString().toLowerCase(), showDataAs);
                        fn.put(fna);
                        df.put(columnIndex);
                    }
                    // Sort and filter descriptors are built only when the data-layout flag is
                    // null.
                    if (pFld.getIsDataLayoutField() == null) {
                        String sortMode = pFld.getPivotLevel().getPivotSortInfo().getSortMode().toString();
                        // A sort descriptor is sent only for row and column fields whose sort mode
                        // is not MANUAL.
                        if (!(sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.MANUAL.toString())) && orientation != PivotField.Orientation.DATA && orientation != PivotField.Orientation.PAGE) {
                            int dataFieldIndex = pFld.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
                            boolean order = pFld.getPivotLevel().getPivotSortInfo().getOrder().equals(PivotSortInfo.Order.ASCENDING);
                            JSONObject sortDataIndex = new JSONObject();
                            // A data sort without a stored data-field index records the data
                            // field's name so the second pass below can resolve the index once df
                            // is complete.
                            if (sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.DATA.toString()) && dataFieldIndex == -1) {
                                sortDataIndex.put("isFieldIndexNeed", true);
                                String dataColumnFieldName = pFld.getPivotLevel().getPivotSortInfo().getDatafield();
                                dataColumnFieldName = dataColumnFieldName == null ? "" : dataColumnFieldName;
                                sortDataIndex.put("Datafield", dataColumnFieldName);
                                isFieldIndexNeed = true;
                            } else {
                                sortDataIndex.put("isFieldIndexNeed", false);
                            }
                            sortDataIndex.put("hidx", hFieldIndex);
                            sortDataIndex.put("as", order);
                            sortDataIndex.put("pft", orientation.toString().toLowerCase());
                            sortDataIndex.put("pdfi", dataFieldIndex);
                            sd.put(sortDataIndex);
                        }
                        // Either an applied filter or enabled display info produces the same
                        // filter descriptor.
                        if (pFld.getPivotLevel().getIsFilterApplied()) {
                            JSONObject filterData = new JSONObject();
                            filterData.put("hidx", hFieldIndex);
                            filterData.put("pft", orientation.toString().toLowerCase());
                            fd.put(filterData);
                        } else if (pFld.getPivotLevel().getPivotDisplayInfo().isEnabled()) {
                            JSONObject filterData = new JSONObject();
                            filterData.put("hidx", hFieldIndex);
                            filterData.put("pft", orientation.toString().toLowerCase());
                            fd.put(filterData);
                        }
                    }
                }
            }

            // Second pass over sort descriptors needing an index. It finds the named data field's
            // source column and sets "pdfi" to that column's position in df; for example, df [4,7]
            // with the field at column 7 gives 1. An empty name gives 0. The position is also
            // written back into the matching pivot field's sort info, which changes the pivot
            // model.
            if (isFieldIndexNeed) {
                for (int i = 0; i < sd.length(); i++) {
                    JSONObject sobj = (JSONObject) sd.get(i);
                    if (sobj.getBoolean("isFieldIndexNeed")) {
                        String dataColumnFieldN = sobj.getString("Datafield");
                        int index = 0;
                        if (!(dataColumnFieldN.equals(""))) {
                            JSONObject obj = new JSONObject();
                            int columnIndex = 0;
                            for (int k = 0; k < afieldPropArray.length(); k++) {
                                obj = afieldPropArray.getJSONObject(k);
                                String fieldName = Utility.getDecodedString(obj.getString("content"));
                                if (fieldName.equals(dataColumnFieldN)) {
                                    columnIndex = obj.getInt("colIndex");
                                    break;
                                }
                            }
                            for (int j = 0; j < df.length(); j++) {
                                if (columnIndex == df.getInt(j)) {
                                    sobj.put("pdfi", j);
                                    index = j;
                                }
                            }
                        } else {
                            sobj.put("pdfi", 0);
                            index = 0;
                        }
                        // These helper keys were only needed for this pass and are removed before
                        // the descriptor is sent.
                        sobj.remove("isFieldIndexNeed");
                        sobj.remove("Datafield");
                        int hidx = sobj.getInt("hidx");
                        int cindex = 0;
                        // "hidx" indexes into rf or cf by the field's orientation to recover its
                        // source column; for any other orientation the column is -1 and no field
                        // is matched.
                        if (sobj.get("pft").equals("row")) {
                            cindex = rf.getInt(hidx);
                        } else if (sobj.get("pft").equals("column")) {
                            cindex = cf.getInt(hidx);
                        } else {
                            cindex = -1;
                        }
                        String fName = null;
                        JSONObject obj = new JSONObject();
                        for (int k = 0; k < afieldPropArray.length(); k++) {
                            obj = afieldPropArray.getJSONObject(k);
                            if (cindex != -1 && obj.getInt("colIndex") == cindex) {
                                fName = obj.getString("content");
                                break;
                            }
                        }
                        if (fName != null) {
                            for (PivotField pFld : pivotFields) {
                                String fieldName = pFld.getSourceFieldName();
                                if (Utility.getDecodedString(fName).equals(fieldName)) {
                                    String sortMode = pFld.getPivotLevel().getPivotSortInfo().getSortMode().toString();
                                    int dataFieldIndex = pFld.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
                                    String storedDataField = pFld.getPivotLevel().getPivotSortInfo().getDatafield();
                                    if (sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.DATA.toString()) && dataFieldIndex == -1 && (storedDataField == null ? "" : storedDataField).equals(dataColumnFieldN)) {
                                        pFld.getPivotLevel().getPivotSortInfo().setDataFieldIndex(index);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                }
            }
            if (isSource) {
                jo.put("is_src", true);
            }
            jo.put("fn", fn);
            jo.put("pf", pf);
            jo.put("rf", rf);
            jo.put("cf", cf);
            jo.put("df", df);
            jo.put("af", afieldPropArray);
            jo.put("id", pTable.getName());
            pTable.getButtons();

            JSONArray rngBtns = new JSONArray();
            List<PivotCellRange> btnRanges = pTable.getButtonRanges();
            for (Range rng : btnRanges) {
                JSONArray tmprng = new JSONArray();
                tmprng.put(rng.getSheet().getAssociatedName());
                tmprng.put(rng.getStartRowIndex());
                tmprng.put(rng.getStartColIndex());
                tmprng.put(rng.getEndRowIndex());
                tmprng.put(rng.getEndColIndex());
                rngBtns.put(tmprng);
            }
            jo.put(Integer.toString(212), rngBtns);
            jo.put("pb", pTable.getButtonsAsString());
            jo.put("ptid", pTable.getThemeConstant());
            jo.put("pfd", fd);
            jo.put("psd", sd);
            jo.put("sto", pTable.isSubTotalON());
            // Tables flagged as old version always report subtotals as on.
            if (pTable.isOldVersion()) {
                jo.put("sto", true);
            }
            // A null grand-total setting, like the default case, turns both row and column totals
            // on. ROW turns on only rgto, COLUMN only cgto, and NONE neither.
            PivotTable.GrandTotal gt = pTable.getGrandTotal();
            if (gt == null) {
                jo.put("rgto", true);
                jo.put("cgto", true);
            } else {
                switch (gt) {
                    case ROW:
                        jo.put("rgto", true);
                        jo.put("cgto", false);
                        break;
                    case COLUMN:
                        jo.put("rgto", false);
                        jo.put("cgto", true);
                        break;
                    case NONE:
                        jo.put("rgto", false);
                        jo.put("cgto", false);
                        break;
                    default:
                        jo.put("rgto", true);
                        jo.put("cgto", true);
                        break;
                }
            }
        } catch (Exception ex) {
            logger.info("targetRange " + targetPivotRange + " sourceRange: " + sourcePivotRange);
            logger.log(Level.INFO, "[NEWCLIENT] Exception occurec while checking Pivot Info ", ex);
        }
            }
        return jo;
    }

    /**
     * Converts the text to OO formula form with the default locale and splits it on ";". A part
     * such as "Sheet1.A1:B2" keeps only "A1:B2". Each part is parsed to row and column indexes and
     * wrapped with the given sheetName. A SheetEngineException becomes
     * IllegalArgumentException("InvalidRange").
     */
    public static List<RangeWrapper> convertConditionalStrtoRangeWrappers(String sheetName, String rangeStr) {
        List<RangeWrapper> rwList = new ArrayList<>();
        String[] rangeArr;
        try {
            rangeStr = Utility.convertExcelStyleFormulaToOO(rangeStr, EngineConstants.defaultLocale);
            rangeArr = rangeStr.split(";");
            for (String range : rangeArr) {
                range = range.trim();
                String[] namRange = range.split("\\.");
                if (namRange.length >= 2) {
                    range = namRange[1];
                }
                RangeUtil.SheetRange sr = RangeUtil.getSheetRange(range);
                RangeWrapper rw = new RangeWrapper(sheetName, sr.getStartRowIndex(), sr.getStartColIndex(), sr.getEndRowIndex(), sr.getEndColIndex());
                rwList.add(rw);
            }
        } catch (SheetEngineException ex) {
            throw new IllegalArgumentException("InvalidRange");
        }
        return rwList;
    }

    /**
     * Turns each message object into [MN, M, L], keeping the input order; a missing key makes
     * getString throw.
     */
    public static JSONArray parseMacroMessageJsonArray(JSONArray in) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject msg = in.getJSONObject(i);
            JSONArray arr = new JSONArray();
            arr.put(msg.getString("MN"));
            arr.put(msg.getString("M"));
            arr.put(msg.getString("L"));
            out.put(arr);
        }
        return out;
    }

    /**
     * Flattens one error object into [mn, m, l, c] in that order.
     */
    public static JSONArray parseMacroErrorJsonArray(JSONObject in) {
        JSONArray error = new JSONArray();
        error.put(in.getString("mn"));
        error.put(in.getString("m"));
        error.put(in.getString("l"));
        error.put(in.getString("c"));
        return error;
    }

    /**
     * Formats the ranges from getIntersectingCFRanges as [sR, sC, eR, eC] arrays.
     */
    public static JSONArray getCFFaultyRanges(List<RangeWrapper> rwList, Sheet sheet) {
        JSONArray faultyRanges = new JSONArray();
        List<DataRange> intersectingCFRanges = getIntersectingCFRanges(rwList, sheet);
        for (DataRange rg : intersectingCFRanges) {
            JSONArray range = new JSONArray();
            range.put(rg.getStartRowIndex());
            range.put(rg.getStartColIndex());
            range.put(rg.getEndRowIndex());
            range.put(rg.getEndColIndex());
            faultyRanges.put(range);
        }
        return faultyRanges;
    }

    /**
     * A DELETE wrapper contributes its whole range unchanged. Every other wrapper contributes its
     * intersection with each range of each conditional style, visiting UIDs from last to first.
     * For example, a wrapper over rows 0 to 9 of column 0 and a rule range over rows 5 to 20 of
     * column 0 give rows 5 to 9. Overlapping rules can produce duplicate entries.
     */
    public static List<DataRange> getIntersectingCFRanges(List<RangeWrapper> rwList, Sheet sheet) {
        List<DataRange> faultyRanges = new ArrayList<>();
        List<Integer> cfUIDList = sheet.getConditionalStyleUIDList();
        Map<Integer, ConditionalStyleObject> cfMap = sheet.getConditionalStyleMap();
        for (RangeWrapper rw : rwList) {
            if (rw.getOperationType() == CommandConstants.OperationType.DELETE) {
                faultyRanges.add(new DataRange(rw.getSheetName(), rw.getstartRow(), rw.getstartCol(), rw.getEndRow(), rw.getEndCol()));
                continue;
            }
            for (int i = cfUIDList.size() - 1; i >= 0; i--) {
                ConditionalStyleObject cfObj = cfMap.get(cfUIDList.get(i));
                List<Range> cfRangeList = cfObj.getSpecialRange().getRanges();
                for (Range rng : cfRangeList) {
                    DataRange intrstctionRange = RangeUtil.intersection(new DataRange(rw.getSheetName(), rw.getstartRow(), rw.getstartCol(), rw.getEndRow(), rw.getEndCol()), rng.toDataRange());
                    if (intrstctionRange != null) {
                        faultyRanges.add(intrstctionRange);
                    }
                }
            }
        }
        return faultyRanges;
    }

    /**
     * Returns true when newRw is absorbed and false when it is appended. A new range contained in
     * an existing one is dropped, and existing ranges contained in the new one are removed. A
     * range with the same columns that overlaps or touches vertically, or the same rows
     * horizontally, is removed and the union re-inserted recursively, so the union can absorb
     * further neighbours. For example, rows 5 to 9 already listed and new rows 0 to 4 over the
     * same columns merge into rows 0 to 9. The new wrapper's operation type is kept.
     */
    public static boolean mergeAndAddRangeWrapperToList(RangeWrapper newRw, List<RangeWrapper> rwList) {
        String newSheetName = newRw.getSheetName();
        int newStartR = newRw.getstartRow(), newStartC = newRw.getstartCol(), newEndR = newRw.getEndRow(), newEndC = newRw.getEndCol();

        int size = rwList.size();
        for (int i = 0; i < size; i++) {
            RangeWrapper rw = rwList.get(i);
            String tmpSheetName = rw.getSheetName();
            int tmpStartR = rw.getstartRow(), tmpStartC = rw.getstartCol(), tmpEndR = rw.getEndRow(), tmpEndC = rw.getEndCol();

            if (isMember(rw, newSheetName, newStartR, newStartC) && isMember(rw, newSheetName, newEndR, newEndC)) {
                return true;
            } else if (isMember(newRw, tmpSheetName, tmpStartR, tmpStartC) && isMember(newRw, tmpSheetName, tmpEndR, tmpEndC)) {
                rwList.remove(i);
                // Steps back because remove shifts the next element into slot i, and the size is
                // refreshed so the loop bound stays correct.
                --i;
                size = rwList.size();
            } else if (newSheetName.equals(tmpSheetName) && (newStartC == tmpStartC) && (newEndC == tmpEndC)) {
                // The new range ends inside, or directly above, the existing one, so the union
                // runs from the new start row to the existing end row.
                if (newEndR >= tmpStartR - 1 && newEndR <= tmpEndR) {
                    rwList.remove(i);
                    mergeAndAddRangeWrapperToList(new RangeWrapper(newRw.getSheetName(), newStartR, newStartC, tmpEndR, newEndC, newRw.getOperationType()), rwList);
                    return true;
                } else if (newStartR <= tmpEndR + 1 && newStartR >= tmpStartR) {
                    rwList.remove(i);
                    mergeAndAddRangeWrapperToList(new RangeWrapper(newRw.getSheetName(), tmpStartR, newStartC, newEndR, newEndC, newRw.getOperationType()), rwList);
                    return true;
                }
            } else if (newSheetName.equals(tmpSheetName) && (newStartR == tmpStartR) && (newEndR == tmpEndR)) {
                if (newEndC >= tmpStartC - 1 && newEndC <= tmpEndC) {
                    rwList.remove(i);
                    mergeAndAddRangeWrapperToList(new RangeWrapper(newRw.getSheetName(), newStartR, newStartC, newEndR, tmpEndC, newRw.getOperationType()), rwList);
                    return true;
                } else if (newStartC <= tmpEndC + 1 && newStartC >= tmpStartC) {
                    rwList.remove(i);
                    mergeAndAddRangeWrapperToList(new RangeWrapper(newRw.getSheetName(), newStartR, tmpStartC, newEndR, newEndC, newRw.getOperationType()), rwList);
                    return true;
                }
            }
        }
        rwList.add(newRw);
        return false;
    }

    /**
     * True when the cell is on the same sheet and within the wrapper's bounds, with both ends
     * inclusive.
     */
    private static boolean isMember(RangeWrapper rw, String sheetName, int row, int col) {
        return (rw.getSheetName().equals(sheetName)) && (row >= rw.getstartRow() && row <= rw.getEndRow()) && (col >= rw.getstartCol() && col <= rw.getEndCol());

    }

    /**
     * Returns the anchor cell of the first merge whose range covers (row, col). It returns null
     * when no merge covers the cell, and also when (row, col) is itself a merge anchor met before
     * any covering merge in the map's iteration order.
     */
    public static Cell getMergeParentCellIfCovered(Sheet sheet, int row, int col) {
        Cell mergeParent = null;
        for (Iterator<Map.Entry<Cell, Range>> iterator = sheet.getMergeCellDetails().entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<Cell, Range> next = iterator.next();
            Cell cell = next.getKey();
            Range range = next.getValue();
            int startRow = cell.getRowIndex();
            int startCol = cell.getColumnIndex();
            if (row == startRow && col == startCol) {
                break;
            } else if (range.isMember(sheet, row, col)) {
                mergeParent = cell;
                break;
            }
        }
        return mergeParent;
    }
    
    /**
     * Builds a first-load response from workbook "0" of the container. The sheet list goes under
     * 21 and 76; row and column style maps go under 58 and 59, cell style definitions under 40 and
     * the active sheet under 41. Row and column head runs of the workbook's first sheet go under
     * 77, keyed by sheets[0]'s associated name, and everything is placed under 23 and the resource
     * id. Any exception yields null.
     */
    public static String generateCookbookResponse(WorkbookContainer container, Sheet[] sheets) {
        try{
        Workbook workbook = container.getWorkbook("0");
        String resId = container.getResourceId();
        String name = sheets[0].getAssociatedName();
        JSONObject responseJson = new JSONObject();
        JSONObject resIdObj = new JSONObject();//resource level
        JSONObject viewObj = new JSONObject();//View Level
        JSONObject viewPropObj = new JSONObject();//ViewProperties Level
        JSONObject sheetPropObj = new JSONObject();//sheetProperties Level
        JSONArray sheetNames = new JSONArray();
        for (int i = 0; i < sheets.length; i++) {
            JSONArray sheetInfo = new JSONArray();
            // Sheet ids here are position based, such as "0#" and "1#". The hidden flag is always
            // false, and a sheet without a table style gets " " as its tab color.
            sheetInfo.put(i + "#");
            sheetInfo.put(sheets[i].getName());
            sheetInfo.put(i);
            sheetInfo.put(sheets[i].getTableStyle()!=null? sheets[i].getTableStyle().getTabColor() :" ");
            sheetInfo.put(false);
            sheetNames.put(sheetInfo);
        }

        // With no sheets the result is null rather than a response without a sheet list.
        if (sheetNames.length() > 0) {
            viewPropObj.put(String.valueOf(76), sheetNames);
            viewObj.put(String.valueOf(21), viewPropObj);
        } else {
            return null;
        }
        //row height
        JSONObject defaultRo = getRowHeadDefinition(workbook, new JSONObject());
        if (defaultRo != null && !defaultRo.isEmpty()) {
            viewObj.put(String.valueOf(58), defaultRo);
        }
        //column width
        JSONObject defaultCo = getColumnHeadDefinition(workbook, new JSONObject());
        if (defaultCo != null && !defaultCo.isEmpty()) {
            viewObj.put(String.valueOf(59), defaultCo);
        }
        //cell style definition
        JSONObject DefaultCellStyle = getCellStyleDefinition(workbook, new JSONObject());
        if (DefaultCellStyle != null && !DefaultCellStyle.isEmpty()) {
            viewObj.put(String.valueOf(40), DefaultCellStyle);
        }

        JSONObject activeSheet = getActiveInfo(workbook, new JSONObject());
        if (activeSheet != null && !activeSheet.isEmpty()) {
            viewObj.put(String.valueOf(41), activeSheet);
        }

        JSONObject sheetinfo = new JSONObject();

        JSONObject defaultHeadDetails = getRowHeadDetails(workbook, new JSONObject());
        JSONObject defaultCoHeadDetails = getColHeadDetails(workbook, new JSONObject());

        if (defaultHeadDetails != null && !defaultHeadDetails.isEmpty()) {
            sheetinfo.put(String.valueOf(31), defaultHeadDetails);
        }
        if (defaultCoHeadDetails != null && !defaultCoHeadDetails.isEmpty()) {
            sheetinfo.put(String.valueOf(32), defaultCoHeadDetails);
        }
        sheetPropObj.put(name, sheetinfo);

        viewObj.put(String.valueOf(77), sheetPropObj);
        resIdObj.put(resId, viewObj);
        responseJson.put(String.valueOf(23), resIdObj);
        return responseJson.toString();
        }catch(Exception e){
            return null;
        }
    }
    
     /**
      * Wraps the full row-style height map, including "default_ro", under key 76.
      */
     private static JSONObject getRowHeadDefinition(Workbook workbook, JSONObject sheetProperties) {
        JSONObject rowStyles = ResponseUtils.getRowStyles(workbook);
        JSONObject rowJsonObj = new JSONObject();
        rowJsonObj.put(Integer.toString(76), rowStyles);
        return rowJsonObj;

    }
     
    /**
     * Wraps the full column-style width map, including "default_co", under key 76.
     */
    private static JSONObject getColumnHeadDefinition(Workbook workbook, JSONObject sheetProperties) {
        JSONObject colStyles = ResponseUtils.getColStyles(workbook);
        JSONObject coloumn = new JSONObject();
        coloumn.put(Integer.toString(76), colStyles);
        return coloumn;
    }
    
    /**
     * Wraps every cell style definition, keyed by style name, under key 76.
     */
    private static JSONObject getCellStyleDefinition(Workbook workbook, JSONObject jsonobj) {

        JSONObject stylesForAuditing = ResponseUtils.getCellStylesWithDef(workbook);
        JSONObject style = new JSONObject();
        style.put(Integer.toString(76), stylesForAuditing);
        return style;
    }
        
    /**
     * Reports the workbook's first sheet as the active one, under key 22.
     */
    private static JSONObject getActiveInfo(Workbook workbook, JSONObject jsonobj) {
        JSONObject activeSheet = new JSONObject();
        activeSheet.put(Integer.toString(22), workbook.getSheets()[0].getAssociatedName());
        return activeSheet;
    }
    
    /**
     * Covers the first sheet's full row span, rows 0 to 65535, so unstored rows end up in a
     * trailing "default_ro" run.
     */
    private static JSONObject getRowHeadDetails(Workbook workbook, JSONObject jsonObj) {
        Sheet sheet = workbook.getSheets()[0];
        JSONObject rowjonObj = new JSONObject();
        JSONArray rowDetails = getRowHeadDetails(sheet, 0, 65535);
        rowjonObj.put(Integer.toString(76), rowDetails);
        return rowjonObj;
    }
    
    /**
     * Covers the first sheet's full column span, columns 0 to 255, with unstored columns in a
     * trailing "default_co" run.
     */
    private static JSONObject getColHeadDetails(Workbook workbook, JSONObject jsonobj) {
        Sheet sheet = workbook.getSheets()[0];
        JSONObject defaltco = new JSONObject();
        JSONArray defc = getColHeadDetails(sheet, 0, 255);
        defaltco.put(Integer.toString(76), defc);
        return defaltco;
    }
    
    /**
     * Describes one inserted sheet as [associated name, name, index, tab color or "", hidden]. The
     * entry is nested under 48 and 21, keyed by sheetId, inside 23.
     */
    public static String getInsertSheetResponse(String sheetId,Sheet sheet) {
        JSONObject resIdJsonobj = new JSONObject();
        JSONObject viewObj = new JSONObject();
        JSONObject viewPropsObj = new JSONObject();
        JSONArray sheetInfoArray = new JSONArray();
        JSONArray  sheetInfo = new JSONArray();
        sheetInfo.put(sheet.getAssociatedName());
        sheetInfo.put(sheet.getName());
        sheetInfo.put(sheet.getSheetIndex());
        sheetInfo.put(sheet.getTableStyle()!=null? sheet.getTableStyle().getTabColor() :"");
	sheetInfo.put(sheet.isHidden());
        sheetInfoArray.put(sheetInfo);
        viewPropsObj.put(String.valueOf(48), sheetInfoArray);
        viewObj.put(String.valueOf(21), viewPropsObj);
        resIdJsonobj.put(String.valueOf(sheetId),viewObj);
        JSONObject viewJson = new JSONObject();
        viewJson.put(String.valueOf(23), resIdJsonobj);
        return viewJson.toString();
    }

    /**
     * Returns true as soon as a sheet has a frame whose image href contains "Chart",
     * "ObjectReplacements" or "Pictures". A sheet with no frames is judged by its isContainsImage
     * and isContainsChart flags. A sheet whose frames match none of these strings does not consult
     * those flags.
     */
    public static boolean isCointainsOle(Workbook workbook) {
        boolean isChart = false;
        boolean isImage =  false;
        Sheet[] sheets = workbook.getSheets();
        for (Sheet sheet : sheets) {
            if (sheet.getFrameList()!=null && sheet.getFrameList().size()>0) {
                List<Frame> frames = sheet.getFrameList();
                for (int j = 0; j < frames.size(); j++) {
                    Frame frame = frames.get(j);
                    Image image = frame.getImage();
                    if(image!=null){
                        String xlinkHref = image.getXlinkHref();
                        if(xlinkHref.contains("Chart") || xlinkHref.contains("ObjectReplacements")){
                            isChart= true;
                            break;
                        }else if(xlinkHref.contains("Pictures")){
                            isImage=true;
                            break;
                        }
                    }
                }
                if(isChart || isImage){
                    return (isChart||isImage)?true:false;
                }
            }else if(sheet.isContainsImage()||sheet.isContainsChart()){
                        return true;
            }
        }
       return (isChart||isImage)?true:false;
    }
    
    
    /**
     * Returns an empty array when the read-only cell has no Cell. Otherwise the array holds, in
     * order: the en-US actual value, the display content, the localized formula or "", the style
     * name and an empty amend list. These are followed by the comment, the link, the data type
     * name, the pattern color, the format-info object and a content-valid flag of 1 or 0. A null
     * value or an error cell puts "''" in the first slot.
     */
    public static org.json.JSONArray getCellData(Workbook workbook, Sheet sheet, int columnIndex, ReadOnlyCell readOnlyCell) {
        org.json.JSONArray cellMetaAry = new org.json.JSONArray();
        Cell cell = readOnlyCell.getCell();
        if (cell != null) {
            String valueString = null;
            String formula = null;
            boolean isErrorCell = false;
            List amendList = new ArrayList();
            if (cell.getType() == Cell.Type.ERROR) {
                valueString = cell.getContent();
		// Error content is trimmed to begin at its first "#"; for example, "abc#REF!" becomes
		// "#REF!".
		if (valueString.indexOf("#") != -1) {
                    valueString = valueString.substring(valueString.indexOf("#"));
                }
                isErrorCell = true;
            } else {
                valueString = cell.getContent();
                valueString = valueString ==null ? "":valueString;
            }
            if (cell.isFormula() || ((CellImpl) cell).isArrayCell()) {                
                    formula = cell.getLocalizedFormula();
            } else if (cell.getType() == Cell.Type.BOOLEAN || cell.getType() == Cell.Type.STRING ){
                 formula = cell.getLocalizedFormula();
            } else {
                 formula = cell.getLocalizedFormula();
            }
            Value value = cell.getValue();
            if (!isErrorCell && value !=null) {
                // The actual value is always rendered with the en-US locale, so it does not depend
                // on the user's locale.
                String actualValue = value.getValueString(LocaleUtil.getLocale("en", "US"));
                actualValue = (actualValue == null ? "" : actualValue);
                cellMetaAry.put(actualValue);
            }else {
                cellMetaAry.put("''");
            }
            if (valueString != null) {
                // Non-error display text is HTML-encoded, while error text is sent unchanged.
                cellMetaAry.put(isErrorCell == false ? EngineUtils.encodeHTML(valueString):valueString);
            }else{
                 cellMetaAry.put("''");
            }
            if (formula != null) {
                cellMetaAry.put(formula);
            } else {
                cellMetaAry.put("");
            }
            cellMetaAry.put(cell.getStyleName());
            cellMetaAry.put(amendList);
            String cmt = EngineUtils.getComments(cell);

            if (cmt != null && !cmt.isEmpty()) {
                try {
                    org.json.JSONObject cmtJson = new org.json.JSONObject(cmt);
                    //If version key is present in the comment json object then send only cmt string in response to client
                    if (cmtJson.has("v")) {
                        cmt = cmtJson.getString("v");
                    }
                } catch (JSONException ex) {
                }
            }
            cellMetaAry.put(cmt);

            // Slot 1 of the returned list is the Boolean saying a link exists, and slot 0 holds
            // the link text sent when it does.
            List linksInfo = ResponseObject.getCellLinksInfo(cell);
            if ((Boolean) linksInfo.get(1)) {
                cellMetaAry.put((String) linksInfo.get(0));
            } else {
                cellMetaAry.put("");
            }

            

            CellImpl impl = (CellImpl) cell;
            // The cell's own pattern is preferred; the column header's pattern is used only when
            // the cell has none.
            Pattern pattern = impl.getPattern(2);
            if (pattern == null) {
                ReadOnlyColumnHeader rColRead = sheet.getReadOnlyColumnHeader(columnIndex);
                if (rColRead.getColumnHeader() != null) {
                    pattern = rColRead.getColumnHeader().getPattern();
                }
            }
            if (pattern != null) {
                try {
                    // Picks the conditional variant of the pattern for the cell's current value;
                    // if that throws, the unconditional pattern is kept.
                    pattern = pattern.getConditionalPattern(workbook, cell.getValue());
                } catch (Exception ex) {
                }
            }
            if (pattern != null && !(pattern.getType() == Cell.Type.UNDEFINED)) {
                Enum defaultType = pattern.getType();
                String defaultDataType = defaultType.toString();
                // Float patterns report their regional type instead, when they have one. The
                // cell's own pattern gives it; the resolved pattern only when the cell has none.
                if(defaultType == Cell.Type.FLOAT){
                Pattern cellPattern = impl.getPattern(2);
                Enum customType = (cellPattern != null ? cellPattern : pattern).getRegionalType();
                if(customType !=Pattern.RegionalType.NONE){
                    defaultDataType = customType.toString();
                }    
                }
                cellMetaAry.put(defaultDataType);
            } else {
                // Without a usable pattern, the cell's own type name is sent as the data type.
                Enum cellType = cell.getType();
                if (cellType == Cell.Type.ERROR || cellType == Cell.Type.UNDEFINED) {
                    if (cellType == Cell.Type.ERROR) {
                        cellMetaAry.put(cellType.toString());
                    } else {
                        cellMetaAry.put(Cell.Type.UNDEFINED.toString());
                    }
                } else {
                    cellMetaAry.put(cellType.toString());
                }
            }

            // The color comes from the resolved pattern, which may be the conditional variant, or
            // is "" when there is no pattern.
            cellMetaAry.put(pattern != null ? pattern.getColor() : "");
            
            org.json.JSONObject cellstyleJson = new org.json.JSONObject();
            try {
                // The format info map is copied key by key. An empty result or any exception still
                // appends an empty object, so the slot positions after it do not shift.
                HashMap<String, Object> result = CellUtil.getCellFormatInfoNew(workbook, sheet, cell.getRowIndex(), cell.getColumnIndex());
                if (result != null && !result.isEmpty()) {

                    Iterator i = result.keySet().iterator();
                    String propName = "";

                    while (i.hasNext()) {
                        propName = (String) i.next();
                        cellstyleJson.put(propName, result.get(propName));
                    }
                    cellMetaAry.put(cellstyleJson);
                } else {
                    cellMetaAry.put(cellstyleJson);
                }
                
            } catch (Exception e) {
                cellMetaAry.put(cellstyleJson);
            }

            try {
                // If isContentValid throws, for example when unboxing a null Boolean, the
                // exception is swallowed and the array simply ends without this slot.
                cellMetaAry.put(cell.isContentValid().booleanValue() == true ? 1 : 0);
            } catch (Exception e) {
            }
        }

        return cellMetaAry;
    }

    /**
     * Wraps the single cell in a one-cell DataRange and asks ConditionalStyleResponse for the
     * conditional styles applied to it. The result is converted from net.sf.json to org.json
     * through its string form. Null is returned when nothing applies or the conversion fails.
     */
    public static org.json.JSONArray getAppliedConditionalStyle(Sheet sheet, int row, int col) {
        Set<DataRange> ranges = new HashSet<>();
        ranges.add(new DataRange(sheet.getAssociatedName(), row, col, row, col));
        JSONArray CondFormatDetails = ConditionalStyleResponse.getAppliedConditionalCellStylesToRanges(sheet,ranges);
        if(!CondFormatDetails.isEmpty()){
        try{
        return new org.json.JSONArray(CondFormatDetails.toString());
        }catch(JSONException e){
         return null;   
        }
        } else{
          return null;  
        }
    }

    public static void getShareMeta(JSONObject responseJSON) {
    }

    public static void getLocaleMeta(JSONObject responseJSON) {
    }

    public static void getLockedInfo(JSONObject responseJSON) {
    }

    public static void getDocumentMeta(JSONObject responseJSON) {
    }
     
}
