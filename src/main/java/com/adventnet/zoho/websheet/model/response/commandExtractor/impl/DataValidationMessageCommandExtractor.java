/*
 * Builds a data-validation message command from an action. Each data range listed in the JSON
 * becomes a RangeWrapper of sheet name and start and end row and column, and that list is wrapped
 * together with a flag for whether the action carries a dv_msg key.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DataValidationMessageCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class DataValidationMessageCommandExtractor implements CommandExtractor {
    List<Command> commandList = new ArrayList<Command>();

    public DataValidationMessageCommandExtractor(JSONObject action) {
        // Only the presence of dv_msg counts; its value is never read.
        boolean hasError = action.has("dv_msg");
        List<RangeWrapper> ranges = new ArrayList<>();
        List<DataRange> rangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, false);
        // When the range list is null no command is added, so iterator() yields nothing; an empty
        // but non-null list still produces a command with no ranges.
        if (rangeList != null) {
            for (DataRange dataRange : rangeList) {
                ranges.add(new RangeWrapper(
                        dataRange.getAssociatedSheetName(),
                        dataRange.getStartRowIndex(),
                        dataRange.getStartColIndex(),
                        dataRange.getEndRowIndex(),
                        dataRange.getEndColIndex()
                ));
            }
            DataValidationMessageInfo info = new DataValidationMessageInfo(ranges, hasError);
            DataValidationMessageCommandImpl dataValidationCommandImpl = new DataValidationMessageCommandImpl(info);
            commandList.add(dataValidationCommandImpl);
        }
    }


    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
