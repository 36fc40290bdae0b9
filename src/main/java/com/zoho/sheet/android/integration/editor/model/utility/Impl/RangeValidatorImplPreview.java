/*
 * Parses a lowercased reference (a cell, a sheet name, a column or row span, or a sheet-qualified
 * range), decides whether it is valid for the workbook found under rid, and builds the matching
 * WRangePreview. All the work runs inside the constructor. validateExpression picks a branch by
 * the presence of '!', '.' or ':' and sets isExprValid through validateRange1, validateCell and
 * the sheet lookups. checkForSplitingRowCol then turns the text into zero-based rows and columns.
 * The helpers share and overwrite the range, sheetId, isExprValid and isSheetAvailable fields, so
 * checkForSplitingRowCol must run after isExprValid is set. Columns are bounded to 0..255 and rows
 * to 0..65535.
 */
package com.zoho.sheet.android.integration.editor.model.utility.Impl;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.RangeValidatorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;

import java.util.List;

public class RangeValidatorImplPreview implements RangeValidatorPreview {
    /**
     * Result range. It stays null when the expression is rejected before a range is built, or for
     * a sheet name followed only by a separator such as "sheet2!".
     */
    WRangePreview range;
    /**
     * isSheetAvailable records a sheet-name match in validateSheet or checkSheet. isExprValid is
     * returned by isValidRange and also gates checkForSplitingRowCol.
     */
    boolean isSheetAvailable = false,isExprValid = false;
    /**
     * Holds the active sheet's associated name unless the expression names another sheet that
     * resolves to an id in the workbook.
     */
    String sheetId;
    String rid;

    public RangeValidatorImplPreview(String rid, String expr){
        this.rid=rid;
        // convertToColumnNumber measures letters from 'a', so it relies on this lowercasing.
        expr = expr.toLowerCase();
        validateExpression(expr);


    }


