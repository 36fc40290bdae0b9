/*
 * Builds a MapStyle from a condition string, rewriting the condition's leading keyword before the
 * MapStyle constructor receives it.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.MapStyle;

/**
 * Maps non-OOo condition strings to their OOo equivalents.
 */
public class MapStyleAdapter extends MapStyle {

    public MapStyleAdapter(final Workbook wrk, String condition, final String styleName, final String rangeAddress, final boolean isRange) throws IllegalArgumentException {
        super(wrk, updateCondition(condition), styleName, rangeAddress, isRange);
    }

    /**
     * is-true-formula -> formula-is cell-content-is-between -> between
     * cell-content-is-not-between -> not-between
     *
     */
    private static String updateCondition(String condition) throws IllegalArgumentException {
        // Prefixes are tested in order and only the first match is handled. replace swaps every
        // occurrence of the keyword, not just the leading one. The cell-content() case removes
        // that text, so cell-content()>5 becomes >5. Any other condition is passed through
        // unchanged, and a null condition throws NullPointerException.
        if (condition.startsWith("is-true-formula")) {
            condition = condition.replace("is-true-formula", "formula-is");
        } else if (condition.startsWith("cell-content-is-between")) {
            condition = condition.replace("cell-content-is-between", "between");
        } else if (condition.startsWith("cell-content-is-not-between")) {
            condition = condition.replace("cell-content-is-not-between", "not-between");
        } else if (condition.startsWith("cell-content()")) {
            condition = condition.replace("cell-content()", "");
        }
        return condition;
    }
}
