/*
 * Collects column spans whose column-level formatting is affected by an action and wraps them in
 * one ColumnLevelFormatCommandImpl. A type 1 JSON first contributes the first range of its range
 * list, or for action 53 the first range of its source range list. The action code then appends
 * more spans, all of them MODIFY. Without an action, the JSON's own "asn", "sc" and "ec" give one
 * ADD span.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ColumnLevelFormatCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ColumnLevelFormatCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    /**
     * jsonObject must be non-null, because has is called on it directly.
     */
    public ColumnLevelFormatCommandExtractor(JSONObject jsonObject) {

        int action = -1;
        if (jsonObject.has("a")) {
            action = jsonObject.getInt("a");
        }

        List<RangeWrapper> rangeWrapperList = new ArrayList<>();
        List<DataRange> dataRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
        // This second list, read with the flag set to true, is used only by action 124.
        List<DataRange> dataRangeList2 = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, true);

        int type = -1;
        if (jsonObject.has("t")) {
            type = jsonObject.getInt("t");
        }

        if (type == 1) {
            // "rangeList" must exist here. Only the first range found in it is used, and the sheet
            // name is taken from the JSON rather than from that range.
            JSONArray array = jsonObject.getJSONArray("rangeList");
            JSONObject obj = ActionJsonUtil.getFirstRangeFromJsonArray(array);

            // The column bounds come from "sc" and "ec", so the columns of the first range are
            // reported.
            RangeWrapper rangeWrapper = new RangeWrapper(ActionJsonUtil.getAssociateSheetName(jsonObject), -1, obj.getInt("sc"), -1, obj.getInt("ec"), CommandConstants.OperationType.MODIFY);
            rangeWrapperList.add(rangeWrapper);

            if (action == 53) {
                // For action 53 the list is replaced, so only the source range survives, read from
                // "srcRangeList" with the source sheet name.
                rangeWrapperList = new ArrayList<>();
                array = jsonObject.getJSONArray("srcRangeList");
                obj = ActionJsonUtil.getFirstRangeFromJsonArray(array);
                rangeWrapper = new RangeWrapper(ActionJsonUtil.getSourceAssociateSheetName(jsonObject), -1, obj.getInt("sc"), -1, obj.getInt("ec"), CommandConstants.OperationType.MODIFY);
                rangeWrapperList.add(rangeWrapper);
            }
        }

        // The switch appends to whatever the type 1 block left in the list.
        if (action != -1) {

            switch (action) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 36:
                case 38:
                case 43:
                case 77:
                case 638:
                case 905:
                    if (dataRangeList != null) {
                        for (DataRange dataRange : dataRangeList) {
                            // Only ranges that start at row 0 and end at row 65535 are reported;
                            // any other row span is skipped, so a range over rows 0 to 99 adds
                            // nothing.
                            if (dataRange.getStartRowIndex() == 0 && dataRange.getEndRowIndex() == 65535) {
                                RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), CommandConstants.OperationType.MODIFY);
                                rangeWrapperList.add(rangeWrapper);
                            }
                        }
                    }
                    break;
                // Every filtered range is reported, whatever its rows.
                case 122:
                    if (dataRangeList != null) {
                        for (DataRange dataRange : dataRangeList) {
                            RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), CommandConstants.OperationType.MODIFY);
                            rangeWrapperList.add(rangeWrapper);
                        }
                    }
                    break;
                case 124: {

                    // dataRangeList must hold at least one range here.
                    int horizontalOffset = dataRangeList.get(0).getStartColIndex();
                    if (dataRangeList2 != null) {
                        // The offset starts at the first filtered range's start column. It moves
                        // to the first start column of the second list only when "iss" is true and
                        // that column is smaller. For example, first start columns 5 and 2 with
                        // iss true give 2, while iss false keeps 5.
                        horizontalOffset = ((jsonObject.has("iss") && jsonObject.getBoolean("iss")) && (dataRangeList.get(0).getStartColIndex() > dataRangeList2.get(0).getStartColIndex()) ? dataRangeList2.get(0) : dataRangeList.get(0)).getStartColIndex();
                    }

                    if (dataRangeList != null) {
                        for (DataRange dataRange : dataRangeList) {
                            // Every filtered span is widened to begin at the offset and keeps its
                            // own end column, so with an offset of 2 a range over columns 5 to 8
                            // becomes 2 to 8.
                            RangeWrapper rangeWrapper2 = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, horizontalOffset, -1, dataRange.getEndColIndex(), CommandConstants.OperationType.MODIFY);
                            rangeWrapperList.add(rangeWrapper2);
                        }
                    }
                    // Unless "iss" is true, the second list's ranges are also reported unchanged.
                    if (!(jsonObject.has("iss") && jsonObject.getBoolean("iss")) && dataRangeList2 != null) {
                        for (DataRange dataRange : dataRangeList2) {
                            RangeWrapper rangeWrapper2 = new RangeWrapper(dataRange.getAssociatedSheetName(), -1, dataRange.getStartColIndex(), -1, dataRange.getEndColIndex(), CommandConstants.OperationType.MODIFY);
                            rangeWrapperList.add(rangeWrapper2);
                        }
                    }
                }
                break;
                default:
                    break;
            }

        } else {
            // With no action, one ADD span is read from the JSON's "asn", "sc" and "ec".
            RangeWrapper rangeWrapper = new RangeWrapper(jsonObject.getString("asn"), -1, jsonObject.getInt("sc"), -1, jsonObject.getInt("ec"), CommandConstants.OperationType.ADD);
            rangeWrapperList.add(rangeWrapper);
        }

        // One command is built, even when the list is empty.
        Command command = new ColumnLevelFormatCommandImpl(rangeWrapperList);
        commandList.add(command);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
