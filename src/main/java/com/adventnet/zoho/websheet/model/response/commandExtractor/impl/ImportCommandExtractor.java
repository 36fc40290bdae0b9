/*
 * Converts an import action into one ImportCommandImpl carrying a single ImportBean that pairs an
 * operation type with the "zuid" string. Codes 777 to 779 map to MODIFY and 776 to
 * REPLACE_SPREADSHEET. Any other code, or a missing "a", adds no command, so iterator yields
 * nothing.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ImportCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ImportCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<>();

    public ImportCommandExtractor(JSONObject actionJsonObject) {
        int actionType = -1;
        if (actionJsonObject.has("a")) {
            actionType = actionJsonObject.getInt("a");
        }
        List<ImportBean> impotBeansList = new ArrayList<>();

        OperationType operationType;
        String zuid;
        switch (actionType) {
        case 777:
        case 778:
        case 779:
            operationType = OperationType.MODIFY;
            // net.sf.json's getString throws a JSONException when "zuid" is absent, so these codes
            // need that key.
            zuid =  actionJsonObject.getString("zuid");
            ImportBean impotBean = new ImportBean(operationType,zuid);
            impotBeansList.add(impotBean);
            ImportCommandImpl importCommand = new ImportCommandImpl(impotBeansList);
            commandList.add(importCommand);
            break;
        case 776 :
            operationType = OperationType.REPLACE_SPREADSHEET;
            zuid =  actionJsonObject.getString("zuid");
            ImportBean  importBean = new ImportBean(operationType,zuid);
            impotBeansList.add(importBean);
            // Reuses the importCommand variable declared in the earlier case; the switch shares
            // one scope, and only an assignment happens here.
            importCommand = new ImportCommandImpl(impotBeansList);
            commandList.add(importCommand);
        }
        
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
