/*
 * Turns an action JSON into one ConditionalFormatRangeCommandImpl whose wrappers all use
 * GENERATE_LIST and, unlike the column extractors, keep the row bounds as well as the column
 * bounds. Without an action code the single range comes from the JSON's own keys; with one, the
 * ranges come from the parsed range list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ConditionalFormatRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ConditionalFormatRangeCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    public ConditionalFormatRangeCommandExtractor(JSONObject jsonObject) {

        List<RangeWrapper> rangeWrapperList = new ArrayList<>();

        int action = -1;
        if (jsonObject.has("a")) {
            action = jsonObject.getInt("a");
        }
        if (action == -1) {
            // Requires "asn", "sr", "sc", "er" and "ec" on the JSON.
            RangeWrapper rangeWrapper = new RangeWrapper(jsonObject.getString("asn"), jsonObject.getInt("sr"), jsonObject.getInt("sc"), jsonObject.getInt("er"), jsonObject.getInt("ec"), CommandConstants.OperationType.GENERATE_LIST);
            rangeWrapperList.add(rangeWrapper);
        } else {
            List<DataRange> dataRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
            // A null range list leaves the command without wrappers.
            if (dataRangeList != null) {
                for (DataRange dataRange : dataRangeList) {
                    RangeWrapper rangeWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(), CommandConstants.OperationType.GENERATE_LIST);
                    rangeWrapperList.add(rangeWrapper);
                }
            }
        }

        // The command is added even when it is empty, so iteration always yields exactly one.
        Command command = new ConditionalFormatRangeCommandImpl(rangeWrapperList);
        commandList.add(command);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
