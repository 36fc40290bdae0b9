/*
 * A Range subtype for pivot cells. It is built either from a sheet and row and column bounds, or
 * by parsing an A1-style reference against a workbook.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;

public class PivotCellRange extends Range {
    
    public PivotCellRange(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        super(sheet, startRow, startCol, endRow, endCol);
    }
    
    public PivotCellRange(Workbook book, String reference, String sheetName) throws SheetEngineException {
        // The reference is parsed in A1 mode, and any SheetEngineException from the superclass
        // reaches the caller.
        super(book, reference, null, CellReference.ReferenceMode.A1, false);
    }
}
