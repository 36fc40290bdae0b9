/*
 * Lists the extents a find can cover and turns an integer traverse-mode code into one of them.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

public enum FindScope {
    RANGE, ROW, COLUMN, SHEET, WORKBOOK;
    
    // Maps a find action code to its traversal scope
    public static FindScope getZSFindScopeForAction(int traverseMode) {
        switch(traverseMode) {
            case 290 : return RANGE;
            case 250 : return WORKBOOK;
            case 251 : return SHEET;
            case 252 : return ROW;
            case 253 : return COLUMN;
            // Any code other than the five handled ones throws rather than falling back to a
            // default scope.
            default : throw new IllegalArgumentException("traverseMode is not correct : " + traverseMode);
        } 
    }
}
