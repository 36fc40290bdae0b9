/*
 * Turns one action JSON into a single data-cleaning command. It reads the sheet name, two row
 * indexes, the undo flag and an operation string from optional keys, maps the action code to an
 * operation type, and exposes the one command through iterator().
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DataCleaningCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class DataCleaningCommandExtractor  implements CommandExtractor{
    /**
     * Holds exactly one command once the constructor returns; callers read it only through
     * iterator().
     */
    List<Command> commandList = new ArrayList<Command>();

    public DataCleaningCommandExtractor(JSONObject action) {
        int actionCode = -1;
        if (action.has("a")) {
            actionCode = action.getInt("a");
        }
        // Key asn wins; without it the sheet name comes from ActionJsonUtil.getAssociateSheetName.
        String sheetName = action.has("asn") ? action.getString("asn") : ActionJsonUtil.getAssociateSheetName(action);
        
        // Missing nom or nod default to 0, so an action without either key yields rows 0 to 0.
        int startRowIndex = action.has("nom") ? action.getInt("nom") : 0;
        int endRowIndex = action.has("nod") ? action.getInt("nod") : 0;

        boolean fromUndo = action.has("fromundo") ? action.getBoolean("fromundo") : false;
        
        String operationType = action.has("operationType") ? action.getString("operationType") : "";

        // Codes 10011, 10005 and 354 pick DUPLICATES, REPLACE and ADD; any other code, including
        // -1 when a is absent, keeps MODIFY.
        OperationType opType = OperationType.MODIFY;
        switch(actionCode) {
            case 10011:
                opType = OperationType.DUPLICATES;
                break;
            case 10005:
                opType = OperationType.REPLACE;
                break;
            case 354:
                opType = OperationType.ADD;
                break;
        }

        DataCleaningBean dataCleaningBean = new DataCleaningBean(opType, sheetName, startRowIndex, endRowIndex, fromUndo, operationType);


        DataCleaningCommandImpl dcCommandImpl = new DataCleaningCommandImpl(dataCleaningBean);
        commandList.add(dcCommandImpl);

    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
