/*
 * Collects protected ranges for a sheet while a workbook is read; addProtectedRange appends each
 * given list in order, keeping duplicates.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.ArrayList;
import java.util.List;

class XLSXProtectionBean {

    private final List<Range> protectedRanges;

    XLSXProtectionBean() {
        protectedRanges = new ArrayList<>();
    }

    void setEntireSheetLocked(boolean val){

    }

    void addProtectedRange(List<Range> ranges) {
        protectedRanges.addAll(ranges);
    }

    void setSheet(Sheet sheet) {
    }
}
