/*
 * Builds row-header commands from an action JSON, an optional filter bean and an optional macro
 * response. The constructor gathers row spans, each with columns set to -1 and tagged MODIFY,
 * INSERT, DELETE or ADD. It draws them first from a switch over codes 52, 148 and 53, then from
 * the bean's rows details, then from a second switch over the remaining codes. All of these spans
 * form one RowHeadersCommandImpl. When the macro response carries row-height entries, a second
 * command of MODIFY spans is appended, so iteration yields one or two commands in that order.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.RowHeadersCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RowHeadersCommandExtractor implements CommandExtractor {

    /**
     * Holds the main header command first, and a row-height command second only when the macro
     * response supplies row heights.
     */
    List<Command> commandList = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.N)
    public RowHeadersCommandExtractor(JSONObject jsonObject, FilterBean bean, MacroResponse macroResponse) {
        // The -1 default applies when the JSON is null or has no "a". It then selects the last
        // case of the second switch, which is skipped for a null JSON.
        int actionType = -1;
        if (jsonObject != null && jsonObject.has("a")){
            actionType = jsonObject.getInt("a");
        }
        List<RangeWrapper> rangeList = new ArrayList<>();

        // The false flag gives the main range list and the true flag the unfiltered list; both
        // stay null for a null JSON.
        List<DataRange> ranges = jsonObject != null ? ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false) : null;
        List<DataRange> unfilteredRanges = jsonObject != null ? ActionJsonUtil.getListOfUnfilteredDataRangesFromJsonObject(jsonObject, true) : null;
        boolean filtered = false;
        // A null jsonObject leaves both range lists null and the flags below false.
        if(jsonObject != null && jsonObject.has("iss")){
            filtered = jsonObject.getBoolean("iss");
        }
        // Presence of "fromundo" alone sets this, whatever its value; it flips orderings and
        // operation types below.
        boolean generateList = jsonObject != null && jsonObject.has("fromundo");
        boolean changeFullUI = true;

        if (jsonObject != null) {
            switch (actionType) {
                case 52:
                case 148:
                case 53: {
                    int filterType = -1;
                    if (jsonObject.has("t")) {
                        filterType = jsonObject.getInt("t");
                    }

                    // Only codes 52 and 53 with "iss" true and "t" equal to 1 turn this off. Code
                    // 148 always keeps it true. Example: a=53, iss=true, t=1 gives false, so this
                    // block adds no spans.
                    changeFullUI  = !((actionType == 52 || actionType == 53)
                            && filtered && filterType == 1);

                    if(changeFullUI) {
                        if (ranges != null) {
                            for (DataRange range : ranges) {
                                // Columns are passed as -1; only the start and end rows are
                                // carried into the header span.
                                rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, CommandConstants.OperationType.MODIFY));
                            }
                        }

                        // Unfiltered ranges are added for action 53 when present.
                        if (actionType == 53 && unfilteredRanges != null) {

                            for (DataRange range : unfilteredRanges) {
                                rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, CommandConstants.OperationType.MODIFY));
                            }
                        }
                    }
                    break;
                }
            }
        }

        // The bean contributes one extra MODIFY span from its "sr" and "er". That path reads keys
        // from jsonObject, so a non-null JSON is required whenever the bean has rows details.
        if(bean != null){
            JSONObject rowsDetails = bean.getRowsDetails();
            if(rowsDetails != null){
                String currAsn;
                // The sheet comes from "s" when present, otherwise from the first entry of
                // "sheetList".
                if(jsonObject.has("s")) {
                    currAsn = jsonObject.getString("s");
                }else {
                    JSONArray sheets = jsonObject.optJSONArray("sheetList");
                    currAsn = ActionJsonUtil.getFirstSheetFromJsonArray(sheets);
                }
                rangeList.add(new RangeWrapper(currAsn, rowsDetails.getInt("sr"), -1, rowsDetails.getInt("er"), -1, CommandConstants.OperationType.MODIFY));
            }
        }

        // No action code appears in both switches, so a code is handled by at most one of them and
        // its ranges are not added twice.
        switch (actionType) {
            case 0:
            case 3:
            case 4:
            case 9:
            case 10:
            case 32:
            case 41:
            case 51:
            case 54:
            case 60:
            case 61:
            case 255:
            case 767:
            case 783: {
                if(ranges != null) {
                    for (DataRange range : ranges) {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, CommandConstants.OperationType.MODIFY));
                    }
                }
                break;
            }
            case 44: {
                // "indices" is decoded into sheet name, then start index, then count. Each pair
                // becomes the span from start to start plus count minus one. Example: start 5 with
                // count 3 gives rows 5 to 7.
                JSONArray ASNIndexToRowCount = jsonObject.optJSONArray("indices") ;
                if(ASNIndexToRowCount != null) {

                    Map<String, Map<Integer, Integer>> asnIndexToCount = ActionJsonUtil.dejsoniseASNToIndexToCount(ASNIndexToRowCount);
                    // With "fromundo", spans for a sheet go in ascending start order; otherwise
                    // they go descending. Example: starts 9 and 2 give 2, 9 in the first case and
                    // 9, 2 in the second. Sheets follow the map's own iteration order.
                    if(generateList) {
                        for (Map.Entry<String, Map<Integer, Integer>> asnToIndexCount : asnIndexToCount.entrySet()) {
                            String asn = asnToIndexCount.getKey();
                            List<Map.Entry<Integer, Integer>> sorted = asnToIndexCount.getValue().entrySet()
                                    .stream().sorted(Comparator.comparingInt(o -> o.getKey()))
                                    .collect(Collectors.toList());

                            for (Map.Entry<Integer, Integer> indexToCount : sorted) {
                                rangeList.add(new RangeWrapper(asn, indexToCount.getKey(), -1, indexToCount.getKey() + indexToCount.getValue() - 1, -1, CommandConstants.OperationType.DELETE));
                            }
                        }
                    }
                    else {
                        for (Map.Entry<String, Map<Integer, Integer>> asnToIndexCount : asnIndexToCount.entrySet()) {
                            String asn = asnToIndexCount.getKey();
                                List<Map.Entry<Integer, Integer>> sorted = asnToIndexCount.getValue().entrySet()
                                        .stream().sorted(Comparator.comparingInt(o -> -o.getKey()))
                                        .collect(Collectors.toList());

                                for (Map.Entry<Integer, Integer> indexToCount : sorted) {
                                    rangeList.add(new RangeWrapper(asn, indexToCount.getKey(), -1, indexToCount.getKey() + indexToCount.getValue() - 1, -1, CommandConstants.OperationType.DELETE));
                                }
                        }
                    }
                }
                break;
            }
            case 42: {
                // Handled the same way as code 44, but the spans are tagged INSERT instead of
                // DELETE.
                JSONArray ASNIndexToRowCount = jsonObject.optJSONArray("indices") ;
                if(ASNIndexToRowCount != null) {

                    Map<String, Map<Integer, Integer>> asnIndexToCount = ActionJsonUtil.dejsoniseASNToIndexToCount(ASNIndexToRowCount);
                    if(generateList) {
                        for (Map.Entry<String, Map<Integer, Integer>> asnToIndexCount : asnIndexToCount.entrySet()) {
                            String asn = asnToIndexCount.getKey();
                            List<Map.Entry<Integer, Integer>> sorted = asnToIndexCount.getValue().entrySet()
                                    .stream().sorted(Comparator.comparingInt(o -> o.getKey()))
                                    .collect(Collectors.toList());

                            for (Map.Entry<Integer, Integer> indexToCount : sorted) {
                                rangeList.add(new RangeWrapper(asn, indexToCount.getKey(), -1, indexToCount.getKey() + indexToCount.getValue() - 1, -1, CommandConstants.OperationType.INSERT));
                            }
                        }
                    }
                    else {
                        for (Map.Entry<String, Map<Integer, Integer>> asnToIndexCount : asnIndexToCount.entrySet()) {
                            String asn = asnToIndexCount.getKey();
                            List<Map.Entry<Integer, Integer>> sorted = asnToIndexCount.getValue().entrySet()
                                    .stream().sorted(Comparator.comparingInt(o -> -o.getKey()))
                                    .collect(Collectors.toList());

                            for (Map.Entry<Integer, Integer> indexToCount : sorted) {
                                rangeList.add(new RangeWrapper(asn, indexToCount.getKey(), -1, indexToCount.getKey() + indexToCount.getValue() - 1, -1, CommandConstants.OperationType.INSERT));
                            }
                        }
                    }
                }
                break;
            }
            case 121:
            // Every range is tagged INSERT whether or not "fromundo" is present.
            case 641: {
                if(ranges != null) {
                    for (DataRange range : ranges) {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, CommandConstants.OperationType.INSERT));
                    }
                }
                break;
            }
            case 123: {
                // "fromundo" chooses DELETE, otherwise INSERT.
                CommandConstants.OperationType rangeOp = generateList ? CommandConstants.OperationType.DELETE : CommandConstants.OperationType.INSERT;
                if(ranges != null) {
                    for (DataRange range : ranges) {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, rangeOp));
                    }
                }
                // When filtered, the unfiltered ranges take the opposite of the main ranges'
                // operation; otherwise they are MODIFY. Example: iss=true without "fromundo" gives
                // main INSERT and unfiltered DELETE.
                CommandConstants.OperationType unfilteredOp = filtered
                        ? (generateList ? CommandConstants.OperationType.INSERT : CommandConstants.OperationType.DELETE)
                        : CommandConstants.OperationType.MODIFY;
                if(unfilteredRanges != null) {
                    for (DataRange range : unfilteredRanges) {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), -1, range.getEndRowIndex(), -1, unfilteredOp));
                    }
                }
                break;
            }
            case -1: {
                if(jsonObject != null){
                    // With no action code, the JSON itself must hold "asn", "sr" and "er", and
                    // yields a single ADD span.
                    rangeList.add(new RangeWrapper(jsonObject.getString("asn"), jsonObject.getInt("sr"), -1, jsonObject.getInt("er"), -1, CommandConstants.OperationType.ADD));
                }
                break;
            }
        }


        // The first command is built even when no span was collected.
        RowHeadersCommandImpl commandImpl = new RowHeadersCommandImpl(rangeList);
        commandList.add(commandImpl);

        // Row heights are read only from a non-empty macro response.
        if (macroResponse != null && !macroResponse.isEmpty()){

            ArrayList<JSONObject> rowHeightList = macroResponse.getRowHeightList();

            if (rowHeightList != null && !rowHeightList.isEmpty()){
                int size = rowHeightList.size();
                List<RangeWrapper> wrapList = new ArrayList<>();

                for(int j=0; j < size; j++) {
                    JSONObject rowHeightDetail = rowHeightList.get(j);
                    // An entry with "a" holds several spans under the string key "10", all on the
                    // entry's "asn" sheet. An entry without "a" is itself one span.
                    if (rowHeightDetail.has("a")) {
                        // Index SHEET_ROWHEIGHTRESET
                        int INDEX_ROWHEIGHTRESET = 10;
                        JSONArray ranges_$ = rowHeightDetail.getJSONArray(String.valueOf(INDEX_ROWHEIGHTRESET));
                        int length_2 = ranges_$.length();
                        for (int k = 0; k < length_2; k++) {
                            JSONObject rowHeightInfo = (JSONObject) ranges_$.get(k);
                            wrapList.add(new RangeWrapper(rowHeightDetail.getString("asn"), rowHeightInfo.getInt("sr"), -1, rowHeightInfo.getInt("er"), -1, CommandConstants.OperationType.MODIFY));
                        }
                    } else {
                        wrapList.add(new RangeWrapper(rowHeightDetail.getString("asn"), rowHeightDetail.getInt("sr"), -1, rowHeightDetail.getInt("er"), -1, CommandConstants.OperationType.MODIFY));
                    }
                }

                // The row-height command is appended after the header command, keeping that order
                // for the iterator.
                RowHeadersCommandImpl commandImpl1 = new RowHeadersCommandImpl(wrapList);
                commandList.add(commandImpl1);
            }
        }
    }

    @Override
    public Iterator<Command> iterator() {
        // Yields the header command and, if built, the row-height command.
        return commandList.iterator();
    }
}
