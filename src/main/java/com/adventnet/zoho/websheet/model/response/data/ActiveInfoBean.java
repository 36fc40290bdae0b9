/*
 * Holds the active sheet name and three JSON arrays for the active cell, the persisted positions
 * and the active ranges. The constructor stores the array references it receives without copying
 * them, so later changes to those arrays show through the getters.
 */
package com.adventnet.zoho.websheet.model.response.data;

import net.sf.json.JSONArray;

public class ActiveInfoBean {

    private String activeSheetName;
    private JSONArray activeCell;
    private JSONArray persistedPositions;
    private JSONArray activeRanges;

    public ActiveInfoBean(String activeSheetName, JSONArray activeCell, JSONArray persistedPosition, JSONArray activeRanges) {
        this.activeSheetName = activeSheetName;
        this.activeCell = activeCell;
        this.persistedPositions = persistedPosition;
        this.activeRanges = activeRanges;
    }

    public String getActiveSheetName() {
        return this.activeSheetName;
    }

    public JSONArray getActiveCell() {
        return this.activeCell;
    }

    public JSONArray getPersistedPositions() {
        return this.persistedPositions;
    }

    public JSONArray getActiveRanges() {
        return this.activeRanges;
    }

}
