/*
 * Carries the result of a sparkline change as a fixed set of values that a SparklineInfoGenerator
 * receives and reads through getters. Every field is set once in a constructor and there are no
 * setters. The getters return the stored lists and collection themselves, so a caller who changes
 * one also changes what this object reports.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.Collection;
import java.util.List;

public class SparklineBean {

    private List<SparklinesGroup> modifiedSparklinesGroupList;
    /**
     * Declared as a Collection rather than a List, so readers get no order or index access.
     */
    private Collection<Sheet> faultySheetList;
    private String associatedSheetName;
    private List<DataRange> sourceRange;
    private List<RangeWrapper> destinationRangeList;
    private List<DataRange> modifiedCells;
    private CommandConstants.OperationType operationType;
    /**
     * The three flags are fixed at construction and read through is-prefixed getters with the same
     * names.
     */
    private boolean isValueChanged;
    private boolean isFromUndoRedo;
    private boolean isSparklineAction;

    /**
     * Full form, used when the destination ranges, modified cells and sheets to report are known.
     * The parameter order differs from the field order: sourceRange comes before
     * destinationRangeList and associatedSheetName.
     */
    public SparklineBean(List<SparklinesGroup> modifiedSparklinesGroupList, Collection<Sheet> faultySheetList, List<DataRange> sourceRange, List<RangeWrapper> destinationRangeList, String associatedSheetName, List<DataRange> modifiedCells, CommandConstants.OperationType operationType, boolean isValueChanged, boolean isFromUndoRedo, boolean isSparklineAction){
        this.modifiedSparklinesGroupList = modifiedSparklinesGroupList;
        this.faultySheetList = faultySheetList;
        this.associatedSheetName = associatedSheetName;
        this.sourceRange = sourceRange;
        this.destinationRangeList = destinationRangeList;
        this.modifiedCells = modifiedCells;
        this.operationType = operationType;
        this.isValueChanged = isValueChanged;
        this.isFromUndoRedo = isFromUndoRedo;
        this.isSparklineAction = isSparklineAction;
    }

    /**
     * Short form: faultySheetList, destinationRangeList and modifiedCells stay null, so callers of
     * those getters must handle null when this constructor was used.
     */
    public SparklineBean(List<SparklinesGroup> modifiedSparklinesGroupList, List<DataRange> sourceRange, String associatedSheetName, CommandConstants.OperationType operationType, boolean isValueChanged, boolean isFromUndoRedo, boolean isSparklineAction){
        this.modifiedSparklinesGroupList = modifiedSparklinesGroupList;
        this.sourceRange = sourceRange;
        this.associatedSheetName = associatedSheetName;
        this.operationType = operationType;
        this.isValueChanged = isValueChanged;
        this.isFromUndoRedo = isFromUndoRedo;
        this.isSparklineAction = isSparklineAction;
    }

    public List<SparklinesGroup> getModifiedSparklinesGroupList() {
        return modifiedSparklinesGroupList;
    }

    public List<DataRange> getSourceRange() {
        return sourceRange;
    }

    public List<RangeWrapper> getDestinationRangeList() {
        return destinationRangeList;
    }

    public String getAssociatedSheetName() {
        return associatedSheetName;
    }

    public List<DataRange> getModifiedCells() {
        return modifiedCells;
    }

    public CommandConstants.OperationType getOperationType() {
        return operationType;
    }

    public boolean isValueChanged() {
        return isValueChanged;
    }

    public boolean isFromUndoRedo() {
        return isFromUndoRedo;
    }

    public boolean isSparklineAction() {
        return isSparklineAction;
    }

    public Collection<Sheet> getFaultySheetList() {
        return faultySheetList;
    }
}
