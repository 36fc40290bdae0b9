/*
 * Turns an action JSON, and for codes 181 and 182 the macro response, into a single row-hidden
 * command. That command lists row spans tagged ADD, REMOVE or GENERATE_LIST. For 109 and 110 the
 * action's ranges are sorted by row and share one operation, which is swapped when "fromundo" is
 * present. For 181 and 182 the spans are rebuilt from the macro's hidden-row entries, each keeping
 * its own operation. With no code, one GENERATE_LIST span is read straight from the JSON. The
 * iterator returns that one command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.RowHiddenCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RowHiddenCommandExtractor implements CommandExtractor {

    /**
     * Always holds exactly one command once the constructor finishes.
     */
    List<Command> commandList = new ArrayList<>();
    
    public RowHiddenCommandExtractor(JSONObject jsonObject, MacroResponse macroResponse) {
        // Stays -1 when "a" is absent, which selects the single-span case.
        int action = -1;
        if(jsonObject.has("a")) {
            action = jsonObject.getInt("a");
        }
        List<RangeWrapper> wrapList = new ArrayList<>();
        List<DataRange> ranges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
        CommandConstants.OperationType rOp = null;
        // True whenever the "fromundo" key exists, regardless of its value; it swaps ADD and
        // REMOVE in cases 109 and 110.
        Boolean generatedList = jsonObject.has("fromundo");
        
        switch (action) {
            case 109: {
                rOp = CommandConstants.OperationType.ADD;
                if(generatedList) {
                    rOp = CommandConstants.OperationType.REMOVE;
                }

                if(ranges != null) {
                    // The list is sorted before wrapping, so the spans come out in ascending row
                    // order.
                    RangeUtil.sortRowAscendingOrder(ranges);
                    for (DataRange range : ranges) {
                        wrapList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, rOp));
                    }
                }
                break;
            }
            case 110: {
                // This is the mirror of case 109: REMOVE normally, ADD when "fromundo" is present.
                rOp = CommandConstants.OperationType.REMOVE;
                if(generatedList) {
                    rOp = CommandConstants.OperationType.ADD;
                }

                if(ranges != null) {
                    RangeUtil.sortRowAscendingOrder(ranges);
                    for (DataRange range : ranges) {
                        wrapList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, rOp));
                    }
                }
                break;
            }
            case 181:
            case 182: {
                if(macroResponse != null) {
                    ranges = new ArrayList<>();
                    // Keyed by object identity, so two ranges with the same coordinates from
                    // different entries each keep their own operation through the sort.
                    Map<DataRange, CommandConstants.OperationType> rangeOps = new IdentityHashMap<>();
                    JSONArray hideRowsActionJson = macroResponse.getHiddenRows();
                    for(int i=0; i<hideRowsActionJson.length(); i++){
                        JSONObject hiddenObj = hideRowsActionJson.getJSONObject(i);
                        // rOp is taken from each hidden entry and recorded for that entry's ranges.
                        rOp = hiddenObj.getBoolean("isHidden") ? CommandConstants.OperationType.ADD : CommandConstants.OperationType.REMOVE;
                        JSONArray hideRowRange = hiddenObj.getJSONArray("rangeList");
                        for (int j = 0; j < hideRowRange.length(); j++) {
                            JSONObject rangeObj = hideRowRange.getJSONObject(j);
                            // "sc" and "ec" are read into the range, but only rows reach the
                            // wrapper.
                            DataRange hiddenRange = new DataRange(rangeObj.getString("asn"), rangeObj.getInt("sr"), rangeObj.getInt("sc"), rangeObj.getInt("er"), rangeObj.getInt("ec"));
                            ranges.add(hiddenRange);
                            rangeOps.put(hiddenRange, rOp);
                        }
                    }
                    // Ranges from all entries are merged and sorted together, so entries' spans
                    // can interleave by row.
                    RangeUtil.sortRowAscendingOrder(ranges);
                    for (DataRange range : ranges) {
                        wrapList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, rangeOps.get(range)));
                    }
                }
                break;
            }
            case -1:{
                // This span is built from "asn", "sr" and "er" on the action JSON itself.
                wrapList.add(new RangeWrapper(jsonObject.getString("asn"), jsonObject.getInt("sr"), -1, jsonObject.getInt("er"), -1, CommandConstants.OperationType.GENERATE_LIST));
                break;
            }
        }

        // Built even when nothing was collected, for example with an unknown code or a null macro
        // response.
        RowHiddenCommandImpl rhci = new RowHiddenCommandImpl(wrapList);
        commandList.add(rhci);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
