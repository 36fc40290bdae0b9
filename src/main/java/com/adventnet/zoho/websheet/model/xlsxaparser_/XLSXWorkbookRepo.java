/*
 * Holds what the workbook part declares: sheet names keyed by relationship id, which
 * XLSXTransformer.getSheet uses to name a worksheet part, and defined-name ranges keyed by name.
 * Adding an existing key replaces its value.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class XLSXWorkbookRepo implements XLSXRepository {

    private Map<String, String> nameOfRId; // (Map<rId, sheetName>)
    private Map<String, String> rangeOfName; // (Map<name, range>)

    XLSXWorkbookRepo() {
        this.nameOfRId = new HashMap<>();
        this.rangeOfName = new LinkedHashMap<>();
        this.rangeOfName = new HashMap<>();
    }

    /**
     * Returns null for an rId the workbook part did not declare, which getSheet records as a
     * missing entry.
     */
    String getNameOfRId(final String rId) {
        return nameOfRId.get(rId);
    }

    void addNameOfRId(final String rId, final String name) {
        this.nameOfRId.put(rId, name);
    }

    void addRangeOfName(final String name, final String range) {
        if (rangeOfName == null) {
            rangeOfName = new HashMap<>();
        }
        rangeOfName.put(name, range);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("nameOfRId :");
        builder.append(nameOfRId);
        if (rangeOfName != null) {
            builder.append(" rangeOfName :");
            builder.append(this.rangeOfName);
        }
        return builder.toString();
    }

}
