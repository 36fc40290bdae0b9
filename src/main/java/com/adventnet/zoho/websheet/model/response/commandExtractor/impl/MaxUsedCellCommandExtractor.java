/*
 * Produces a max-used-cell command for one sheet, using a RangeWrapper whose row and column bounds
 * are all -1. The sheet name is taken from the first key present among "s", "sheetList" (its first
 * entry) and "asn". If that yields no name, the list stays empty and iterator yields nothing.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.MaxUsedCellCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;

import java.util.ArrayList;
import java.util.Iterator;

import net.sf.json.JSONObject;

public class MaxUsedCellCommandExtractor implements CommandExtractor
{
    ArrayList<Command> commandList;

    public MaxUsedCellCommandExtractor(JSONObject actionJsonObject) {
        commandList =new ArrayList<Command>();
        int sRow= -1,sCol =-1 ,eRow = -1,eCol = -1;
        String sheetName = null;
        if(actionJsonObject.has("s")){
            sheetName = actionJsonObject.getString("s");
        }
        else if (actionJsonObject.has("sheetList")) {
            // optJSONArray gives null when the value is not an array; a null result here skips
            // "asn" because of the else-if chain, so no command is added.
            sheetName = ActionJsonUtil.getFirstSheetFromJsonArray(actionJsonObject.optJSONArray("sheetList"));
        }
        else if (actionJsonObject.has("asn")) {
            sheetName = actionJsonObject.getString("asn");
        }
        
        if(sheetName != null){
            // The five-argument wrapper carries no operation type, unlike the wrappers in the
            // other extractors.
            RangeWrapper rangeWrapperForMaxCell =new RangeWrapper(sheetName,sRow,sCol,eRow,eCol);
            MaxUsedCellCommandImpl maxUsedCelCcommandImpl = new MaxUsedCellCommandImpl(rangeWrapperForMaxCell);
            commandList.add(maxUsedCelCcommandImpl);
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
