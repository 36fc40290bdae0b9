/*
 * Groups the settings of one pivot level: its members keyed by name, its subtotals, and its
 * display, sort, layout and filter info objects, each created with defaults. Adding a member that
 * is not displayed marks the level as filtered, and setIsFilterApplied can also set or clear that
 * flag directly. clone builds a new member map and subtotal list and calls clone on every member,
 * subtotal and info object. PivotField owns a level and copies it in its own clone.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotLevel implements Cloneable {

    public static Logger logger = Logger.getLogger(PivotLevel.class.getName());

    /**
     * LinkedHashMap keeps members in insertion order. A member whose name repeats replaces the
     * earlier entry but keeps that entry's original position.
     */
    private Map<String, PivotMember> pivotMembers = new LinkedHashMap<String, PivotMember>();

    private List<PivotSubtotal> pivotSubtotals = new ArrayList<PivotSubtotal>();

    private PivotDisplayInfo pivotDisplayInfo = new PivotDisplayInfo();

    private PivotSortInfo pivotSortInfo = new PivotSortInfo();

    private PivotLayoutInfo pivotLayoutInfo = new PivotLayoutInfo();

    private PivotFilterInfo pivotFilterInfo = new PivotFilterInfo();

    /**
     * Becomes true once any hidden member is added. addPivotMember never sets it back to false.
     */
    private boolean isFilterApplied = false;

    public Map<String, PivotMember> getPivotMembers() {
        return pivotMembers;
    }

    public void addPivotMember(PivotMember pivotMember) {
        pivotMembers.put(pivotMember.getName(), pivotMember);
        // The flag reflects the member's display value at the time it is added. Later calls to
        // setDisplay on that member do not update it.
        if (!pivotMember.getDisplay()) {
            isFilterApplied = true;
        }
    }

    public List<PivotSubtotal> getPivotSubtotals() {
        return pivotSubtotals;
    }

    public void addPivotSubtotals(PivotSubtotal pivotSubtotals1) {
        pivotSubtotals.add(pivotSubtotals1);
    }

    public PivotDisplayInfo getPivotDisplayInfo() {
        return pivotDisplayInfo;
    }

    public void setPivotDisplayInfo(PivotDisplayInfo pivotDisplayInfo) {
        this.pivotDisplayInfo = pivotDisplayInfo;
    }

    public void setShowEmpty(boolean isShowEmpty) {
    }

    public PivotSortInfo getPivotSortInfo() {
        return pivotSortInfo;
    }

    public void setPivotSortInfo(PivotSortInfo pivotSortInfo) {
        this.pivotSortInfo = pivotSortInfo;
    }

    public void setPivotLayoutInfo(PivotLayoutInfo pivotLayoutInfo) {
        this.pivotLayoutInfo = pivotLayoutInfo;
    }

    public boolean getIsFilterApplied() {
        return isFilterApplied;
    }

    public void setIsFilterApplied(boolean isFilterApplied) {
        this.isFilterApplied = isFilterApplied;
    }

    @Override
    public PivotLevel clone() {
        try {
            // super.clone copies isFilterApplied and shares every reference. Each collection and
            // info object is then replaced below.
            PivotLevel clonedPivotLevel = (PivotLevel) super.clone();

            if (this.pivotMembers != null) {
                clonedPivotLevel.pivotMembers = new LinkedHashMap<String, PivotMember>();
                for (String key : this.pivotMembers.keySet()) {
                    // Member order is preserved, because the new map is filled in the original's
                    // key order.
                    clonedPivotLevel.pivotMembers.put(key, this.pivotMembers.get(key).clone());
                }
            }

            if (this.pivotSubtotals != null) {
                clonedPivotLevel.pivotSubtotals = new ArrayList<PivotSubtotal>();
                for (PivotSubtotal pivotSubtotal : this.pivotSubtotals) {
                    clonedPivotLevel.pivotSubtotals.add(pivotSubtotal.clone());
                }
            }

            if (this.pivotDisplayInfo != null) {
                clonedPivotLevel.pivotDisplayInfo = this.pivotDisplayInfo.clone();
            }

            if (this.pivotFilterInfo != null) {
                clonedPivotLevel.pivotFilterInfo = this.pivotFilterInfo.clone();
            }

            if (this.pivotSortInfo != null) {
                clonedPivotLevel.pivotSortInfo = this.pivotSortInfo.clone();
            }

            if (this.pivotLayoutInfo != null) {
                clonedPivotLevel.pivotLayoutInfo = this.pivotLayoutInfo.clone();
            }

            return clonedPivotLevel;
        } catch (Exception e) {
            // Any exception is logged and the level clone becomes null. PivotField.clone then
            // stores that null.
            logger.log(Level.WARNING, "Error in cloning document{0}", e);
            return null;
        }
    }
}
