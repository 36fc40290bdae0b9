/*
 * Holds how one pivot level is sorted: a sort mode, a direction, and the data field (by name and
 * by index) whose values drive the sort. The parser setters map attribute strings to the enums,
 * and PivotTable.getFilterSortDetails reads the mode, order and index to build its sort entries.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotSortInfo implements Cloneable {
    
    public static Logger logger = Logger.getLogger(PivotSortInfo.class.getName());

    public enum SortMode {
        
        MANUAL,
        NAME,
        DATA,
        NONE;
    }

    public enum Order {
        
        ASCENDING,
        DESCENDING;
    }

    /**
     * Defaults to MANUAL and ASCENDING, and getFilterSortDetails emits no sort entry while the
     * mode is MANUAL.
     */
    private SortMode sortMode = SortMode.MANUAL;
    private Order order = Order.ASCENDING;
    private String datafield;
    /**
     * Stays -1 until set, and is passed through unchanged as a sort entry's "pdfi" value.
     */
    private int dataFieldIndex = -1;

    public SortMode getSortMode() {
        return this.sortMode;
    }

    /**
     * A null string keeps the current mode. Matching is case-sensitive, and any other string
     * becomes NONE, which still counts as non-manual for sort output.
     */
    public void setSortModeFromParser(String sortMode) {
        if (sortMode != null) {
            if ("data".equals(sortMode)) {
                this.sortMode = SortMode.DATA;
            }
            else if ("manual".equals(sortMode)) {
                this.sortMode = SortMode.MANUAL;
            }
            else if ("name".equals(sortMode)) {
                this.sortMode = SortMode.NAME;
            }
            else {
                this.sortMode = SortMode.NONE;
            }
        }
    }

    public Order getOrder() {
        return this.order;
    }

    /**
     * Only the exact string "descending" gives DESCENDING, any other non-null string resets to
     * ASCENDING, and null keeps the order.
     */
    public void setOrderFromParser(String order) {
        if (order != null) {
            if ("descending".equals(order)) {
                this.order = Order.DESCENDING;
            }
            else {
                this.order = Order.ASCENDING;
            }
        }
    }

    public String getDatafield() {
        return this.datafield;
    }

    public void setDatafield(String datafield) {
        this.datafield = datafield;
    }

    public int getDataFieldIndex() {
        return this.dataFieldIndex;
    }

    public void setDataFieldIndex(int dataFieldIndex) {
        this.dataFieldIndex = dataFieldIndex;
    }

    public void setFunction(String function) {}

    @Override
    public PivotSortInfo clone() {
        PivotSortInfo ps = null;
        try {
            ps = (PivotSortInfo) super.clone();
        }
        catch (Exception ex) {
            logger.log(Level.WARNING, "Error in cloning {0}", ex);
        }
        return ps;
    }
}
