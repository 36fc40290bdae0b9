/*
 * Holds a level's display settings: an enabled flag, a member count, and whether members are
 * counted from the top or the bottom. PivotLevel owns one of these and copies it in its own clone.
 * The mode is set from a parsed string.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotDisplayInfo implements Cloneable {

    public static Logger logger = Logger.getLogger(PivotDisplayInfo.class.getName());

    public enum DisplayMemberMode {
        FROM_TOP, FROM_BOTTOM;
    }

    private boolean enabled = false;

    /**
     * By default the settings are disabled, with a count of zero and FROM_TOP.
     */
    private int memberCount = 0;

    private DisplayMemberMode displayMemberMode = DisplayMemberMode.FROM_TOP;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setDisplayMemberModeFromParser(String displayModeFromParser) {

        if (displayModeFromParser != null) {
            // The match ignores case. For example, "From-Top" gives FROM_TOP, while any other
            // non-null value, such as "bottom", gives FROM_BOTTOM. A null value leaves the mode
            // unchanged.
            if ("from-top".equalsIgnoreCase(displayModeFromParser))
                displayMemberMode = DisplayMemberMode.FROM_TOP;

            else
                displayMemberMode = DisplayMemberMode.FROM_BOTTOM;
        }
    }

    @Override
    public PivotDisplayInfo clone() {
        try {
            // A shallow copy is enough, because every field is a primitive or an enum constant.
            PivotDisplayInfo clonedPivotDisplayInfo = (PivotDisplayInfo) super.clone();
            return clonedPivotDisplayInfo;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }

    public void setDataField(String dataField) {
    }

    public void setDataFieldIndex(int index) {
    }
}
