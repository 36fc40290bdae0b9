/*
 * Builds one AggregateDependentCellCommandImpl. It carries the sheet name parsed from the action,
 * the caller's cell lists, the filter and macro data, and a list of missed ranges. Ranges are read
 * from the action JSON only for action types 42 and 43 when fromundo is present, and for type 53.
 * Every other action yields an empty range list. iterator() yields that single command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.AggregateDependentCellCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Class that extract AggregateDependentCellCommandImpl from the JSONObjects
 *
 */
public class AggregateDependentCellCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    /**
     * Constructor to generate AggregateDependentCellCommandImpl from JSONObject
     *
     * @param jsonObject the json object for which AggregateDependentCellCommandImpl need to make
     * @param cellsStoredInRowWisePresentSheet need to missed range depended cells
     * @param dependencyAlterCells the dependency altered cells
     * @param filterBean FilterActive Sheet Details
     */
    public AggregateDependentCellCommandExtractor(JSONObject jsonObject, List<Cell> cellsStoredInRowWisePresentSheet, HashSet<Cell> dependencyAlterCells, FilterBean filterBean, MacroResponse macroResponse) {
        // The action type comes from key a, or is -1 when absent so that none of the range cases
        // below match.
        final int actionType;
        if(jsonObject.has("a")) {
            actionType = jsonObject.getInt("a");
        } else {
            actionType = -1;
        }
        final ArrayList<RangeWrapper> rangeList = new ArrayList<>();
        final String asnWhereParsedAddress = ActionJsonUtil.getAssociateSheetName(jsonObject);
        // With no associated sheet name, no ranges are collected, but the command is still built,
        // with a null sheet name.
        if(asnWhereParsedAddress != null) {
            // For example, a = 42 with fromundo present and one range in the JSON adds one
            // RangeWrapper with that range's sheet and bounds, while a = 42 without fromundo adds
            // none.
            if((actionType == 43 || actionType == 42) && jsonObject.has("fromundo")) {
                // when coming from undo, the action's ranges are added as missed ranges
                final List<DataRange> listOfDataRangesFromJSON = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
                // A null list from ActionJsonUtil means there are no ranges; it is skipped rather
                // than treated as an error.
                if(listOfDataRangesFromJSON != null) {
                    for(DataRange dataRange : listOfDataRangesFromJSON) {
                        rangeList.add(new RangeWrapper(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex()));
                    }
                }
            }
            /**
             * Add the action's ranges to the missed ranges
             */
            if(actionType == 53){
                final List<DataRange> listOfDataRangesFromJSON = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
                if(listOfDataRangesFromJSON != null) {
                    for(DataRange dataRange : listOfDataRangesFromJSON) {
                        rangeList.add(new RangeWrapper(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex()));
                    }
                }
            }
        }
        // The range list may be empty here, and the final argument is always true.
        final AggregateDependentCellCommandImpl impl = new AggregateDependentCellCommandImpl(asnWhereParsedAddress, cellsStoredInRowWisePresentSheet, dependencyAlterCells, rangeList, filterBean, macroResponse, true);
        commandList.add(impl);

    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
