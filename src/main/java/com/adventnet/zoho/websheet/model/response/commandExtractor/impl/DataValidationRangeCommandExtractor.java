/*
 * Converts an action into one data-validation range command whose RangeWrapper entries say which
 * ranges to remove and which sheets to regenerate. The case is chosen from the action code and the
 * undo flag. Code 667 outside undo gives removals only. Any other present code gives removals,
 * skipped on undo, followed by one regenerate entry per range. An action without a code gives a
 * single regenerate entry for the sheet in asn.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DataValidationRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class DataValidationRangeCommandExtractor implements CommandExtractor {
    List<Command> commandList = new ArrayList<Command>();

    public DataValidationRangeCommandExtractor(JSONObject action) {
        int actionCode = -1;
        if (action.has("a")) {
            actionCode = action.getInt("a");
        }
        // A missing fromundo counts as false.
        boolean fromUndo = action.has("fromundo") && action.getBoolean("fromundo");
        List<RangeWrapper> ranges = new ArrayList<>();
        List<DataRange> rangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, false);

        // Example: a=667 with two ranges and no fromundo gives two REMOVE wrappers and nothing
        // else; the same action with fromundo true falls to the next branch instead and yields
        // only GENERATE_LIST entries.
        if(!fromUndo && actionCode == 667) {
            if (rangeList != null) {
                for (DataRange dataRange : rangeList) {
                    ranges.add(new RangeWrapper(
                            dataRange.getAssociatedSheetName(),
                            dataRange.getStartRowIndex(),
                            dataRange.getStartColIndex(),
                            dataRange.getEndRowIndex(),
                            dataRange.getEndColIndex(),
                            OperationType.REMOVE
                    ));
                }
            }
        } else if(actionCode != -1) {
            if(!fromUndo) {
                if(rangeList != null) {
                    for(DataRange dataRange : rangeList) {
                        OperationType removeOpType = OperationType.REMOVE;
                        ranges.add(new RangeWrapper(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(),
                                dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(), removeOpType));
                    }
                }
            }

            // All four indexes are -1, so only each range's sheet name is kept; two ranges on one
            // sheet give two entries.
            if(rangeList != null) {
                for(DataRange dataRange : rangeList) {
                    ranges.add(new RangeWrapper(dataRange.getAssociatedSheetName(), -1, -1, -1, -1, OperationType.GENERATE_LIST));
                }
            }
        } else {
            // With no a key, asn is required; getString fails if it is absent.
            ranges.add(new RangeWrapper(action.getString("asn"), -1, -1, -1, -1, OperationType.GENERATE_LIST));
        }
        // A command is added in every case, even when the range list is null and ranges stays
        // empty.
        DataValidationRangeCommandImpl dataValidationCommandImpl = new DataValidationRangeCommandImpl(ranges);
        commandList.add(dataValidationCommandImpl);
    }


    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
