/*
 * Builds one ArrayFormulaCommandImpl whose range list names only sheets: every wrapper has -1 for
 * all four bounds and the operation GENERATE_LIST. Sheets come from the action's ranges, or from
 * asn when none are found. iterator() yields that single command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ArrayFormulaCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ArrayFormulaCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    public ArrayFormulaCommandExtractor(JSONObject jsonObject) {
        List<RangeWrapper> list = new ArrayList<RangeWrapper>();
        // One wrapper is made per range in the action, so two ranges on the same sheet yield two
        // identical wrappers for that sheet.
        List<DataRange> listOfDataRangesFromJSON = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
        if(listOfDataRangesFromJSON != null) {
            for(DataRange dataRange : listOfDataRangesFromJSON) {
                list.add(new RangeWrapper( dataRange.getAssociatedSheetName(), -1, -1, -1, -1, OperationType.GENERATE_LIST));
            }
        }
        else {
            // With no ranges in the JSON, the sheet name must be under asn; getString throws if it
            // is missing.
            list.add(new RangeWrapper( jsonObject.getString("asn"), -1, -1, -1, -1, OperationType.GENERATE_LIST));
        }
        ArrayFormulaCommandImpl arrayFormulaCommandImpl = new ArrayFormulaCommandImpl(list);
        commandList.add(arrayFormulaCommandImpl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
