/*
 * Turns one action JSON into column-range commands for the response. The constructor reads the
 * action code "a", the type "t" and the "fromundo" flag, and builds RangeWrapper entries that hold
 * a sheet name and start and end columns, with the row slots passed as -1. Each entry is tagged
 * with an operation type, and the entries are wrapped in a ColumnHeaderCommandImpl. When the
 * MacroResponse carries column-width entries, a second ColumnHeaderCommandImpl is built from them.
 * All work happens in the constructor, and iterator then yields the action command first and the
 * width command, if any, second.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ColumnHeaderCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ColumnHeaderCommandExtractor implements CommandExtractor {

    /**
     * Filled only by the constructor and read through iterator, so it holds one or two commands.
     */
    List<Command> commandList = new ArrayList<>();

    public ColumnHeaderCommandExtractor(JSONObject jsonObject, MacroResponse macroResponse) {

        // Both -1 defaults mean the key is absent, and they steer which branch runs below: an
        // action of -1 sends control to the else branch that reads "asn", "sc" and "ec" directly.
        int action = -1;
        if (jsonObject != null && jsonObject.has("a")) {
            action = jsonObject.getInt("a");
        }
        int type = -1;
        if (jsonObject != null && jsonObject.has("t")) {
            type = (jsonObject.getInt("t"));
        }

        // True whenever the key "fromundo" is present, whatever its value; it flips the operation
        // types chosen for actions 124, 45 and 43.
        boolean isFromRedo = jsonObject.has("fromundo");

        List<RangeWrapper> rangeWrapperList = new ArrayList<>();
        // The filtered list feeds most cases, while the unfiltered list is used only by the type 1
        // block with action 53 and by action 124.
        List<DataRange> dataRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
        List<DataRange> dataRangeList2 = ActionJsonUtil.getListOfUnfilteredDataRangesFromJsonObject(jsonObject, true);

        // Wrappers added in this block are kept, so the switch below appends to the same list
        // instead of replacing it.
        if (type == 1) {
            if (dataRangeList != null) {
                for (DataRange dataRange : dataRangeList) {
                    RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), CommandConstants.OperationType.MODIFY);
                    rangeWrapperList.add(rangeWrapper);
                }
            }
            // For action 53 the unfiltered ranges are appended as MODIFY after the filtered ones.
            if (action == 53 && dataRangeList != null) {
                for (DataRange dataRange : dataRangeList2) {
                    RangeWrapper rangeWrapper2 = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), CommandConstants.OperationType.MODIFY);
                    rangeWrapperList.add(rangeWrapper2);
                }
            }
        }

        if (action != -1) {

            switch (action) {
                // These five actions report every filtered range as MODIFY over its column span.
                case 41:
                case 680:
                case 681:
                case 686:
                case 1602:
                    if (dataRangeList != null) {
                        for (DataRange dataRange : dataRangeList) {
                            RangeWrapper rangeWrapper2 = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), CommandConstants.OperationType.MODIFY);
                            rangeWrapperList.add(rangeWrapper2);
                        }
                    }
                    break;
                case 640:
                    // The ranges are reported, as DELETE, only when "frmcoldel" is true; otherwise
                    // this action adds no wrapper.
                    if (jsonObject.getBoolean("frmcoldel") && dataRangeList != null) {
                        for (DataRange dataRange : dataRangeList) {
                            RangeWrapper rangeWrapper2 = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), CommandConstants.OperationType.DELETE);
                            rangeWrapperList.add(rangeWrapper2);
                        }
                    }
                    break;
                // Every filtered range is reported as INSERT for these two actions.
                case 122:
                case 638:
                    if (dataRangeList != null) {
                        for (DataRange dataRange : dataRangeList) {
                            RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), CommandConstants.OperationType.INSERT);
                            rangeWrapperList.add(rangeWrapper);
                        }
                    }
                    break;
                case 124: {
                    // A missing "iss" key counts as false.
                    boolean iss = jsonObject.has("iss") ? jsonObject.getBoolean("iss") : false;
                    // Without "fromundo" the filtered ranges are INSERT, and with it they become
                    // DELETE.
                    CommandConstants.OperationType operationType = !isFromRedo ? CommandConstants.OperationType.INSERT : CommandConstants.OperationType.DELETE;
                    if (dataRangeList != null) {
                        for (DataRange dataRange : dataRangeList) {
                            RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), operationType);
                            rangeWrapperList.add(rangeWrapper);
                        }
                    }
                    // When iss is true the unfiltered ranges take the opposite of the filtered
                    // type, and otherwise they are MODIFY. For example, iss true with no
                    // "fromundo" gives filtered INSERT and unfiltered DELETE; with "fromundo" that
                    // becomes DELETE and INSERT; iss false gives INSERT or DELETE plus MODIFY.
                    CommandConstants.OperationType unfilteredOperationType = iss
                            ? (isFromRedo ? CommandConstants.OperationType.INSERT : CommandConstants.OperationType.DELETE)
                            : CommandConstants.OperationType.MODIFY;
                    if (dataRangeList2 != null) {
                        for (DataRange dataRange : dataRangeList2) {
                            RangeWrapper rangeWrapper2 = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), unfilteredOperationType);
                            rangeWrapperList.add(rangeWrapper2);
                        }
                    }
                }
                break;
                case 45: {
                    // A missing "indices" array leaves this case without wrappers.
                    JSONArray array = jsonObject.optJSONArray("indices");
                    if (array != null) {
                        // Maps each sheet name to pairs of start column and count. Each pair
                        // becomes a DELETE span from index to index + count - 1, so index 4 with
                        // count 3 covers columns 4 to 6.
                        Map<String, Map<Integer, Integer>> colIndexToCountMap = ActionJsonUtil.dejsoniseASNToIndexToCount(array);
                        // With "fromundo" each sheet's spans are listed by ascending start column;
                        // otherwise the negated key lists them in descending order. Starts 2 and 7
                        // therefore come out as 2, 7 in the first case and as 7, 2 in the second.
                        if (isFromRedo) {
                            for (Map.Entry<String, Map<Integer, Integer>> entry : colIndexToCountMap.entrySet()) {
                                String asn = entry.getKey();
                                List<Map.Entry<Integer, Integer>> indexCountList = entry.getValue().entrySet().stream().
                                        sorted(Comparator.comparingInt(e -> e.getKey())).
                                        collect(Collectors.toList());
                                for (Map.Entry<Integer, Integer> indexEntry : indexCountList) {
                                    RangeWrapper rangeWrapper = new RangeWrapper(asn, -1, indexEntry.getKey(), -1, indexEntry.getKey() + indexEntry.getValue() - 1, CommandConstants.OperationType.DELETE);
                                    rangeWrapperList.add(rangeWrapper);
                                }
                            }
                        } else {
                            for (Map.Entry<String, Map<Integer, Integer>> entry : colIndexToCountMap.entrySet()) {
                                String asn = entry.getKey();
                                List<Map.Entry<Integer, Integer>> indexCountList = entry.getValue().entrySet().stream().
                                        sorted(Comparator.comparingInt(e -> -(e.getKey()))).
                                        collect(Collectors.toList());
                                for (Map.Entry<Integer, Integer> indexEntry : indexCountList) {
                                    RangeWrapper rangeWrapper = new RangeWrapper(asn, -1, indexEntry.getKey(), -1, indexEntry.getKey() + indexEntry.getValue() - 1, CommandConstants.OperationType.DELETE);
                                    rangeWrapperList.add(rangeWrapper);
                                }
                            }
                        }
                    }
                }
                break;
                // Uses the same traversal and ordering as action 45, but every span is tagged
                // INSERT; only the order depends on "fromundo".
                case 43:
                    JSONArray array = jsonObject.optJSONArray("indices");
                    if (array != null) {
                        Map<String, Map<Integer, Integer>> colIndexToCountMap = ActionJsonUtil.dejsoniseASNToIndexToCount(array);
                        if (isFromRedo) {
                            for (Map.Entry<String, Map<Integer, Integer>> entry : colIndexToCountMap.entrySet()) {
                                String asn = entry.getKey();
                                List<Map.Entry<Integer, Integer>> indexCountList = entry.getValue().entrySet().stream().
                                        sorted(Comparator.comparingInt(e -> e.getKey())).
                                        collect(Collectors.toList());
                                for (Map.Entry<Integer, Integer> indexEntry : indexCountList) {
                                    RangeWrapper rangeWrapper = new RangeWrapper(asn, -1, indexEntry.getKey(), -1, indexEntry.getKey() + indexEntry.getValue() - 1, CommandConstants.OperationType.INSERT);
                                    rangeWrapperList.add(rangeWrapper);
                                }
                            }
                        } else {
                            for (Map.Entry<String, Map<Integer, Integer>> entry : colIndexToCountMap.entrySet()) {
                                String asn = entry.getKey();
                                List<Map.Entry<Integer, Integer>> indexCountList = entry.getValue().entrySet().stream().
                                        sorted(Comparator.comparingInt(e -> -(e.getKey()))).
                                        collect(Collectors.toList());
                                for (Map.Entry<Integer, Integer> indexEntry : indexCountList) {
                                    RangeWrapper rangeWrapper = new RangeWrapper(asn, -1, indexEntry.getKey(), -1, indexEntry.getKey() + indexEntry.getValue() - 1, CommandConstants.OperationType.INSERT);
                                    rangeWrapperList.add(rangeWrapper);
                                }
                            }
                        }
                    }
                    break;
            }
        } else if (jsonObject != null) {
            // With no action, the JSON itself must carry "asn", "sc" and "ec", which become a
            // single ADD wrapper.
            RangeWrapper rangeWrapper = new RangeWrapper(jsonObject.getString("asn"), -1, jsonObject.getInt("sc"), -1, jsonObject.getInt("ec"), CommandConstants.OperationType.ADD);
            rangeWrapperList.add(rangeWrapper);
        }

        // The command is created even when no case added a wrapper, so the iterator always yields
        // at least this one command.
        Command colHeaderCommand = new ColumnHeaderCommandImpl(rangeWrapperList);
        commandList.add(colHeaderCommand);

        // The width command is added only when the macro response is present and non-empty and its
        // column-width list has entries.
        if (macroResponse != null && !macroResponse.isEmpty()) {
            ArrayList<JSONObject> list = macroResponse.getColWidthList();
            if (list != null && !list.isEmpty()) {
                int len = list.size();
                // A fresh list keeps the width wrappers out of the command already built above.
                rangeWrapperList = new ArrayList<>();
                for (int j = 0; j < len; j++) {
                    JSONObject jobj = list.get(j);
                    // An entry with "a" holds its spans in an array under the key "41"; each span
                    // has its own "sc" and "ec" but shares the entry's "asn". An entry without "a"
                    // is itself a single span. All width spans are MODIFY.
                    if (jobj.has("a")) {
                        JSONArray array = jobj.getJSONArray(String.valueOf(41));
                        int colcountlen = array.length();
                        for (int i = 0; i < colcountlen; i++) {
                            JSONObject colWidObj = (JSONObject) array.get(i);
                            RangeWrapper rangeWrapper = new RangeWrapper(jobj.getString("asn"), -1, colWidObj.getInt("sc"), -1, colWidObj.getInt("ec"), CommandConstants.OperationType.MODIFY);
                            rangeWrapperList.add(rangeWrapper);
                        }
                    } else {
                        RangeWrapper rangeWrapper = new RangeWrapper(jobj.getString("asn"), -1, jobj.getInt("sc"), -1, jobj.getInt("ec"), CommandConstants.OperationType.MODIFY);
                        rangeWrapperList.add(rangeWrapper);
                    }
                }
                Command commandResizeCol = new ColumnHeaderCommandImpl(rangeWrapperList);
                commandList.add(commandResizeCol);
            }
        }

    }

    /**
     * Yields the commands in insertion order: the action command, then the width command if one
     * was built.
     */
    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
