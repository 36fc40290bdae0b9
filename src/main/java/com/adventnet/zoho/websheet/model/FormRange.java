/*
 * Range subtype for forms. The public constructor parses a named range from a base cell address in
 * A1 notation; the protected one builds directly from sheet bounds.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.exception.SheetEngineException;

public class FormRange extends Range {

    public FormRange(Workbook wrk, String rangeName, String baseCellAddress) throws SheetEngineException {
        super(wrk, rangeName, baseCellAddress, CellReference.ReferenceMode.A1, Boolean.FALSE);
    }

    protected FormRange(Sheet sheet, int minRow, int minCol, int maxRow, int maxCol) {
        super(sheet, minRow, minCol, maxRow, maxCol);
    }
}