    private void validateExpression(String expression){
        try {
            // With no active sheet, or when the workbook lookup throws NullException, the result
            // stays invalid with a null range.
            if (ZSheetContainerPreview.getWorkbook(rid).getActiveSheet() != null) {
                sheetId = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet().getAssociatedName();
                // Without '!' or '.', the text is a range on the active sheet, a sheet name or a
                // single cell.
                if(!(expression.contains("!") || expression.contains("."))) {
                    if (expression.contains(":")) {
                       if(isExprValid = validateRange1(expression)){
                            range = checkForSplitingRowCol(expression);
                        }
                    } else {
                        // A sheet name wins over a cell reference. The text is checked as a single
                        // cell only when no sheet matches, and a bare row or column then fails.
                        if((!(isExprValid = validateSheet(expression)))&& !isSheetAvailable){
                            isExprValid = validateCell(expression, false, null);
                            range = checkForSplitingRowCol(expression);
                        }

                        // Collapses the result to its top-left cell, so a valid single reference
                        // yields a one-cell range.
                        if(isExprValid && (range != null))
                            range = new WRangeImplPreview<>(sheetId,range.getStartRow(),range.getStartCol(),range.getStartRow(),range.getStartCol());
                    }
                } else {
                    String[] expReferences;
                    if (expression.contains("!")) {
                        // String.split drops trailing empty pieces, so "sheet2!" yields only the
                        // sheet name and no range is built.
                        expReferences = expression.split("!");
                    } else {
                        expReferences = expression.split("\\.");
                    }
                    // The sheet must both match a name in the ordered list and resolve to an id.
                    // Otherwise isExprValid stays false and the part after the separator is never
                    // examined.
                    if ((isSheetAvailable = checkSheet(expReferences[0])) && (ZSheetContainerPreview.getWorkbook(rid).getSheetId(expReferences[0]) != null)) {
                        isExprValid = true;
                        sheetId = ZSheetContainerPreview.getWorkbook(rid).getSheetId(expReferences[0]);
                    }
                    if ((expReferences.length > 1) && isExprValid) {
                        isExprValid = validateRange1(expReferences[1]);

                        // When validateRange1 has just failed, checkForSplitingRowCol returns the
                        // field unchanged, which is still null on this path.
                        range = checkForSplitingRowCol(expReferences[1]);
                    }
                }
                // Normalises a reversed reference. For "c5:a1", checkForRange swaps rows 4 and 0
                // and columns 2 and 0 in place, and the range is rebuilt as a1:c5 on sheetId.
                if(range!=null) {
                    if(checkForRange(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol()))
                        range = new WRangeImplPreview<>(sheetId, range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
                }
            }
        }catch (WorkbookPreview.NullException e){
            e.printStackTrace();
        }
    }
    /**
     * Matches the whole text against sheet names, ignoring case. On a match it sets
     * isSheetAvailable, takes the sheet's id when one exists, and puts a placeholder range at row
     * 0, column 0.
     */
    private boolean validateSheet(String expr){
        try {
            List<SheetPropertiesPreview> propertiesList = ZSheetContainerPreview.getWorkbook(rid).getOrderedSheetPropertiesList();
            for (int i = 0; i < propertiesList.size(); i++) {
                String sheetName = propertiesList.get(i).getSheetName();
                if (expr.equalsIgnoreCase(sheetName)) {
                    isSheetAvailable = true;
                    if (ZSheetContainerPreview.getWorkbook(rid).getSheetId(sheetName) != null)
                        sheetId = ZSheetContainerPreview.getWorkbook(rid).getSheetId(sheetName);
                    range = new WRangeImplPreview<>(sheetId, 0, 0, 0, 0);
                    return true;
                }
            }
        }catch (WorkbookPreview.NullException e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Reads the start and end on each side of ':' separately into zero-based bounds. A missing end
     * copies the start.
     */
    private WRangePreview checkForSplitingRowCol(String expr){
        if(isExprValid) {
            range = new WRangeImplPreview<>(sheetId,0,0,0,0);
            String[] cell = expr.split(":");
            // Both sides all letters, as in "a:c", means columns 0 to 2 over every row 0..65535.
            if (cell.length>1 && cell[0].matches("[a-zA-Z]*") && cell[1].matches("[a-zA-Z]*")) {
                int col1 = convertToColumnNumber(cell[0]);
                int col2 = convertToColumnNumber(cell[1]);
                range = parseRange(sheetId, 0, col1, 65535, col2);
            } else if (cell.length>1 && cell[0].matches("[0-9]*") && cell[1].matches("[0-9]*")) {
                int row1 = Integer.parseInt(cell[0])-1;
                int row2 = Integer.parseInt(cell[1])-1;
                range.setStartRow(row1);
                range.setStartCol(0);
                range.setEndRow(row2);
                range.setEndCol(255);
                range = parseRange(sheetId, row1, 0, row2, 255);
            } else {
                int col1, col2, row1, row2;
                if (!cell[0].matches("[0-9]+")) {
                    // The lookaround split cuts between a non-digit and the first digit. "$b$3"
                    // gives "$b$" and "3", which is column 1 and row 2. A side with no digits
                    // starts at row 0.
                    String[] separateCell = cell[0].split("(?<=\\D)(?=\\d)");
                    col1 = convertToColumnNumber(separateCell[0]);
                    if (separateCell.length > 1)
                        row1 = Integer.parseInt(separateCell[1])-1;
                    else
                        row1 = 0;
                } else {
                    row1 = Integer.parseInt(cell[0])-1;
                    col1 = 0;
                }
                if(cell.length>1) {
                    // An end with no row digits extends to row 65535, and an all-digit end extends
                    // to column 255.
                    if (!cell[1].matches("[0-9]+")) {
                        String[] separateCell = cell[1].split("(?<=\\D)(?=\\d)");
                        col2 = convertToColumnNumber(separateCell[0]);
                        if (separateCell.length > 1)
                            row2 = Integer.parseInt(separateCell[1])-1;
                        else
                            row2 = 65535;
                    } else {
                        row2 = Integer.parseInt(cell[1])-1;
                        col2 = 255;
                    }
                }else{
                    row2 = row1;
                    col2 = col1;
                }
                range = parseRange(sheetId,row1,col1,row2,col2);
            }

        }
        return range;
    }
    /**
     * Requires range to be non-null. It writes the bounds into the current object, then replaces
     * it with a new WRangeImplPreview on the given sheet.
     */
    private WRangePreview parseRange(String sheetId, int startRow, int startCol, int endRow, int endCol){
            range.setStartRow(startRow);
            range.setStartCol(startCol);
            range.setEndRow(endRow);
            range.setEndCol(endCol);
        range= new WRangeImplPreview<>(sheetId, range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
        return range;
    }

    /**
     * True when the start is a valid cell, or a valid column or row start via checkForFullRange,
     * and any end has the same shape and is in bounds. Since split drops trailing empties, "a1:"
     * is checked as "a1".
     */
    private boolean validateRange1(String expr){
        String[] parts = expr.split(":");
        // cel1Case2 starts true, so text without a second part depends only on the start.
        boolean cel1Case1=false,cel1Case2=true;
        if(parts.length>0) {
            cel1Case1 = validateCell(parts[0], false, null);
            if(parts.length>1) {
                cel1Case2 = validateCell(parts[1], true, parts[0]);
                // A pair of bare columns ("a:c") or bare rows ("2:5") is accepted when the start is
                // in bounds, even though the start alone fails validateCell.
                cel1Case1 = checkForFullRange(parts[0],parts[1],cel1Case1);
            }
        }
        return cel1Case1 && cel1Case2;
    }

    private boolean checkForFullRange(String startCell, String endCell, boolean check){
        if(startCell.matches("[a-zA-Z]*") && endCell.matches("[a-zA-Z]*"))
            return validateCell(startCell, true, endCell);
        else if(startCell.matches("[0-9]*") && endCell.matches("[0-9]*"))
            return validateCell(startCell, true, endCell);
       // Mixed pairs such as "a1:c3" keep the single-cell verdict computed for the start.
       return check;
    }
    /**
     * Same name match as validateSheet but leaves every field untouched. It checks the name before
     * '!' or '.'.
     */
    private boolean checkSheet(String expr){
        try {
        List<SheetPropertiesPreview> propertiesList = ZSheetContainerPreview.getWorkbook(rid).getOrderedSheetPropertiesList();
        for(int i=0;i<propertiesList.size();i++){
            String sheetName = propertiesList.get(i).getSheetName();
            if(expr.equalsIgnoreCase(sheetName)){
                return true;
            }
        }
    }catch (WorkbookPreview.NullException e){
        e.printStackTrace();
    }

    return false;
}

    /**
     * Checks one reference against a 256-column by 65536-row grid. With multiple set, cell1 is the
     * other end, and both ends must share the same shape. Unparseable row text, such as "a1b"
     * splitting into "a" and "1b", or digits too large for an int, throws NumberFormatException
     * and gives false.
     */
    private boolean validateCell(String cellRef, boolean multiple, String cell1){
        try {
            if (multiple) {
                // Rejects pairing a bare column with a cell or row, such as "a" with "b2". The
                // next test does the same for bare rows.
                if ((cell1.matches("[a-zA-Z]*") && !cellRef.matches("[a-zA-Z]*"))|| (!cell1.matches("[a-zA-Z]*") && cellRef.matches("[a-zA-Z]*")))
                    return false;
                if ((cell1.matches("[0-9]*") && !cellRef.matches("[0-9]*")) || (!cell1.matches("[0-9]*") && cellRef.matches("[0-9]*")))
                    return false;
            }
            // A bare column or bare row is only valid as part of a multi-cell range
            if (cellRef.matches("[a-zA-Z]*")) {
                cellRef = cellRef.toLowerCase();
                int colNo =  convertToColumnNumber(cellRef);
                if(colNo>=0 && colNo<=255){
                    if(!multiple) {
                        return false;
                    }
                    return true;
                }
            }

            if (!cellRef.matches("[0-9]+")) {
                String ref = cellRef.toLowerCase();
                String[] cellCoord = ref.split("(?<=\\D)(?=\\d)");
                int colNo = convertToColumnNumber(cellCoord[0]);
                // Text without row digits gets row 65537, which is past the limit. An over-wide
                // bare column such as "zzz", which fell through the branch above, is therefore
                // rejected.
                int rowNo;
                if(cellCoord.length>1)
                    rowNo  = Integer.parseInt(cellCoord[1])-1;
                else
                    rowNo = 256*256 + 1;
                if (colNo >= 0 && rowNo >= 0 && colNo <= 255 && rowNo <= 65535)
                    return true;
            }else if (cellRef.matches("[0-9]*")) {
                // Row text is one-based: "1" becomes row 0 and "65536" the last row, 65535. "0"
                // gives -1 and fails.
                int rowNo = Integer.parseInt(cellRef)-1;
                if ((rowNo >= 0 && rowNo <= 65535)) {
                    if(!multiple) {
                        return false;
                    }
                    return true;
                }
            }
        }catch(NumberFormatException e){
        }
      return false;
    }

    // Converts a column label such as "a" or "$ab" to its zero-based index
    private int convertToColumnNumber(String colRef) {
        char[] arr = colRef.toCharArray();
        int colNo = 0;
        // Works as bijective base 26 with 'a' as 1. For "ab", 1*26 + 2 = 28, giving index 27.
        // Uppercase letters would not map this way.
        for (int i = 0; i < colRef.length(); i++) {
            if(arr[i] != '$')
                colNo = (arr[i] - 'a' + 1) + (colNo * 26);
        }
        return colNo - 1;
    }
    @Override
    public boolean isValidRange() {
        return isExprValid;
    }

    /**
     * May be null, as after an invalid expression or a sheet name followed only by a separator.
     */
    @Override
    public WRangePreview getRange() {
        return range;
    }

    /**
     * Swaps start and end rows, and separately columns, in the current range object when they are
     * reversed. The caller rebuilds the range only when this returns true.
     */
    public boolean checkForRange(int startRow, int starCol, int endRow, int endCol){
        boolean rangeChanged = false;
        if(endRow<startRow){
            range.setStartRow(endRow);
            range.setEndRow(startRow);
            rangeChanged = true;
        }
        if(endCol<starCol) {
            range.setStartCol(endCol);
            range.setEndCol(starCol);
            rangeChanged = true;
        }

        return rangeChanged;
    }





}
