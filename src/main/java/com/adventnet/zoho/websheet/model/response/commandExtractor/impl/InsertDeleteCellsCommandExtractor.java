/*
 * Builds one InsertDeleteCellsCommand from an action, with a RangeWrapper for each data range the
 * action names. The code in "a" picks the shift: 673 inserts left, 674 inserts top, 675 deletes
 * right and 676 deletes bottom. When the action yields no range list, a single sheet-only wrapper
 * for "asn" with GENERATE_LIST is used instead, replacing any shift chosen. iterator returns that
 * one command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.InsertDeleteCellsCommand;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class InsertDeleteCellsCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    public InsertDeleteCellsCommandExtractor(JSONObject actionJsonObject) {
        int actionType = -1;
        if (actionJsonObject.has("a")) {
            actionType = actionJsonObject.getInt("a");
        }
        // Stays null for codes outside 673 to 676, and the range wrappers then carry a null type.
        OperationType operationType = null;
        switch (actionType) {
            case 673 :
            {
                operationType =  OperationType.INSERT_CELL_LEFT;
                break;
            }
            case 674 :
            {
                operationType =  OperationType.INSERT_CELL_TOP;
                break;
            }
            case 675 :
            {
                operationType =  OperationType.DELETE_CELL_RIGHT;
                break;
            }
            case 676 :
            {
                operationType =  OperationType.DELETE_CELL_BOTTOM;
                break;
            }
        }
        
        List<RangeWrapper> rangeWrappersList = new ArrayList<>();
        List<DataRange> dataRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(actionJsonObject, false);
        if(dataRangeList != null)
        {
            // Each range keeps its own sheet name and corners, so one command can cover ranges on
            // several sheets.
            for (DataRange range : dataRangeList) {
                rangeWrappersList.add(new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),range.getStartColIndex(),range.getEndRowIndex(),range.getEndColIndex(), operationType));
            }
        }
        else {
            String sheetName = actionJsonObject.getString("asn");
            // All four indices are -1, so this wrapper names only the sheet and no cell block.
            int sRowIdx = -1;
            int sColIdx = -1;
            int eRowIdx = -1;
            int eColIdx = -1;
            // Overwrites whatever the switch chose, so the fallback always lists rather than
            // shifts.
            operationType =  OperationType.GENERATE_LIST;
            rangeWrappersList.add(new RangeWrapper(sheetName,sRowIdx,sColIdx,eRowIdx,eColIdx,operationType));
        }
        InsertDeleteCellsCommand intertDeleteCellsCommand = new InsertDeleteCellsCommand(rangeWrappersList);
        commandList.add(intertDeleteCellsCommand);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
