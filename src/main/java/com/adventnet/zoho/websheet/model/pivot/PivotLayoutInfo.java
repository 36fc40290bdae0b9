/*
 * Stores a level's layout mode: tabular, or outline with subtotals at the top or bottom. The
 * default is tabular. The mode is set from a parsed string, and PivotLevel holds one of these and
 * copies it through clone. A shallow copy is enough there, because the only field is an enum.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotLayoutInfo implements Cloneable {

    public static Logger logger = Logger.getLogger(PivotLayoutInfo.class.getName());

    public enum LayoutMode {
        TABULAR_LAYOUT, OUTLINE_SUBTOTALS_TOP, OUTLINE_SUBTOTALS_BOTTOM;
    }

    private LayoutMode layoutMode = LayoutMode.TABULAR_LAYOUT;

    public void setAddEmptyLines(boolean isAddEmptyLines) {
    }

    public void setLayoutModeFromParser(String layoutModeFromParser) {
        if (layoutModeFromParser != null) {
            // Any non-null value other than the two strings checked here selects
            // OUTLINE_SUBTOTALS_BOTTOM, for example "outline-subtotals-bottom" or "x". null keeps
            // the current mode.
            if ("tabular-layout".equals(layoutModeFromParser)) {
                layoutMode = LayoutMode.TABULAR_LAYOUT;
            } else if ("outline-subtotals-top".equals(layoutModeFromParser)) {
                layoutMode = LayoutMode.OUTLINE_SUBTOTALS_TOP;
            } else {
                layoutMode = LayoutMode.OUTLINE_SUBTOTALS_BOTTOM;
            }
        }
    }

    @Override
    public PivotLayoutInfo clone() {
        try {
            PivotLayoutInfo clonedPivotLayoutInfo = (PivotLayoutInfo) super.clone();
            return clonedPivotLayoutInfo;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }
}
