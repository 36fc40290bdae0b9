/*
 * Carries one button operation: the sheet, an optional button id, and the OperationType.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

public class ButtonBean {
    private String sheetName;
    private String buttonID;
    OperationType operationType;

    /**
     * Leaves buttonID null, so getID returns null for buttons built this way.
     */
    public ButtonBean(String sheetName, OperationType operationType) {
        this.sheetName= sheetName;
        this.operationType= operationType;
    }
    public ButtonBean(String sheetName, String buttonID, OperationType operationType) {
        this.sheetName= sheetName;
        this.buttonID= buttonID;
        this.operationType= operationType;
    }
    public OperationType getOperationType() {
        return operationType;
    }

    public String getSheetName() {
        return sheetName;
    }
    public String getID() {
        return buttonID;
    }
}
