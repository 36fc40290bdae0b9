/*
 * Turns one action JSON into a single hide-grid command that holds one wrapper per affected sheet.
 * The constructor reads the action code from "a", builds the wrapper list, and wraps it in one
 * HideGridCommandImpl, which iterator then hands out. Without an action code the sheet comes
 * straight from "asn" as a HIDE_SHOW_GRID entry, while codes 245 and 246 add a MODIFY entry for
 * each associated sheet name.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.HideGridCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class HideGridCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<>();
    
    public HideGridCommandExtractor(JSONObject actionJsonObject, ResponseHelper responseHelper) {
        // -1 marks an action with no "a" key and selects the branch that reads "asn" directly.
        int actionType = -1;
        if(actionJsonObject.has("a")) {
            actionType = actionJsonObject.getInt("a");
        }
        List<HideGridWrapper> hideGridWrappersList = new ArrayList<>();
        // Looked up before the branch, although only the 245/246 path uses the result.
        List<String> sheetNames = ActionJsonUtil.getListOfAssociateSheetNames(actionJsonObject,false);
        
        if(actionType == -1) {
            String sheetName = actionJsonObject.getString("asn");
            OperationType operationType = OperationType.HIDE_SHOW_GRID;
            HideGridWrapper hideGridWrapper = new HideGridWrapper(sheetName,operationType);
            hideGridWrappersList.add(hideGridWrapper);
        }
        else if(actionType == 245 || actionType == 246) {
            OperationType operationType = OperationType.MODIFY;
            if(sheetNames != null) {
                for(String sheetName :sheetNames) {
                    hideGridWrappersList.add(new HideGridWrapper(sheetName,operationType));
                }
            }    
        }
        // One command is added whichever branch ran.
        HideGridCommandImpl hideGridCommand = new HideGridCommandImpl(hideGridWrappersList);
        commandList.add(hideGridCommand);
        
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
