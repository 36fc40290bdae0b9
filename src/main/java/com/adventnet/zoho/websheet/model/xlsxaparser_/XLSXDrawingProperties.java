/*
 * Declares package-level setters for a drawing's x and y position, width, height, and column and
 * row anchors with their offsets.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

public class XLSXDrawingProperties {

    void setX(long x) {

    }

    void setY(long y) {

    }

    void setHeight(long height) {

    }

    void setWidth(long width) {

    }

    void setColumn(long col) {

    }

    void setColumnDiff(long coldiff) {

    }

    void setRow(long row) {

    }

    void setRowDiff(long rowdiff) {

    }
}
