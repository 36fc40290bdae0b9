/*
 * Builds a single ColumnHiddenCommandImpl that lists column spans whose hidden state changes; each
 * wrapper carries a sheet name, start and end columns (with the row slots passed as -1) and an
 * operation type. For actions 324 and 325 the spans come from the action JSON, and the type
 * depends on "fromundo". For 181 and 182 they come from the MacroResponse's hidden-column entries,
 * each with its own isHidden flag. With no action, one GENERATE_LIST span is read straight from
 * the JSON.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ColumnHiddenCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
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

public class ColumnHiddenCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    /**
     * jsonObject must be non-null, because has is called on it without a check.
     */
    public ColumnHiddenCommandExtractor(JSONObject jsonObject, MacroResponse macroResponse) {

        int action = -1;
        if (jsonObject.has("a")) {
            action = jsonObject.getInt("a");
        }

        List<RangeWrapper> rangeWrapperList = new ArrayList<>();
        List<DataRange> dataRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
        // Stays null for action codes outside the handled cases, which add no wrapper.
        CommandConstants.OperationType operationType = null;

        // True whenever the key "fromundo" exists; it swaps ADD and REMOVE for actions 324 and
        // 325.
        Boolean isFromUndo = jsonObject.has("fromundo");

        if (action != -1) {

            switch (action) {
                case 325:
                    operationType = isFromUndo ? CommandConstants.OperationType.ADD : CommandConstants.OperationType.REMOVE; // column header shown
                    if (dataRangeList != null) {
                        // The ranges are sorted by column before wrapping, so the wrappers come
                        // out in ascending column order.
                        RangeUtil.sortColAscendingOrder(dataRangeList);
                        for (DataRange dataRange : dataRangeList) {
                            RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), operationType);
                            rangeWrapperList.add(rangeWrapper);
                        }
                    }
                    break;
                case 324:
                    operationType = isFromUndo ? CommandConstants.OperationType.REMOVE : CommandConstants.OperationType.ADD; // column header hidden
                    if (dataRangeList != null) {
                        // Mirrors action 325 with ADD and REMOVE swapped.
                        RangeUtil.sortColAscendingOrder(dataRangeList);
                        for (DataRange dataRange : dataRangeList) {
                            RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), operationType);
                            rangeWrapperList.add(rangeWrapper);
                        }
                    }
                    break;
                case 181:
                case 182:
                    // With no macro response this case adds nothing, and an empty command is still
                    // emitted.
                    if (macroResponse != null) {
                        List<DataRange> listOfColumnHidden = new ArrayList<>();
                        // Keyed by object identity, so each DataRange instance keeps its own
                        // entry's type even when another instance has the same bounds.
                        Map<DataRange, CommandConstants.OperationType> operationTypeOfRange = new IdentityHashMap<>();
                        JSONArray colHiddenArray = macroResponse.getHiddenColumns();
                        for (int index = 0; index < colHiddenArray.length(); index++) {
                            JSONObject colHiddenObject = colHiddenArray.getJSONObject(index);
                            // operationType is set for each entry and recorded against each of
                            // that entry's ranges, so every wrapper keeps its own entry's flag.
                            operationType = colHiddenObject.getBoolean("isHidden") ? CommandConstants.OperationType.ADD : CommandConstants.OperationType.REMOVE;
                            JSONArray rangeArray = colHiddenObject.getJSONArray("rangeList");
                            for (int rangeIndex = 0; rangeIndex < rangeArray.length(); rangeIndex++) {
                                JSONObject rangeObject = rangeArray.getJSONObject(rangeIndex);
                                DataRange colRange = new DataRange(rangeObject.getString("asn"), rangeObject.getInt("sr"), rangeObject.getInt("sc"), rangeObject.getInt("er"), rangeObject.getInt("ec"));
                                listOfColumnHidden.add(colRange);
                                operationTypeOfRange.put(colRange, operationType);
                            }
                        }
                        // Ranges are sorted by column, and only their column bounds are used for the
                        // wrappers.
                        RangeUtil.sortColAscendingOrder(listOfColumnHidden);
                        for (DataRange dataRange : listOfColumnHidden) {
                            // The lookup relies on iterating the same DataRange instances that
                            // were put into the map.
                            RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), operationTypeOfRange.get(dataRange));
                            rangeWrapperList.add(rangeWrapper);
                        }
                    }
                    break;
                // Any other action code leaves the list empty.
                default:
                    break;
            }

        } else {
            // With no action, "asn", "sc" and "ec" must be present on the JSON.
            RangeWrapper rangeWrapper = new RangeWrapper(jsonObject.getString("asn"), -1, jsonObject.getInt("sc"), -1, jsonObject.getInt("ec"), CommandConstants.OperationType.GENERATE_LIST);
            rangeWrapperList.add(rangeWrapper);
        }

        // Exactly one command is built, even when the list is empty.
        Command command = new ColumnHiddenCommandImpl(rangeWrapperList);
        commandList.add(command);
    }

    /**
     * Yields that single command.
     */
    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
