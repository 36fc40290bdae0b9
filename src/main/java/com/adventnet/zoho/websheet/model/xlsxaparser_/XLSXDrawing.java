/*
 * Base for drawing elements, carrying the Sheet they belong to; XLSXDrawingObject extends it.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

public class XLSXDrawing {

    Sheet sheet;
    Sheet getSheet() {
        return sheet;
    }
    void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

}
