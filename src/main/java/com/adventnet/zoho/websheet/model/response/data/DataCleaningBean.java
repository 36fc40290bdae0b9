/*
 * Carries the result of a data-cleaning operation for the response layer: operation type, sheet,
 * updated and duplicate counts, whether it was an undo, and an action-type string. Both
 * constructors set the same six fields, and the getters return them unchanged. The fields have
 * package access and are not final, so classes in this package can also read or change them
 * directly.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.List;

public class DataCleaningBean {
    String associatedSheetName;
    OperationType operationType;
    /**
     * Counts are stored exactly as passed; nothing here checks their sign or range.
     */
    int updatedCount;
    int duplicateCount;
    String actionType;
    boolean isUndoAction = false;
    
    public DataCleaningBean(OperationType operationType ,String sheetName , int updatedCount , int duplicateCount , boolean isUndoAction , String actionType)
    {
        this.operationType = operationType;
        this.associatedSheetName = sheetName;
        this.updatedCount = updatedCount;
        this.duplicateCount = duplicateCount;
        this.isUndoAction = isUndoAction;
        this.actionType = actionType;
    }
    
    public DataCleaningBean(OperationType operationType ,List<RangeWrapper> rangeList ,String sheetName , int updatedCount , int duplicateCount , boolean isUndoAction , String actionType)
    {
        this.operationType = operationType;
        this.associatedSheetName = sheetName;
        this.updatedCount = updatedCount;
        this.duplicateCount = duplicateCount;
        this.isUndoAction = isUndoAction;
        this.actionType = actionType;
    }
    
    public String getAssociatedSheetName() {
        return associatedSheetName;
    }
    
    public OperationType getOperationType() {
        return operationType;
    }
    
    public int getUpdatedCount() {
        return updatedCount;
    }
    
    public int getDuplicateCount() {
        return duplicateCount;
    }
    
    public boolean isUndoAction() {
        return isUndoAction;
    }
    
    public String getActionType()
    {
        return actionType;
    }
    
}
